/*
 * Wraps one card of the card_pyos_list layout, exposing its image and name views as final fields.
 * inflate builds the card and passes it to bind, which finds both children once and returns the
 * binding, or throws if either is absent.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

/** Binding class for the card_pyos_list layout. */
public final class CardPyosListBinding implements ViewBinding {
  @NonNull private final CardView rootView;

  @NonNull public final ImageView pyosImage;

  @NonNull public final TextView pyosName;

  private CardPyosListBinding(@NonNull CardView rootView, @NonNull ImageView pyosImage,
      @NonNull TextView pyosName) {
    this.rootView = rootView;
    this.pyosImage = pyosImage;
    this.pyosName = pyosName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPyosListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPyosListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the card itself; the parent still supplies layout
    // params for it.
    View root = inflater.inflate(R.layout.card_pyos_list, parent, false);
    // Needs a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPyosListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      ImageView pyosImage = ViewBindings.findChildViewById(rootView, R.id.pyos_image);
      if (pyosImage == null) {
        id = R.id.pyos_image;
        break missingId;
      }

      TextView pyosName = ViewBindings.findChildViewById(rootView, R.id.pyos_name);
      if (pyosName == null) {
        id = R.id.pyos_name;
        break missingId;
      }

      // The cast comes only after both children are found, so a root of the wrong type gets past
      // the missing-view checks and then throws ClassCastException.
      return new CardPyosListBinding((CardView) rootView, pyosImage, pyosName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
