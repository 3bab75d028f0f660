/*
 * Inflates or wraps the referral header layout and keeps typed references to its eight required
 * child views, so callers can reach them without repeated lookups. Both inflate overloads build
 * the view tree and pass it to bind. bind finds each child by ID and calls the private constructor
 * only once all of them are present, so every public field of an instance is non-null. If a child
 * is missing, construction stops with an exception that names the first absent ID in lookup order.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class ReferralHeaderBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot as its concrete ConstraintLayout type so callers need no
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView referralCode;

  @NonNull
  public final CardView referralCodeCardView;

  @NonNull
  public final ImageView referralHeaderBanner;

  @NonNull
  public final TextView referralHeaderText;

  @NonNull
  public final TextView referralHeaderTitle;

  @NonNull
  public final ImageView referralShareImg;

  @NonNull
  public final TextView referralTermCond;

  @NonNull
  public final LinearLayout whiteSpaceHeader;

  /**
   * Only bind calls this, and only after it has confirmed that each argument was found, which is
   * what backs the non-null annotations on the fields.
   */
  private ReferralHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView referralCode,
      @NonNull CardView referralCodeCardView, @NonNull ImageView referralHeaderBanner,
      @NonNull TextView referralHeaderText, @NonNull TextView referralHeaderTitle,
      @NonNull ImageView referralShareImg, @NonNull TextView referralTermCond,
      @NonNull LinearLayout whiteSpaceHeader) {
    this.rootView = rootView;
    this.referralCode = referralCode;
    this.referralCodeCardView = referralCodeCardView;
    this.referralHeaderBanner = referralHeaderBanner;
    this.referralHeaderText = referralHeaderText;
    this.referralHeaderTitle = referralHeaderTitle;
    this.referralShareImg = referralShareImg;
    this.referralTermCond = referralTermCond;
    this.whiteSpaceHeader = whiteSpaceHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means nothing is attached, and the root's own layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferralHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout's own root rather than
    // parent, while parent, when given, still supplies matching layout parameters; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.referral_header, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralHeaderBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing ID is reported.
    int id;
    // id is set before each lookup, so a break leaves it holding exactly the ID that was not
    // found; the return at the end of the block is reached only when all eight views are present.
    missingId: {
      id = R.id.referral_code;
      // Searches the descendants of rootView for the ID and yields null when none matches, which
      // triggers the break.
      TextView referralCode = ViewBindings.findChildViewById(rootView, id);
      if (referralCode == null) {
        break missingId;
      }

      id = R.id.referral_code_card_view;
      CardView referralCodeCardView = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeCardView == null) {
        break missingId;
      }

      id = R.id.referral_header_banner;
      ImageView referralHeaderBanner = ViewBindings.findChildViewById(rootView, id);
      if (referralHeaderBanner == null) {
        break missingId;
      }

      id = R.id.referral_header_text;
      TextView referralHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (referralHeaderText == null) {
        break missingId;
      }

      id = R.id.referral_header_title;
      TextView referralHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (referralHeaderTitle == null) {
        break missingId;
      }

      id = R.id.referral_share_img;
      ImageView referralShareImg = ViewBindings.findChildViewById(rootView, id);
      if (referralShareImg == null) {
        break missingId;
      }

      id = R.id.referral_term_cond;
      TextView referralTermCond = ViewBindings.findChildViewById(rootView, id);
      if (referralTermCond == null) {
        break missingId;
      }

      id = R.id.white_space_header;
      LinearLayout whiteSpaceHeader = ViewBindings.findChildViewById(rootView, id);
      if (whiteSpaceHeader == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; a root of another type fails
      // here with a ClassCastException.
      return new ReferralHeaderBinding((ConstraintLayout) rootView, referralCode,
          referralCodeCardView, referralHeaderBanner, referralHeaderText, referralHeaderTitle,
          referralShareImg, referralTermCond, whiteSpaceHeader);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message; for
    // example, if referral_code and referral_share_img are both absent, only referral_code is
    // reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
