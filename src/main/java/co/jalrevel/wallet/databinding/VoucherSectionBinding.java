/*
 * Gives typed access to the views of the voucher_section layout: a title container, the title text
 * and a section container. inflate builds the layout and passes its root to bind, or bind takes a
 * root inflated elsewhere. bind checks the three ids in order and throws on the first one missing.
 * The private constructor is reached only through bind, so every instance holds all three views.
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

public final class VoucherSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final LinearLayout voucherSectionContainer;

  @NonNull
  public final TextView voucherSectionTitle;

  private VoucherSectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout titleContainer, @NonNull LinearLayout voucherSectionContainer,
      @NonNull TextView voucherSectionTitle) {
    this.rootView = rootView;
    this.titleContainer = titleContainer;
    this.voucherSectionContainer = voucherSectionContainer;
    this.voucherSectionTitle = voucherSectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no parent to resolve against, and
    // attaching it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but attach false gives the root parent-based layout params, while adding
    // waits for the flag. A true flag with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.voucher_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherSectionBinding bind(@NonNull View rootView) {
    int id;
    // If a lookup returns null, control breaks out with id still set to that view. For example, a
    // missing voucher_section_container is reported, and voucher_section_title is never searched.
    missingId: {
      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.voucher_section_container;
      LinearLayout voucherSectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (voucherSectionContainer == null) {
        break missingId;
      }

      id = R.id.voucher_section_title;
      TextView voucherSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (voucherSectionTitle == null) {
        break missingId;
      }

      // If the layout's root is not a LinearLayout, this cast throws ClassCastException.
      return new VoucherSectionBinding((LinearLayout) rootView, titleContainer,
          voucherSectionContainer, voucherSectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
