/*
 * Binds the authenticate layout. Its LinearLayout root is exposed both through getRoot and the
 * authenticate field, and its only looked-up child is an included layout wrapped as a
 * ContentMainBinding. inflate builds the view tree and defers to bind, which throws a
 * NullPointerException naming the ID if contentMain is absent.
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

public final class ActivityAuthenticateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout authenticate;

  @NonNull
  public final ContentMainBinding contentMain;

  private ActivityAuthenticateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout authenticate, @NonNull ContentMainBinding contentMain) {
    this.rootView = rootView;
    this.authenticate = authenticate;
    this.contentMain = contentMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthenticateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthenticateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the root by hand afterwards; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_authenticate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthenticateBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException at once instead of the missing-ID exception.
      LinearLayout authenticate = (LinearLayout) rootView;

      id = R.id.contentMain;
      View contentMain = ViewBindings.findChildViewById(rootView, id);
      if (contentMain == null) {
        break missingId;
      }
      // Exceptions from the nested bind pass straight out of this method.
      ContentMainBinding binding_contentMain = ContentMainBinding.bind(contentMain);

      return new ActivityAuthenticateBinding((LinearLayout) rootView, authenticate,
          binding_contentMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
