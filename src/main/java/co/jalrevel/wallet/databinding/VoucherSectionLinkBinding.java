/*
 * Gives typed access to the single link_title text view of the voucher_section_link layout.
 * inflate builds the layout and passes its root to bind, or bind takes a root inflated elsewhere.
 * bind is the only path to the private constructor, so an instance exists only when link_title was
 * found.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class VoucherSectionLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView linkTitle;

  private VoucherSectionLinkBinding(@NonNull LinearLayout rootView,
      @NonNull TextView linkTitle) {
    this.rootView = rootView;
    this.linkTitle = linkTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherSectionLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no parent layout params, and the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherSectionLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through addView on the caller's flag. A true flag with a null parent
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.voucher_section_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherSectionLinkBinding bind(@NonNull View rootView) {
    // With only one id to check, no labelled block is needed; a missing view throws at once with
    // its resource name.
    int id = R.id.link_title;
    TextView linkTitle = ViewBindings.findChildViewById(rootView, id);
    if (linkTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // If the root is not a LinearLayout, this cast throws ClassCastException.
    return new VoucherSectionLinkBinding((LinearLayout) rootView, linkTitle);
  }
}
