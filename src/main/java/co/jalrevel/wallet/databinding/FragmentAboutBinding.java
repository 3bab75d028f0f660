/*
 * Binds the fragment_about layout: two image views, two ConstraintLayout containers and five text
 * views, all under a ConstraintLayout root. Both inflate overloads end in bind, which resolves all
 * nine children in declaration order and only then constructs the binding. A missing child aborts
 * bind with an exception that names it. The references are final and public, and the root is
 * exposed through getRoot.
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

public final class FragmentAboutBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final ImageView imageView16;

  /**
   * The layout must place a ConstraintLayout or a subclass at this ID, or the typed assignment in
   * bind throws ClassCastException; the same holds for linearLayout8.
   */
  @NonNull
  public final ConstraintLayout linearLayout3;

  @NonNull
  public final ConstraintLayout linearLayout8;

  @NonNull
  public final TextView policy;

  @NonNull
  public final TextView terms;

  @NonNull
  public final TextView titleNameApp;

  @NonNull
  public final TextView tvAuthPhoneHint;

  @NonNull
  public final TextView versionNameApp;

  /**
   * Called only from bind, after all nine lookups have returned non-null.
   */
  private FragmentAboutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImg,
      @NonNull ImageView imageView16, @NonNull ConstraintLayout linearLayout3,
      @NonNull ConstraintLayout linearLayout8, @NonNull TextView policy, @NonNull TextView terms,
      @NonNull TextView titleNameApp, @NonNull TextView tvAuthPhoneHint,
      @NonNull TextView versionNameApp) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.imageView16 = imageView16;
    this.linearLayout3 = linearLayout3;
    this.linearLayout8 = linearLayout8;
    this.policy = policy;
    this.terms = terms;
    this.titleNameApp = titleNameApp;
    this.tvAuthPhoneHint = tvAuthPhoneHint;
    this.versionNameApp = versionNameApp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is not attached and gets no container layout params.
   */
  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it.
   */
  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the fragment root rather than the parent, and
    // the parent can still supply its layout params.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Returns once every view is found; otherwise reports the first missing ID.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the ID that was not found.
    missingId: {
      // If version_name_app alone is missing, the eight earlier lookups succeed, id ends at
      // R.id.version_name_app, and the message names that view; a miss earlier in the order stops
      // the search there.
      id = R.id.back_img;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.imageView16;
      ImageView imageView16 = ViewBindings.findChildViewById(rootView, id);
      if (imageView16 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      ConstraintLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayout8;
      ConstraintLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = R.id.policy;
      TextView policy = ViewBindings.findChildViewById(rootView, id);
      if (policy == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.title_name_app;
      TextView titleNameApp = ViewBindings.findChildViewById(rootView, id);
      if (titleNameApp == null) {
        break missingId;
      }

      id = R.id.tv_auth_phone_hint;
      TextView tvAuthPhoneHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthPhoneHint == null) {
        break missingId;
      }

      id = R.id.version_name_app;
      TextView versionNameApp = ViewBindings.findChildViewById(rootView, id);
      if (versionNameApp == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException after
      // every child was found.
      return new FragmentAboutBinding((ConstraintLayout) rootView, backImg, imageView16,
          linearLayout3, linearLayout8, policy, terms, titleNameApp, tvAuthPhoneHint,
          versionNameApp);
    }
    // getResourceName gives the full resource name of the missing ID, so the exception text
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
