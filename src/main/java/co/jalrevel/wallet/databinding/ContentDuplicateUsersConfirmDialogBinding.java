/*
 * Holds typed references to the views of the duplicate-users confirmation dialog layout: a
 * ConstraintLayout root, two accept and cancel buttons, a nested ConstraintLayout, an image and a
 * title and body text. Both inflate overloads create the layout and end in bind, and bind can also
 * be given a root that was inflated elsewhere. bind looks up each child by id in a fixed order. It
 * returns a binding only when every child is present, and otherwise throws naming the first id it
 * could not find.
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

public final class ContentDuplicateUsersConfirmDialogBinding implements ViewBinding {
  /**
   * The inflated root itself, reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDuplicateUsersConfirmDialogAccept;

  @NonNull
  public final Button btnDuplicateUsersConfirmDialogCancel;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final TextView tvDuplicateUsersConfirmDialogBody;

  @NonNull
  public final TextView tvDuplicateUsersConfirmDialogTitle;

  /**
   * Private, so instances come only from bind, after every view has been checked to be non-null.
   */
  private ContentDuplicateUsersConfirmDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDuplicateUsersConfirmDialogAccept,
      @NonNull Button btnDuplicateUsersConfirmDialogCancel,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView7,
      @NonNull TextView tvDuplicateUsersConfirmDialogBody,
      @NonNull TextView tvDuplicateUsersConfirmDialogTitle) {
    this.rootView = rootView;
    this.btnDuplicateUsersConfirmDialogAccept = btnDuplicateUsersConfirmDialogAccept;
    this.btnDuplicateUsersConfirmDialogCancel = btnDuplicateUsersConfirmDialogCancel;
    this.constraintLayout = constraintLayout;
    this.imageView7 = imageView7;
    this.tvDuplicateUsersConfirmDialogBody = tvDuplicateUsersConfirmDialogBody;
    this.tvDuplicateUsersConfirmDialogTitle = tvDuplicateUsersConfirmDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDuplicateUsersConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDuplicateUsersConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned View is the layout root and not the parent;
    // parent still supplies layout params. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.content_duplicate_users_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDuplicateUsersConfirmDialogBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btnDuplicateUsersConfirmDialogAccept;
      Button btnDuplicateUsersConfirmDialogAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnDuplicateUsersConfirmDialogAccept == null) {
        break missingId;
      }

      id = R.id.btnDuplicateUsersConfirmDialogCancel;
      Button btnDuplicateUsersConfirmDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDuplicateUsersConfirmDialogCancel == null) {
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

      id = R.id.tvDuplicateUsersConfirmDialogBody;
      TextView tvDuplicateUsersConfirmDialogBody = ViewBindings.findChildViewById(rootView, id);
      if (tvDuplicateUsersConfirmDialogBody == null) {
        break missingId;
      }

      id = R.id.tvDuplicateUsersConfirmDialogTitle;
      TextView tvDuplicateUsersConfirmDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDuplicateUsersConfirmDialogTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new ContentDuplicateUsersConfirmDialogBinding((ConstraintLayout) rootView,
          btnDuplicateUsersConfirmDialogAccept, btnDuplicateUsersConfirmDialogCancel,
          constraintLayout, imageView7, tvDuplicateUsersConfirmDialogBody,
          tvDuplicateUsersConfirmDialogTitle);
    }
    // Reached only through a break. getResourceName turns the last assigned id into a
    // package:type/entry name. For example, if both buttons are found but constraintLayout is
    // absent, the message names constraintLayout and the later ids are never examined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
