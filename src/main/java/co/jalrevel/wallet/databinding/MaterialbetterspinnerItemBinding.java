/*
 * Gives typed access to the materialbetterspinner_item layout, with the same shape as
 * MaterialSpinnerItemBinding: a LinearLayout root with an ImageView, item_image, and a TextView,
 * item_text. The root is exposed as operatorContainer as well as through getRoot. inflate hands
 * the inflated root to bind. bind resolves both children in order or throws naming the first
 * absent one.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class MaterialbetterspinnerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemText;

  /**
   * Refers to the root view itself. bind passes the same LinearLayout here and as rootView, so
   * both references always match.
   */
  @NonNull
  public final LinearLayout operatorContainer;

  private MaterialbetterspinnerItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemImage, @NonNull TextView itemText,
      @NonNull LinearLayout operatorContainer) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemText = itemText;
    this.operatorContainer = operatorContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialbetterspinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root returned through getRoot has no container layout
    // parameters yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialbetterspinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout's own root. If attachToParent is set, the view
    // is then added to the parent by hand.
    View root = inflater.inflate(R.layout.materialbetterspinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialbetterspinnerItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    missingId: {
      // Lookups run in the order image, then text, and the first null ends the search. This order
      // decides which id the error reports.
      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      // The container needs no lookup because it is the root, cast. A root of another type throws
      // ClassCastException here after both children were found.
      LinearLayout operatorContainer = (LinearLayout) rootView;

      return new MaterialbetterspinnerItemBinding((LinearLayout) rootView, itemImage, itemText,
          operatorContainer);
    }
    // id still holds the lookup that failed. For a layout lacking only item_text, the message
    // names item_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
