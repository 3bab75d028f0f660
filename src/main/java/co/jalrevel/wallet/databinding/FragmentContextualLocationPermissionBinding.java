/*
 * Binds the fragment_contextual_location_permission layout, whose root is a ConstraintLayout.
 * inflate builds the tree, adds it to parent if asked, and then calls bind. bind looks up six
 * child views by id in order and throws at the first one that is absent, naming it. When all six
 * are found, they are stored in final public fields of a new instance, and getRoot returns the
 * root that bind cast.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class FragmentContextualLocationPermissionBinding implements ViewBinding {
  /**
   * Kept private; the ViewBinding contract exposes it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout frgContLocPermClyButtons;

  @NonNull
  public final ImageView imageContextualLocation;

  @NonNull
  public final TextView secondStepCashinTextView;

  @NonNull
  public final TextView textAccept;

  @NonNull
  public final TextView textNotNow;

  @NonNull
  public final TextView textView5;

  /**
   * Private, so bind is the only way to create an instance, and every field below is non-null once
   * built.
   */
  private FragmentContextualLocationPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout frgContLocPermClyButtons,
      @NonNull ImageView imageContextualLocation, @NonNull TextView secondStepCashinTextView,
      @NonNull TextView textAccept, @NonNull TextView textNotNow, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.frgContLocPermClyButtons = frgContLocPermClyButtons;
    this.imageContextualLocation = imageContextualLocation;
    this.secondStepCashinTextView = secondStepCashinTextView;
    this.textAccept = textAccept;
    this.textNotNow = textNotNow;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContextualLocationPermissionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContextualLocationPermissionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent to get layout parameters without attaching; attaching is left to the
    // next step.
    View root = inflater.inflate(R.layout.fragment_contextual_location_permission, parent, false);
    // Needs a non-null parent when true. The view is added before bind runs, so a failing bind
    // leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContextualLocationPermissionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in this order, and the first missing view is the one reported; the views
      // after it are not checked.
      id = R.id.frgContLocPermClyButtons;
      ConstraintLayout frgContLocPermClyButtons = ViewBindings.findChildViewById(rootView, id);
      if (frgContLocPermClyButtons == null) {
        break missingId;
      }

      id = R.id.image_contextual_location;
      ImageView imageContextualLocation = ViewBindings.findChildViewById(rootView, id);
      if (imageContextualLocation == null) {
        break missingId;
      }

      id = R.id.secondStepCashinTextView;
      TextView secondStepCashinTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondStepCashinTextView == null) {
        break missingId;
      }

      id = R.id.text_accept;
      TextView textAccept = ViewBindings.findChildViewById(rootView, id);
      if (textAccept == null) {
        break missingId;
      }

      id = R.id.text_not_now;
      TextView textNotNow = ViewBindings.findChildViewById(rootView, id);
      if (textNotNow == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentContextualLocationPermissionBinding((ConstraintLayout) rootView,
          frgContLocPermClyButtons, imageContextualLocation, secondStepCashinTextView, textAccept,
          textNotNow, textView5);
    }
    // Runs only after a break, with id still set to the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
