/*
 * Binds a generic pop-up layout with a title, body text and two text buttons in a button row, all
 * inside a main container under a ConstraintLayout root. The inflate overloads build the view tree
 * and pass it to bind. bind looks up the six children in a fixed order and calls the private
 * constructor only when every one is present. Otherwise it throws a NullPointerException naming
 * the first ID it failed to find, so each public field of a returned instance is non-null.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class SimpleGenericPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Inner main container found by ID; getRoot returns the outer root, not this view.
   */
  @NonNull
  public final ConstraintLayout simpleGenericPopupClyMain;

  /**
   * Typed as TextView, so Button-specific APIs are not available through this field without a
   * cast.
   */
  @NonNull
  public final TextView simpleGenericPopupFirstButton;

  /**
   * Container of both button views; its visibility covers the whole row, while each button field
   * can still be changed on its own.
   */
  @NonNull
  public final LinearLayout simpleGenericPopupLyButtons;

  @NonNull
  public final TextView simpleGenericPopupSecondButton;

  @NonNull
  public final TextView simpleGenericPopupTvBody;

  @NonNull
  public final TextView simpleGenericPopupTvTitle;

  /**
   * Called only from bind, after all six lookups have succeeded.
   */
  private SimpleGenericPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout simpleGenericPopupClyMain,
      @NonNull TextView simpleGenericPopupFirstButton,
      @NonNull LinearLayout simpleGenericPopupLyButtons,
      @NonNull TextView simpleGenericPopupSecondButton, @NonNull TextView simpleGenericPopupTvBody,
      @NonNull TextView simpleGenericPopupTvTitle) {
    this.rootView = rootView;
    this.simpleGenericPopupClyMain = simpleGenericPopupClyMain;
    this.simpleGenericPopupFirstButton = simpleGenericPopupFirstButton;
    this.simpleGenericPopupLyButtons = simpleGenericPopupLyButtons;
    this.simpleGenericPopupSecondButton = simpleGenericPopupSecondButton;
    this.simpleGenericPopupTvBody = simpleGenericPopupTvBody;
    this.simpleGenericPopupTvTitle = simpleGenericPopupTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleGenericPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: there is no parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleGenericPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the pop-up's own root is returned; attaching is done below only if
    // requested and then requires a non-null parent.
    View root = inflater.inflate(R.layout.simple_generic_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleGenericPopupBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing ID is reported.
    int id;
    // Lookups run in this order: main container, first button, button row, second button, body,
    // title; with several views absent the earliest one is reported, so a layout lacking both
    // buttons reports simpleGenericPopupFirstButton.
    missingId: {
      id = R.id.simpleGenericPopupClyMain;
      ConstraintLayout simpleGenericPopupClyMain = ViewBindings.findChildViewById(rootView, id);
      if (simpleGenericPopupClyMain == null) {
        break missingId;
      }

      id = R.id.simpleGenericPopupFirstButton;
      TextView simpleGenericPopupFirstButton = ViewBindings.findChildViewById(rootView, id);
      if (simpleGenericPopupFirstButton == null) {
        break missingId;
      }

      id = R.id.simpleGenericPopupLyButtons;
      LinearLayout simpleGenericPopupLyButtons = ViewBindings.findChildViewById(rootView, id);
      if (simpleGenericPopupLyButtons == null) {
        break missingId;
      }

      id = R.id.simpleGenericPopupSecondButton;
      TextView simpleGenericPopupSecondButton = ViewBindings.findChildViewById(rootView, id);
      if (simpleGenericPopupSecondButton == null) {
        break missingId;
      }

      id = R.id.simpleGenericPopupTvBody;
      TextView simpleGenericPopupTvBody = ViewBindings.findChildViewById(rootView, id);
      if (simpleGenericPopupTvBody == null) {
        break missingId;
      }

      id = R.id.simpleGenericPopupTvTitle;
      TextView simpleGenericPopupTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (simpleGenericPopupTvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new SimpleGenericPopupBinding((ConstraintLayout) rootView,
          simpleGenericPopupClyMain, simpleGenericPopupFirstButton, simpleGenericPopupLyButtons,
          simpleGenericPopupSecondButton, simpleGenericPopupTvBody, simpleGenericPopupTvTitle);
    }
    // Converts the numeric ID held in id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
