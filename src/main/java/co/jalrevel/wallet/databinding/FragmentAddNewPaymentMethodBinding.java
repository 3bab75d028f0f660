/*
 * Binds the fragment_add_new_payment_method layout's views to typed final fields: five CardView
 * and four LinearLayout children under a LinearLayout root. inflate builds the tree without
 * letting the inflater attach it, optionally adds it to the parent itself, then delegates to bind.
 * bind checks the nine ids one at a time in declaration order and stops at the first absent one,
 * throwing a NullPointerException that names it. Only when every lookup succeeds does it call the
 * private constructor, so callers get either a fully populated holder or an exception, never a
 * partial one.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class FragmentAddNewPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView addCreditCardOption;

  @NonNull
  public final CardView catsAccount;

  @NonNull
  public final CardView containerAddPaymentMethodItem;

  @NonNull
  public final CardView containerDeAccount;

  @NonNull
  public final CardView containerFicsAccount;

  @NonNull
  public final LinearLayout containerLogoCats;

  @NonNull
  public final LinearLayout containerLogoCreditCard;

  @NonNull
  public final LinearLayout containerLogoDe;

  @NonNull
  public final LinearLayout containerLogoFics;

  /**
   * Private so that instances come only from bind, which has already found every argument in the
   * tree.
   */
  private FragmentAddNewPaymentMethodBinding(@NonNull LinearLayout rootView,
      @NonNull CardView addCreditCardOption, @NonNull CardView catsAccount,
      @NonNull CardView containerAddPaymentMethodItem, @NonNull CardView containerDeAccount,
      @NonNull CardView containerFicsAccount, @NonNull LinearLayout containerLogoCats,
      @NonNull LinearLayout containerLogoCreditCard, @NonNull LinearLayout containerLogoDe,
      @NonNull LinearLayout containerLogoFics) {
    this.rootView = rootView;
    this.addCreditCardOption = addCreditCardOption;
    this.catsAccount = catsAccount;
    this.containerAddPaymentMethodItem = containerAddPaymentMethodItem;
    this.containerDeAccount = containerDeAccount;
    this.containerFicsAccount = containerFicsAccount;
    this.containerLogoCats = containerLogoCats;
    this.containerLogoCreditCard = containerLogoCreditCard;
    this.containerLogoDe = containerLogoDe;
    this.containerLogoFics = containerLogoFics;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddNewPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root receives no parent-derived layout
    // parameters and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddNewPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here means the returned view is the layout root, not parent, and its type must match
    // the LinearLayout cast in bind. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_add_new_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddNewPaymentMethodBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with its id still in `id`.
    int id;
    // The order matters for reporting: if several views are absent, only the first in this
    // sequence appears in the exception.
    missingId: {
      id = R.id.add_credit_card_option;
      CardView addCreditCardOption = ViewBindings.findChildViewById(rootView, id);
      if (addCreditCardOption == null) {
        break missingId;
      }

      id = R.id.cats_account;
      CardView catsAccount = ViewBindings.findChildViewById(rootView, id);
      if (catsAccount == null) {
        break missingId;
      }

      id = R.id.container_add_payment_method_item;
      CardView containerAddPaymentMethodItem = ViewBindings.findChildViewById(rootView, id);
      if (containerAddPaymentMethodItem == null) {
        break missingId;
      }

      id = R.id.container_de_account;
      CardView containerDeAccount = ViewBindings.findChildViewById(rootView, id);
      if (containerDeAccount == null) {
        break missingId;
      }

      id = R.id.container_fics_account;
      CardView containerFicsAccount = ViewBindings.findChildViewById(rootView, id);
      if (containerFicsAccount == null) {
        break missingId;
      }

      id = R.id.container_logo_cats;
      LinearLayout containerLogoCats = ViewBindings.findChildViewById(rootView, id);
      if (containerLogoCats == null) {
        break missingId;
      }

      id = R.id.container_logo_credit_card;
      LinearLayout containerLogoCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (containerLogoCreditCard == null) {
        break missingId;
      }

      id = R.id.container_logo_de;
      LinearLayout containerLogoDe = ViewBindings.findChildViewById(rootView, id);
      if (containerLogoDe == null) {
        break missingId;
      }

      id = R.id.container_logo_fics;
      LinearLayout containerLogoFics = ViewBindings.findChildViewById(rootView, id);
      if (containerLogoFics == null) {
        break missingId;
      }

      // The root cast happens last, after all nine lookups, so a top view that is not a
      // LinearLayout throws ClassCastException here rather than the missing-view error.
      return new FragmentAddNewPaymentMethodBinding((LinearLayout) rootView, addCreditCardOption,
          catsAccount, containerAddPaymentMethodItem, containerDeAccount, containerFicsAccount,
          containerLogoCats, containerLogoCreditCard, containerLogoDe, containerLogoFics);
    }
    // Example: if container_de_account is missing, the first three cards were found, id equals
    // R.id.container_de_account, and the five later lookups are skipped. getResourceName turns
    // that id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
