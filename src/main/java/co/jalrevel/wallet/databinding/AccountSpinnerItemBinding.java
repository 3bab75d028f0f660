/*
 * Binds the views of the account_spinner_item layout into one object with typed, final fields.
 * Either inflate overload inflates the layout and passes its root to bind. bind finds four
 * children by id, checks that each is present, and builds the binding. bind can also be called on
 * its own with a root inflated elsewhere. The root must be a RelativeLayout, and callers then read
 * views from the fields instead of calling findViewById.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class AccountSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind fills both from the one cast of the root.
   */
  @NonNull
  public final RelativeLayout accountSpinnerItem;

  @NonNull
  public final RelativeLayout containerFranchise;

  @NonNull
  public final ImageView ivImgFrachise;

  @NonNull
  public final TextView tvAccountDesc;

  @NonNull
  public final TextView tvTextFranchise;

  /**
   * Private, so bind is the only way in, and every field comes from a lookup that found a view.
   */
  private AccountSpinnerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout accountSpinnerItem, @NonNull RelativeLayout containerFranchise,
      @NonNull ImageView ivImgFrachise, @NonNull TextView tvAccountDesc,
      @NonNull TextView tvTextFranchise) {
    this.rootView = rootView;
    this.accountSpinnerItem = accountSpinnerItem;
    this.containerFranchise = containerFranchise;
    this.ivImgFrachise = ivImgFrachise;
    this.tvAccountDesc = tvAccountDesc;
    this.tvTextFranchise = tvTextFranchise;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a parent and
    // the caller must place it in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, but it still gets the parent so the root's layout
    // params are made for that parent. Attaching is then done by hand below, which needs a
    // non-null parent whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.account_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSpinnerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Throws ClassCastException if the root is not a RelativeLayout, before any child is looked
      // up.
      RelativeLayout accountSpinnerItem = (RelativeLayout) rootView;

      id = R.id.container_franchise;
      RelativeLayout containerFranchise = ViewBindings.findChildViewById(rootView, id);
      if (containerFranchise == null) {
        break missingId;
      }

      id = R.id.iv_img_frachise;
      ImageView ivImgFrachise = ViewBindings.findChildViewById(rootView, id);
      if (ivImgFrachise == null) {
        break missingId;
      }

      id = R.id.tv_account_desc;
      TextView tvAccountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountDesc == null) {
        break missingId;
      }

      id = R.id.tv_text_franchise;
      TextView tvTextFranchise = ViewBindings.findChildViewById(rootView, id);
      if (tvTextFranchise == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view.
      return new AccountSpinnerItemBinding((RelativeLayout) rootView, accountSpinnerItem,
          containerFranchise, ivImgFrachise, tvAccountDesc, tvTextFranchise);
    }
    // Reached only through a break. id still holds the first lookup that failed, so the views
    // after it are never checked. If tv_account_desc is missing, the message ends with its full
    // resource name in the package:id/tv_account_desc form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
