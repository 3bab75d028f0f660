/*
 * Binds the activity_account_coopcentral_advantages layout, whose root is a LinearLayout held both
 * as rootView and as cosa. inflate inflates the layout against an optional parent, attaches it
 * only when asked, and hands the root to bind. bind looks up ten children by id in a fixed order
 * and casts the root after the sixth. It then either builds the binding from all the views or
 * throws a NullPointerException naming the first id it could not find.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import co.jalrevel.wallet.R;

import com.google.android.material.tabs.TabLayout;

public final class ActivityAccountCoopcentralAdvantagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actAccCoopAdvLyBody;

  @NonNull
  public final TabLayout actAccCoopAdvTly;

  @NonNull
  public final ViewPager2 actAccCoopAdvVp;

  @NonNull
  public final Button buttonAcceptTermsAndConditions;

  @NonNull
  public final Button buttonDoItLater;

  /**
   * Typed as ImageView, so callers get only ImageView methods through this field.
   */
  @NonNull
  public final ImageView checkboxTermsAndConditions;

  /**
   * Same object as rootView; it comes from the cast of the root, not from a lookup.
   */
  @NonNull
  public final LinearLayout cosa;

  @NonNull
  public final TextView frgCreateDepositItemTvDescription;

  @NonNull
  public final TextView frgCreateDepositItemTvTitle;

  /**
   * Typed as ConstraintLayout, and the lookup's result is cast to this type, so a view of another
   * type with this id makes bind throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout linearLayout12;

  @NonNull
  public final TextView termsAndConditions;

  /**
   * Arguments follow field order. Three TextViews, two Buttons and three LinearLayouts share
   * types, so swapping them in bind's call would compile but wire the wrong views.
   */
  private ActivityAccountCoopcentralAdvantagesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actAccCoopAdvLyBody, @NonNull TabLayout actAccCoopAdvTly,
      @NonNull ViewPager2 actAccCoopAdvVp, @NonNull Button buttonAcceptTermsAndConditions,
      @NonNull Button buttonDoItLater, @NonNull ImageView checkboxTermsAndConditions,
      @NonNull LinearLayout cosa, @NonNull TextView frgCreateDepositItemTvDescription,
      @NonNull TextView frgCreateDepositItemTvTitle, @NonNull ConstraintLayout linearLayout12,
      @NonNull TextView termsAndConditions) {
    this.rootView = rootView;
    this.actAccCoopAdvLyBody = actAccCoopAdvLyBody;
    this.actAccCoopAdvTly = actAccCoopAdvTly;
    this.actAccCoopAdvVp = actAccCoopAdvVp;
    this.buttonAcceptTermsAndConditions = buttonAcceptTermsAndConditions;
    this.buttonDoItLater = buttonDoItLater;
    this.checkboxTermsAndConditions = checkboxTermsAndConditions;
    this.cosa = cosa;
    this.frgCreateDepositItemTvDescription = frgCreateDepositItemTvDescription;
    this.frgCreateDepositItemTvTitle = frgCreateDepositItemTvTitle;
    this.linearLayout12 = linearLayout12;
    this.termsAndConditions = termsAndConditions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountCoopcentralAdvantagesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout params; the caller must add it to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountCoopcentralAdvantagesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout's root rather than the parent,
    // which is what bind needs. addView then attaches by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_account_coopcentral_advantages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountCoopcentralAdvantagesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.actAccCoopAdvLyBody;
      LinearLayout actAccCoopAdvLyBody = ViewBindings.findChildViewById(rootView, id);
      if (actAccCoopAdvLyBody == null) {
        break missingId;
      }

      id = R.id.actAccCoopAdvTly;
      TabLayout actAccCoopAdvTly = ViewBindings.findChildViewById(rootView, id);
      if (actAccCoopAdvTly == null) {
        break missingId;
      }

      id = R.id.actAccCoopAdvVp;
      ViewPager2 actAccCoopAdvVp = ViewBindings.findChildViewById(rootView, id);
      if (actAccCoopAdvVp == null) {
        break missingId;
      }

      id = R.id.buttonAcceptTermsAndConditions;
      Button buttonAcceptTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (buttonAcceptTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.buttonDoItLater;
      Button buttonDoItLater = ViewBindings.findChildViewById(rootView, id);
      if (buttonDoItLater == null) {
        break missingId;
      }

      id = R.id.checkboxTermsAndConditions;
      ImageView checkboxTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (checkboxTermsAndConditions == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout; a missing view among the six
      // lookups before it is reported first.
      LinearLayout cosa = (LinearLayout) rootView;

      id = R.id.frgCreateDepositItemTvDescription;
      TextView frgCreateDepositItemTvDescription = ViewBindings.findChildViewById(rootView, id);
      if (frgCreateDepositItemTvDescription == null) {
        break missingId;
      }

      id = R.id.frgCreateDepositItemTvTitle;
      TextView frgCreateDepositItemTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (frgCreateDepositItemTvTitle == null) {
        break missingId;
      }

      id = R.id.linearLayout12;
      ConstraintLayout linearLayout12 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout12 == null) {
        break missingId;
      }

      id = R.id.terms_and_conditions;
      TextView termsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditions == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view. The root cast repeats the one made for
      // cosa, so it cannot fail here.
      return new ActivityAccountCoopcentralAdvantagesBinding((LinearLayout) rootView,
          actAccCoopAdvLyBody, actAccCoopAdvTly, actAccCoopAdvVp, buttonAcceptTermsAndConditions,
          buttonDoItLater, checkboxTermsAndConditions, cosa, frgCreateDepositItemTvDescription,
          frgCreateDepositItemTvTitle, linearLayout12, termsAndConditions);
    }
    // id still holds the last id tried, which is the one that was missing. For example, if
    // linearLayout12 is absent, the message ends with its full resource name and
    // terms_and_conditions is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
