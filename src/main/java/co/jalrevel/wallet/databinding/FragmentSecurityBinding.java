/*
 * Binds the security screen's layout to its three children, two TextViews and a Switch, under a
 * ConstraintLayout root. inflate builds the tree and calls bind, which checks the ids in order.
 * bind either returns a fully filled binding or throws naming the first missing id.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class FragmentSecurityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textDescriptionBiometry;

  @NonNull
  public final TextView textUseBiometry;

  /**
   * An android.widget.Switch; the view at use_biometry_switch must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Switch useBiometrySwitch;

  private FragmentSecurityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textDescriptionBiometry, @NonNull TextView textUseBiometry,
      @NonNull Switch useBiometrySwitch) {
    this.rootView = rootView;
    this.textDescriptionBiometry = textDescriptionBiometry;
    this.textUseBiometry = textUseBiometry;
    this.useBiometrySwitch = useBiometrySwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the returned view is the layout root; adding it to parent
    // happens below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecurityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks to the throw with id naming that view.
    missingId: {
      id = R.id.text_description_biometry;
      TextView textDescriptionBiometry = ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionBiometry == null) {
        break missingId;
      }

      id = R.id.text_use_biometry;
      TextView textUseBiometry = ViewBindings.findChildViewById(rootView, id);
      if (textUseBiometry == null) {
        break missingId;
      }

      id = R.id.use_biometry_switch;
      Switch useBiometrySwitch = ViewBindings.findChildViewById(rootView, id);
      if (useBiometrySwitch == null) {
        break missingId;
      }

      // Reached only with all three views found; the root must be a ConstraintLayout for this
      // cast.
      return new FragmentSecurityBinding((ConstraintLayout) rootView, textDescriptionBiometry,
          textUseBiometry, useBiometrySwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if text_use_biometry is absent, the lookup before it succeeded and id equals
    // R.id.text_use_biometry when this throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
