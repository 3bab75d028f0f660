/*
 * Gives typed access to the views of the toast_custom_alert layout: an image and three texts under
 * a ConstraintLayout root. inflate builds the tree and passes its root to bind. bind casts the
 * root first, then looks up four children by id and throws naming the first one missing.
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

/**
 * Binding for R.layout.toast_custom_alert. alertJalrevelView and getRoot() return the same
 * ConstraintLayout.
 */
public final class ToastCustomAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout alertJalrevelView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView textDescriptionToast;

  @NonNull
  public final TextView textTitleToast;

  @NonNull
  public final TextView textView4;

  /**
   * Private; bind passes the cast root as both rootView and alertJalrevelView.
   */
  private ToastCustomAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout alertJalrevelView, @NonNull ImageView imageView2,
      @NonNull TextView textDescriptionToast, @NonNull TextView textTitleToast,
      @NonNull TextView textView4) {
    this.rootView = rootView;
    this.alertJalrevelView = alertJalrevelView;
    this.imageView2 = imageView2;
    this.textDescriptionToast = textDescriptionToast;
    this.textTitleToast = textTitleToast;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastCustomAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastCustomAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; attaching, when asked,
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.toast_custom_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout root: it is cast to ConstraintLayout, and the four ids are
   * searched only among its descendants.
   */
  @NonNull
  public static ToastCustomAlertBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type throws ClassCastException even when
      // children are missing as well.
      ConstraintLayout alertJalrevelView = (ConstraintLayout) rootView;

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.text_description_toast;
      TextView textDescriptionToast = ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionToast == null) {
        break missingId;
      }

      id = R.id.text_title_toast;
      TextView textTitleToast = ViewBindings.findChildViewById(rootView, id);
      if (textTitleToast == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      return new ToastCustomAlertBinding((ConstraintLayout) rootView, alertJalrevelView, imageView2,
          textDescriptionToast, textTitleToast, textView4);
    }
    // For example, with text_title_toast and textView4 absent, the break at text_title_toast
    // leaves id set to R.id.text_title_toast, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
