/*
 * Gives typed access to the barcode screen's views: the ConstraintLayout root, also exposed as
 * barcodeLayout, and two ImageViews found by ID. Both inflate overloads end in bind. bind checks
 * barcode_image_view first and imageView10 second, and throws a NullPointerException naming the
 * first one not found.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class ActivityBarcodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView barcodeImageView;

  @NonNull
  public final ConstraintLayout barcodeLayout;

  @NonNull
  public final ImageView imageView10;

  private ActivityBarcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView barcodeImageView, @NonNull ConstraintLayout barcodeLayout,
      @NonNull ImageView imageView10) {
    this.rootView = rootView;
    this.barcodeImageView = barcodeImageView;
    this.barcodeLayout = barcodeLayout;
    this.imageView10 = imageView10;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, and parent only shapes the root's layout params.
    // addView attaches the root when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBarcodeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.barcode_image_view;
      ImageView barcodeImageView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeImageView == null) {
        break missingId;
      }

      // Taken from the root itself rather than searched for. A root that is not a ConstraintLayout
      // fails this cast with ClassCastException, and only after barcode_image_view was found.
      ConstraintLayout barcodeLayout = (ConstraintLayout) rootView;

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      return new ActivityBarcodeBinding((ConstraintLayout) rootView, barcodeImageView,
          barcodeLayout, imageView10);
    }
    // If both images are missing, id still holds R.id.barcode_image_view, because the first break
    // skips the second lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
