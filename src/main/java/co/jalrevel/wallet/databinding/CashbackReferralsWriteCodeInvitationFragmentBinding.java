/*
 * Binds the views of the write-invitation-code layout so callers get typed references instead of
 * repeated findViewById calls. Either inflate overload builds the view tree from
 * R.layout.cashback_referrals_write_code_invitation_fragment and hands its root to bind. bind
 * resolves each required child by id and passes the results to the private constructor. The
 * resulting object holds only final view references, so it keeps no state beyond the tree it was
 * built from. If any required id is absent, bind throws before an instance exists, so every field
 * of a returned binding is non-null.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;
import co.jalrevel.wallet.util.view.Button;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances can only come from bind, directly or through inflate, because the constructor is
 * private.
 */
public final class CashbackReferralsWriteCodeInvitationFragmentBinding implements ViewBinding {
  /**
   * The top-level view of the layout; getRoot returns it, and it is the same object as scrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button cashbackReferralsBtnInvite;

  @NonNull
  public final EditText cashbackReferralsCodeInvitationFragmentEdtCode;

  @NonNull
  public final TextView cashbackReferralsCodeInvitationFragmentEdtErrorText;

  @NonNull
  public final ImageView cashbackReferralsCodeInvitationFragmentIvClaroLogo;

  @NonNull
  public final TextInputLayout cashbackReferralsCodeInvitationFragmentTlycode;

  @NonNull
  public final TextView cashbackReferralsCodeInvitationFragmentTvTitle;

  @NonNull
  public final TextView cashbackReferralsCodeInvitationFragmentTvTitlePrincipal;

  @NonNull
  public final TextView cashbackReferralsTvInviteLater;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View falseScroll;

  @NonNull
  public final ConstraintLayout referralContainer;

  /**
   * Not looked up by id: bind casts the root itself to this type, so this field and getRoot refer
   * to one object.
   */
  @NonNull
  public final ScrollView scrollView;

