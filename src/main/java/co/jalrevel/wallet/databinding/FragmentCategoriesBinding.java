/*
 * Binds the views of the fragment_categories layout into one object of typed, non-null references.
 * Either inflate overload inflates the layout and hands the root to bind. bind looks up each child
 * by id in a fixed order and stops at the first one it cannot find, throwing with that view's
 * resource name. Otherwise bind passes every view to the private constructor. Callers keep the
 * returned object and read its public fields, and getRoot gives the LinearLayout at the top of the
 * tree.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;
import co.jalrevel.wallet.extentions.CustomImageView;

/**
 * Instances exist only through bind, because the constructor is private, so each field holds a
 * view that was found when the object was built.
 */
public final class FragmentCategoriesBinding implements ViewBinding {
  /**
   * Top of the inflated tree. It is kept private and reached through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addBillBtn;

  @NonNull
  public final ConstraintLayout constNumberBillsSave;

  @NonNull
  public final CardView emptyBillsCard;

  @NonNull
  public final ConstraintLayout emptyBillsContainer;

  @NonNull
  public final TextView emptySubscribeBillsDesc;

  @NonNull
  public final CustomImageView emptySubscribeBillsImg;

  @NonNull
  public final TextView emptySubscribeBillsTitle;

  @NonNull
  public final CardView fullBillsCard;

  @NonNull
  public final ConstraintLayout fullBillsContainer;

  @NonNull
  public final CustomImageView fullSubscribeBillsImg;

  @NonNull
  public final TextView fullSubscribeBillsQuantity;

  @NonNull
  public final TextView fullSubscribeBillsQuantityText;

  /**
   * Not looked up by id: bind sets it to the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout llPublicServicesCategories;

  @NonNull
  public final RecyclerView rvPublicServicesCategories;

  /**
   * Stores the views as given and checks nothing, so the null checks in bind are what keep the
   * NonNull promises on the fields.
   */
  private FragmentCategoriesBinding(@NonNull LinearLayout rootView, @NonNull Button addBillBtn,
      @NonNull ConstraintLayout constNumberBillsSave, @NonNull CardView emptyBillsCard,
      @NonNull ConstraintLayout emptyBillsContainer, @NonNull TextView emptySubscribeBillsDesc,
      @NonNull CustomImageView emptySubscribeBillsImg, @NonNull TextView emptySubscribeBillsTitle,
      @NonNull CardView fullBillsCard, @NonNull ConstraintLayout fullBillsContainer,
      @NonNull CustomImageView fullSubscribeBillsImg, @NonNull TextView fullSubscribeBillsQuantity,
      @NonNull TextView fullSubscribeBillsQuantityText,
      @NonNull LinearLayout llPublicServicesCategories,
      @NonNull RecyclerView rvPublicServicesCategories) {
    this.rootView = rootView;
    this.addBillBtn = addBillBtn;
    this.constNumberBillsSave = constNumberBillsSave;
    this.emptyBillsCard = emptyBillsCard;
    this.emptyBillsContainer = emptyBillsContainer;
    this.emptySubscribeBillsDesc = emptySubscribeBillsDesc;
    this.emptySubscribeBillsImg = emptySubscribeBillsImg;
    this.emptySubscribeBillsTitle = emptySubscribeBillsTitle;
    this.fullBillsCard = fullBillsCard;
    this.fullBillsContainer = fullBillsContainer;
    this.fullSubscribeBillsImg = fullSubscribeBillsImg;
    this.fullSubscribeBillsQuantity = fullSubscribeBillsQuantity;
    this.fullSubscribeBillsQuantityText = fullSubscribeBillsQuantityText;
    this.llPublicServicesCategories = llPublicServicesCategories;
    this.rvPublicServicesCategories = rvPublicServicesCategories;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root gets layout parameters made by that container. false stops the
    // inflater from attaching it, and attaching is then done below only when asked.
    View root = inflater.inflate(R.layout.fragment_categories, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a required view is missing and bind throws, root has
    // already been added to parent and stays there.
    return bind(root);
  }

  @NonNull
  public static FragmentCategoriesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.add_bill_btn;
      Button addBillBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBillBtn == null) {
        break missingId;
      }

      id = R.id.const_number_bills_save;
      ConstraintLayout constNumberBillsSave = ViewBindings.findChildViewById(rootView, id);
      if (constNumberBillsSave == null) {
        break missingId;
      }

      id = R.id.empty_bills_card;
      CardView emptyBillsCard = ViewBindings.findChildViewById(rootView, id);
      if (emptyBillsCard == null) {
        break missingId;
      }

      id = R.id.empty_bills_container;
      ConstraintLayout emptyBillsContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyBillsContainer == null) {
        break missingId;
      }

      id = R.id.empty_subscribe_bills_desc;
      TextView emptySubscribeBillsDesc = ViewBindings.findChildViewById(rootView, id);
      if (emptySubscribeBillsDesc == null) {
        break missingId;
      }

      id = R.id.empty_subscribe_bills_img;
      CustomImageView emptySubscribeBillsImg = ViewBindings.findChildViewById(rootView, id);
      if (emptySubscribeBillsImg == null) {
        break missingId;
      }

      id = R.id.empty_subscribe_bills_title;
      TextView emptySubscribeBillsTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptySubscribeBillsTitle == null) {
        break missingId;
      }

      id = R.id.full_bills_card;
      CardView fullBillsCard = ViewBindings.findChildViewById(rootView, id);
      if (fullBillsCard == null) {
        break missingId;
      }

      id = R.id.full_bills_container;
      ConstraintLayout fullBillsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullBillsContainer == null) {
        break missingId;
      }

      id = R.id.full_subscribe_bills_img;
      CustomImageView fullSubscribeBillsImg = ViewBindings.findChildViewById(rootView, id);
      if (fullSubscribeBillsImg == null) {
        break missingId;
      }

      id = R.id.full_subscribe_bills_quantity;
      TextView fullSubscribeBillsQuantity = ViewBindings.findChildViewById(rootView, id);
      if (fullSubscribeBillsQuantity == null) {
        break missingId;
      }

      id = R.id.full_subscribe_bills_quantity_text;
      TextView fullSubscribeBillsQuantityText = ViewBindings.findChildViewById(rootView, id);
      if (fullSubscribeBillsQuantityText == null) {
        break missingId;
      }

      // A cast, not a lookup: rootView must be a LinearLayout or this throws ClassCastException,
      // which is not caught and does not produce the missing-id message.
      LinearLayout llPublicServicesCategories = (LinearLayout) rootView;

      id = R.id.rv_public_services_categories;
      RecyclerView rvPublicServicesCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvPublicServicesCategories == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. rootView is cast again for the
      // private root field, matching the cast used for llPublicServicesCategories.
      return new FragmentCategoriesBinding((LinearLayout) rootView, addBillBtn,
          constNumberBillsSave, emptyBillsCard, emptyBillsContainer, emptySubscribeBillsDesc,
          emptySubscribeBillsImg, emptySubscribeBillsTitle, fullBillsCard, fullBillsContainer,
          fullSubscribeBillsImg, fullSubscribeBillsQuantity, fullSubscribeBillsQuantityText,
          llPublicServicesCategories, rvPublicServicesCategories);
    }
    // Reached only through a break, so id names the view that failed. getResourceName turns the
    // integer into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so inflate passes it straight to its caller. The message is the
    // only place the failing id appears.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
