/*
 * Binds the cashout confirmation pop-up layout: a ConstraintLayout root holding an accept button,
 * an image, a title and a body text, plus a nested view with id constraintLayout. inflate builds
 * R.layout.content_cashout_pop_up, and bind resolves the five children in field order. A
 * NullPointerException naming the first id not found stops the process. The accept button is the
 * app's own Button class from util.view rather than android.widget.Button, so callers get that
 * type's API.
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
import co.jalrevel.wallet.util.view.Button;

public final class ContentCashoutPopUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCashoutConfirmDialogAccept;

  /**
   * Unlike the root, this is found by id among the root's descendants, so it is a separate
   * ConstraintLayout inside the tree, not getRoot.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final TextView tvCashoutConfirmDialogBody;

  @NonNull
  public final TextView tvCashoutConfirmDialogTitle;

  /**
   * Private; reached only from bind once every lookup has produced a view.
   */
  private ContentCashoutPopUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCashoutConfirmDialogAccept, @NonNull ConstraintLayout constraintLayout,
      @NonNull ImageView imageView7, @NonNull TextView tvCashoutConfirmDialogBody,
      @NonNull TextView tvCashoutConfirmDialogTitle) {
    this.rootView = rootView;
    this.btnCashoutConfirmDialogAccept = btnCashoutConfirmDialogAccept;
    this.constraintLayout = constraintLayout;
    this.imageView7 = imageView7;
    this.tvCashoutConfirmDialogBody = tvCashoutConfirmDialogBody;
    this.tvCashoutConfirmDialogTitle = tvCashoutConfirmDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCashoutPopUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent; the root is added only after inflation, and bind
   * runs on it either way.
   */
  @NonNull
  public static ContentCashoutPopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params here but never receives the view from the inflater.
    View root = inflater.inflate(R.layout.content_cashout_pop_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCashoutPopUpBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // The id variable tracks the lookup in progress, so a break leaves it on the missing view's id
    // for the message below.
    missingId: {
      id = R.id.btnCashoutConfirmDialogAccept;
      Button btnCashoutConfirmDialogAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnCashoutConfirmDialogAccept == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.tvCashoutConfirmDialogBody;
      TextView tvCashoutConfirmDialogBody = ViewBindings.findChildViewById(rootView, id);
      if (tvCashoutConfirmDialogBody == null) {
        break missingId;
      }

      id = R.id.tvCashoutConfirmDialogTitle;
      TextView tvCashoutConfirmDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCashoutConfirmDialogTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException after
      // all lookups have passed.
      return new ContentCashoutPopUpBinding((ConstraintLayout) rootView,
          btnCashoutConfirmDialogAccept, constraintLayout, imageView7, tvCashoutConfirmDialogBody,
          tvCashoutConfirmDialogTitle);
    }
    // If imageView7 is absent, the button and constraintLayout lookups succeed first and the
    // message names imageView7.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
