/*
 * Binds the fragment_static_qr layout, rooted in a ConstraintLayout, to typed fields for eleven
 * views: ten children found by id, plus the root itself exposed as qrContainer. inflate builds the
 * tree and delegates to bind. bind resolves each child in a fixed order and returns only when all
 * are present; otherwise it throws.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

import com.rengwuxian.materialedittext.MaterialEditText;

public final class FragmentStaticQrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btScanMessage;

  @NonNull
  public final ImageButton btScanStaticQr;

  @NonNull
  public final Button btStaticQrNext;

  @NonNull
  public final MaterialEditText etReceiverPhoneNumber;

  @NonNull
  public final ImageView goToMapTransferBtn;

  @NonNull
  public final ConstraintLayout headerConstraintLayout;

  @NonNull
  public final ImageView ivInfoDialog;

  @NonNull
  public final TextView phonePrefix;

  /**
   * Not a child: bind stores the root here, so qrContainer and getRoot() return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout qrContainer;

  @NonNull
  public final ConstraintLayout staticQrContent;

  @NonNull
  public final TextView tvTypeMessage;

  private FragmentStaticQrBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btScanMessage, @NonNull ImageButton btScanStaticQr,
      @NonNull Button btStaticQrNext, @NonNull MaterialEditText etReceiverPhoneNumber,
      @NonNull ImageView goToMapTransferBtn,
      @NonNull ConstraintLayout headerConstraintLayout, @NonNull ImageView ivInfoDialog,
      @NonNull TextView phonePrefix, @NonNull ConstraintLayout qrContainer,
      @NonNull ConstraintLayout staticQrContent, @NonNull TextView tvTypeMessage) {
    this.rootView = rootView;
    this.btScanMessage = btScanMessage;
    this.btScanStaticQr = btScanStaticQr;
    this.btStaticQrNext = btStaticQrNext;
    this.etReceiverPhoneNumber = etReceiverPhoneNumber;
    this.goToMapTransferBtn = goToMapTransferBtn;
    this.headerConstraintLayout = headerConstraintLayout;
    this.ivInfoDialog = ivInfoDialog;
    this.phonePrefix = phonePrefix;
    this.qrContainer = qrContainer;
    this.staticQrContent = staticQrContent;
    this.tvTypeMessage = tvTypeMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStaticQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStaticQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false, so the inflater only uses parent for layout params. The addView
    // below does the attaching, and attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_static_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStaticQrBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The first null result breaks out with id still set to that lookup, so this order fixes
      // which missing view the exception names.
      id = R.id.bt_scan_message;
      TextView btScanMessage = ViewBindings.findChildViewById(rootView, id);
      if (btScanMessage == null) {
        break missingId;
      }

      id = R.id.bt_scan_static_qr;
      ImageButton btScanStaticQr = ViewBindings.findChildViewById(rootView, id);
      if (btScanStaticQr == null) {
        break missingId;
      }

      id = R.id.bt_static_qr_next;
      Button btStaticQrNext = ViewBindings.findChildViewById(rootView, id);
      if (btStaticQrNext == null) {
        break missingId;
      }

      id = R.id.et_receiver_phone_number;
      // The generic result is cast to MaterialEditText on assignment. A layout that declares a
      // different EditText class under this id throws ClassCastException instead of the
      // missing-view exception.
      MaterialEditText etReceiverPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etReceiverPhoneNumber == null) {
        break missingId;
      }

      id = R.id.go_to_map_transfer_btn;
      ImageView goToMapTransferBtn = ViewBindings.findChildViewById(rootView, id);
      if (goToMapTransferBtn == null) {
        break missingId;
      }

      id = R.id.header_constraint_layout;
      ConstraintLayout headerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerConstraintLayout == null) {
        break missingId;
      }

      id = R.id.iv_info_dialog;
      ImageView ivInfoDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoDialog == null) {
        break missingId;
      }

      id = R.id.phone_prefix;
      TextView phonePrefix = ViewBindings.findChildViewById(rootView, id);
      if (phonePrefix == null) {
        break missingId;
      }

      // The root is cast rather than looked up because findChildViewById never matches rootView
      // itself. This cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException after phone_prefix is found and before static_qr_content is checked.
      ConstraintLayout qrContainer = (ConstraintLayout) rootView;

      id = R.id.static_qr_content;
      ConstraintLayout staticQrContent = ViewBindings.findChildViewById(rootView, id);
      if (staticQrContent == null) {
        break missingId;
      }

      id = R.id.tv_type_message;
      TextView tvTypeMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeMessage == null) {
        break missingId;
      }

      // This second cast of rootView yields the same object already held in qrContainer.
      return new FragmentStaticQrBinding((ConstraintLayout) rootView, btScanMessage, btScanStaticQr,
          btStaticQrNext, etReceiverPhoneNumber, goToMapTransferBtn, headerConstraintLayout,
          ivInfoDialog, phonePrefix, qrContainer, staticQrContent, tvTypeMessage);
    }
    // Reached only through a break. getResourceName converts the stored id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
