/*
 * Wraps the my_account_fragment layout: a ScrollView root holding referral containers, three
 * AppCompatTextViews, two LinearLayouts, a ListView, two images, a text view and a header section.
 * bind resolves twelve IDs in order. The header is not stored as a View but handed to
 * MyAccountHeaderBinding.bind, so this binding holds a nested binding whose own three children are
 * checked too. The first missing view at either level stops bind with a NullPointerException
 * naming it. Both inflate overloads build the tree and delegate to bind.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class MyAccountFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout containerReferral;

  @NonNull
  public final CardView containerReferrall;

  @NonNull
  public final AppCompatTextView frgMyAccTvLogOut;

  @NonNull
  public final AppCompatTextView goUrlSic;

  @NonNull
  public final AppCompatTextView goUrlTermsConditionsCampaigns;

  /**
   * A nested binding rather than a View. Its root, the view found at header_my_account, is reached
   * through getRoot.
   */
  @NonNull
  public final MyAccountHeaderBinding headerMyAccount;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final ListView myAccountList;

  @NonNull
  public final ImageView referralMoneyImg;

  @NonNull
  public final ImageView referralWaveImg;

  @NonNull
  public final TextView secondStepCashinTextView;

  private MyAccountFragmentBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout containerReferral, @NonNull CardView containerReferrall,
      @NonNull AppCompatTextView frgMyAccTvLogOut, @NonNull AppCompatTextView goUrlSic,
      @NonNull AppCompatTextView goUrlTermsConditionsCampaigns,
      @NonNull MyAccountHeaderBinding headerMyAccount, @NonNull LinearLayout linearLayout6,
      @NonNull LinearLayout linearLayout7, @NonNull ListView myAccountList,
      @NonNull ImageView referralMoneyImg, @NonNull ImageView referralWaveImg,
      @NonNull TextView secondStepCashinTextView) {
    this.rootView = rootView;
    this.containerReferral = containerReferral;
    this.containerReferrall = containerReferrall;
    this.frgMyAccTvLogOut = frgMyAccTvLogOut;
    this.goUrlSic = goUrlSic;
    this.goUrlTermsConditionsCampaigns = goUrlTermsConditionsCampaigns;
    this.headerMyAccount = headerMyAccount;
    this.linearLayout6 = linearLayout6;
    this.linearLayout7 = linearLayout7;
    this.myAccountList = myAccountList;
    this.referralMoneyImg = referralMoneyImg;
    this.referralWaveImg = referralWaveImg;
    this.secondStepCashinTextView = secondStepCashinTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyAccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so inflate returns the layout root. When attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.my_account_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyAccountFragmentBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so the error can name the missing view.
    int id;
    // Twelve lookups run in field order. For example, if go_url_sic is missing, the break leaves
    // id at R.id.go_url_sic, and neither the header nor any later ID is checked.
    missingId: {
      id = R.id.container_referral;
      ConstraintLayout containerReferral = ViewBindings.findChildViewById(rootView, id);
      if (containerReferral == null) {
        break missingId;
      }

      id = R.id.container_referrall;
      CardView containerReferrall = ViewBindings.findChildViewById(rootView, id);
      if (containerReferrall == null) {
        break missingId;
      }

      id = R.id.frgMyAccTvLogOut;
      AppCompatTextView frgMyAccTvLogOut = ViewBindings.findChildViewById(rootView, id);
      if (frgMyAccTvLogOut == null) {
        break missingId;
      }

      id = R.id.go_url_sic;
      AppCompatTextView goUrlSic = ViewBindings.findChildViewById(rootView, id);
      if (goUrlSic == null) {
        break missingId;
      }

      id = R.id.go_url_terms_conditions_campaigns;
      AppCompatTextView goUrlTermsConditionsCampaigns = ViewBindings.findChildViewById(rootView, id);
      if (goUrlTermsConditionsCampaigns == null) {
        break missingId;
      }

      id = R.id.header_my_account;
      // Found as a plain View because its children are resolved by the nested bind on the next
      // line.
      View headerMyAccount = ViewBindings.findChildViewById(rootView, id);
      if (headerMyAccount == null) {
        break missingId;
      }
      // The nested bind searches only inside the header view. If any of its three children is
      // absent, it throws its own NullPointerException naming that child. The exception leaves
      // this method directly rather than through missingId, before linearLayout6 is checked.
      MyAccountHeaderBinding binding_headerMyAccount = MyAccountHeaderBinding.bind(headerMyAccount);

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.my_account_list;
      ListView myAccountList = ViewBindings.findChildViewById(rootView, id);
      if (myAccountList == null) {
        break missingId;
      }

      id = R.id.referral_money_img;
      ImageView referralMoneyImg = ViewBindings.findChildViewById(rootView, id);
      if (referralMoneyImg == null) {
        break missingId;
      }

      id = R.id.referral_wave_img;
      ImageView referralWaveImg = ViewBindings.findChildViewById(rootView, id);
      if (referralWaveImg == null) {
        break missingId;
      }

      id = R.id.secondStepCashinTextView;
      TextView secondStepCashinTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondStepCashinTextView == null) {
        break missingId;
      }

      // Stores the nested binding, not the raw header view. The cast of the root to ScrollView
      // comes last.
      return new MyAccountFragmentBinding((ScrollView) rootView, containerReferral,
          containerReferrall, frgMyAccTvLogOut, goUrlSic, goUrlTermsConditionsCampaigns,
          binding_headerMyAccount, linearLayout6, linearLayout7, myAccountList, referralMoneyImg,
          referralWaveImg, secondStepCashinTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
