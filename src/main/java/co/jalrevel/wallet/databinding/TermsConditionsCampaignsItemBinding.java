/*
 * Gives typed access to the views of the terms_conditions_campaigns_item layout: a nested
 * ConstraintLayout, two images and three texts under a ConstraintLayout root. inflate builds the
 * tree and passes its root to bind. bind looks up six children by id in order, throws naming the
 * first missing one, and only then casts the root. The root is reachable both by getRoot and by
 * the tccItemClyMain field.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

/**
 * Exposes each view as a final public field, set once through bind; the instance holds no other
 * state.
 */
public final class TermsConditionsCampaignsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout below the root, found by id, so it is distinct from tccItemClyMain.
   */
  @NonNull
  public final ConstraintLayout tcCItemClyIv;

  @NonNull
  public final ImageView tcCItemIv;

  @NonNull
  public final ImageView tcCItemIvArrow;

  @NonNull
  public final TextView tcCItemTvFinalDate;

  @NonNull
  public final TextView tcCItemTvInitialDate;

  @NonNull
  public final TextView tcCItemTvTitle;

  /**
   * The same object that getRoot() returns, not a separate child; bind fills it by casting the
   * root.
   */
  @NonNull
  public final ConstraintLayout tccItemClyMain;

  private TermsConditionsCampaignsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout tcCItemClyIv, @NonNull ImageView tcCItemIv,
      @NonNull ImageView tcCItemIvArrow, @NonNull TextView tcCItemTvFinalDate,
      @NonNull TextView tcCItemTvInitialDate, @NonNull TextView tcCItemTvTitle,
      @NonNull ConstraintLayout tccItemClyMain) {
    this.rootView = rootView;
    this.tcCItemClyIv = tcCItemClyIv;
    this.tcCItemIv = tcCItemIv;
    this.tcCItemIvArrow = tcCItemIvArrow;
    this.tcCItemTvFinalDate = tcCItemTvFinalDate;
    this.tcCItemTvInitialDate = tcCItemTvInitialDate;
    this.tcCItemTvTitle = tcCItemTvTitle;
    this.tccItemClyMain = tccItemClyMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsConditionsCampaignsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermsConditionsCampaignsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root, not the parent; a non-null parent
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.terms_conditions_campaigns_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, else NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsConditionsCampaignsItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tcCItemClyIv;
      ConstraintLayout tcCItemClyIv = ViewBindings.findChildViewById(rootView, id);
      if (tcCItemClyIv == null) {
        break missingId;
      }

      id = R.id.tcCItemIv;
      ImageView tcCItemIv = ViewBindings.findChildViewById(rootView, id);
      if (tcCItemIv == null) {
        break missingId;
      }

      id = R.id.tcCItemIvArrow;
      ImageView tcCItemIvArrow = ViewBindings.findChildViewById(rootView, id);
      if (tcCItemIvArrow == null) {
        break missingId;
      }

      id = R.id.tcCItemTvFinalDate;
      TextView tcCItemTvFinalDate = ViewBindings.findChildViewById(rootView, id);
      if (tcCItemTvFinalDate == null) {
        break missingId;
      }

      id = R.id.tcCItemTvInitialDate;
      TextView tcCItemTvInitialDate = ViewBindings.findChildViewById(rootView, id);
      if (tcCItemTvInitialDate == null) {
        break missingId;
      }

      id = R.id.tcCItemTvTitle;
      TextView tcCItemTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tcCItemTvTitle == null) {
        break missingId;
      }

      // The root cast runs only after all six lookups succeed, so a missing child is reported
      // first, and a root that is not a ConstraintLayout then throws ClassCastException.
      ConstraintLayout tccItemClyMain = (ConstraintLayout) rootView;

      return new TermsConditionsCampaignsItemBinding((ConstraintLayout) rootView, tcCItemClyIv,
          tcCItemIv, tcCItemIvArrow, tcCItemTvFinalDate, tcCItemTvInitialDate, tcCItemTvTitle,
          tccItemClyMain);
    }
    // With tcCItemIvArrow and tcCItemTvTitle both absent, the break at tcCItemIvArrow leaves id as
    // R.id.tcCItemIvArrow, so only that resource is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
