/*
 * Binds the activity_payment_account_alert layout. The ConstraintLayout root is kept twice, as
 * rootView and paymentAccountContainer, alongside a done Button, a message ConstraintLayout, an
 * ImageView, two TextViews and a NestedScrollView. inflate builds the tree and hands the root to
 * bind. bind looks up done_button, layout_message, message_img, message_text_view, nestedView and
 * title_text_view in that order and stops at the first one missing. The binding is created only
 * when every lookup succeeds, so each public field is non-null.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class ActivityPaymentAccountAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button doneButton;

  /**
   * Found as a ConstraintLayout descendant of the root, separate from the root-level
   * paymentAccountContainer.
   */
  @NonNull
  public final ConstraintLayout layoutMessage;

  @NonNull
  public final ImageView messageImg;

  @NonNull
  public final TextView messageTextView;

  /**
   * Bound by the camelCase resource id nestedView, unlike the snake_case ids of its siblings.
   */
  @NonNull
  public final NestedScrollView nestedView;

  /**
   * The same object as rootView; bind takes it from the root by cast.
   */
  @NonNull
  public final ConstraintLayout paymentAccountContainer;

  @NonNull
  public final TextView titleTextView;

  private ActivityPaymentAccountAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button doneButton, @NonNull ConstraintLayout layoutMessage,
      @NonNull ImageView messageImg, @NonNull TextView messageTextView,
      @NonNull NestedScrollView nestedView, @NonNull ConstraintLayout paymentAccountContainer,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.layoutMessage = layoutMessage;
    this.messageImg = messageImg;
    this.messageTextView = messageTextView;
    this.nestedView = nestedView;
    this.paymentAccountContainer = paymentAccountContainer;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentAccountAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentAccountAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching is done manually, so the returned view
    // is always the layout root.
    View root = inflater.inflate(R.layout.activity_payment_account_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentAccountAlertBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first. For example, if message_img is absent, done_button and
    // layout_message have already been found, and the block exits with id equal to
    // R.id.message_img.
    missingId: {
      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.layout_message;
      // The generic lookup result is cast to ConstraintLayout by this assignment; a view of
      // another type here throws ClassCastException, not the missing-view error.
      ConstraintLayout layoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

      id = R.id.message_img;
      ImageView messageImg = ViewBindings.findChildViewById(rootView, id);
      if (messageImg == null) {
        break missingId;
      }

      id = R.id.message_text_view;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.nestedView;
      NestedScrollView nestedView = ViewBindings.findChildViewById(rootView, id);
      if (nestedView == null) {
        break missingId;
      }

      // A cast of the root rather than a lookup, so it cannot break out of the block. It runs
      // between the nestedView and title_text_view checks.
      ConstraintLayout paymentAccountContainer = (ConstraintLayout) rootView;

      id = R.id.title_text_view;
      // title_text_view is checked last, so the error names it only when all five earlier views
      // were found.
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ActivityPaymentAccountAlertBinding((ConstraintLayout) rootView, doneButton,
          layoutMessage, messageImg, messageTextView, nestedView, paymentAccountContainer,
          titleTextView);
    }
    // With message_img missing, the message ends in id/message_img, from getResourceName's
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
