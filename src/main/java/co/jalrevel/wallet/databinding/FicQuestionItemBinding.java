/*
 * Binds the fic_question_item layout: a CardView root that holds a counter text view and a
 * question text view. Both inflate overloads end in bind, which reuses the root as
 * containerCardView and then finds the two text views by ID. bind throws if either text view is
 * missing.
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

public final class FicQuestionItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as the one getRoot returns, because bind sets it from the root.
   */
  @NonNull
  public final CardView containerCardView;

  @NonNull
  public final TextView counterTextView;

  @NonNull
  public final TextView questionTextView;

  private FicQuestionItemBinding(@NonNull CardView rootView, @NonNull CardView containerCardView,
      @NonNull TextView counterTextView, @NonNull TextView questionTextView) {
    this.rootView = rootView;
    this.containerCardView = containerCardView;
    this.counterTextView = counterTextView;
    this.questionTextView = questionTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FicQuestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is then called on it.
   */
  @NonNull
  public static FicQuestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the card root itself, which bind needs.
    View root = inflater.inflate(R.layout.fic_question_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FicQuestionItemBinding bind(@NonNull View rootView) {
    // Returns once every view is found; otherwise reports the first missing ID.
    int id;
    missingId: {
      // The card is the root, which the descendant lookup would not match, so it is cast instead;
      // a non-CardView root fails here with ClassCastException before any ID is searched.
      CardView containerCardView = (CardView) rootView;

      // Searched before question_text_view, so if both are missing the error names
      // counter_text_view.
      id = R.id.counter_text_view;
      TextView counterTextView = ViewBindings.findChildViewById(rootView, id);
      if (counterTextView == null) {
        break missingId;
      }

      id = R.id.question_text_view;
      TextView questionTextView = ViewBindings.findChildViewById(rootView, id);
      if (questionTextView == null) {
        break missingId;
      }

      // The root is passed as both the private root and containerCardView.
      return new FicQuestionItemBinding((CardView) rootView, containerCardView, counterTextView,
          questionTextView);
    }
    // Uses the resource name of the missing ID in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
