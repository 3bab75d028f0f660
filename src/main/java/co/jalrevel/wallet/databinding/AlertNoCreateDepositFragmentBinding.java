/*
 * Backs the alert_no_create_deposit_fragment layout with typed view references. inflate builds the
 * tree and passes the root to bind, which casts it, finds five children by id and builds the
 * binding, or throws a NullPointerException naming the first one absent. The root is kept both as
 * rootView for getRoot and as alertDepositContainer.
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
import co.jalrevel.wallet.util.view.Button;

/**
 * Binding for alert_no_create_deposit_fragment. positiveButton uses
 * co.jalrevel.wallet.util.view.Button, not android.widget.Button, so the layout must declare that
 * class for this id.
 */
public final class AlertNoCreateDepositFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, cast in bind; it is not looked up as a child.
   */
  @NonNull
  public final ConstraintLayout alertDepositContainer;

  /**
   * Both image views are required: a layout without imageView12 or imageView13 cannot be bound.
   */
  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final TextView titleText;

  private AlertNoCreateDepositFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout alertDepositContainer, @NonNull ImageView imageView12,
      @NonNull ImageView imageView13, @NonNull TextView messageText,
      @NonNull Button positiveButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.alertDepositContainer = alertDepositContainer;
    this.imageView12 = imageView12;
    this.imageView13 = imageView13;
    this.messageText = messageText;
    this.positiveButton = positiveButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertNoCreateDepositFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertNoCreateDepositFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is this layout's root; a true
    // attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.alert_no_create_deposit_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertNoCreateDepositFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run imageView12, imageView13, messageText, positiveButton, titleText. If messageText
    // is missing, the block exits with id equal to R.id.messageText and positiveButton and
    // titleText are never looked up. A wrong view class under positiveButton therefore surfaces
    // only once messageText is present.
    missingId: {
      // The cast precedes every lookup, so a non-ConstraintLayout root fails with
      // ClassCastException first.
      ConstraintLayout alertDepositContainer = (ConstraintLayout) rootView;

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      // The generic lookup casts to co.jalrevel.wallet.util.view.Button. A plain platform Button
      // under this id throws ClassCastException here.
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new AlertNoCreateDepositFragmentBinding((ConstraintLayout) rootView,
          alertDepositContainer, imageView12, imageView13, messageText, positiveButton, titleText);
    }
    // getResourceName resolves the id recorded at the break into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
