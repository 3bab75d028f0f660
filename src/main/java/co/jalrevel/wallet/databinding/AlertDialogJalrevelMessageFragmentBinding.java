/*
 * Maps the alert_dialog_jalrevel_message_fragment layout onto a binding. inflate builds the view
 * tree and passes its root to bind, which finds messageText, casts the root and constructs the
 * object, or throws when the text view is missing.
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

/**
 * Binding for alert_dialog_jalrevel_message_fragment. Unlike its siblings, it exposes the root only
 * through getRoot(). messageText is the single required child.
 */
public final class AlertDialogJalrevelMessageFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView messageText;

  private AlertDialogJalrevelMessageFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogJalrevelMessageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogJalrevelMessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the fragment layout's own root; the manual
    // addView then needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.alert_dialog_jalrevel_message_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogJalrevelMessageFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No view is cast before this lookup, so a missing messageText throws NullPointerException
      // even when the root is not a ConstraintLayout. The root cast happens only after the lookup
      // succeeds.
      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new AlertDialogJalrevelMessageFragmentBinding((ConstraintLayout) rootView, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
