/*
 * Gives typed access to the views of the jalrevel_alert_icon layout: three buttons of two classes,
 * texts, an image and a MaterialEditText input. inflate builds the tree and passes its root to
 * bind. bind first casts the root, then looks up each child by id in a fixed order and throws
 * naming the first id not found. The root is exposed twice, through getRoot and the
 * alertJalrevelView field.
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

import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * Binding for R.layout.jalrevel_alert_icon. android.widget.Button is imported here, so
 * buttonNegative's own Button class is written in full. The two types are not interchangeable in
 * the layout.
 */
public final class JalrevelAlertIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout alertJalrevelView;

  /**
   * buttonMiddle and buttonPositive are android.widget.Button, so bind accepts that class or any
   * subclass under their ids.
   */
  @NonNull
  public final Button buttonMiddle;

  @NonNull
  public final co.jalrevel.wallet.util.view.Button buttonNegative;

  @NonNull
  public final Button buttonPositive;

  @NonNull
  public final TextView descriptionAlert;

  @NonNull
  public final ImageView imagePrincipal;

  @NonNull
  public final MaterialEditText inputEditText;

  @NonNull
  public final TextView textError;

  @NonNull
  public final TextView titleAlert;

  /**
   * Private; bind is the only caller and passes the root as both of the first two arguments.
   */
  private JalrevelAlertIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout alertJalrevelView, @NonNull Button buttonMiddle,
      @NonNull co.jalrevel.wallet.util.view.Button buttonNegative, @NonNull Button buttonPositive,
      @NonNull TextView descriptionAlert, @NonNull ImageView imagePrincipal,
      @NonNull MaterialEditText inputEditText, @NonNull TextView textError,
      @NonNull TextView titleAlert) {
    this.rootView = rootView;
    this.alertJalrevelView = alertJalrevelView;
    this.buttonMiddle = buttonMiddle;
    this.buttonNegative = buttonNegative;
    this.buttonPositive = buttonPositive;
    this.descriptionAlert = descriptionAlert;
    this.imagePrincipal = imagePrincipal;
    this.inputEditText = inputEditText;
    this.textError = textError;
    this.titleAlert = titleAlert;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JalrevelAlertIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JalrevelAlertIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root; attaching, if asked, is
    // done below by addView.
    View root = inflater.inflate(R.layout.jalrevel_alert_icon, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's root: it is cast to ConstraintLayout, and its descendants are
   * searched for the eight child ids.
   */
  @NonNull
  public static JalrevelAlertIconBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // alertJalrevelView is the root itself, taken by cast before any lookup. A root of another type
      // throws ClassCastException before any missing child is reported.
      ConstraintLayout alertJalrevelView = (ConstraintLayout) rootView;

      // Lookups run in this order and stop at the first null, so the error names only one id even
      // when several are missing.
      id = R.id.button_middle;
      Button buttonMiddle = ViewBindings.findChildViewById(rootView, id);
      if (buttonMiddle == null) {
        break missingId;
      }

      id = R.id.button_negative;
      // The view under button_negative must be co.jalrevel.wallet.util.view.Button or a subclass. A
      // plain android.widget.Button there fails this cast.
      co.jalrevel.wallet.util.view.Button buttonNegative = ViewBindings.findChildViewById(rootView, id);
      if (buttonNegative == null) {
        break missingId;
      }

      id = R.id.button_positive;
      Button buttonPositive = ViewBindings.findChildViewById(rootView, id);
      if (buttonPositive == null) {
        break missingId;
      }

      id = R.id.description_alert;
      TextView descriptionAlert = ViewBindings.findChildViewById(rootView, id);
      if (descriptionAlert == null) {
        break missingId;
      }

      id = R.id.image_principal;
      ImageView imagePrincipal = ViewBindings.findChildViewById(rootView, id);
      if (imagePrincipal == null) {
        break missingId;
      }

      id = R.id.input_edit_text;
      // The view under input_edit_text must be a MaterialEditText from the
      // com.rengwuxian.materialedittext library or a subclass.
      MaterialEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.text_error;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.title_alert;
      TextView titleAlert = ViewBindings.findChildViewById(rootView, id);
      if (titleAlert == null) {
        break missingId;
      }

      // rootView and alertJalrevelView are passed as the same object.
      return new JalrevelAlertIconBinding((ConstraintLayout) rootView, alertJalrevelView, buttonMiddle,
          buttonNegative, buttonPositive, descriptionAlert, imagePrincipal, inputEditText,
          textError, titleAlert);
    }
    // For example, with button_middle and text_error both absent, the first break leaves id as
    // R.id.button_middle, so the message names that resource and not text_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
