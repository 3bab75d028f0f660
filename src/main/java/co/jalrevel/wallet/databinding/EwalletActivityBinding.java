/*
 * Holds typed references to the views of the ewallet_activity layout, whose root is a
 * ConstraintLayout. A caller either inflates the layout through one of the two inflate methods or
 * passes an already inflated view to bind. Both paths end in bind, which looks up each required
 * child by ID and hands them all to the private constructor. Every reference is final and set
 * once, so a binding describes one view tree for its whole life. If any required child is missing
 * from the tree, bind throws instead of returning a partial binding.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;
import co.jalrevel.wallet.util.view.Button;

public final class EwalletActivityBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it as the ViewBinding root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView frgEWalletTvRegistered;

  @NonNull
  public final WebView frgEWalletWbv;

  /**
   * Typed as the app's own Button from util.view, not android.widget.Button, so the layout must
   * place that class or a subclass at this ID or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button frgEwalletBtn;

  @NonNull
  public final ConstraintLayout frgEwalletClyTitleItemsContainer;

  @NonNull
  public final ImageView frgEwalletIvTitle;

  @NonNull
  public final ImageView frgEwalletIvTitleSucess;

  @NonNull
  public final TextView frgEwalletTvHowToWork;

  @NonNull
  public final TextView frgEwalletTvTitle;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after every lookup has returned non-null, so no field of a constructed
   * binding is null.
   */
  private EwalletActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView frgEWalletTvRegistered, @NonNull WebView frgEWalletWbv,
      @NonNull Button frgEwalletBtn, @NonNull ConstraintLayout frgEwalletClyTitleItemsContainer,
      @NonNull ImageView frgEwalletIvTitle, @NonNull ImageView frgEwalletIvTitleSucess,
      @NonNull TextView frgEwalletTvHowToWork, @NonNull TextView frgEwalletTvTitle,
      @NonNull Guideline guideline, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.frgEWalletTvRegistered = frgEWalletTvRegistered;
    this.frgEWalletWbv = frgEWalletWbv;
    this.frgEwalletBtn = frgEwalletBtn;
    this.frgEwalletClyTitleItemsContainer = frgEwalletClyTitleItemsContainer;
    this.frgEwalletIvTitle = frgEwalletIvTitle;
    this.frgEwalletIvTitleSucess = frgEwalletIvTitleSucess;
    this.frgEwalletTvHowToWork = frgEwalletTvHowToWork;
    this.frgEwalletTvTitle = frgEwalletTvTitle;
    this.guideline = guideline;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static EwalletActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it and a null parent throws NullPointerException.
   */
  @NonNull
  public static EwalletActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params for the root,
    // while the returned view stays the layout root rather than the parent, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.ewallet_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EwalletActivityBinding bind(@NonNull View rootView) {
    // Returns once every view is found; otherwise reports the first missing ID.
    int id;
    // The labeled block lets each failed lookup jump past the return to the error code below; id
    // is assigned before each lookup, so after a break it still holds the ID that was not found.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss: if frgEwalletBtn is absent,
      // the two views before it were found, id holds R.id.frgEwalletBtn, and the seven views after
      // it are never searched.
      id = R.id.frgEWalletTvRegistered;
      TextView frgEWalletTvRegistered = ViewBindings.findChildViewById(rootView, id);
      if (frgEWalletTvRegistered == null) {
        break missingId;
      }

      id = R.id.frgEWalletWbv;
      WebView frgEWalletWbv = ViewBindings.findChildViewById(rootView, id);
      if (frgEWalletWbv == null) {
        break missingId;
      }

      id = R.id.frgEwalletBtn;
      Button frgEwalletBtn = ViewBindings.findChildViewById(rootView, id);
      if (frgEwalletBtn == null) {
        break missingId;
      }

      id = R.id.frgEwalletClyTitleItemsContainer;
      ConstraintLayout frgEwalletClyTitleItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (frgEwalletClyTitleItemsContainer == null) {
        break missingId;
      }

      id = R.id.frgEwalletIvTitle;
      ImageView frgEwalletIvTitle = ViewBindings.findChildViewById(rootView, id);
      if (frgEwalletIvTitle == null) {
        break missingId;
      }

      id = R.id.frgEwalletIvTitleSucess;
      ImageView frgEwalletIvTitleSucess = ViewBindings.findChildViewById(rootView, id);
      if (frgEwalletIvTitleSucess == null) {
        break missingId;
      }

      id = R.id.frgEwalletTvHowToWork;
      TextView frgEwalletTvHowToWork = ViewBindings.findChildViewById(rootView, id);
      if (frgEwalletTvHowToWork == null) {
        break missingId;
      }

      id = R.id.frgEwalletTvTitle;
      TextView frgEwalletTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (frgEwalletTvTitle == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so a tree whose root is another type throws
      // ClassCastException here even when every child was found.
      return new EwalletActivityBinding((ConstraintLayout) rootView, frgEWalletTvRegistered,
          frgEWalletWbv, frgEwalletBtn, frgEwalletClyTitleItemsContainer, frgEwalletIvTitle,
          frgEwalletIvTitleSucess, frgEwalletTvHowToWork, frgEwalletTvTitle, guideline, toolbar);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // missing view instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
