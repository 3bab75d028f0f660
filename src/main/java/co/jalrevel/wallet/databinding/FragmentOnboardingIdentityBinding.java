/*
 * Binds fragment_onboarding_identity. inflate creates the tree and passes its root to bind, which
 * looks up six children by ID in field order and then builds the instance through the private
 * constructor. onboardingIdentityContainer is not looked up; it is the root itself, so it and
 * rootView refer to the same object. A failed lookup ends bind with an exception that names the
 * missing ID.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class FragmentOnboardingIdentityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout frgIdClaroClyNormal;

  @NonNull
  public final ImageView frgIdClaroIv;

  @NonNull
  public final TextView frgIdClaroNotPermTvAccept;

  @NonNull
  public final TextView frgIdClaroNotPermTvNotNow;

  @NonNull
  public final TextView frgIdClaroTvSubtitle;

  @NonNull
  public final TextView frgIdClaroTvTitle;

  @NonNull
  public final ConstraintLayout onboardingIdentityContainer;

  /**
   * Private, and fed only by bind, where the last argument is the same object as the first.
   */
  private FragmentOnboardingIdentityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout frgIdClaroClyNormal, @NonNull ImageView frgIdClaroIv,
      @NonNull TextView frgIdClaroNotPermTvAccept, @NonNull TextView frgIdClaroNotPermTvNotNow,
      @NonNull TextView frgIdClaroTvSubtitle, @NonNull TextView frgIdClaroTvTitle,
      @NonNull ConstraintLayout onboardingIdentityContainer) {
    this.rootView = rootView;
    this.frgIdClaroClyNormal = frgIdClaroClyNormal;
    this.frgIdClaroIv = frgIdClaroIv;
    this.frgIdClaroNotPermTvAccept = frgIdClaroNotPermTvAccept;
    this.frgIdClaroNotPermTvNotNow = frgIdClaroNotPermTvNotNow;
    this.frgIdClaroTvSubtitle = frgIdClaroTvSubtitle;
    this.frgIdClaroTvTitle = frgIdClaroTvTitle;
    this.onboardingIdentityContainer = onboardingIdentityContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes yield no LayoutParams, so the caller must
    // provide them when attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root and not the parent.
    // Attaching, when requested, is done afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_identity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingIdentityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so the break leaves it holding the first child not found.
    // Example: if the first three children exist and the fourth does not, id is
    // R.id.frgIdClaroNotPermTvNotNow at the break.
    missingId: {
      id = R.id.frgIdClaroClyNormal;
      ConstraintLayout frgIdClaroClyNormal = ViewBindings.findChildViewById(rootView, id);
      if (frgIdClaroClyNormal == null) {
        break missingId;
      }

      id = R.id.frgIdClaroIv;
      ImageView frgIdClaroIv = ViewBindings.findChildViewById(rootView, id);
      if (frgIdClaroIv == null) {
        break missingId;
      }

      id = R.id.frgIdClaroNotPermTvAccept;
      TextView frgIdClaroNotPermTvAccept = ViewBindings.findChildViewById(rootView, id);
      if (frgIdClaroNotPermTvAccept == null) {
        break missingId;
      }

      id = R.id.frgIdClaroNotPermTvNotNow;
      TextView frgIdClaroNotPermTvNotNow = ViewBindings.findChildViewById(rootView, id);
      if (frgIdClaroNotPermTvNotNow == null) {
        break missingId;
      }

      id = R.id.frgIdClaroTvSubtitle;
      TextView frgIdClaroTvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (frgIdClaroTvSubtitle == null) {
        break missingId;
      }

      id = R.id.frgIdClaroTvTitle;
      TextView frgIdClaroTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (frgIdClaroTvTitle == null) {
        break missingId;
      }

      // The container's ID is on the root, and the child lookups search only below rootView, so
      // the root is cast and reused under this name. A non-ConstraintLayout root throws
      // ClassCastException here.
      ConstraintLayout onboardingIdentityContainer = (ConstraintLayout) rootView;

      return new FragmentOnboardingIdentityBinding((ConstraintLayout) rootView,
          frgIdClaroClyNormal, frgIdClaroIv, frgIdClaroNotPermTvAccept, frgIdClaroNotPermTvNotNow,
          frgIdClaroTvSubtitle, frgIdClaroTvTitle, onboardingIdentityContainer);
    }
    // Only reached through a break. It maps the numeric ID to its package:type/entry name for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
