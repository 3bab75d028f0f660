/*
 * Binds a simpler walkthrough page whose ConstraintLayout root holds a title, a description and
 * one image. bind finds the three by the same walkthrough_title, walkthrough_description and
 * walkthrough_img ids that FragmentWalkthroughBinding uses, but casts the root to a different
 * type, and it throws naming the first view missing.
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

public final class FragmentWalkthroughFicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView walkthroughDescription;

  @NonNull
  public final ImageView walkthroughImg;

  @NonNull
  public final TextView walkthroughTitle;

  private FragmentWalkthroughFicBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView walkthroughDescription, @NonNull ImageView walkthroughImg,
      @NonNull TextView walkthroughTitle) {
    this.rootView = rootView;
    this.walkthroughDescription = walkthroughDescription;
    this.walkthroughImg = walkthroughImg;
    this.walkthroughTitle = walkthroughTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalkthroughFicBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless shortcut: nothing is attached and no container layout params apply to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalkthroughFicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned View as the ConstraintLayout root; attachment, if
    // requested, is done by the next lines.
    View root = inflater.inflate(R.layout.fragment_walkthrough_fic, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalkthroughFicBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    // id tracks the current lookup, so a break leaves it pointing at the first missing view, e.g.
    // R.id.walkthrough_title when the description and image were both found.
    missingId: {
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

      id = R.id.walkthrough_title;
      TextView walkthroughTitle = ViewBindings.findChildViewById(rootView, id);
      if (walkthroughTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new FragmentWalkthroughFicBinding((ConstraintLayout) rootView, walkthroughDescription,
          walkthroughImg, walkthroughTitle);
    }
    // The failing id's resource name becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
