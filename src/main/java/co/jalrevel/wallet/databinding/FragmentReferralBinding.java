/*
 * Binds the referral screen's layout to typed fields, including a nested binding for an included
 * header. bind walks ten ids in a fixed order. For header_my_account it takes the found view and
 * builds a ReferralHeaderBinding from it, so callers reach the header's children through that
 * object. Any missing id stops the walk and throws, and the private constructor runs only when all
 * ten were found. getRoot returns the ConstraintLayout passed to bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

import com.airbnb.lottie.LottieAnimationView;

public final class FragmentReferralBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView friendsAnim;

  /**
   * Holds a binding object, not a view: the included header's own fields are read through it.
   */
  @NonNull
  public final ReferralHeaderBinding headerMyAccount;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout referralAmountContainer;

  @NonNull
  public final TextView referralEmptyFriends;

  @NonNull
  public final TextView referralFriendCount;

  @NonNull
  public final LinearLayout referralFriendsContainer;

  @NonNull
  public final TextView referralTotalAmount;

  @NonNull
  public final ImageView rowImg;

  @NonNull
  public final TextView textView2;

  /**
   * Private; bind calls it only after every lookup succeeded and the header was bound.
   */
  private FragmentReferralBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView friendsAnim, @NonNull ReferralHeaderBinding headerMyAccount,
      @NonNull ImageView imageView, @NonNull ConstraintLayout referralAmountContainer,
      @NonNull TextView referralEmptyFriends, @NonNull TextView referralFriendCount,
      @NonNull LinearLayout referralFriendsContainer, @NonNull TextView referralTotalAmount,
      @NonNull ImageView rowImg, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.friendsAnim = friendsAnim;
    this.headerMyAccount = headerMyAccount;
    this.imageView = imageView;
    this.referralAmountContainer = referralAmountContainer;
    this.referralEmptyFriends = referralEmptyFriends;
    this.referralFriendCount = referralFriendCount;
    this.referralFriendsContainer = referralFriendsContainer;
    this.referralTotalAmount = referralTotalAmount;
    this.rowImg = rowImg;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and added afterwards if requested; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_referral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferralBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break jumps to the throw with id left at the view that was just not found.
    missingId: {
      id = R.id.friends_anim;
      LottieAnimationView friendsAnim = ViewBindings.findChildViewById(rootView, id);
      if (friendsAnim == null) {
        break missingId;
      }

      id = R.id.header_my_account;
      // Looked up as a plain View; its children are resolved by ReferralHeaderBinding.bind on the
      // next step.
      View headerMyAccount = ViewBindings.findChildViewById(rootView, id);
      if (headerMyAccount == null) {
        break missingId;
      }
      // The header is bound right after it is found, before the remaining lookups. This call has
      // no null check with a break, so a failure raised inside it propagates directly rather than
      // through the missing-id throw below.
      ReferralHeaderBinding binding_headerMyAccount = ReferralHeaderBinding.bind(headerMyAccount);

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.referral_amount_container;
      ConstraintLayout referralAmountContainer = ViewBindings.findChildViewById(rootView, id);
      if (referralAmountContainer == null) {
        break missingId;
      }

      id = R.id.referral_empty_friends;
      TextView referralEmptyFriends = ViewBindings.findChildViewById(rootView, id);
      if (referralEmptyFriends == null) {
        break missingId;
      }

      id = R.id.referral_friend_count;
      TextView referralFriendCount = ViewBindings.findChildViewById(rootView, id);
      if (referralFriendCount == null) {
        break missingId;
      }

      id = R.id.referral_friends_container;
      LinearLayout referralFriendsContainer = ViewBindings.findChildViewById(rootView, id);
      if (referralFriendsContainer == null) {
        break missingId;
      }

      id = R.id.referral_total_amount;
      TextView referralTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (referralTotalAmount == null) {
        break missingId;
      }

      id = R.id.row_img;
      ImageView rowImg = ViewBindings.findChildViewById(rootView, id);
      if (rowImg == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; the header is passed as its binding, not
      // its view.
      return new FragmentReferralBinding((ConstraintLayout) rootView, friendsAnim,
          binding_headerMyAccount, imageView, referralAmountContainer, referralEmptyFriends,
          referralFriendCount, referralFriendsContainer, referralTotalAmount, rowImg, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Because id is reassigned before every lookup, it names the first missing view, e.g.
    // R.id.row_img when the first eight were all found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
