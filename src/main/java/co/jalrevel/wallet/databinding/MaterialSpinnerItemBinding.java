/*
 * Gives typed access to the material_spinner_item layout: a LinearLayout root holding an
 * ImageView, item_image, and a TextView, item_text. The root is also exposed as operatorContainer.
 * Callers inflate the layout or pass an inflated view to bind. bind checks the two children in
 * order, then builds the binding or throws a NullPointerException naming the missing one.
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

public final class MaterialSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemText;

  /**
   * Always the root view itself, not a separate child. bind passes the same object here and as
   * rootView.
   */
  @NonNull
  public final LinearLayout operatorContainer;

  /**
   * Private, so construction only happens in bind once item_image and item_text are known to be
   * non-null.
   */
  private MaterialSpinnerItemBinding(@NonNull LinearLayout rootView,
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
  public static MaterialSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout parameters. Attaching is done separately so that
    // bind always sees the layout root.
    View root = inflater.inflate(R.layout.material_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialSpinnerItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    missingId: {
      // item_image is checked first. When both children are missing, the error names item_image
      // and item_text is never looked up.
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

      // Cast after both lookups, so a root that is not a LinearLayout reaches here and fails with
      // ClassCastException, not the missing-view error.
      LinearLayout operatorContainer = (LinearLayout) rootView;

      return new MaterialSpinnerItemBinding((LinearLayout) rootView, itemImage, itemText,
          operatorContainer);
    }
    // Example: with item_image found and item_text missing, id was last set to R.id.item_text, so
    // the message names item_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
