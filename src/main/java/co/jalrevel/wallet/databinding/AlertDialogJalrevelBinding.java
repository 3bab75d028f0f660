/*
 * Wraps the alert_dialog_jalrevel layout in typed references. inflate creates the tree and always
 * routes through bind, which checks six ids in a fixed order and either builds the binding or
 * throws naming the first one not found. Callers reach the dialog's frame container, two image
 * views, title text and two buttons through the public final fields, which cannot be reassigned
 * after construction.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

/**
 * Binding for alert_dialog_jalrevel. All six children are required, and the root is exposed again as
 * alertJalrevelView.
 */
public final class AlertDialogJalrevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout alertJalrevelView;

  /**
   * Typed as FrameLayout, so the layout must declare that class or a subclass under R.id.container
   * for the lookup's cast to succeed.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView iconImageSecond;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final TextView titleText;

  private AlertDialogJalrevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout alertJalrevelView, @NonNull FrameLayout container,
      @NonNull ImageView iconImage, @NonNull ImageView iconImageSecond,
      @NonNull Button negativeButton, @NonNull Button positiveButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.alertJalrevelView = alertJalrevelView;
    this.container = container;
    this.iconImage = iconImage;
    this.iconImageSecond = iconImageSecond;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogJalrevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogJalrevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the dialog layout's own root. Attaching happens by
    // hand afterward and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.alert_dialog_jalrevel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogJalrevelBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order container, iconImage, iconImageSecond, negativeButton,
    // positiveButton, titleText. A layout lacking both buttons reports negativeButton, since the
    // block exits at the first null while id still holds that id.
    missingId: {
      // Cast first, so a root that is not a ConstraintLayout throws ClassCastException before any
      // child lookup.
      ConstraintLayout alertJalrevelView = (ConstraintLayout) rootView;

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.iconImageSecond;
      ImageView iconImageSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconImageSecond == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new AlertDialogJalrevelBinding((ConstraintLayout) rootView, alertJalrevelView, container,
          iconImage, iconImageSecond, negativeButton, positiveButton, titleText);
    }
    // Reached only through a break, so id is always set; getResourceName gives the full name used
    // in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
