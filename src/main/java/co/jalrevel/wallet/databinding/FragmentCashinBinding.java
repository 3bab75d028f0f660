/*
 * Binds the fragment_cashin layout's five required children under a RelativeLayout root to typed
 * final fields. inflate creates the tree and passes its root to bind, which resolves the ids in a
 * fixed order and builds the holder only when all are present. An absent id makes bind throw a
 * NullPointerException naming that resource, so callers never receive a holder with a null field.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class FragmentCashinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView agreementNumber;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final ImageView providerImage;

  @NonNull
  public final LinearLayout providerInfo;

  private FragmentCashinBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView agreementNumber, @NonNull Button closeButton,
      @NonNull TextView phoneNumber, @NonNull ImageView providerImage,
      @NonNull LinearLayout providerInfo) {
    this.rootView = rootView;
    this.agreementNumber = agreementNumber;
    this.closeButton = closeButton;
    this.phoneNumber = phoneNumber;
    this.providerImage = providerImage;
    this.providerInfo = providerInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCashinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCashinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned view is the layout root that bind casts to
    // RelativeLayout. When attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.fragment_cashin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCashinBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with its id still in `id`.
    int id;
    missingId: {
      id = R.id.agreement_number;
      TextView agreementNumber = ViewBindings.findChildViewById(rootView, id);
      if (agreementNumber == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.provider_image;
      ImageView providerImage = ViewBindings.findChildViewById(rootView, id);
      if (providerImage == null) {
        break missingId;
      }

      id = R.id.provider_info;
      LinearLayout providerInfo = ViewBindings.findChildViewById(rootView, id);
      if (providerInfo == null) {
        break missingId;
      }

      // The root cast follows all five lookups, so a root of another type throws
      // ClassCastException here.
      return new FragmentCashinBinding((RelativeLayout) rootView, agreementNumber, closeButton,
          phoneNumber, providerImage, providerInfo);
    }
    // Example: if agreement_number and close_button are found but phone_number is not, id is
    // R.id.phone_number at exit. The message names it, and provider_image and provider_info are
    // skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
