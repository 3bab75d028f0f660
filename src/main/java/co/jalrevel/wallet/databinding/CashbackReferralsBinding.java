/*
 * Gives typed access to the views of the cashback_referrals layout: a fragment container, a
 * RecyclerView and three text views. Both inflate methods end in bind, which searches beneath the
 * root for each child, and the private constructor keeps them in final fields. A failed lookup
 * throws before any binding exists, so a caller never holds one with a null field.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class CashbackReferralsBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  /**
   * Only the container view is held here; placing a fragment into it is left to the caller's
   * fragment handling.
   */
  @NonNull public final FragmentContainerView cashbackReferralsLayoutInvitationFragment;

  /**
   * Found by id anywhere below the root, so it may sit nested inside other containers of the
   * layout.
   */
  @NonNull public final RecyclerView cashbackReferralsRvOptions;

  @NonNull public final TextView cashbackReferralsTvBody;

  @NonNull public final TextView cashbackReferralsTvTermsConditions;

  @NonNull public final TextView cashbackReferralsTvTitle;

  private CashbackReferralsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView cashbackReferralsLayoutInvitationFragment,
      @NonNull RecyclerView cashbackReferralsRvOptions, @NonNull TextView cashbackReferralsTvBody,
      @NonNull TextView cashbackReferralsTvTermsConditions,
      @NonNull TextView cashbackReferralsTvTitle) {
    this.rootView = rootView;
    this.cashbackReferralsLayoutInvitationFragment = cashbackReferralsLayoutInvitationFragment;
    this.cashbackReferralsRvOptions = cashbackReferralsRvOptions;
    this.cashbackReferralsTvBody = cashbackReferralsTvBody;
    this.cashbackReferralsTvTermsConditions = cashbackReferralsTvTermsConditions;
    this.cashbackReferralsTvTitle = cashbackReferralsTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashbackReferralsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root stands alone until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashbackReferralsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root, not the parent; the parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.cashback_referrals, parent, false);
    // With this true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashbackReferralsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Checked first, so when several children are missing, only this id is named in the
      // exception.
      FragmentContainerView cashbackReferralsLayoutInvitationFragment = ViewBindings.findChildViewById(rootView, R.id.cashbackReferralsLayoutInvitationFragment);
      if (cashbackReferralsLayoutInvitationFragment == null) {
        id = R.id.cashbackReferralsLayoutInvitationFragment;
        break missingId;
      }

      RecyclerView cashbackReferralsRvOptions = ViewBindings.findChildViewById(rootView, R.id.cashbackReferralsRvOptions);
      if (cashbackReferralsRvOptions == null) {
        id = R.id.cashbackReferralsRvOptions;
        break missingId;
      }

      TextView cashbackReferralsTvBody = ViewBindings.findChildViewById(rootView, R.id.cashbackReferralsTvBody);
      if (cashbackReferralsTvBody == null) {
        id = R.id.cashbackReferralsTvBody;
        break missingId;
      }

      TextView cashbackReferralsTvTermsConditions = ViewBindings.findChildViewById(rootView, R.id.cashbackReferralsTvTermsConditions);
      if (cashbackReferralsTvTermsConditions == null) {
        id = R.id.cashbackReferralsTvTermsConditions;
        break missingId;
      }

      TextView cashbackReferralsTvTitle = ViewBindings.findChildViewById(rootView, R.id.cashbackReferralsTvTitle);
      if (cashbackReferralsTvTitle == null) {
        id = R.id.cashbackReferralsTvTitle;
        break missingId;
      }

      // The root is cast only here, after every lookup has passed, so a root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new CashbackReferralsBinding((ConstraintLayout) rootView,
          cashbackReferralsLayoutInvitationFragment, cashbackReferralsRvOptions,
          cashbackReferralsTvBody, cashbackReferralsTvTermsConditions, cashbackReferralsTvTitle);
    }
    // getResourceName yields package:id/entry, which is appended to the message so the log shows
    // the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
