/*
 * Binds a walkthrough page inside a NestedScrollView root: an inner ConstraintLayout, a title, a
 * description and two images. inflate builds the tree, and bind looks up the five children in
 * order, throwing on the first id it cannot find, so every public field is set once a binding
 * exists.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class FragmentWalkthroughBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout frgWaltkthroughCly;

  @NonNull
  public final TextView walkthroughDescription;

  @NonNull
  public final ImageView walkthroughImg;

  @NonNull
  public final ImageView walkthroughLogoClaro;

  @NonNull
  public final TextView walkthroughTitle;

  private FragmentWalkthroughBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout frgWaltkthroughCly, @NonNull TextView walkthroughDescription,
      @NonNull ImageView walkthroughImg, @NonNull ImageView walkthroughLogoClaro,
      @NonNull TextView walkthroughTitle) {
    this.rootView = rootView;
    this.frgWaltkthroughCly = frgWaltkthroughCly;
    this.walkthroughDescription = walkthroughDescription;
    this.walkthroughImg = walkthroughImg;
    this.walkthroughLogoClaro = walkthroughLogoClaro;
    this.walkthroughTitle = walkthroughTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalkthroughBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller is responsible for placing getRoot()
    // in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalkthroughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is supplied for layout params only. Inflating without attaching keeps the
    // NestedScrollView root as the return value that bind casts.
    View root = inflater.inflate(R.layout.fragment_walkthrough, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalkthroughBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    // If walkthrough_img is absent, id is left at R.id.walkthrough_img when the break runs, so
    // that name appears in the exception.
    missingId: {
      // The ids mix camelCase names (frgWaltkthroughCly, walkthroughLogoClaro) with snake_case
      // ones. Each must match the layout's id exactly as spelled, or the lookup returns null.
      id = R.id.frgWaltkthroughCly;
      ConstraintLayout frgWaltkthroughCly = ViewBindings.findChildViewById(rootView, id);
      if (frgWaltkthroughCly == null) {
        break missingId;
      }

      id = R.id.walkthrough_description;
      TextView walkthroughDescription = ViewBindings.findChildViewById(rootView, id);
      if (walkthroughDescription == null) {
        break missingId;
      }

      id = R.id.walkthrough_img;
      ImageView walkthroughImg = ViewBindings.findChildViewById(rootView, id);
      if (walkthroughImg == null) {
        break missingId;
      }

      id = R.id.walkthroughLogoClaro;
      ImageView walkthroughLogoClaro = ViewBindings.findChildViewById(rootView, id);
      if (walkthroughLogoClaro == null) {
        break missingId;
      }

      id = R.id.walkthrough_title;
      TextView walkthroughTitle = ViewBindings.findChildViewById(rootView, id);
      if (walkthroughTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type throws
      // ClassCastException.
      return new FragmentWalkthroughBinding((NestedScrollView) rootView, frgWaltkthroughCly,
          walkthroughDescription, walkthroughImg, walkthroughLogoClaro, walkthroughTitle);
    }
    // The numeric id is resolved to its resource name so the error message identifies which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
