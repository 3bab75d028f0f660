/*
 * Gives typed access to the layout_full_screen_dialog layout: a ConstraintLayout root with ten
 * required children. These are image views, a button, text views, and a TutorialBackgroundView
 * from the homeTutorial package. The inflate overloads inflate the layout and pass its root to
 * bind. bind checks the children one by one in a fixed order, stopping at the first absent one. It
 * throws a NullPointerException naming that id, or it returns an instance whose public fields are
 * all non-null.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;
import co.jalrevel.wallet.ui.homeTutorial.TutorialBackgroundView;

public final class LayoutFullScreenDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final Button buttonNext;

  /**
   * Typed as the custom TutorialBackgroundView rather than a plain layout class. Callers can
   * therefore use its own methods directly on this field.
   */
  @NonNull
  public final TutorialBackgroundView frameLayout;

  @NonNull
  public final ImageView handIndicatorView;

  @NonNull
  public final ImageView handIndicatorViewTwo;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final TextView textQuick;

  @NonNull
  public final TextView textTap;

  @NonNull
  public final TextView textViewButton;

  @NonNull
  public final TextView textboxinvisible;

  /**
   * Private, so the only route to an instance is bind, which supplies all eleven views only after
   * every lookup has succeeded.
   */
  private LayoutFullScreenDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowImageView, @NonNull Button buttonNext,
      @NonNull TutorialBackgroundView frameLayout, @NonNull ImageView handIndicatorView,
      @NonNull ImageView handIndicatorViewTwo, @NonNull TextView messageTextView,
      @NonNull TextView textQuick, @NonNull TextView textTap, @NonNull TextView textViewButton,
      @NonNull TextView textboxinvisible) {
    this.rootView = rootView;
    this.arrowImageView = arrowImageView;
    this.buttonNext = buttonNext;
    this.frameLayout = frameLayout;
    this.handIndicatorView = handIndicatorView;
    this.handIndicatorViewTwo = handIndicatorViewTwo;
    this.messageTextView = messageTextView;
    this.textQuick = textQuick;
    this.textTap = textTap;
    this.textViewButton = textViewButton;
    this.textboxinvisible = textboxinvisible;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFullScreenDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent. The root keeps no container layout parameters until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFullScreenDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that bind receives the layout root. When attachToParent
    // is set, the view is added to the parent afterwards.
    View root = inflater.inflate(R.layout.layout_full_screen_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFullScreenDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    missingId: {
      // Each of the ten lookups assigns id first, then breaks on null. The order of these blocks
      // therefore decides which id is reported when several are missing. For example, with both
      // button_next and text_tap absent, only button_next is named.
      id = R.id.arrowImageView;
      ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.button_next;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      // findChildViewById is generic and returns whatever type the assignment expects. If the view
      // found under this id is not a TutorialBackgroundView, the assignment throws
      // ClassCastException instead of breaking.
      TutorialBackgroundView frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.handIndicatorView;
      ImageView handIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (handIndicatorView == null) {
        break missingId;
      }

      id = R.id.handIndicatorViewTwo;
      ImageView handIndicatorViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (handIndicatorViewTwo == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.text_quick;
      TextView textQuick = ViewBindings.findChildViewById(rootView, id);
      if (textQuick == null) {
        break missingId;
      }

      id = R.id.text_tap;
      TextView textTap = ViewBindings.findChildViewById(rootView, id);
      if (textTap == null) {
        break missingId;
      }

      id = R.id.textViewButton;
      TextView textViewButton = ViewBindings.findChildViewById(rootView, id);
      if (textViewButton == null) {
        break missingId;
      }

      // Last check. Reaching the return below means all ten children were found.
      id = R.id.textboxinvisible;
      TextView textboxinvisible = ViewBindings.findChildViewById(rootView, id);
      if (textboxinvisible == null) {
        break missingId;
      }

      // The root is cast, so a root view that is not a ConstraintLayout fails here with
      // ClassCastException even though every child was found.
      return new LayoutFullScreenDialogBinding((ConstraintLayout) rootView, arrowImageView,
          buttonNext, frameLayout, handIndicatorView, handIndicatorViewTwo, messageTextView,
          textQuick, textTap, textViewButton, textboxinvisible);
    }
    // id holds whichever lookup broke out. If only textboxinvisible is missing, the nine earlier
    // checks pass, id ends as R.id.textboxinvisible, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
