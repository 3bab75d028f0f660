/*
 * Binds an information pop-up layout: an image at the top, a title, a description, and an
 * acknowledgement text inside a button container, all held within a main container under a
 * ConstraintLayout root. The inflate overloads create the tree and call bind. bind resolves the
 * six children in a fixed order and constructs the binding only if all are found. Otherwise it
 * throws a NullPointerException carrying the resource name of the first missing ID, so callers
 * either get a fully populated instance or an exception.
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

public final class SimpleInformationPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Button container found by ID; the acknowledgement text is a separate field.
   */
  @NonNull
  public final ConstraintLayout simpleInformationPopUpClBtn;

  /**
   * Inner main container, distinct from rootView, which getRoot returns.
   */
  @NonNull
  public final ConstraintLayout simpleInformationPopUpClMain;

  @NonNull
  public final ImageView simpleInformationPopUpIvOnTop;

  @NonNull
  public final TextView simpleInformationPopUpTvDescription;

  @NonNull
  public final TextView simpleInformationPopUpTvTitle;

  @NonNull
  public final TextView simpleInformationPopUpTvUnderstood;

  /**
   * Reached only from bind, once every child view has been found, so no argument is null.
   */
  private SimpleInformationPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout simpleInformationPopUpClBtn,
      @NonNull ConstraintLayout simpleInformationPopUpClMain,
      @NonNull ImageView simpleInformationPopUpIvOnTop,
      @NonNull TextView simpleInformationPopUpTvDescription,
      @NonNull TextView simpleInformationPopUpTvTitle,
      @NonNull TextView simpleInformationPopUpTvUnderstood) {
    this.rootView = rootView;
    this.simpleInformationPopUpClBtn = simpleInformationPopUpClBtn;
    this.simpleInformationPopUpClMain = simpleInformationPopUpClMain;
    this.simpleInformationPopUpIvOnTop = simpleInformationPopUpIvOnTop;
    this.simpleInformationPopUpTvDescription = simpleInformationPopUpTvDescription;
    this.simpleInformationPopUpTvTitle = simpleInformationPopUpTvTitle;
    this.simpleInformationPopUpTvUnderstood = simpleInformationPopUpTvUnderstood;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleInformationPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and root layout parameters are left
    // unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleInformationPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the pop-up root itself; the manual addView
    // below then needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.simple_information_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleInformationPopupBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing ID is reported.
    int id;
    // The button container is checked first and the acknowledgement text last; id always holds the
    // ID of the current lookup, so a break reports the first view in that order that is absent,
    // for example simpleInformationPopUpClBtn when both it and the title are missing.
    missingId: {
      id = R.id.simpleInformationPopUpClBtn;
      ConstraintLayout simpleInformationPopUpClBtn = ViewBindings.findChildViewById(rootView, id);
      if (simpleInformationPopUpClBtn == null) {
        break missingId;
      }

      id = R.id.simpleInformationPopUpClMain;
      ConstraintLayout simpleInformationPopUpClMain = ViewBindings.findChildViewById(rootView, id);
      if (simpleInformationPopUpClMain == null) {
        break missingId;
      }

      id = R.id.simpleInformationPopUpIvOnTop;
      ImageView simpleInformationPopUpIvOnTop = ViewBindings.findChildViewById(rootView, id);
      if (simpleInformationPopUpIvOnTop == null) {
        break missingId;
      }

      id = R.id.simpleInformationPopUpTvDescription;
      TextView simpleInformationPopUpTvDescription = ViewBindings.findChildViewById(rootView, id);
      if (simpleInformationPopUpTvDescription == null) {
        break missingId;
      }

      id = R.id.simpleInformationPopUpTvTitle;
      TextView simpleInformationPopUpTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (simpleInformationPopUpTvTitle == null) {
        break missingId;
      }

      id = R.id.simpleInformationPopUpTvUnderstood;
      TextView simpleInformationPopUpTvUnderstood = ViewBindings.findChildViewById(rootView, id);
      if (simpleInformationPopUpTvUnderstood == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new SimpleInformationPopupBinding((ConstraintLayout) rootView,
          simpleInformationPopUpClBtn, simpleInformationPopUpClMain, simpleInformationPopUpIvOnTop,
          simpleInformationPopUpTvDescription, simpleInformationPopUpTvTitle,
          simpleInformationPopUpTvUnderstood);
    }
    // getResourceName maps the ID left in id to its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
