/*
 * Gives typed access to the header_view_holder layout, whose root is a ConstraintLayout holding
 * one required TextView, welcome_name. Both inflate overloads end in bind. Code that already has
 * the inflated view can call bind directly. bind either returns a fully populated instance or
 * throws, so callers never see a null field.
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

public final class HeaderViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView welcomeName;

  /**
   * Private, so every instance comes from bind, which has already rejected a null child before
   * this runs.
   */
  private HeaderViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView welcomeName) {
    this.rootView = rootView;
    this.welcomeName = welcomeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout parameters from, so the
    // root carries none until it is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here even when attaching lets the parent still supply layout parameters. bind
    // then receives the layout root itself, not the parent that inflate would return on attach.
    View root = inflater.inflate(R.layout.header_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderViewHolderBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.welcome_name;
      TextView welcomeName = ViewBindings.findChildViewById(rootView, id);
      if (welcomeName == null) {
        break missingId;
      }

      // Throws ClassCastException instead if the given root is not a ConstraintLayout.
      return new HeaderViewHolderBinding((ConstraintLayout) rootView, welcomeName);
    }
    // Only reached through the break. id still holds the failed lookup, so the message ends with
    // that view's name, for example "…:id/welcome_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
