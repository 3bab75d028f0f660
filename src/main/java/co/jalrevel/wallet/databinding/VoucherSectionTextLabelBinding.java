/*
 * Gives typed access to the label and desc text views of the voucher_section_text_label layout.
 * inflate builds the layout and passes its root to bind, and bind also accepts a root inflated
 * elsewhere. bind looks up desc first and then label, and throws on the first one missing. Only
 * bind reaches the private constructor.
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

public final class VoucherSectionTextLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView label;

  private VoucherSectionTextLabelBinding(@NonNull LinearLayout rootView, @NonNull TextView desc,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.desc = desc;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherSectionTextLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so attaching it and any parent layout params are left
    // to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherSectionTextLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here; adding happens only when the flag asks. A true flag with a null parent
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.voucher_section_text_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherSectionTextLabelBinding bind(@NonNull View rootView) {
    int id;
    // desc is searched first, so a layout missing both views reports desc and never searches for
    // label.
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException after both views
      // were found.
      return new VoucherSectionTextLabelBinding((LinearLayout) rootView, desc, label);
    }
    // getResourceName turns the id into a name such as co.jalrevel.wallet:id/label for the message.
    // It throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
