/*
 * Binds one row of the cashback_referrals_income_option layout, exposing its root ConstraintLayout
 * and two text views as final fields. inflate builds the row and passes it to bind, which casts
 * the root, looks up the two text views beneath it, and either builds the binding or throws naming
 * the first id it could not find.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class CashbackReferralsIncomeOptionBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root into both arguments, so this field and getRoot
   * refer to one view.
   */
  @NonNull public final ConstraintLayout cashbackReferralsItemIncomeOptionCly;

  @NonNull public final TextView cashbackReferralsItemIncomeOptionTvReferred;

  @NonNull public final TextView cashbackReferralsItemIncomeOptionTvValue;

  private CashbackReferralsIncomeOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cashbackReferralsItemIncomeOptionCly,
      @NonNull TextView cashbackReferralsItemIncomeOptionTvReferred,
      @NonNull TextView cashbackReferralsItemIncomeOptionTvValue) {
    this.rootView = rootView;
    this.cashbackReferralsItemIncomeOptionCly = cashbackReferralsItemIncomeOptionCly;
    this.cashbackReferralsItemIncomeOptionTvReferred = cashbackReferralsItemIncomeOptionTvReferred;
    this.cashbackReferralsItemIncomeOptionTvValue = cashbackReferralsItemIncomeOptionTvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashbackReferralsIncomeOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashbackReferralsIncomeOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the row itself; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.cashback_referrals_income_option, parent, false);
    // With this true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashbackReferralsIncomeOptionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout throws ClassCastException
      // even when both text views exist. The root's own id is never searched for, because
      // findChildViewById looks only beneath the root.
      ConstraintLayout cashbackReferralsItemIncomeOptionCly = (ConstraintLayout) rootView;

      TextView cashbackReferralsItemIncomeOptionTvReferred = ViewBindings.findChildViewById(rootView, R.id.cashbackReferralsItemIncomeOptionTvReferred);
      if (cashbackReferralsItemIncomeOptionTvReferred == null) {
        id = R.id.cashbackReferralsItemIncomeOptionTvReferred;
        break missingId;
      }

      TextView cashbackReferralsItemIncomeOptionTvValue = ViewBindings.findChildViewById(rootView, R.id.cashbackReferralsItemIncomeOptionTvValue);
      if (cashbackReferralsItemIncomeOptionTvValue == null) {
        id = R.id.cashbackReferralsItemIncomeOptionTvValue;
        break missingId;
      }

      return new CashbackReferralsIncomeOptionBinding((ConstraintLayout) rootView,
          cashbackReferralsItemIncomeOptionCly, cashbackReferralsItemIncomeOptionTvReferred,
          cashbackReferralsItemIncomeOptionTvValue);
    }
    // Turns the id into its package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
