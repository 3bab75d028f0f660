/*
 * Binds the merchant map layout: a RelativeLayout root holding a close button, pay and delivery
 * buttons, and a details panel with name, title, logo, address and description. The inflate
 * overloads produce the root and delegate to bind. bind resolves eight child ids in a fixed order
 * and, at the first one that is absent, throws with that id's resource name. The root is kept both
 * as the private rootView and as the public mapLayout.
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

public final class ContentMerchantsMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button deliveryPoiBtn;

  /**
   * Same object as rootView, since the layout root carries this id.
   */
  @NonNull
  public final RelativeLayout mapLayout;

  @NonNull
  public final Button otpMapBtnClose;

  @NonNull
  public final Button payPoiBtn;

  @NonNull
  public final TextView poiAddress;

  @NonNull
  public final TextView poiDescription;

  @NonNull
  public final LinearLayout poiDetails;

  @NonNull
  public final TextView poiName;

  @NonNull
  public final TextView poiTitle;

  @NonNull
  public final ImageView poiTitleLogo;

  private ContentMerchantsMapBinding(@NonNull RelativeLayout rootView,
      @NonNull Button deliveryPoiBtn, @NonNull RelativeLayout mapLayout,
      @NonNull Button otpMapBtnClose, @NonNull Button payPoiBtn, @NonNull TextView poiAddress,
      @NonNull TextView poiDescription, @NonNull LinearLayout poiDetails, @NonNull TextView poiName,
      @NonNull TextView poiTitle, @NonNull ImageView poiTitleLogo) {
    this.rootView = rootView;
    this.deliveryPoiBtn = deliveryPoiBtn;
    this.mapLayout = mapLayout;
    this.otpMapBtnClose = otpMapBtnClose;
    this.payPoiBtn = payPoiBtn;
    this.poiAddress = poiAddress;
    this.poiDescription = poiDescription;
    this.poiDetails = poiDetails;
    this.poiName = poiName;
    this.poiTitle = poiTitle;
    this.poiTitleLogo = poiTitleLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMerchantsMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMerchantsMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the RelativeLayout root is returned and cast in bind; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.content_merchants_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMerchantsMapBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.deliveryPoiBtn;
      Button deliveryPoiBtn = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPoiBtn == null) {
        break missingId;
      }

      // Cast rather than looked up, because child lookups skip the root. A wrong root type is
      // detected here only after deliveryPoiBtn was found.
      RelativeLayout mapLayout = (RelativeLayout) rootView;

      id = R.id.otpMapBtnClose;
      Button otpMapBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (otpMapBtnClose == null) {
        break missingId;
      }

      id = R.id.payPoiBtn;
      Button payPoiBtn = ViewBindings.findChildViewById(rootView, id);
      if (payPoiBtn == null) {
        break missingId;
      }

      id = R.id.poiAddress;
      TextView poiAddress = ViewBindings.findChildViewById(rootView, id);
      if (poiAddress == null) {
        break missingId;
      }

      id = R.id.poiDescription;
      TextView poiDescription = ViewBindings.findChildViewById(rootView, id);
      if (poiDescription == null) {
        break missingId;
      }

      // Typed as LinearLayout. If the view with this id is another container, the assignment fails
      // with ClassCastException rather than the missing-view exception.
      id = R.id.poiDetails;
      LinearLayout poiDetails = ViewBindings.findChildViewById(rootView, id);
      if (poiDetails == null) {
        break missingId;
      }

      id = R.id.poiName;
      TextView poiName = ViewBindings.findChildViewById(rootView, id);
      if (poiName == null) {
        break missingId;
      }

      id = R.id.poiTitle;
      TextView poiTitle = ViewBindings.findChildViewById(rootView, id);
      if (poiTitle == null) {
        break missingId;
      }

      id = R.id.poiTitleLogo;
      ImageView poiTitleLogo = ViewBindings.findChildViewById(rootView, id);
      if (poiTitleLogo == null) {
        break missingId;
      }

      // The second and third arguments are the same root object.
      return new ContentMerchantsMapBinding((RelativeLayout) rootView, deliveryPoiBtn, mapLayout,
          otpMapBtnClose, payPoiBtn, poiAddress, poiDescription, poiDetails, poiName, poiTitle,
          poiTitleLogo);
    }
    // For example, if the first six lookups succeed and poiName is missing, id is R.id.poiName.
    // poiTitle and poiTitleLogo are then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
