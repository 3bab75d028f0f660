/*
 * Gives typed access to the cashback_referrals_my_earnings layout: the earnings card with its
 * image and value text, the history container and list, a bottom title and the container for the
 * invitation fragment. inflate builds the tree and hands it to bind, which looks up all seven
 * children by id. bind returns a binding only if every child is found; otherwise it throws a
 * NullPointerException naming the first missing id. The root here is a LinearLayout, and bind
 * casts to that type.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

/**
 * Binding for cashback_referrals_my_earnings: the earnings card, the history list and the invitation fragment below them.
 */
public final class CashbackReferralsMyEarningsBinding implements ViewBinding {
  /**
   * Private; getRoot is the only way to reach it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout cashbackReferralsEarningsClyHistory;

  @NonNull
  public final CardView cashbackReferralsEarningsCvBody;

  @NonNull
  public final ImageView cashbackReferralsEarningsIvContainer;

  @NonNull
  public final RecyclerView cashbackReferralsEarningsRvHistory;

  @NonNull
  public final TextView cashbackReferralsEarningsTvBottomTitle;

  @NonNull
  public final TextView cashbackReferralsEarningsTvEarningValue;

  /**
   * Holds the container view only; the fragment inside it is not a field of this binding.
   */
  @NonNull
  public final FragmentContainerView cashbackReferralsInvitationFragment;

  private CashbackReferralsMyEarningsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout cashbackReferralsEarningsClyHistory,
      @NonNull CardView cashbackReferralsEarningsCvBody,
      @NonNull ImageView cashbackReferralsEarningsIvContainer,
      @NonNull RecyclerView cashbackReferralsEarningsRvHistory,
      @NonNull TextView cashbackReferralsEarningsTvBottomTitle,
      @NonNull TextView cashbackReferralsEarningsTvEarningValue,
      @NonNull FragmentContainerView cashbackReferralsInvitationFragment) {
    this.rootView = rootView;
    this.cashbackReferralsEarningsClyHistory = cashbackReferralsEarningsClyHistory;
    this.cashbackReferralsEarningsCvBody = cashbackReferralsEarningsCvBody;
    this.cashbackReferralsEarningsIvContainer = cashbackReferralsEarningsIvContainer;
    this.cashbackReferralsEarningsRvHistory = cashbackReferralsEarningsRvHistory;
    this.cashbackReferralsEarningsTvBottomTitle = cashbackReferralsEarningsTvBottomTitle;
    this.cashbackReferralsEarningsTvEarningValue = cashbackReferralsEarningsTvEarningValue;
    this.cashbackReferralsInvitationFragment = cashbackReferralsInvitationFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashbackReferralsMyEarningsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-based layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashbackReferralsMyEarningsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when attachToParent is true, so that inflate returns the root
    // rather than the parent, and bind gets the layout's own root.
    View root = inflater.inflate(R.layout.cashback_referrals_my_earnings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashbackReferralsMyEarningsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves the id of the view that was not
    // found.
    missingId: {
      // The seven lookups run in a fixed order, from the history container to the invitation
      // container; when several views are missing, the earliest in this order is the one reported.
      id = R.id.cashbackReferralsEarningsClyHistory;
      ConstraintLayout cashbackReferralsEarningsClyHistory = ViewBindings.findChildViewById(rootView, id);
      if (cashbackReferralsEarningsClyHistory == null) {
        break missingId;
      }

      id = R.id.cashbackReferralsEarningsCvBody;
      CardView cashbackReferralsEarningsCvBody = ViewBindings.findChildViewById(rootView, id);
      if (cashbackReferralsEarningsCvBody == null) {
        break missingId;
      }

      id = R.id.cashbackReferralsEarningsIvContainer;
      ImageView cashbackReferralsEarningsIvContainer = ViewBindings.findChildViewById(rootView, id);
      if (cashbackReferralsEarningsIvContainer == null) {
        break missingId;
      }

      id = R.id.cashbackReferralsEarningsRvHistory;
      RecyclerView cashbackReferralsEarningsRvHistory = ViewBindings.findChildViewById(rootView, id);
      if (cashbackReferralsEarningsRvHistory == null) {
        break missingId;
      }

      id = R.id.cashbackReferralsEarningsTvBottomTitle;
      TextView cashbackReferralsEarningsTvBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (cashbackReferralsEarningsTvBottomTitle == null) {
        break missingId;
      }

      id = R.id.cashbackReferralsEarningsTvEarningValue;
      TextView cashbackReferralsEarningsTvEarningValue = ViewBindings.findChildViewById(rootView, id);
      if (cashbackReferralsEarningsTvEarningValue == null) {
        break missingId;
      }

      id = R.id.cashbackReferralsInvitationFragment;
      FragmentContainerView cashbackReferralsInvitationFragment = ViewBindings.findChildViewById(rootView, id);
      if (cashbackReferralsInvitationFragment == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with a
      // ClassCastException after all lookups have succeeded.
      return new CashbackReferralsMyEarningsBinding((LinearLayout) rootView,
          cashbackReferralsEarningsClyHistory, cashbackReferralsEarningsCvBody,
          cashbackReferralsEarningsIvContainer, cashbackReferralsEarningsRvHistory,
          cashbackReferralsEarningsTvBottomTitle, cashbackReferralsEarningsTvEarningValue,
          cashbackReferralsInvitationFragment);
    }
    // Turns the int id into its full resource name, in the form package:type/entry, so the message
    // names the view and not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
