/*
 * Wraps a bottom sheet layout whose root LinearLayout contains two sub-layouts, each exposed
 * through its own binding object rather than as a plain view. bind finds the root view of each
 * sub-layout by id and passes it to OtpHeaderBinding.bind or QrCodeBinding.bind. The result gives
 * typed access to views nested two levels deep. The bottom sheet itself is simply the root view.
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

public final class OtpBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final OtpHeaderBinding otpHeaderLayout;

  @NonNull
  public final QrCodeBinding qrCodeLayout;

  private OtpBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomSheet,
      @NonNull OtpHeaderBinding otpHeaderLayout, @NonNull QrCodeBinding qrCodeLayout) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.otpHeaderLayout = otpHeaderLayout;
    this.qrCodeLayout = qrCodeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtpBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtpBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.otp_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtpBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast happens before any id is assigned. A root that is not a LinearLayout fails here
      // with a ClassCastException, never with the missing-view message.
      LinearLayout bottomSheet = (LinearLayout) rootView;

      id = R.id.otp_header_layout;
      View otpHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (otpHeaderLayout == null) {
        break missingId;
      }
      // The nested bind runs at once, before qr_code_layout is looked up. If a child inside the
      // header layout is absent, OtpHeaderBinding.bind throws its own NullPointerException naming
      // that inner id, and this method stops there.
      OtpHeaderBinding binding_otpHeaderLayout = OtpHeaderBinding.bind(otpHeaderLayout);

      id = R.id.qr_code_layout;
      View qrCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeLayout == null) {
        break missingId;
      }
      QrCodeBinding binding_qrCodeLayout = QrCodeBinding.bind(qrCodeLayout);

      return new OtpBottomSheetBinding((LinearLayout) rootView, bottomSheet,
          binding_otpHeaderLayout, binding_qrCodeLayout);
    }
    // By this point id is either otp_header_layout or qr_code_layout, whichever lookup failed
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
