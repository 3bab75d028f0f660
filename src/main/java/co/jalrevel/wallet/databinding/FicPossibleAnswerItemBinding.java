/*
 * Binds the fic_possible_answer_item layout: a CardView root that holds a LinearLayout container
 * and a title text view. Both inflate overloads end in bind, which takes the card from the root
 * itself and looks up the two children by ID. containerCardView and getRoot refer to the same
 * object.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class FicPossibleAnswerItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as the one getRoot returns, because bind sets it from the root.
   */
  @NonNull
  public final CardView containerCardView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView titleTextView;

  private FicPossibleAnswerItemBinding(@NonNull CardView rootView,
      @NonNull CardView containerCardView, @NonNull LinearLayout containerLayout,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.containerCardView = containerCardView;
    this.containerLayout = containerLayout;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FicPossibleAnswerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  /**
   * A null parent with attachToParent true throws NullPointerException at addView.
   */
  @NonNull
  public static FicPossibleAnswerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the card root, which bind casts to CardView.
    View root = inflater.inflate(R.layout.fic_possible_answer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FicPossibleAnswerItemBinding bind(@NonNull View rootView) {
    // Returns once every view is found; otherwise reports the first missing ID.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a CardView throws
      // ClassCastException before id is set; no break can happen before id is assigned, so the
      // error path always has a valid ID.
      CardView containerCardView = (CardView) rootView;

      // Searched first, so if both children are absent the error names container_layout.
      id = R.id.container_layout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root fills both the private root field and containerCardView.
      return new FicPossibleAnswerItemBinding((CardView) rootView, containerCardView,
          containerLayout, titleTextView);
    }
    // Puts the missing view's resource name into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
