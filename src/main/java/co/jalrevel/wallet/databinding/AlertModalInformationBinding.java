/*
 * Connects the alert_modal_information layout to typed fields for its button, main image and
 * description text. inflate creates the views and calls bind, which casts the root (also stored as
 * alertModalInformation), then requires three children in order and throws on the first missing
 * one. The constructor only stores what bind found.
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

public final class AlertModalInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout alertModalInformation;

  @NonNull
  public final Button buttonModal;

  @NonNull
  public final ImageView imagePrincipal;

  @NonNull
  public final TextView textDescription;

  private AlertModalInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout alertModalInformation, @NonNull Button buttonModal,
      @NonNull ImageView imagePrincipal, @NonNull TextView textDescription) {
    this.rootView = rootView;
    this.alertModalInformation = alertModalInformation;
    this.buttonModal = buttonModal;
    this.imagePrincipal = imagePrincipal;
    this.textDescription = textDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertModalInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertModalInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the result is the modal's root; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.alert_modal_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertModalInformationBinding bind(@NonNull View rootView) {
    int id;
    // The order is button_modal, image_principal, text_description. If only text_description is
    // absent, the first two are found and id ends as R.id.text_description when the block breaks.
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException here, before any lookup
      // runs.
      ConstraintLayout alertModalInformation = (ConstraintLayout) rootView;

      id = R.id.button_modal;
      Button buttonModal = ViewBindings.findChildViewById(rootView, id);
      if (buttonModal == null) {
        break missingId;
      }

      id = R.id.image_principal;
      ImageView imagePrincipal = ViewBindings.findChildViewById(rootView, id);
      if (imagePrincipal == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      return new AlertModalInformationBinding((ConstraintLayout) rootView, alertModalInformation,
          buttonModal, imagePrincipal, textDescription);
    }
    // getResourceName expands the id into its full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
