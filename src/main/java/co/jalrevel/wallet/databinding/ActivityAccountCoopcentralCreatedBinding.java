/*
 * Binds the activity_account_coopcentral_created layout, rooted at a ConstraintLayout that is also
 * exposed as accountContainer. inflate inflates the layout and passes its root to bind. bind finds
 * three children by id in order and either builds the binding or throws a NullPointerException
 * naming the first missing id.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class ActivityAccountCoopcentralCreatedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, set from the cast of the root rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout accountContainer;

  @NonNull
  public final ImageView actAccCoopCreatedIv;

  @NonNull
  public final TextView actAccCoopCreatedTvDescription;

  @NonNull
  public final Button buttonAccept;

  private ActivityAccountCoopcentralCreatedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout accountContainer, @NonNull ImageView actAccCoopCreatedIv,
      @NonNull TextView actAccCoopCreatedTvDescription, @NonNull Button buttonAccept) {
    this.rootView = rootView;
    this.accountContainer = accountContainer;
    this.actAccCoopCreatedIv = actAccCoopCreatedIv;
    this.actAccCoopCreatedTvDescription = actAccCoopCreatedTvDescription;
    this.buttonAccept = buttonAccept;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountCoopcentralCreatedBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountCoopcentralCreatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout's root, not the parent. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_account_coopcentral_created, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountCoopcentralCreatedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The first step, so a root that is not a ConstraintLayout fails with ClassCastException
      // before any lookup.
      ConstraintLayout accountContainer = (ConstraintLayout) rootView;

      id = R.id.actAccCoopCreatedIv;
      ImageView actAccCoopCreatedIv = ViewBindings.findChildViewById(rootView, id);
      if (actAccCoopCreatedIv == null) {
        break missingId;
      }

      id = R.id.actAccCoopCreatedTvDescription;
      TextView actAccCoopCreatedTvDescription = ViewBindings.findChildViewById(rootView, id);
      if (actAccCoopCreatedTvDescription == null) {
        break missingId;
      }

      id = R.id.buttonAccept;
      // Last of the three lookups; when it finds nothing, the NullPointerException below names
      // buttonAccept.
      Button buttonAccept = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccept == null) {
        break missingId;
      }

      return new ActivityAccountCoopcentralCreatedBinding((ConstraintLayout) rootView,
          accountContainer, actAccCoopCreatedIv, actAccCoopCreatedTvDescription, buttonAccept);
    }
    // Runs only after a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
