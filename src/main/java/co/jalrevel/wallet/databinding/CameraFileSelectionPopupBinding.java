/*
 * Holds typed references to the views of the camera_file_selection_popup layout, so callers reach
 * its image and row views without repeating lookups. Callers either inflate the layout through one
 * of the two inflate methods, which both end in bind, or hand an already-inflated root straight to
 * bind. bind resolves every child once and the private constructor stores them in final fields, so
 * each reference stays fixed for the life of the binding object.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

/** Binding class for the camera_file_selection_popup layout. */
public final class CameraFileSelectionPopupBinding implements ViewBinding {
  /**
   * Same object as cameraFileSelectionPopupClyMain, because bind passes the cast root for both
   * arguments; getRoot hands it out.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ConstraintLayout cameraFileSelectionPopupClyChildren;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it is the very instance
   * getRoot returns.
   */
  @NonNull public final ConstraintLayout cameraFileSelectionPopupClyMain;

  @NonNull public final ImageView cameraFileSelectionPopupIvCamera;

  @NonNull public final ImageView cameraFileSelectionPopupIvGallery;

  @NonNull public final LinearLayout cameraFileSelectionPopupLyCamera;

  @NonNull public final LinearLayout cameraFileSelectionPopupLyGallery;

  @NonNull public final LinearLayout cameraFileSelectionPopupLyItems;

  /**
   * Private, so instances come only from bind, which has already rejected any null child before
   * calling it.
   */
  private CameraFileSelectionPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cameraFileSelectionPopupClyChildren,
      @NonNull ConstraintLayout cameraFileSelectionPopupClyMain,
      @NonNull ImageView cameraFileSelectionPopupIvCamera,
      @NonNull ImageView cameraFileSelectionPopupIvGallery,
      @NonNull LinearLayout cameraFileSelectionPopupLyCamera,
      @NonNull LinearLayout cameraFileSelectionPopupLyGallery,
      @NonNull LinearLayout cameraFileSelectionPopupLyItems) {
    this.rootView = rootView;
    this.cameraFileSelectionPopupClyChildren = cameraFileSelectionPopupClyChildren;
    this.cameraFileSelectionPopupClyMain = cameraFileSelectionPopupClyMain;
    this.cameraFileSelectionPopupIvCamera = cameraFileSelectionPopupIvCamera;
    this.cameraFileSelectionPopupIvGallery = cameraFileSelectionPopupIvGallery;
    this.cameraFileSelectionPopupLyCamera = cameraFileSelectionPopupLyCamera;
    this.cameraFileSelectionPopupLyGallery = cameraFileSelectionPopupLyGallery;
    this.cameraFileSelectionPopupLyItems = cameraFileSelectionPopupLyItems;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraFileSelectionPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no layout params from a parent and stays
    // detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraFileSelectionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root can take layout params from it. Attach stays false
    // because with true the inflater would return the parent rather than the layout root, which
    // bind needs.
    View root = inflater.inflate(R.layout.camera_file_selection_popup, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraFileSelectionPopupBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      ConstraintLayout cameraFileSelectionPopupClyChildren = ViewBindings.findChildViewById(rootView, R.id.cameraFileSelectionPopupClyChildren);
      if (cameraFileSelectionPopupClyChildren == null) {
        id = R.id.cameraFileSelectionPopupClyChildren;
        break missingId;
      }

      // The root is this layout, so it is cast rather than searched for; findChildViewById looks
      // only beneath the root and would not find it. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout cameraFileSelectionPopupClyMain = (ConstraintLayout) rootView;

      ImageView cameraFileSelectionPopupIvCamera = ViewBindings.findChildViewById(rootView, R.id.cameraFileSelectionPopupIvCamera);
      if (cameraFileSelectionPopupIvCamera == null) {
        id = R.id.cameraFileSelectionPopupIvCamera;
        break missingId;
      }

      ImageView cameraFileSelectionPopupIvGallery = ViewBindings.findChildViewById(rootView, R.id.cameraFileSelectionPopupIvGallery);
      if (cameraFileSelectionPopupIvGallery == null) {
        id = R.id.cameraFileSelectionPopupIvGallery;
        break missingId;
      }

      LinearLayout cameraFileSelectionPopupLyCamera = ViewBindings.findChildViewById(rootView, R.id.cameraFileSelectionPopupLyCamera);
      if (cameraFileSelectionPopupLyCamera == null) {
        id = R.id.cameraFileSelectionPopupLyCamera;
        break missingId;
      }

      LinearLayout cameraFileSelectionPopupLyGallery = ViewBindings.findChildViewById(rootView, R.id.cameraFileSelectionPopupLyGallery);
      if (cameraFileSelectionPopupLyGallery == null) {
        id = R.id.cameraFileSelectionPopupLyGallery;
        break missingId;
      }

      LinearLayout cameraFileSelectionPopupLyItems = ViewBindings.findChildViewById(rootView, R.id.cameraFileSelectionPopupLyItems);
      if (cameraFileSelectionPopupLyItems == null) {
        id = R.id.cameraFileSelectionPopupLyItems;
        break missingId;
      }

      return new CameraFileSelectionPopupBinding((ConstraintLayout) rootView,
          cameraFileSelectionPopupClyChildren, cameraFileSelectionPopupClyMain,
          cameraFileSelectionPopupIvCamera, cameraFileSelectionPopupIvGallery,
          cameraFileSelectionPopupLyCamera, cameraFileSelectionPopupLyGallery,
          cameraFileSelectionPopupLyItems);
    }
    // Converts the numeric id to its resource name, of the form package:id/entry, so the exception
    // text names the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
