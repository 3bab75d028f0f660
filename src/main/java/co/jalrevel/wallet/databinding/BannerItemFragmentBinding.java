/*
 * Wraps the banner_item_fragment layout, whose LinearLayout root holds the ImageView exposed as
 * imgBannerItem. Both inflate overloads end in bind, and bind checks that the image is present
 * before the private constructor stores the root and the image.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class BannerItemFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBannerItem;

  private BannerItemFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgBannerItem) {
    this.rootView = rootView;
    this.imgBannerItem = imgBannerItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerItemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params for root.
    // Adding root to parent is then done by hand, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.banner_item_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerItemFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.img_banner_item;
      ImageView imgBannerItem = ViewBindings.findChildViewById(rootView, id);
      if (imgBannerItem == null) {
        break missingId;
      }

      // If the view handed to bind is not a LinearLayout, this cast throws ClassCastException.
      return new BannerItemFragmentBinding((LinearLayout) rootView, imgBannerItem);
    }
    // Control reaches this line only through the break, so id still holds img_banner_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
