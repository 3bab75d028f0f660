/*
 * Wraps the modal_popups layout: a ConstraintLayout root with two buttons, an inner
 * ConstraintLayout, two images and a text view. inflate builds the tree and hands it to bind. bind
 * checks six IDs in field order. The first lookup that returns null stops the walk, and its
 * resource name is reported in a NullPointerException. Only when all six are found is the root
 * cast and the instance built.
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

public final class ModalPopupsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Button customButton;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageViewModal;

  @NonNull
  public final TextView textDescriptionRate;

  private ModalPopupsBinding(@NonNull ConstraintLayout rootView, @NonNull Button closeButton,
      @NonNull ConstraintLayout constraintLayout, @NonNull Button customButton,
      @NonNull ImageView imageView7, @NonNull ImageView imageViewModal,
      @NonNull TextView textDescriptionRate) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.constraintLayout = constraintLayout;
    this.customButton = customButton;
    this.imageView7 = imageView7;
    this.imageViewModal = imageViewModal;
    this.textDescriptionRate = textDescriptionRate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalPopupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalPopupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, because attaching would make inflate return the parent instead
    // of the layout root. The parent only shapes layout params, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.modal_popups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalPopupsBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so the error can name the missing view.
    int id;
    // The lookups run in field order, so when several views are missing only the first is named.
    // If both close_button and custom_button are absent, the message names close_button.
    missingId: {
      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.custom_button;
      Button customButton = ViewBindings.findChildViewById(rootView, id);
      if (customButton == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.image_view_modal;
      ImageView imageViewModal = ViewBindings.findChildViewById(rootView, id);
      if (imageViewModal == null) {
        break missingId;
      }

      id = R.id.text_description_rate;
      TextView textDescriptionRate = ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionRate == null) {
        break missingId;
      }

      // The cast comes after every lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view error.
      return new ModalPopupsBinding((ConstraintLayout) rootView, closeButton, constraintLayout,
          customButton, imageView7, imageViewModal, textDescriptionRate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