  private CashbackReferralsWriteCodeInvitationFragmentBinding(@NonNull ScrollView rootView,
      @NonNull Button cashbackReferralsBtnInvite,
      @NonNull EditText cashbackReferralsCodeInvitationFragmentEdtCode,
      @NonNull TextView cashbackReferralsCodeInvitationFragmentEdtErrorText,
      @NonNull ImageView cashbackReferralsCodeInvitationFragmentIvClaroLogo,
      @NonNull TextInputLayout cashbackReferralsCodeInvitationFragmentTlycode,
      @NonNull TextView cashbackReferralsCodeInvitationFragmentTvTitle,
      @NonNull TextView cashbackReferralsCodeInvitationFragmentTvTitlePrincipal,
      @NonNull TextView cashbackReferralsTvInviteLater, @NonNull View falseScroll,
      @NonNull ConstraintLayout referralContainer, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.cashbackReferralsBtnInvite = cashbackReferralsBtnInvite;
    this.cashbackReferralsCodeInvitationFragmentEdtCode = cashbackReferralsCodeInvitationFragmentEdtCode;
    this.cashbackReferralsCodeInvitationFragmentEdtErrorText = cashbackReferralsCodeInvitationFragmentEdtErrorText;
    this.cashbackReferralsCodeInvitationFragmentIvClaroLogo = cashbackReferralsCodeInvitationFragmentIvClaroLogo;
    this.cashbackReferralsCodeInvitationFragmentTlycode = cashbackReferralsCodeInvitationFragmentTlycode;
    this.cashbackReferralsCodeInvitationFragmentTvTitle = cashbackReferralsCodeInvitationFragmentTvTitle;
    this.cashbackReferralsCodeInvitationFragmentTvTitlePrincipal = cashbackReferralsCodeInvitationFragmentTvTitlePrincipal;
    this.cashbackReferralsTvInviteLater = cashbackReferralsTvInviteLater;
    this.falseScroll = falseScroll;
    this.referralContainer = referralContainer;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CashbackReferralsWriteCodeInvitationFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not resolved against any container,
    // and the caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  /**
   * Pass a non-null parent whenever attachToParent is true; with a null parent and true,
   * parent.addView throws a NullPointerException.
   */
  @NonNull
  public static CashbackReferralsWriteCodeInvitationFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the inflater build layout params for
    // the root from parent, while the attach step below stays under this method's control.
    View root = inflater.inflate(R.layout.cashback_referrals_write_code_invitation_fragment, parent, false);
    // Attaching happens before bind, so when the binding is built the root already sits in parent
    // if that was requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches the root's descendants rather than the root itself,
   * which is why the root is never looked up by id here.
   */
  @NonNull
  public static CashbackReferralsWriteCodeInvitationFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id is declared outside the labelled block so that, after a break, it still holds the id
    // whose lookup failed; only the first missing view is reported, and later ones are never
    // checked.
    missingId: {
      id = R.id.cashbackReferralsBtnInvite;
      Button cashbackReferralsBtnInvite = ViewBindings.findChildViewById(rootView, id);
      if (cashbackReferralsBtnInvite == null) {
        break missingId;
      }

      id = R.id.cashbackReferralsCodeInvitationFragmentEdtCode;
      EditText cashbackReferralsCodeInvitationFragmentEdtCode = ViewBindings.findChildViewById(rootView, id);
      if (cashbackReferralsCodeInvitationFragmentEdtCode == null) {
        break missingId;
      }

      id = R.id.cashbackReferralsCodeInvitationFragmentEdtErrorText;
      TextView cashbackReferralsCodeInvitationFragmentEdtErrorText = ViewBindings.findChildViewById(rootView, id);
      if (cashbackReferralsCodeInvitationFragmentEdtErrorText == null) {
        break missingId;
      }

      id = R.id.cashbackReferralsCodeInvitationFragmentIvClaroLogo;
      ImageView cashbackReferralsCodeInvitationFragmentIvClaroLogo = ViewBindings.findChildViewById(rootView, id);
      if (cashbackReferralsCodeInvitationFragmentIvClaroLogo == null) {
        break missingId;
      }

      id = R.id.cashbackReferralsCodeInvitationFragmentTlycode;
      TextInputLayout cashbackReferralsCodeInvitationFragmentTlycode = ViewBindings.findChildViewById(rootView, id);
      if (cashbackReferralsCodeInvitationFragmentTlycode == null) {
        break missingId;
      }

      id = R.id.cashbackReferralsCodeInvitationFragmentTvTitle;
      TextView cashbackReferralsCodeInvitationFragmentTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (cashbackReferralsCodeInvitationFragmentTvTitle == null) {
        break missingId;
      }

      id = R.id.cashbackReferralsCodeInvitationFragmentTvTitlePrincipal;
      TextView cashbackReferralsCodeInvitationFragmentTvTitlePrincipal = ViewBindings.findChildViewById(rootView, id);
      if (cashbackReferralsCodeInvitationFragmentTvTitlePrincipal == null) {
        break missingId;
      }

      id = R.id.cashbackReferralsTvInviteLater;
      TextView cashbackReferralsTvInviteLater = ViewBindings.findChildViewById(rootView, id);
      if (cashbackReferralsTvInviteLater == null) {
        break missingId;
      }

      id = R.id.falseScroll;
      View falseScroll = ViewBindings.findChildViewById(rootView, id);
      if (falseScroll == null) {
        break missingId;
      }

      id = R.id.referralContainer;
      ConstraintLayout referralContainer = ViewBindings.findChildViewById(rootView, id);
      if (referralContainer == null) {
        break missingId;
      }

      // The root is reused as scrollView; this cast, like the one below, throws ClassCastException
      // if the inflated root is not a ScrollView.
      ScrollView scrollView = (ScrollView) rootView;

      return new CashbackReferralsWriteCodeInvitationFragmentBinding((ScrollView) rootView,
          cashbackReferralsBtnInvite, cashbackReferralsCodeInvitationFragmentEdtCode,
          cashbackReferralsCodeInvitationFragmentEdtErrorText,
          cashbackReferralsCodeInvitationFragmentIvClaroLogo,
          cashbackReferralsCodeInvitationFragmentTlycode,
          cashbackReferralsCodeInvitationFragmentTvTitle,
          cashbackReferralsCodeInvitationFragmentTvTitlePrincipal, cashbackReferralsTvInviteLater,
          falseScroll, referralContainer, scrollView);
    }
    // getResourceName turns the failing int id into its full resource name, of the form
    // package:id/entry; for example, a missing falseScroll yields a message ending in
    // id/falseScroll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
