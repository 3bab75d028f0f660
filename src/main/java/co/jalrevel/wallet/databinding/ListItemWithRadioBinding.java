/*
 * Gives typed access to the list_item_with_radio layout: a ConstraintLayout root holding a
 * TextView, accountTextView, and a RadioButton, radioButton. The root is also exposed as
 * constraintLayoutContainer. Callers inflate the layout or pass an inflated view to bind. bind
 * resolves the two children in order and throws a NullPointerException naming the first one
 * missing.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class ListItemWithRadioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountTextView;

  @NonNull
  public final ConstraintLayout constraintLayoutContainer;

  @NonNull
  public final RadioButton radioButton;

  /**
   * Receives the root twice, as rootView and as constraintLayoutContainer. bind always passes the
   * same object for both.
   */
  private ListItemWithRadioBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountTextView, @NonNull ConstraintLayout constraintLayoutContainer,
      @NonNull RadioButton radioButton) {
    this.rootView = rootView;
    this.accountTextView = accountTextView;
    this.constraintLayoutContainer = constraintLayoutContainer;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemWithRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemWithRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind gets the layout root. The optional parent only
    // contributes layout parameters until it is added explicitly below.
    View root = inflater.inflate(R.layout.list_item_with_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemWithRadioBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.accountTextView;
      TextView accountTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountTextView == null) {
        break missingId;
      }

      // Taken from the root by cast rather than looked up, so this field never triggers the
      // missing-view error. It sits between the two lookups, so a root of the wrong type fails
      // with ClassCastException only after accountTextView was found.
      ConstraintLayout constraintLayoutContainer = (ConstraintLayout) rootView;

      // Example: when accountTextView is found but radioButton is not, id is now R.id.radioButton
      // and the break makes the message name radioButton.
      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      return new ListItemWithRadioBinding((ConstraintLayout) rootView, accountTextView,
          constraintLayoutContainer, radioButton);
    }
    // id still holds the id of the lookup that returned null, which getResourceName turns into a
    // readable package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
