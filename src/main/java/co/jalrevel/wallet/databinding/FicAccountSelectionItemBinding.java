/*
 * Binds the fic_account_selection_item layout, whose root is a CardView holding a name text view
 * and a balance text view. Both inflate overloads end in bind. bind looks up the two text views by
 * ID and reuses the root as containerCardView, so that field and getRoot return the same object.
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

public final class FicAccountSelectionItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView balanceTextView;

  /**
   * Same object as the one getRoot returns, because bind sets it from the root view.
   */
  @NonNull
  public final CardView containerCardView;

  @NonNull
  public final TextView nameTextView;

  private FicAccountSelectionItemBinding(@NonNull CardView rootView,
      @NonNull TextView balanceTextView, @NonNull CardView containerCardView,
      @NonNull TextView nameTextView) {
    this.rootView = rootView;
    this.balanceTextView = balanceTextView;
    this.containerCardView = containerCardView;
    this.nameTextView = nameTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FicAccountSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached and no container layout params are applied.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is then called on it.
   */
  @NonNull
  public static FicAccountSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the card root that bind casts.
    View root = inflater.inflate(R.layout.fic_account_selection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FicAccountSelectionItemBinding bind(@NonNull View rootView) {
    // Returns once every view is found; otherwise reports the first missing ID.
    int id;
    // The label lets a failed lookup skip the return; id still holds the missing view's ID.
    missingId: {
      // Checked before name_text_view, so if both are absent the error names balance_text_view.
      id = R.id.balance_text_view;
      TextView balanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (balanceTextView == null) {
        break missingId;
      }

      // The card is the root itself, and the child lookup only searches beneath rootView, so it is
      // taken by cast instead; a root that is not a CardView throws ClassCastException here.
      CardView containerCardView = (CardView) rootView;

      id = R.id.name_text_view;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // Passes the root twice, once as the private root and once as containerCardView.
      return new FicAccountSelectionItemBinding((CardView) rootView, balanceTextView,
          containerCardView, nameTextView);
    }
    // Turns the ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
