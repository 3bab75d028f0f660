/*
 * Wraps the views of the jalrevel_alert layout in one object with typed fields. inflate builds the
 * view tree and passes its root to bind, which looks up each required child by id and either
 * builds the binding or throws naming the first id not found.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

/**
 * Binding for R.layout.jalrevel_alert, with a LinearLayout root and two required text views.
 */
public final class JalrevelAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertDescription;

  @NonNull
  public final TextView confirmAlertTitle;

  private JalrevelAlertBinding(@NonNull LinearLayout rootView, @NonNull TextView alertDescription,
      @NonNull TextView confirmAlertTitle) {
    this.rootView = rootView;
    this.alertDescription = alertDescription;
    this.confirmAlertTitle = confirmAlertTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JalrevelAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JalrevelAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root rather than the parent; a
    // given parent still supplies layout parameters, and attaching is done below.
    View root = inflater.inflate(R.layout.jalrevel_alert, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JalrevelAlertBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.alert_description;
      TextView alertDescription = ViewBindings.findChildViewById(rootView, id);
      if (alertDescription == null) {
        break missingId;
      }

      id = R.id.confirm_alert_title;
      TextView confirmAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmAlertTitle == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException here,
      // after both children were found.
      return new JalrevelAlertBinding((LinearLayout) rootView, alertDescription, confirmAlertTitle);
    }
    // If only confirm_alert_title is absent, id still holds that id when the block is left, so the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
