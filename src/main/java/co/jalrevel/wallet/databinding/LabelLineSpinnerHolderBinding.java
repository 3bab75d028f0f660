/*
 * Gives typed access to the label_line_spinner_holder layout: a ConstraintLayout root containing a
 * nested ConstraintLayout, constrain_information, and a TextView whose id is itemText. Callers
 * inflate the layout or pass an inflated view to bind. bind resolves both children in a fixed
 * order and either builds the binding or throws on the first one that is missing.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class LabelLineSpinnerHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constrainInformation;

  @NonNull
  public final TextView itemText;

  /**
   * Private, so only bind constructs instances, after both lookups have returned non-null views.
   */
  private LabelLineSpinnerHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constrainInformation, @NonNull TextView itemText) {
    this.rootView = rootView;
    this.constrainInformation = constrainInformation;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelLineSpinnerHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabelLineSpinnerHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout parameters here. Attaching happens separately so that
    // bind always gets the inflated root.
    View root = inflater.inflate(R.layout.label_line_spinner_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabelLineSpinnerHolderBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first null. If both children are missing,
      // the error reports constrain_information, not itemText.
      id = R.id.constrain_information;
      ConstraintLayout constrainInformation = ViewBindings.findChildViewById(rootView, id);
      if (constrainInformation == null) {
        break missingId;
      }

      // Unlike the other ids here, this one is camel case, and the message on failure shows it
      // exactly as written, as id/itemText.
      id = R.id.itemText;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      // The root is cast, so a root other than a ConstraintLayout fails with ClassCastException
      // rather than the missing-view error.
      return new LabelLineSpinnerHolderBinding((ConstraintLayout) rootView, constrainInformation,
          itemText);
    }
    // Example: if constrain_information is found but itemText is not, id was last set to
    // R.id.itemText before the break, so the thrown message names itemText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
