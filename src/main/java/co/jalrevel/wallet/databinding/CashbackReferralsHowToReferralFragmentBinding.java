/*
 * Gives typed access to the views of the cashback_referrals_how_to_referral_fragment layout, whose
 * root is a NestedScrollView. It holds three ImageViews, three LinearLayouts, four TextViews and
 * one FragmentContainerView. Both inflate methods end in bind, which looks up all eleven children
 * beneath the root in a fixed order and stops at the first one it cannot find. When every lookup
 * succeeds, the private constructor stores each view in a final field, so the references never
 * change after the binding is built.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class CashbackReferralsHowToReferralFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; every other field lies somewhere beneath it, since each was found by
   * searching its subtree.
   */
  @NonNull private final NestedScrollView rootView;

  /**
   * The three image fields are resolved independently by id; none is derived from another, so
   * removing or renaming one in the layout affects only its own lookup.
   */
  @NonNull public final ImageView cashbackReferralsHowToReferralFrgIvFirstStep;

  @NonNull public final ImageView cashbackReferralsHowToReferralFrgIvSecondStep;

  @NonNull public final ImageView cashbackReferralsHowToReferralFrgIvThirdStep;

  @NonNull public final LinearLayout cashbackReferralsHowToReferralFrgLyFirstStep;

  @NonNull public final LinearLayout cashbackReferralsHowToReferralFrgLySecondStep;

  @NonNull public final LinearLayout cashbackReferralsHowToReferralFrgLyThirdStep;

  @NonNull public final TextView cashbackReferralsHowToReferralFrgTvFirstStep;

  @NonNull public final TextView cashbackReferralsHowToReferralFrgTvSecondStep;

  @NonNull public final TextView cashbackReferralsHowToReferralFrgTvThirdStep;

  @NonNull public final TextView cashbackReferralsHowToReferralFrgTvTitle;

  /**
   * Its layout id is cashback_referrals_invitation_fragment, in underscore form unlike the other
   * ids here, so the field name and the R.id name differ.
   */
  @NonNull public final FragmentContainerView cashbackReferralsInvitationFragment;

  /**
   * Takes twelve arguments, the root plus eleven children, in the order bind passes them. Several
   * share a type, so two same-typed arguments swapped in the call would still compile but would
   * store the wrong views.
   */
  private CashbackReferralsHowToReferralFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView cashbackReferralsHowToReferralFrgIvFirstStep,
      @NonNull ImageView cashbackReferralsHowToReferralFrgIvSecondStep,
      @NonNull ImageView cashbackReferralsHowToReferralFrgIvThirdStep,
      @NonNull LinearLayout cashbackReferralsHowToReferralFrgLyFirstStep,
      @NonNull LinearLayout cashbackReferralsHowToReferralFrgLySecondStep,
      @NonNull LinearLayout cashbackReferralsHowToReferralFrgLyThirdStep,
      @NonNull TextView cashbackReferralsHowToReferralFrgTvFirstStep,
      @NonNull TextView cashbackReferralsHowToReferralFrgTvSecondStep,
      @NonNull TextView cashbackReferralsHowToReferralFrgTvThirdStep,
      @NonNull TextView cashbackReferralsHowToReferralFrgTvTitle,
      @NonNull FragmentContainerView cashbackReferralsInvitationFragment) {
    this.rootView = rootView;
    this.cashbackReferralsHowToReferralFrgIvFirstStep = cashbackReferralsHowToReferralFrgIvFirstStep;
    this.cashbackReferralsHowToReferralFrgIvSecondStep = cashbackReferralsHowToReferralFrgIvSecondStep;
    this.cashbackReferralsHowToReferralFrgIvThirdStep = cashbackReferralsHowToReferralFrgIvThirdStep;
    this.cashbackReferralsHowToReferralFrgLyFirstStep = cashbackReferralsHowToReferralFrgLyFirstStep;
    this.cashbackReferralsHowToReferralFrgLySecondStep = cashbackReferralsHowToReferralFrgLySecondStep;
    this.cashbackReferralsHowToReferralFrgLyThirdStep = cashbackReferralsHowToReferralFrgLyThirdStep;
    this.cashbackReferralsHowToReferralFrgTvFirstStep = cashbackReferralsHowToReferralFrgTvFirstStep;
    this.cashbackReferralsHowToReferralFrgTvSecondStep = cashbackReferralsHowToReferralFrgTvSecondStep;
    this.cashbackReferralsHowToReferralFrgTvThirdStep = cashbackReferralsHowToReferralFrgTvThirdStep;
    this.cashbackReferralsHowToReferralFrgTvTitle = cashbackReferralsHowToReferralFrgTvTitle;
    this.cashbackReferralsInvitationFragment = cashbackReferralsInvitationFragment;
  }

  /**
   * Typed as NestedScrollView rather than View, so callers can use scroll methods on the root
   * without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CashbackReferralsHowToReferralFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no parent layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashbackReferralsHowToReferralFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the scroll view itself rather than the parent; the
    // parent is passed only for layout params.
    View root = inflater.inflate(R.layout.cashback_referrals_how_to_referral_fragment, parent, false);
    // When true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashbackReferralsHowToReferralFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups follow field order. If, say, both this image and the title text are absent, only
      // this image's id is reported, because the first failure ends the block.
      ImageView cashbackReferralsHowToReferralFrgIvFirstStep = ViewBindings.findChildViewById(rootView, R.id.cashbackReferralsHowToReferralFrgIvFirstStep);
      if (cashbackReferralsHowToReferralFrgIvFirstStep == null) {
        id = R.id.cashbackReferralsHowToReferralFrgIvFirstStep;
        break missingId;
      }

      ImageView cashbackReferralsHowToReferralFrgIvSecondStep = ViewBindings.findChildViewById(rootView, R.id.cashbackReferralsHowToReferralFrgIvSecondStep);
      if (cashbackReferralsHowToReferralFrgIvSecondStep == null) {
        id = R.id.cashbackReferralsHowToReferralFrgIvSecondStep;
        break missingId;
      }

      ImageView cashbackReferralsHowToReferralFrgIvThirdStep = ViewBindings.findChildViewById(rootView, R.id.cashbackReferralsHowToReferralFrgIvThirdStep);
      if (cashbackReferralsHowToReferralFrgIvThirdStep == null) {
        id = R.id.cashbackReferralsHowToReferralFrgIvThirdStep;
        break missingId;
      }

      LinearLayout cashbackReferralsHowToReferralFrgLyFirstStep = ViewBindings.findChildViewById(rootView, R.id.cashbackReferralsHowToReferralFrgLyFirstStep);
      if (cashbackReferralsHowToReferralFrgLyFirstStep == null) {
        id = R.id.cashbackReferralsHowToReferralFrgLyFirstStep;
        break missingId;
      }

      LinearLayout cashbackReferralsHowToReferralFrgLySecondStep = ViewBindings.findChildViewById(rootView, R.id.cashbackReferralsHowToReferralFrgLySecondStep);
      if (cashbackReferralsHowToReferralFrgLySecondStep == null) {
        id = R.id.cashbackReferralsHowToReferralFrgLySecondStep;
        break missingId;
      }

      LinearLayout cashbackReferralsHowToReferralFrgLyThirdStep = ViewBindings.findChildViewById(rootView, R.id.cashbackReferralsHowToReferralFrgLyThirdStep);
      if (cashbackReferralsHowToReferralFrgLyThirdStep == null) {
        id = R.id.cashbackReferralsHowToReferralFrgLyThirdStep;
        break missingId;
      }

      TextView cashbackReferralsHowToReferralFrgTvFirstStep = ViewBindings.findChildViewById(rootView, R.id.cashbackReferralsHowToReferralFrgTvFirstStep);
      if (cashbackReferralsHowToReferralFrgTvFirstStep == null) {
        id = R.id.cashbackReferralsHowToReferralFrgTvFirstStep;
        break missingId;
      }

      TextView cashbackReferralsHowToReferralFrgTvSecondStep = ViewBindings.findChildViewById(rootView, R.id.cashbackReferralsHowToReferralFrgTvSecondStep);
      if (cashbackReferralsHowToReferralFrgTvSecondStep == null) {
        id = R.id.cashbackReferralsHowToReferralFrgTvSecondStep;
        break missingId;
      }

      TextView cashbackReferralsHowToReferralFrgTvThirdStep = ViewBindings.findChildViewById(rootView, R.id.cashbackReferralsHowToReferralFrgTvThirdStep);
      if (cashbackReferralsHowToReferralFrgTvThirdStep == null) {
        id = R.id.cashbackReferralsHowToReferralFrgTvThirdStep;
        break missingId;
      }

      TextView cashbackReferralsHowToReferralFrgTvTitle = ViewBindings.findChildViewById(rootView, R.id.cashbackReferralsHowToReferralFrgTvTitle);
      if (cashbackReferralsHowToReferralFrgTvTitle == null) {
        id = R.id.cashbackReferralsHowToReferralFrgTvTitle;
        break missingId;
      }

      // The one lookup using an underscore-style id; renaming that id in the layout must be
      // matched here and in the failure branch just below.
      FragmentContainerView cashbackReferralsInvitationFragment = ViewBindings.findChildViewById(rootView, R.id.cashback_referrals_invitation_fragment);
      if (cashbackReferralsInvitationFragment == null) {
        id = R.id.cashback_referrals_invitation_fragment;
        break missingId;
      }

      // The root is cast only after all eleven lookups pass, so a root that is not a
      // NestedScrollView throws ClassCastException here rather than the missing-view error.
      return new CashbackReferralsHowToReferralFragmentBinding((NestedScrollView) rootView,
          cashbackReferralsHowToReferralFrgIvFirstStep,
          cashbackReferralsHowToReferralFrgIvSecondStep,
          cashbackReferralsHowToReferralFrgIvThirdStep,
          cashbackReferralsHowToReferralFrgLyFirstStep,
          cashbackReferralsHowToReferralFrgLySecondStep,
          cashbackReferralsHowToReferralFrgLyThirdStep,
          cashbackReferralsHowToReferralFrgTvFirstStep,
          cashbackReferralsHowToReferralFrgTvSecondStep,
          cashbackReferralsHowToReferralFrgTvThirdStep,
          cashbackReferralsHowToReferralFrgTvTitle,
          cashbackReferralsInvitationFragment);
    }
    // getResourceName turns the id into package:id/entry form, giving a message such as "Missing
    // required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
