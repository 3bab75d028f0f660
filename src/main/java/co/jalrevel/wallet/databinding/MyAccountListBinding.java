/*
 * Wraps the my_account_list layout: a ConstraintLayout root with one ListView. inflate builds the
 * tree and delegates to bind, which checks the single ID before building the instance.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class MyAccountListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView myAccountList;

  private MyAccountListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView myAccountList) {
    this.rootView = rootView;
    this.myAccountList = myAccountList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyAccountListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyAccountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout root is returned. When attachToParent is true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.my_account_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyAccountListBinding bind(@NonNull View rootView) {
    // With only one required view there is no labeled block. A failed lookup throws at once, with
    // a message built from this id's resource name.
    int id = R.id.my_account_list;
    ListView myAccountList = ViewBindings.findChildViewById(rootView, id);
    if (myAccountList == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The cast follows the lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException.
    return new MyAccountListBinding((ConstraintLayout) rootView, myAccountList);
  }
}
