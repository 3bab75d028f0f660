/*
 * Binds the copied-text popup layout, a ConstraintLayout root holding a title text, an image and
 * an inner ConstraintLayout. The inflate overloads create the layout and delegate to bind. bind
 * looks up the three children in order and throws with the resource name of the first one absent;
 * otherwise it passes all three to the private constructor. The root is exposed only through
 * getRoot.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class CopiedTextPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView CreditCardLimitTvTitle;

  @NonNull
  public final ImageView copiedTextPopupIv;

  /**
   * An inner ConstraintLayout found below the root, separate from the root itself.
   */
  @NonNull
  public final ConstraintLayout creditCardLimitClMain;

  private CopiedTextPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView CreditCardLimitTvTitle, @NonNull ImageView copiedTextPopupIv,
      @NonNull ConstraintLayout creditCardLimitClMain) {
    this.rootView = rootView;
    this.CreditCardLimitTvTitle = CreditCardLimitTvTitle;
    this.copiedTextPopupIv = copiedTextPopupIv;
    this.creditCardLimitClMain = creditCardLimitClMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CopiedTextPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CopiedTextPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the popup root; a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.copied_text_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CopiedTextPopupBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Ids are case-sensitive, so this lookup matches only the capitalised
      // CreditCardLimitTvTitle.
      id = R.id.CreditCardLimitTvTitle;
      TextView CreditCardLimitTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (CreditCardLimitTvTitle == null) {
        break missingId;
      }

      id = R.id.copiedTextPopupIv;
      ImageView copiedTextPopupIv = ViewBindings.findChildViewById(rootView, id);
      if (copiedTextPopupIv == null) {
        break missingId;
      }

      id = R.id.creditCardLimitClMain;
      ConstraintLayout creditCardLimitClMain = ViewBindings.findChildViewById(rootView, id);
      if (creditCardLimitClMain == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new CopiedTextPopupBinding((ConstraintLayout) rootView, CreditCardLimitTvTitle,
          copiedTextPopupIv, creditCardLimitClMain);
    }
    // If the title and image are found but creditCardLimitClMain is not, id holds
    // R.id.creditCardLimitClMain and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
