/*
 * Binds the views of the account_item layout to typed, final fields so callers can reach each
 * child without repeated lookups. Either inflate overload inflates that layout and passes its top
 * view to bind. bind looks up every required child by id in a fixed order and builds the instance
 * only when all are found; otherwise it throws, naming the first missing id. The instance holds
 * the root plus 38 public view fields and never reassigns them after construction.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class AccountItemBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot. bind casts the given view to ConstraintLayout, so
   * a root of any other type fails with ClassCastException before the object exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionsContainer;

  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final Barrier barrierTop;

  @NonNull
  public final View ccDetailDivisor;

  /**
   * Same object as rootView. bind takes it from the root itself rather than from an id lookup, so
   * it can never be the view reported as missing.
   */
  @NonNull
  public final ConstraintLayout containerAccountItem;

  @NonNull
  public final ConstraintLayout containerConfigCard;

  @NonNull
  public final ConstraintLayout creaditCardOptionsContainer;

  @NonNull
  public final ImageButton deleteCardButton;

  @NonNull
  public final ImageView expiredCardButton;

  @NonNull
  public final TextView expiredCardLabel;

  @NonNull
  public final ImageView expiredStatusIcon;

  @NonNull
  public final TextView ficBalance;

  @NonNull
  public final TextView ficBalanceTitle;

  @NonNull
  public final TextView ficCurrentBalance;

  @NonNull
  public final TextView ficCurrentBalanceTitle;

  @NonNull
  public final ConstraintLayout ficDetailContainer;

  @NonNull
  public final View ficDetailDivisor;

  @NonNull
  public final TextView ficLimitBalance;

  @NonNull
  public final TextView ficLimitBalanceTitle;

  @NonNull
  public final TextView ficMaxBalance;

  @NonNull
  public final TextView ficMaxBalanceTitle;

  @NonNull
  public final TextView fundNumber;

  @NonNull
  public final TextView fundNumberLabel;

  @NonNull
  public final ImageView internationalIcon;

  @NonNull
  public final ImageView ivImgFrachise;

  @NonNull
  public final TextView labelExpiredStatusIcon;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ProgressBar progressBarBalance;

  @NonNull
  public final ProgressBar progressBarTransactions;

  @NonNull
  public final ConstraintLayout showInHomeContainer;

  @NonNull
  public final View showInHomeDivisor;

  @NonNull
  public final TextView showInHomeLbl;

  /**
   * Typed as SwitchCompat, so a plain platform Switch carrying this id would fail the lookup's
   * assignment with ClassCastException.
   */
  @NonNull
  public final SwitchCompat showInHomeSwitch;

  @NonNull
  public final TextView tvAccountDesc;

  @NonNull
  public final TextView tvAccountTitle;

  @NonNull
  public final ImageView validateCardButton;

  @NonNull
  public final TextView validateCardLabel;

  @NonNull
  public final ImageView verificationStatusIcon;

  /**
   * Private, so instances come only from bind, which passes a found, non-null view for every
   * argument; the constructor only stores them.
   */
  private AccountItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionsContainer, @NonNull Barrier barrierBottom,
      @NonNull Barrier barrierTop, @NonNull View ccDetailDivisor,
      @NonNull ConstraintLayout containerAccountItem,
      @NonNull ConstraintLayout containerConfigCard,
      @NonNull ConstraintLayout creaditCardOptionsContainer, @NonNull ImageButton deleteCardButton,
      @NonNull ImageView expiredCardButton, @NonNull TextView expiredCardLabel,
      @NonNull ImageView expiredStatusIcon, @NonNull TextView ficBalance,
      @NonNull TextView ficBalanceTitle, @NonNull TextView ficCurrentBalance,
      @NonNull TextView ficCurrentBalanceTitle, @NonNull ConstraintLayout ficDetailContainer,
      @NonNull View ficDetailDivisor, @NonNull TextView ficLimitBalance,
      @NonNull TextView ficLimitBalanceTitle, @NonNull TextView ficMaxBalance,
      @NonNull TextView ficMaxBalanceTitle, @NonNull TextView fundNumber,
      @NonNull TextView fundNumberLabel, @NonNull ImageView internationalIcon,
      @NonNull ImageView ivImgFrachise, @NonNull TextView labelExpiredStatusIcon,
      @NonNull LinearLayout linearLayout2, @NonNull ProgressBar progressBarBalance,
      @NonNull ProgressBar progressBarTransactions, @NonNull ConstraintLayout showInHomeContainer,
      @NonNull View showInHomeDivisor, @NonNull TextView showInHomeLbl,
      @NonNull SwitchCompat showInHomeSwitch, @NonNull TextView tvAccountDesc,
      @NonNull TextView tvAccountTitle, @NonNull ImageView validateCardButton,
      @NonNull TextView validateCardLabel, @NonNull ImageView verificationStatusIcon) {
    this.rootView = rootView;
    this.actionsContainer = actionsContainer;
    this.barrierBottom = barrierBottom;
    this.barrierTop = barrierTop;
    this.ccDetailDivisor = ccDetailDivisor;
    this.containerAccountItem = containerAccountItem;
    this.containerConfigCard = containerConfigCard;
    this.creaditCardOptionsContainer = creaditCardOptionsContainer;
    this.deleteCardButton = deleteCardButton;
    this.expiredCardButton = expiredCardButton;
    this.expiredCardLabel = expiredCardLabel;
    this.expiredStatusIcon = expiredStatusIcon;
    this.ficBalance = ficBalance;
    this.ficBalanceTitle = ficBalanceTitle;
    this.ficCurrentBalance = ficCurrentBalance;
    this.ficCurrentBalanceTitle = ficCurrentBalanceTitle;
    this.ficDetailContainer = ficDetailContainer;
    this.ficDetailDivisor = ficDetailDivisor;
    this.ficLimitBalance = ficLimitBalance;
    this.ficLimitBalanceTitle = ficLimitBalanceTitle;
    this.ficMaxBalance = ficMaxBalance;
    this.ficMaxBalanceTitle = ficMaxBalanceTitle;
    this.fundNumber = fundNumber;
    this.fundNumberLabel = fundNumberLabel;
    this.internationalIcon = internationalIcon;
    this.ivImgFrachise = ivImgFrachise;
    this.labelExpiredStatusIcon = labelExpiredStatusIcon;
    this.linearLayout2 = linearLayout2;
    this.progressBarBalance = progressBarBalance;
    this.progressBarTransactions = progressBarTransactions;
    this.showInHomeContainer = showInHomeContainer;
    this.showInHomeDivisor = showInHomeDivisor;
    this.showInHomeLbl = showInHomeLbl;
    this.showInHomeSwitch = showInHomeSwitch;
    this.tvAccountDesc = tvAccountDesc;
    this.tvAccountTitle = tvAccountTitle;
    this.validateCardButton = validateCardButton;
    this.validateCardLabel = validateCardLabel;
    this.verificationStatusIcon = verificationStatusIcon;
  }

  /**
   * Returns the ConstraintLayout type rather than plain View, so callers get the root's layout API
   * without casting; this is the view to place in a hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching. The root's layout
   * parameters are therefore not resolved against any parent, and the caller must add the root
   * somewhere itself.
   */
  @NonNull
  public static AccountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the attach step calls parent.addView and
   * a null parent throws NullPointerException there.
   */
  @NonNull
  public static AccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets parent generate layout params for the root. It also makes
    // LayoutInflater return the layout's own top view instead of parent, which is the view bind
    // needs.
    View root = inflater.inflate(R.layout.account_item, parent, false);
    if (attachToParent) {
      // Attaching happens before binding, so the root is already inside parent even when a missing
      // child makes bind throw next.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does no inflating, so a view tree of this layout that already exists can be passed in directly
   * through its top view.
   */
  @NonNull
  public static AccountItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null. For example, with both
      // fund_number and tv_account_title absent, the error names fund_number and the later ids are
      // never searched.
      id = R.id.actions_container;
      // findChildViewById searches the descendants of rootView and yields null when none has the
      // id. A view found with the id but of another class fails this assignment with
      // ClassCastException instead of reaching the missing-view error.
      LinearLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      id = R.id.barrier_bottom;
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.barrier_top;
      Barrier barrierTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierTop == null) {
        break missingId;
      }

      id = R.id.cc_detail_divisor;
      View ccDetailDivisor = ViewBindings.findChildViewById(rootView, id);
      if (ccDetailDivisor == null) {
        break missingId;
      }

      // No lookup here, because the root is this container. The cast is its only check, and a root
      // of another type throws ClassCastException rather than the missing-view error.
      ConstraintLayout containerAccountItem = (ConstraintLayout) rootView;

      id = R.id.container_config_card;
      ConstraintLayout containerConfigCard = ViewBindings.findChildViewById(rootView, id);
      if (containerConfigCard == null) {
        break missingId;
      }

      id = R.id.creadit_card_options_container;
      ConstraintLayout creaditCardOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (creaditCardOptionsContainer == null) {
        break missingId;
      }

      id = R.id.delete_card_button;
      ImageButton deleteCardButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteCardButton == null) {
        break missingId;
      }

      id = R.id.expired_card_button;
      ImageView expiredCardButton = ViewBindings.findChildViewById(rootView, id);
      if (expiredCardButton == null) {
        break missingId;
      }

      id = R.id.expired_card_label;
      TextView expiredCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (expiredCardLabel == null) {
        break missingId;
      }

      id = R.id.expired_status_icon;
      ImageView expiredStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (expiredStatusIcon == null) {
        break missingId;
      }

      id = R.id.fic_balance;
      TextView ficBalance = ViewBindings.findChildViewById(rootView, id);
      if (ficBalance == null) {
        break missingId;
      }

      id = R.id.fic_balance_title;
      TextView ficBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (ficBalanceTitle == null) {
        break missingId;
      }

      id = R.id.fic_current_balance;
      TextView ficCurrentBalance = ViewBindings.findChildViewById(rootView, id);
      if (ficCurrentBalance == null) {
        break missingId;
      }

      id = R.id.fic_current_balance_title;
      TextView ficCurrentBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (ficCurrentBalanceTitle == null) {
        break missingId;
      }

      id = R.id.fic_detail_container;
      ConstraintLayout ficDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (ficDetailContainer == null) {
        break missingId;
      }

      id = R.id.fic_detail_divisor;
      View ficDetailDivisor = ViewBindings.findChildViewById(rootView, id);
      if (ficDetailDivisor == null) {
        break missingId;
      }

      id = R.id.fic_limit_balance;
      TextView ficLimitBalance = ViewBindings.findChildViewById(rootView, id);
      if (ficLimitBalance == null) {
        break missingId;
      }

      id = R.id.fic_limit_balance_title;
      TextView ficLimitBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (ficLimitBalanceTitle == null) {
        break missingId;
      }

      id = R.id.fic_max_balance;
      TextView ficMaxBalance = ViewBindings.findChildViewById(rootView, id);
      if (ficMaxBalance == null) {
        break missingId;
      }

      id = R.id.fic_max_balance_title;
      TextView ficMaxBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (ficMaxBalanceTitle == null) {
        break missingId;
      }

      id = R.id.fund_number;
      TextView fundNumber = ViewBindings.findChildViewById(rootView, id);
      if (fundNumber == null) {
        break missingId;
      }

      id = R.id.fund_number_label;
      TextView fundNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (fundNumberLabel == null) {
        break missingId;
      }

      id = R.id.international_icon;
      ImageView internationalIcon = ViewBindings.findChildViewById(rootView, id);
      if (internationalIcon == null) {
        break missingId;
      }

      id = R.id.iv_img_frachise;
      ImageView ivImgFrachise = ViewBindings.findChildViewById(rootView, id);
      if (ivImgFrachise == null) {
        break missingId;
      }

      id = R.id.label_expired_status_icon;
      TextView labelExpiredStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (labelExpiredStatusIcon == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.progressBar_balance;
      ProgressBar progressBarBalance = ViewBindings.findChildViewById(rootView, id);
      if (progressBarBalance == null) {
        break missingId;
      }

      id = R.id.progressBar_transactions;
      ProgressBar progressBarTransactions = ViewBindings.findChildViewById(rootView, id);
      if (progressBarTransactions == null) {
        break missingId;
      }

      id = R.id.show_in_home_container;
      ConstraintLayout showInHomeContainer = ViewBindings.findChildViewById(rootView, id);
      if (showInHomeContainer == null) {
        break missingId;
      }

      id = R.id.show_in_home_divisor;
      View showInHomeDivisor = ViewBindings.findChildViewById(rootView, id);
      if (showInHomeDivisor == null) {
        break missingId;
      }

      id = R.id.show_in_home_lbl;
      TextView showInHomeLbl = ViewBindings.findChildViewById(rootView, id);
      if (showInHomeLbl == null) {
        break missingId;
      }

      id = R.id.show_in_home_switch;
      SwitchCompat showInHomeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showInHomeSwitch == null) {
        break missingId;
      }

      id = R.id.tv_account_desc;
      TextView tvAccountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountDesc == null) {
        break missingId;
      }

      id = R.id.tv_account_title;
      TextView tvAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTitle == null) {
        break missingId;
      }

      id = R.id.validate_card_button;
      ImageView validateCardButton = ViewBindings.findChildViewById(rootView, id);
      if (validateCardButton == null) {
        break missingId;
      }

      id = R.id.validate_card_label;
      TextView validateCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (validateCardLabel == null) {
        break missingId;
      }

      id = R.id.verification_status_icon;
      ImageView verificationStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (verificationStatusIcon == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. rootView is cast again for the root
      // field, so rootView and containerAccountItem end up as the same object.
      return new AccountItemBinding((ConstraintLayout) rootView, actionsContainer, barrierBottom,
          barrierTop, ccDetailDivisor, containerAccountItem, containerConfigCard,
          creaditCardOptionsContainer, deleteCardButton, expiredCardButton, expiredCardLabel,
          expiredStatusIcon, ficBalance, ficBalanceTitle, ficCurrentBalance,
          ficCurrentBalanceTitle, ficDetailContainer, ficDetailDivisor, ficLimitBalance,
          ficLimitBalanceTitle, ficMaxBalance, ficMaxBalanceTitle, fundNumber, fundNumberLabel,
          internationalIcon, ivImgFrachise, labelExpiredStatusIcon, linearLayout2,
          progressBarBalance, progressBarTransactions, showInHomeContainer, showInHomeDivisor,
          showInHomeLbl, showInHomeSwitch, tvAccountDesc, tvAccountTitle, validateCardButton,
          validateCardLabel, verificationStatusIcon);
    }
    // Reached only through a break, with id still holding the lookup that failed. getResourceName
    // renders it in package:type/entry form, for example ending in id/fund_number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException with that resource name appended, so the message tells
    // which required view the inflated tree lacked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
