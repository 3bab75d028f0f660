/*
 * Binds the activity_pin layout to typed references for a PIN screen. There are four visible
 * EditTexts, each paired with an ImageView line, a hidden EditText, labels, an error TextView, a
 * loading ImageView, a RecyclerView and several ConstraintLayout and FrameLayout containers.
 * inflate builds the tree from the layout and hands the root to bind. bind looks up twenty ids in
 * a fixed order and stops at the first one missing, throwing a NullPointerException that names it.
 * Only after all twenty lookups succeed does the constructor run, so every public field of a
 * returned binding is non-null. pinView is not looked up; it is the root, the same object
 * getRoot() returns.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class ActivityPinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the camelCase id actPinClyContainer, like actPinValidationItems. The remaining ids
   * are snake_case.
   */
  @NonNull
  public final ConstraintLayout actPinClyContainer;

  /**
   * The only RecyclerView in this layout, found by the id actPinValidationItems.
   */
  @NonNull
  public final RecyclerView actPinValidationItems;

  @NonNull
  public final FrameLayout contentDefault;

  @NonNull
  public final TextView descStep;

  @NonNull
  public final TextView forgotPin;

  /**
   * Declared as an ImageView, so the view with id loading_bar must be an ImageView or bind throws
   * ClassCastException.
   */
  @NonNull
  public final ImageView loadingBar;

  @NonNull
  public final ConstraintLayout pinContentLayout;

  @NonNull
  public final TextView pinErrorMsg;

  /**
   * The first of the four visible EditTexts. Each is found by its own id and paired with an
   * ImageView line field of the same ordinal.
   */
  @NonNull
  public final EditText pinFirstEdittext;

  @NonNull
  public final ImageView pinFirstLine;

  /**
   * The spelling Forth comes from the resource ids pin_forth_edittext and pin_forth_line, which
   * these field names follow.
   */
  @NonNull
  public final EditText pinForthEdittext;

  @NonNull
  public final ImageView pinForthLine;

  /**
   * Found by its own id pin_hidden_edittext, separate from the four numbered EditTexts, and held
   * as an EditText like them.
   */
  @NonNull
  public final EditText pinHiddenEdittext;

  @NonNull
  public final TextView pinLabel;

  @NonNull
  public final ConstraintLayout pinLayout;

  @NonNull
  public final EditText pinSecondEdittext;

  @NonNull
  public final ImageView pinSecondLine;

  @NonNull
  public final EditText pinThirdEdittext;

  @NonNull
  public final ImageView pinThirdLine;

  /**
   * The same object as rootView. bind assigns it by casting the root, so it can never be reported
   * missing.
   */
  @NonNull
  public final ConstraintLayout pinView;

  @NonNull
  public final TextView refreshTokenAttempts;

  /**
   * Takes rootView plus the 21 public views in the order bind passes them. Adding or removing a
   * view means changing the fields, this signature and the call in bind together.
   */
  private ActivityPinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actPinClyContainer, @NonNull RecyclerView actPinValidationItems,
      @NonNull FrameLayout contentDefault, @NonNull TextView descStep, @NonNull TextView forgotPin,
      @NonNull ImageView loadingBar, @NonNull ConstraintLayout pinContentLayout,
      @NonNull TextView pinErrorMsg, @NonNull EditText pinFirstEdittext,
      @NonNull ImageView pinFirstLine, @NonNull EditText pinForthEdittext,
      @NonNull ImageView pinForthLine, @NonNull EditText pinHiddenEdittext,
      @NonNull TextView pinLabel, @NonNull ConstraintLayout pinLayout,
      @NonNull EditText pinSecondEdittext, @NonNull ImageView pinSecondLine,
      @NonNull EditText pinThirdEdittext, @NonNull ImageView pinThirdLine,
      @NonNull ConstraintLayout pinView, @NonNull TextView refreshTokenAttempts) {
    this.rootView = rootView;
    this.actPinClyContainer = actPinClyContainer;
    this.actPinValidationItems = actPinValidationItems;
    this.contentDefault = contentDefault;
    this.descStep = descStep;
    this.forgotPin = forgotPin;
    this.loadingBar = loadingBar;
    this.pinContentLayout = pinContentLayout;
    this.pinErrorMsg = pinErrorMsg;
    this.pinFirstEdittext = pinFirstEdittext;
    this.pinFirstLine = pinFirstLine;
    this.pinForthEdittext = pinForthEdittext;
    this.pinForthLine = pinForthLine;
    this.pinHiddenEdittext = pinHiddenEdittext;
    this.pinLabel = pinLabel;
    this.pinLayout = pinLayout;
    this.pinSecondEdittext = pinSecondEdittext;
    this.pinSecondLine = pinSecondLine;
    this.pinThirdEdittext = pinThirdEdittext;
    this.pinThirdLine = pinThirdLine;
    this.pinView = pinView;
    this.refreshTokenAttempts = refreshTokenAttempts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout parameters from parent but
    // returns the layout root itself; the addView below attaches it only on request.
    View root = inflater.inflate(R.layout.activity_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPinBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order. A null result breaks out with id still set to that lookup's
    // id, and no later ids are tried. If pin_label is missing, for instance, the thirteen lookups
    // before it have succeeded and pin_layout onward are skipped.
    missingId: {
      id = R.id.actPinClyContainer;
      // findChildViewById searches rootView's descendants. The assignment then casts the result to
      // the declared type, so a view with the right id but the wrong type throws
      // ClassCastException rather than reaching the missing-id path.
      ConstraintLayout actPinClyContainer = ViewBindings.findChildViewById(rootView, id);
      if (actPinClyContainer == null) {
        break missingId;
      }

      id = R.id.actPinValidationItems;
      RecyclerView actPinValidationItems = ViewBindings.findChildViewById(rootView, id);
      if (actPinValidationItems == null) {
        break missingId;
      }

      id = R.id.content_default;
      FrameLayout contentDefault = ViewBindings.findChildViewById(rootView, id);
      if (contentDefault == null) {
        break missingId;
      }

      id = R.id.desc_step;
      TextView descStep = ViewBindings.findChildViewById(rootView, id);
      if (descStep == null) {
        break missingId;
      }

      id = R.id.forgot_pin;
      TextView forgotPin = ViewBindings.findChildViewById(rootView, id);
      if (forgotPin == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ImageView loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.pin_content_layout;
      ConstraintLayout pinContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinContentLayout == null) {
        break missingId;
      }

      id = R.id.pin_error_msg;
      TextView pinErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (pinErrorMsg == null) {
        break missingId;
      }

      id = R.id.pin_first_edittext;
      // The four numbered EditTexts and their ImageView lines are looked up interleaved in
      // alphabetical order of id (first, forth, hidden, second, third), not in numeric order, so
      // the first missing one by that order is the one reported.
      EditText pinFirstEdittext = ViewBindings.findChildViewById(rootView, id);
      if (pinFirstEdittext == null) {
        break missingId;
      }

      id = R.id.pin_first_line;
      ImageView pinFirstLine = ViewBindings.findChildViewById(rootView, id);
      if (pinFirstLine == null) {
        break missingId;
      }

      id = R.id.pin_forth_edittext;
      EditText pinForthEdittext = ViewBindings.findChildViewById(rootView, id);
      if (pinForthEdittext == null) {
        break missingId;
      }

      id = R.id.pin_forth_line;
      ImageView pinForthLine = ViewBindings.findChildViewById(rootView, id);
      if (pinForthLine == null) {
        break missingId;
      }

      id = R.id.pin_hidden_edittext;
      EditText pinHiddenEdittext = ViewBindings.findChildViewById(rootView, id);
      if (pinHiddenEdittext == null) {
        break missingId;
      }

      id = R.id.pin_label;
      TextView pinLabel = ViewBindings.findChildViewById(rootView, id);
      if (pinLabel == null) {
        break missingId;
      }

      id = R.id.pin_layout;
      ConstraintLayout pinLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinLayout == null) {
        break missingId;
      }

      id = R.id.pin_second_edittext;
      EditText pinSecondEdittext = ViewBindings.findChildViewById(rootView, id);
      if (pinSecondEdittext == null) {
        break missingId;
      }

      id = R.id.pin_second_line;
      ImageView pinSecondLine = ViewBindings.findChildViewById(rootView, id);
      if (pinSecondLine == null) {
        break missingId;
      }

      id = R.id.pin_third_edittext;
      EditText pinThirdEdittext = ViewBindings.findChildViewById(rootView, id);
      if (pinThirdEdittext == null) {
        break missingId;
      }

      id = R.id.pin_third_line;
      ImageView pinThirdLine = ViewBindings.findChildViewById(rootView, id);
      if (pinThirdLine == null) {
        break missingId;
      }

      // A cast of the root rather than a lookup, placed between pin_third_line and
      // refresh_token_attempts. It cannot break out, but a root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout pinView = (ConstraintLayout) rootView;

      id = R.id.refresh_token_attempts;
      // The twentieth and last lookup. Reaching the return means every required id was found.
      TextView refreshTokenAttempts = ViewBindings.findChildViewById(rootView, id);
      if (refreshTokenAttempts == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and pinView refer to the same
      // ConstraintLayout.
      return new ActivityPinBinding((ConstraintLayout) rootView, actPinClyContainer,
          actPinValidationItems, contentDefault, descStep, forgotPin, loadingBar, pinContentLayout,
          pinErrorMsg, pinFirstEdittext, pinFirstLine, pinForthEdittext, pinForthLine,
          pinHiddenEdittext, pinLabel, pinLayout, pinSecondEdittext, pinSecondLine,
          pinThirdEdittext, pinThirdLine, pinView, refreshTokenAttempts);
    }
    // id holds the lookup that failed. A missing refresh_token_attempts, for example, gives a
    // message ending in id/refresh_token_attempts, from getResourceName's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
