/*
 * Wraps the bonification_quantity_cardview layout, a CardView holding two text views, quantity and
 * quantityDesc. Both inflate overloads pass the new root to bind. bind finds the two text views,
 * in that order, before building the instance through the private constructor.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class BonificationQuantityCardviewBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final TextView quantityDesc;

  private BonificationQuantityCardviewBinding(@NonNull CardView rootView,
      @NonNull TextView quantity, @NonNull TextView quantityDesc) {
    this.rootView = rootView;
    this.quantity = quantity;
    this.quantityDesc = quantityDesc;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BonificationQuantityCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment. The card stays detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BonificationQuantityCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. The branch below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bonification_quantity_cardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BonificationQuantityCardviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // quantity is looked up first. If both text views are absent, quantity is the one named in
      // the error.
      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.quantity_desc;
      TextView quantityDesc = ViewBindings.findChildViewById(rootView, id);
      if (quantityDesc == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a CardView.
      return new BonificationQuantityCardviewBinding((CardView) rootView, quantity, quantityDesc);
    }
    // id is the child that was not found, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
