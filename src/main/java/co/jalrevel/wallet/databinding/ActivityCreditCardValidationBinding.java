/*
 * Resolves the views of a NestedScrollView layout, all found by ID: a button, seven text views,
 * four images, a MaterialEditText, a plain EditText and three divider views. bind looks up each
 * child in declaration order and fails with a NullPointerException naming the first absent one.
 * Otherwise it passes the children and the root to the private constructor. Both inflate overloads
 * only build the view tree and delegate to bind. The root doubles as
 * creditCardValidationContainer.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

import com.rengwuxian.materialedittext.MaterialEditText;

public final class ActivityCreditCardValidationBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same object in creditCardValidationContainer.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button ccValidateNow;

  @NonNull
  public final TextView ccValidationAttempts;

  @NonNull
  public final MaterialEditText ccValidationFig2;

  /**
   * Declared as a plain EditText, so bind accepts any EditText subclass under this ID, while
   * ccValidationFig2 must be a MaterialEditText.
   */
  @NonNull
  public final EditText ccValidationHiddenAmount;

  @NonNull
  public final ImageView ccValidationImgStep1;

  @NonNull
  public final ImageView ccValidationImgStep2;

  @NonNull
  public final ImageView ccValidationImgStep3;

  @NonNull
  public final ImageView ccValidationMoneySign;

  @NonNull
  public final TextView ccValidationTextHelp;

  @NonNull
  public final TextView ccValidationTextInstructions;

  @NonNull
  public final TextView ccValidationTextStep1;

  @NonNull
  public final TextView ccValidationTextStep2;

  @NonNull
  public final TextView ccValidationTextStep3;

  @NonNull
  public final TextView ccValidationWarning;

  @NonNull
  public final NestedScrollView creditCardValidationContainer;

  /**
   * The three divider fields are typed as View, so any view class under divider, divider2 and
   * divider3 passes the implicit cast; only their presence is checked.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  /**
   * Stores seventeen looked-up children plus the root twice, as rootView and
   * creditCardValidationContainer. Being private, it is reached through bind, which passes every
   * argument non-null.
   */
  private ActivityCreditCardValidationBinding(@NonNull NestedScrollView rootView,
      @NonNull Button ccValidateNow, @NonNull TextView ccValidationAttempts,
      @NonNull MaterialEditText ccValidationFig2, @NonNull EditText ccValidationHiddenAmount,
      @NonNull ImageView ccValidationImgStep1, @NonNull ImageView ccValidationImgStep2,
      @NonNull ImageView ccValidationImgStep3, @NonNull ImageView ccValidationMoneySign,
      @NonNull TextView ccValidationTextHelp, @NonNull TextView ccValidationTextInstructions,
      @NonNull TextView ccValidationTextStep1, @NonNull TextView ccValidationTextStep2,
      @NonNull TextView ccValidationTextStep3, @NonNull TextView ccValidationWarning,
      @NonNull NestedScrollView creditCardValidationContainer, @NonNull View divider,
      @NonNull View divider2, @NonNull View divider3) {
    this.rootView = rootView;
    this.ccValidateNow = ccValidateNow;
    this.ccValidationAttempts = ccValidationAttempts;
    this.ccValidationFig2 = ccValidationFig2;
    this.ccValidationHiddenAmount = ccValidationHiddenAmount;
    this.ccValidationImgStep1 = ccValidationImgStep1;
    this.ccValidationImgStep2 = ccValidationImgStep2;
    this.ccValidationImgStep3 = ccValidationImgStep3;
    this.ccValidationMoneySign = ccValidationMoneySign;
    this.ccValidationTextHelp = ccValidationTextHelp;
    this.ccValidationTextInstructions = ccValidationTextInstructions;
    this.ccValidationTextStep1 = ccValidationTextStep1;
    this.ccValidationTextStep2 = ccValidationTextStep2;
    this.ccValidationTextStep3 = ccValidationTextStep3;
    this.ccValidationWarning = ccValidationWarning;
    this.creditCardValidationContainer = creditCardValidationContainer;
    this.divider = divider;
    this.divider2 = divider2;
    this.divider3 = divider3;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreditCardValidationBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and nothing attached, so the caller must add getRoot()
    // to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreditCardValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root itself, which is what bind
    // expects. With attachToParent true, the root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.activity_credit_card_validation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreditCardValidationBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Seventeen lookups share one id variable, and each sets id before searching, so a break
    // leaves it on the failing ID. Example: if cc_validation_img_step2 is absent, the first five
    // lookups succeed, the sixth breaks, and no later view is searched.
    missingId: {
      id = R.id.cc_validate_now;
      Button ccValidateNow = ViewBindings.findChildViewById(rootView, id);
      if (ccValidateNow == null) {
        break missingId;
      }

      id = R.id.cc_validation_attempts;
      TextView ccValidationAttempts = ViewBindings.findChildViewById(rootView, id);
      if (ccValidationAttempts == null) {
        break missingId;
      }

      id = R.id.cc_validation_fig_2;
      // The generic lookup is cast to MaterialEditText on assignment, so a different view class
      // under cc_validation_fig_2 throws ClassCastException rather than taking the missing-ID
      // path.
      MaterialEditText ccValidationFig2 = ViewBindings.findChildViewById(rootView, id);
      if (ccValidationFig2 == null) {
        break missingId;
      }

      id = R.id.cc_validation_hidden_amount;
      EditText ccValidationHiddenAmount = ViewBindings.findChildViewById(rootView, id);
      if (ccValidationHiddenAmount == null) {
        break missingId;
      }

      id = R.id.cc_validation_img_step1;
      ImageView ccValidationImgStep1 = ViewBindings.findChildViewById(rootView, id);
      if (ccValidationImgStep1 == null) {
        break missingId;
      }

      id = R.id.cc_validation_img_step2;
      ImageView ccValidationImgStep2 = ViewBindings.findChildViewById(rootView, id);
      if (ccValidationImgStep2 == null) {
        break missingId;
      }

      id = R.id.cc_validation_img_step3;
      ImageView ccValidationImgStep3 = ViewBindings.findChildViewById(rootView, id);
      if (ccValidationImgStep3 == null) {
        break missingId;
      }

      id = R.id.cc_validation_money_sign;
      ImageView ccValidationMoneySign = ViewBindings.findChildViewById(rootView, id);
      if (ccValidationMoneySign == null) {
        break missingId;
      }

      id = R.id.cc_validation_text_help;
      TextView ccValidationTextHelp = ViewBindings.findChildViewById(rootView, id);
      if (ccValidationTextHelp == null) {
        break missingId;
      }

      id = R.id.cc_validation_text_instructions;
      TextView ccValidationTextInstructions = ViewBindings.findChildViewById(rootView, id);
      if (ccValidationTextInstructions == null) {
        break missingId;
      }

      id = R.id.cc_validation_text_step1;
      TextView ccValidationTextStep1 = ViewBindings.findChildViewById(rootView, id);
      if (ccValidationTextStep1 == null) {
        break missingId;
      }

      id = R.id.cc_validation_text_step2;
      TextView ccValidationTextStep2 = ViewBindings.findChildViewById(rootView, id);
      if (ccValidationTextStep2 == null) {
        break missingId;
      }

      id = R.id.cc_validation_text_step3;
      TextView ccValidationTextStep3 = ViewBindings.findChildViewById(rootView, id);
      if (ccValidationTextStep3 == null) {
        break missingId;
      }

      id = R.id.cc_validation_warning;
      TextView ccValidationWarning = ViewBindings.findChildViewById(rootView, id);
      if (ccValidationWarning == null) {
        break missingId;
      }

      // Not looked up: this is the root, cast between the warning and divider lookups. A root that
      // is not a NestedScrollView therefore throws ClassCastException once the first fourteen
      // lookups pass, before any divider is checked.
      NestedScrollView creditCardValidationContainer = (NestedScrollView) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      // The root is cast again for the first argument; it is the same object as
      // creditCardValidationContainer.
      return new ActivityCreditCardValidationBinding((NestedScrollView) rootView, ccValidateNow,
          ccValidationAttempts, ccValidationFig2, ccValidationHiddenAmount, ccValidationImgStep1,
          ccValidationImgStep2, ccValidationImgStep3, ccValidationMoneySign, ccValidationTextHelp,
          ccValidationTextInstructions, ccValidationTextStep1, ccValidationTextStep2,
          ccValidationTextStep3, ccValidationWarning, creditCardValidationContainer, divider,
          divider2, divider3);
    }
    // Reached only by a break out of the block. getResourceName gives the full package:type/entry
    // form, e.g. "co.jalrevel.wallet:id/divider3" when the last divider is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A caller handling a missing view must catch NullPointerException; the message carries the
    // resource name, not the numeric ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
