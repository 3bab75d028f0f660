/*
 * Binds the fragment_manage_password layout, whose LinearLayout root contains one required
 * MaterialEditText. inflate builds the tree and delegates to bind, which looks up that field by id
 * and throws a NullPointerException naming the id if it is absent.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

import com.rengwuxian.materialedittext.MaterialEditText;

public final class FragmentManagePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialEditText meTextPassword;

  private FragmentManagePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialEditText meTextPassword) {
    this.rootView = rootView;
    this.meTextPassword = meTextPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManagePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManagePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_manage_password, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; bind receives the layout root either
      // way.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManagePasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.me_text_password;
      MaterialEditText meTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (meTextPassword == null) {
        break missingId;
      }

      // Unlike the lookup, the root is cast directly and throws ClassCastException if it is not a
      // LinearLayout.
      return new FragmentManagePasswordBinding((LinearLayout) rootView, meTextPassword);
    }
    // Reached only when the single lookup above returned null, so the message always names that
    // field's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
