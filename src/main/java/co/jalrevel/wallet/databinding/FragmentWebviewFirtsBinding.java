/*
 * Binds a LinearLayout root holding a NestedScrollView and a WebViewSuite web view. inflate
 * creates the tree, and bind looks up both children by id, throwing and naming whichever is
 * missing first, so both fields are non-null in any returned binding.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;
import co.jalrevel.webviewsuite.WebViewSuite;

public final class FragmentWebviewFirtsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestedScrollView scrollPromotionDetail;

  /**
   * WebViewSuite comes from co.jalrevel.webviewsuite, so the layout must declare that class for the
   * lookup's cast to hold.
   */
  @NonNull
  public final WebViewSuite wvGeneric;

  private FragmentWebviewFirtsBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollView scrollPromotionDetail, @NonNull WebViewSuite wvGeneric) {
    this.rootView = rootView;
    this.scrollPromotionDetail = scrollPromotionDetail;
    this.wvGeneric = wvGeneric;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewFirtsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewFirtsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Because attaching is done separately, bind receives the
    // LinearLayout root it casts rather than the parent.
    View root = inflater.inflate(R.layout.fragment_webview_firts, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewFirtsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.scroll_promotion_detail;
      NestedScrollView scrollPromotionDetail = ViewBindings.findChildViewById(rootView, id);
      if (scrollPromotionDetail == null) {
        break missingId;
      }

      id = R.id.wv_generic;
      // The web view is searched for across all of the root's descendants, so it is found whether
      // or not it sits inside scroll_promotion_detail.
      WebViewSuite wvGeneric = ViewBindings.findChildViewById(rootView, id);
      if (wvGeneric == null) {
        break missingId;
      }

      // A root of a type other than LinearLayout throws ClassCastException here.
      return new FragmentWebviewFirtsBinding((LinearLayout) rootView, scrollPromotionDetail,
          wvGeneric);
    }
    // Reports the missing view by its resource name, taken from the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
