/*
 * Wraps the qr_code layout, whose root is a ConstraintLayout, and exposes eighteen typed views,
 * including a CardView, ImageViews, Buttons, TextViews, a WebView and a NestedScrollView. inflate
 * builds the tree and passes it to bind; bind can also be used on a tree built elsewhere. bind
 * performs seventeen child lookups in a fixed order. The parentLayout field is simply the root,
 * cast. Only when every lookup succeeds does bind call the constructor, so each field is non-null
 * once an instance exists. This class only holds the references and does not load content into the
 * WebView or react to the buttons.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class QrCodeBinding implements ViewBinding {
  /**
   * The root returned by getRoot(); it is the same object as parentLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView barcodeCardView;

  @NonNull
  public final ImageView barcodeImageView;

  @NonNull
  public final TextView cancelActiveBottom;

  @NonNull
  public final Button closeSheet;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final LinearLayout informationLayout;

  @NonNull
  public final TextView instructions;

  @NonNull
  public final TextView msgOtpExpired;

  @NonNull
  public final TextView otpCodeContent;

  @NonNull
  public final TextView otpCodeCountDown;

  @NonNull
  public final TextView otpDetail;

  /**
   * Taken from the root in bind rather than searched for, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final ConstraintLayout qrDetailContainer;

  @NonNull
  public final LinearLayout scanChoices;

  /**
   * Held here only as a reference. Any loading, settings or teardown of the WebView is up to the
   * caller.
   */
  @NonNull
  public final WebView webView;

  @NonNull
  public final LinearLayout webViewLayout;

  @NonNull
  public final Button wireTransferShareButton;

  /**
   * The scrolling wrapper found by lookup; its relation to webViewLayout depends on the layout
   * file, not on this class.
   */
  @NonNull
  public final NestedScrollView wrapperQrHtmlLayout;

  /**
   * Takes nineteen positional arguments, several of the same type. Because of this, a reordered
   * call in bind that swaps two TextViews would still compile and would bind the wrong views.
   */
  private QrCodeBinding(@NonNull ConstraintLayout rootView, @NonNull CardView barcodeCardView,
      @NonNull ImageView barcodeImageView, @NonNull TextView cancelActiveBottom,
      @NonNull Button closeSheet, @NonNull ImageView imageView10,
      @NonNull LinearLayout informationLayout, @NonNull TextView instructions,
      @NonNull TextView msgOtpExpired, @NonNull TextView otpCodeContent,
      @NonNull TextView otpCodeCountDown, @NonNull TextView otpDetail,
      @NonNull ConstraintLayout parentLayout, @NonNull ConstraintLayout qrDetailContainer,
      @NonNull LinearLayout scanChoices, @NonNull WebView webView,
      @NonNull LinearLayout webViewLayout, @NonNull Button wireTransferShareButton,
      @NonNull NestedScrollView wrapperQrHtmlLayout) {
    this.rootView = rootView;
    this.barcodeCardView = barcodeCardView;
    this.barcodeImageView = barcodeImageView;
    this.cancelActiveBottom = cancelActiveBottom;
    this.closeSheet = closeSheet;
    this.imageView10 = imageView10;
    this.informationLayout = informationLayout;
    this.instructions = instructions;
    this.msgOtpExpired = msgOtpExpired;
    this.otpCodeContent = otpCodeContent;
    this.otpCodeCountDown = otpCodeCountDown;
    this.otpDetail = otpDetail;
    this.parentLayout = parentLayout;
    this.qrDetailContainer = qrDetailContainer;
    this.scanChoices = scanChoices;
    this.webView = webView;
    this.webViewLayout = webViewLayout;
    this.wireTransferShareButton = wireTransferShareButton;
    this.wrapperQrHtmlLayout = wrapperQrHtmlLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent-derived LayoutParams, and the caller must attach getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false. Attaching is done by addView below, so bind always starts from
    // the same root. A true attachToParent with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrCodeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The lookups follow the field order. For example, a layout that has barcode_card_view but
      // lacks both close_sheet and web_view fails on close_sheet, the fourth check, and web_view
      // is never examined.
      CardView barcodeCardView = ViewBindings.findChildViewById(rootView, R.id.barcode_card_view);
      if (barcodeCardView == null) {
        id = R.id.barcode_card_view;
        break missingId;
      }

      ImageView barcodeImageView = ViewBindings.findChildViewById(rootView, R.id.barcode_image_view);
      if (barcodeImageView == null) {
        id = R.id.barcode_image_view;
        break missingId;
      }

      TextView cancelActiveBottom = ViewBindings.findChildViewById(rootView, R.id.cancel_active_bottom);
      if (cancelActiveBottom == null) {
        id = R.id.cancel_active_bottom;
        break missingId;
      }

      Button closeSheet = ViewBindings.findChildViewById(rootView, R.id.close_sheet);
      if (closeSheet == null) {
        id = R.id.close_sheet;
        break missingId;
      }

      // imageView10 is required in the same way as the others; its absence stops bind just like
      // any other missing child.
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, R.id.imageView10);
      if (imageView10 == null) {
        id = R.id.imageView10;
        break missingId;
      }

      LinearLayout informationLayout = ViewBindings.findChildViewById(rootView, R.id.information_layout);
      if (informationLayout == null) {
        id = R.id.information_layout;
        break missingId;
      }

      TextView instructions = ViewBindings.findChildViewById(rootView, R.id.instructions);
      if (instructions == null) {
        id = R.id.instructions;
        break missingId;
      }

      TextView msgOtpExpired = ViewBindings.findChildViewById(rootView, R.id.msg_otp_expired);
      if (msgOtpExpired == null) {
        id = R.id.msg_otp_expired;
        break missingId;
      }

      TextView otpCodeContent = ViewBindings.findChildViewById(rootView, R.id.otp_code_content);
      if (otpCodeContent == null) {
        id = R.id.otp_code_content;
        break missingId;
      }

      TextView otpCodeCountDown = ViewBindings.findChildViewById(rootView, R.id.otp_code_count_down);
      if (otpCodeCountDown == null) {
        id = R.id.otp_code_count_down;
        break missingId;
      }

      TextView otpDetail = ViewBindings.findChildViewById(rootView, R.id.otp_detail);
      if (otpDetail == null) {
        id = R.id.otp_detail;
        break missingId;
      }

      // The root is cast here instead of being looked up. A root of the wrong type raises a
      // ClassCastException only after the first eleven lookups have all passed.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      // The lookups resume here for the six views that follow parentLayout in field order.
      ConstraintLayout qrDetailContainer = ViewBindings.findChildViewById(rootView, R.id.qr_detail_container);
      if (qrDetailContainer == null) {
        id = R.id.qr_detail_container;
        break missingId;
      }

      LinearLayout scanChoices = ViewBindings.findChildViewById(rootView, R.id.scan_choices);
      if (scanChoices == null) {
        id = R.id.scan_choices;
        break missingId;
      }

      // A WebView is required like any other child, so a layout variant without web_view cannot be
      // bound.
      WebView webView = ViewBindings.findChildViewById(rootView, R.id.web_view);
      if (webView == null) {
        id = R.id.web_view;
        break missingId;
      }

      LinearLayout webViewLayout = ViewBindings.findChildViewById(rootView, R.id.web_view_layout);
      if (webViewLayout == null) {
        id = R.id.web_view_layout;
        break missingId;
      }

      Button wireTransferShareButton = ViewBindings.findChildViewById(rootView, R.id.wire_transfer_share_button);
      if (wireTransferShareButton == null) {
        id = R.id.wire_transfer_share_button;
        break missingId;
      }

      // This is the last check. Passing it means all seventeen lookups succeeded and construction
      // follows.
      NestedScrollView wrapperQrHtmlLayout = ViewBindings.findChildViewById(rootView, R.id.wrapper_qr_html_layout);
      if (wrapperQrHtmlLayout == null) {
        id = R.id.wrapper_qr_html_layout;
        break missingId;
      }

      // The root is passed twice, as rootView and as parentLayout. The order of the arguments must
      // match the constructor's parameter list exactly.
      return new QrCodeBinding((ConstraintLayout) rootView, barcodeCardView, barcodeImageView,
          cancelActiveBottom, closeSheet, imageView10, informationLayout, instructions,
          msgOtpExpired, otpCodeContent, otpCodeCountDown, otpDetail, parentLayout,
          qrDetailContainer, scanChoices, webView, webViewLayout, wireTransferShareButton,
          wrapperQrHtmlLayout);
    }
    // Resolves the failed ID to a name such as package:id/otp_code_content, so the exception
    // identifies which of the seventeen views is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
