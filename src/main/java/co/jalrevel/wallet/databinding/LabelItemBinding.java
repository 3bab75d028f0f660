/*
 * Gives typed access to the label_item layout: a LinearLayout root and a required TextView,
 * item_text. The root is exposed twice, through getRoot and through the public containerLabelItem
 * field. inflate inflates the layout and hands the result to bind. bind looks up the text view and
 * either builds the binding or throws a NullPointerException naming the missing id.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class LabelItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerLabelItem;

  @NonNull
  public final TextView itemText;

  /**
   * Takes the root twice, as rootView and containerLabelItem. bind passes the same object for
   * both, so the two references always agree.
   */
  private LabelItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLabelItem, @NonNull TextView itemText) {
    this.rootView = rootView;
    this.containerLabelItem = containerLabelItem;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root has no layout parameters from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout parameters. Adding the view by hand
    // keeps bind's argument the layout root.
    View root = inflater.inflate(R.layout.label_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabelItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    missingId: {
      // The container is the root view itself, taken by cast, so it needs no lookup and can never
      // be reported missing. A root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout containerLabelItem = (LinearLayout) rootView;

      id = R.id.item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      return new LabelItemBinding((LinearLayout) rootView, containerLabelItem, itemText);
    }
    // id is still R.id.item_text at this point, since that is the only lookup, so the message
    // names item_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
