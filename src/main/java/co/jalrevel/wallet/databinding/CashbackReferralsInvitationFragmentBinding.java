/*
 * Gives typed access to the three views of the invitation layout. inflate creates the tree from
 * cashback_referrals_invitation_fragment and passes it to bind, which resolves the invite button,
 * the code image and the code text by id. A missing view ends binding with a NullPointerException,
 * and a root that is not a ConstraintLayout ends it with a ClassCastException.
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

/**
 * Binding for cashback_referrals_invitation_fragment: the invitation code, its copy icon and the invite button.
 */
public final class CashbackReferralsInvitationFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cashbackReferralsBtnInvite;

  @NonNull
  public final ImageView cashbackReferralsIvInvitationCode;

  @NonNull
  public final TextView cashbackReferralsTvInvitationCode;

  private CashbackReferralsInvitationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cashbackReferralsBtnInvite,
      @NonNull ImageView cashbackReferralsIvInvitationCode,
      @NonNull TextView cashbackReferralsTvInvitationCode) {
    this.rootView = rootView;
    this.cashbackReferralsBtnInvite = cashbackReferralsBtnInvite;
    this.cashbackReferralsIvInvitationCode = cashbackReferralsIvInvitationCode;
    this.cashbackReferralsTvInvitationCode = cashbackReferralsTvInvitationCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashbackReferralsInvitationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes no parent, so the caller decides where the root goes, and
    // the root carries no parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashbackReferralsInvitationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cashback_referrals_invitation_fragment, parent, false);
    if (attachToParent) {
      // The root is added by hand after inflation, so the returned view is always the layout's
      // root, never the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashbackReferralsInvitationFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order button, image, text; when several views are missing, only the first
    // in that order is reported.
    missingId: {
      id = R.id.cashbackReferralsBtnInvite;
      Button cashbackReferralsBtnInvite = ViewBindings.findChildViewById(rootView, id);
      if (cashbackReferralsBtnInvite == null) {
        break missingId;
      }

      id = R.id.cashbackReferralsIvInvitationCode;
      ImageView cashbackReferralsIvInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (cashbackReferralsIvInvitationCode == null) {
        break missingId;
      }

      id = R.id.cashbackReferralsTvInvitationCode;
      TextView cashbackReferralsTvInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (cashbackReferralsTvInvitationCode == null) {
        break missingId;
      }

      // This line is reached only when all three lookups succeeded, so every field of the binding
      // is non-null.
      return new CashbackReferralsInvitationFragmentBinding((ConstraintLayout) rootView,
          cashbackReferralsBtnInvite, cashbackReferralsIvInvitationCode,
          cashbackReferralsTvInvitationCode);
    }
    // id still holds the failed lookup's id here, since the break skips the later assignments.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
