/*
 * Binds the views of the fragment_accounts layout to typed final fields so callers skip repeated
 * id lookups. Both inflate overloads build the tree and pass its root to bind. bind looks up four
 * required children in a fixed order and builds the holder only if all are found. A missing child
 * makes bind throw a NullPointerException naming its resource, so a constructed holder never has a
 * null field.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class FragmentAccountsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout flAccountsListAccounts;

  @NonNull
  public final ImageView ivStartlogo;

  @NonNull
  public final RecyclerView rvAccounts;

  @NonNull
  public final LinearLayout tvAccountEmpty;

  private FragmentAccountsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout flAccountsListAccounts, @NonNull ImageView ivStartlogo,
      @NonNull RecyclerView rvAccounts, @NonNull LinearLayout tvAccountEmpty) {
    this.rootView = rootView;
    this.flAccountsListAccounts = flAccountsListAccounts;
    this.ivStartlogo = ivStartlogo;
    this.rvAccounts = rvAccounts;
    this.tvAccountEmpty = tvAccountEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which bind needs for its
    // cast, while the parent still supplies layout parameters. When attachToParent is true, parent
    // must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountsBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with its id still in `id`.
    int id;
    missingId: {
      id = R.id.fl_accounts_list_accounts;
      RelativeLayout flAccountsListAccounts = ViewBindings.findChildViewById(rootView, id);
      if (flAccountsListAccounts == null) {
        break missingId;
      }

      id = R.id.iv_startlogo;
      ImageView ivStartlogo = ViewBindings.findChildViewById(rootView, id);
      if (ivStartlogo == null) {
        break missingId;
      }

      id = R.id.rv_accounts;
      RecyclerView rvAccounts = ViewBindings.findChildViewById(rootView, id);
      if (rvAccounts == null) {
        break missingId;
      }

      id = R.id.tv_account_empty;
      LinearLayout tvAccountEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountEmpty == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root that is not a
      // ConstraintLayout fails with ClassCastException instead of the missing-view error.
      return new FragmentAccountsBinding((ConstraintLayout) rootView, flAccountsListAccounts,
          ivStartlogo, rvAccounts, tvAccountEmpty);
    }
    // Example: with fl_accounts_list_accounts and iv_startlogo present but rv_accounts absent, id
    // holds R.id.rv_accounts, the message names that entry, and tv_account_empty is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
