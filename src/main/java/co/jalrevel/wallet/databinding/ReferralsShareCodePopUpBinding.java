/*
 * Binds the share-code pop-up layout, holding typed references to its root and its two required
 * children. inflate builds the tree and hands it to bind, which creates an instance only after
 * both children are found and otherwise throws with the name of the missing ID.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class ReferralsShareCodePopUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Inner ConstraintLayout found by ID among the root's descendants; it is a separate view from
   * rootView, which getRoot returns.
   */
  @NonNull
  public final ConstraintLayout referralsShareCodePopupCly;

  @NonNull
  public final TextView referralsShareCodePopupTvBody;

  private ReferralsShareCodePopUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout referralsShareCodePopupCly,
      @NonNull TextView referralsShareCodePopupTvBody) {
    this.rootView = rootView;
    this.referralsShareCodePopupCly = referralsShareCodePopupCly;
    this.referralsShareCodePopupTvBody = referralsShareCodePopupTvBody;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralsShareCodePopUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: there is no parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferralsShareCodePopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the pop-up's own root; attaching, when
    // requested, happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.referrals_share_code_pop_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralsShareCodePopUpBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing ID is reported.
    int id;
    // id is assigned before each lookup, so a break leaves it naming the absent view; the
    // container is checked before the body text, so if both are missing the container's ID is
    // reported.
    missingId: {
      id = R.id.referralsShareCodePopupCly;
      ConstraintLayout referralsShareCodePopupCly = ViewBindings.findChildViewById(rootView, id);
      if (referralsShareCodePopupCly == null) {
        break missingId;
      }

      id = R.id.referralsShareCodePopupTvBody;
      TextView referralsShareCodePopupTvBody = ViewBindings.findChildViewById(rootView, id);
      if (referralsShareCodePopupTvBody == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new ReferralsShareCodePopUpBinding((ConstraintLayout) rootView,
          referralsShareCodePopupCly, referralsShareCodePopupTvBody);
    }
    // Resolves the numeric ID to its resource name so the NullPointerException message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
