/*
 * Wraps the fragment_merchat_view layout, whose root is a ScrollView, in one typed final field per
 * required child view. Both inflate overloads build the view tree and pass its root to bind. bind
 * finds each child by ID and then calls the private constructor, so every instance is created
 * through bind. A missing child stops bind with an exception that names the ID, so callers never
 * receive a binding with a null field.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * Instances are immutable: the root and the ten child references are set once in the constructor
 * and never reassigned.
 */
public final class FragmentMerchatViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ImageView imageQR;

  @NonNull
  public final TextView pyosStaticText;

  @NonNull
  public final Button shareAmountBtn;

  @NonNull
  public final TextView shareAmountLink;

  @NonNull
  public final MaterialEditText shareLinkAmount;

  @NonNull
  public final Button shareOpenBtn;

  @NonNull
  public final TextView shareOpenLink;

  @NonNull
  public final TextView shareQr;

  @NonNull
  public final ImageView zoomQR;

  /**
   * Private, so bind is the only caller, and it passes only references it has already checked for
   * null.
   */
  private FragmentMerchatViewBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout constraintLayout5, @NonNull ImageView imageQR,
      @NonNull TextView pyosStaticText, @NonNull Button shareAmountBtn,
      @NonNull TextView shareAmountLink, @NonNull MaterialEditText shareLinkAmount,
      @NonNull Button shareOpenBtn, @NonNull TextView shareOpenLink, @NonNull TextView shareQr,
      @NonNull ImageView zoomQR) {
    this.rootView = rootView;
    this.constraintLayout5 = constraintLayout5;
    this.imageQR = imageQR;
    this.pyosStaticText = pyosStaticText;
    this.shareAmountBtn = shareAmountBtn;
    this.shareAmountLink = shareAmountLink;
    this.shareLinkAmount = shareLinkAmount;
    this.shareOpenBtn = shareOpenBtn;
    this.shareOpenLink = shareOpenLink;
    this.shareQr = shareQr;
    this.zoomQR = zoomQR;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMerchatViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no LayoutParams are built from the root's layout attributes, so the caller
    // must supply them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMerchatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent, which is what bind needs. The parent is used only to build LayoutParams, and the
    // view is attached by hand below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_merchat_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMerchatViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before the lookup, so a null result breaks out with id holding
    // the first missing view. Example: if only share_qr is absent, the eight earlier lookups
    // succeed, id is R.id.share_qr at the break, and the exception names it.
    missingId: {
      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.imageQR;
      ImageView imageQR = ViewBindings.findChildViewById(rootView, id);
      if (imageQR == null) {
        break missingId;
      }

      id = R.id.pyos_static_text;
      TextView pyosStaticText = ViewBindings.findChildViewById(rootView, id);
      if (pyosStaticText == null) {
        break missingId;
      }

      id = R.id.share_amount_btn;
      Button shareAmountBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareAmountBtn == null) {
        break missingId;
      }

      id = R.id.share_amount_link;
      TextView shareAmountLink = ViewBindings.findChildViewById(rootView, id);
      if (shareAmountLink == null) {
        break missingId;
      }

      id = R.id.share_link_amount;
      MaterialEditText shareLinkAmount = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkAmount == null) {
        break missingId;
      }

      id = R.id.share_open_btn;
      Button shareOpenBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareOpenBtn == null) {
        break missingId;
      }

      id = R.id.share_open_link;
      TextView shareOpenLink = ViewBindings.findChildViewById(rootView, id);
      if (shareOpenLink == null) {
        break missingId;
      }

      id = R.id.share_qr;
      TextView shareQr = ViewBindings.findChildViewById(rootView, id);
      if (shareQr == null) {
        break missingId;
      }

      id = R.id.zoomQR;
      ImageView zoomQR = ViewBindings.findChildViewById(rootView, id);
      if (zoomQR == null) {
        break missingId;
      }

      // Throws ClassCastException if bind is given a root that is not a ScrollView, even when
      // every child was found.
      return new FragmentMerchatViewBinding((ScrollView) rootView, constraintLayout5, imageQR,
          pyosStaticText, shareAmountBtn, shareAmountLink, shareLinkAmount, shareOpenBtn,
          shareOpenLink, shareQr, zoomQR);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
