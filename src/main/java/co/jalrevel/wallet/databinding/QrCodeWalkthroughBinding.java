/*
 * Wraps the qr_code_walkthrough layout: a RelativeLayout root holding a Button and a
 * DecoratedBarcodeView from the journeyapps barcode scanner library. inflate builds the tree and
 * passes it to bind. bind reuses the root as qrContainer and looks up the other two views,
 * throwing with the first absent ID. The class only holds these references; it does not start the
 * scanner or toggle the flashlight.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public final class QrCodeWalkthroughBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView; it is cast from the root in bind, not found as a child.
   */
  @NonNull
  public final RelativeLayout qrContainer;

  @NonNull
  public final Button switchFlashlight;

  /**
   * The scanner view from the layout. Any starting, pausing or callbacks on it are handled outside
   * this class.
   */
  @NonNull
  public final DecoratedBarcodeView zxingBarcodeScanner;

  private QrCodeWalkthroughBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout qrContainer, @NonNull Button switchFlashlight,
      @NonNull DecoratedBarcodeView zxingBarcodeScanner) {
    this.rootView = rootView;
    this.qrContainer = qrContainer;
    this.switchFlashlight = switchFlashlight;
    this.zxingBarcodeScanner = zxingBarcodeScanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrCodeWalkthroughBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-derived LayoutParams and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrCodeWalkthroughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView below does. It throws a NullPointerException when
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.qr_code_walkthrough, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrCodeWalkthroughBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // This cast comes first, so a root that is not a RelativeLayout fails with a
      // ClassCastException before either lookup runs.
      RelativeLayout qrContainer = (RelativeLayout) rootView;

      Button switchFlashlight = ViewBindings.findChildViewById(rootView, R.id.switch_flashlight);
      if (switchFlashlight == null) {
        id = R.id.switch_flashlight;
        break missingId;
      }

      DecoratedBarcodeView zxingBarcodeScanner = ViewBindings.findChildViewById(rootView, R.id.zxing_barcode_scanner);
      if (zxingBarcodeScanner == null) {
        id = R.id.zxing_barcode_scanner;
        break missingId;
      }

      // The root is passed both as rootView and as qrContainer.
      return new QrCodeWalkthroughBinding((RelativeLayout) rootView, qrContainer, switchFlashlight,
          zxingBarcodeScanner);
    }
    // Produces a name such as package:id/switch_flashlight for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
