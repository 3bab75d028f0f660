/*
 * Wraps the blocked_account_pop_up layout, a ConstraintLayout, in six public fields: two nested
 * ConstraintLayouts, one image and three text views. Both inflate overloads inflate the layout and
 * pass the root to bind. bind searches for each child in turn and only calls the private
 * constructor once all six are found. Because of that order, every public field of a built
 * instance is non-null.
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

public final class BlockedAccountPopUpBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot. It is the only view here that bind does not search for.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout blockedAccountClBtnRequestWhatsapp;

  @NonNull
  public final ConstraintLayout blockedAccountClMain;

  @NonNull
  public final ImageView blockedAccountIvOnTop;

  @NonNull
  public final TextView blockedAccountTvAdvisor;

  @NonNull
  public final TextView blockedAccountTvDescription;

  @NonNull
  public final TextView blockedAccountTvTitle;

  /**
   * Private, so instances come only from bind, and always with every view present.
   */
  private BlockedAccountPopUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout blockedAccountClBtnRequestWhatsapp,
      @NonNull ConstraintLayout blockedAccountClMain, @NonNull ImageView blockedAccountIvOnTop,
      @NonNull TextView blockedAccountTvAdvisor, @NonNull TextView blockedAccountTvDescription,
      @NonNull TextView blockedAccountTvTitle) {
    this.rootView = rootView;
    this.blockedAccountClBtnRequestWhatsapp = blockedAccountClBtnRequestWhatsapp;
    this.blockedAccountClMain = blockedAccountClMain;
    this.blockedAccountIvOnTop = blockedAccountIvOnTop;
    this.blockedAccountTvAdvisor = blockedAccountTvAdvisor;
    this.blockedAccountTvDescription = blockedAccountTvDescription;
    this.blockedAccountTvTitle = blockedAccountTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockedAccountPopUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root has no parent layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockedAccountPopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent size the root. The attachToParent
    // branch then adds it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.blocked_account_pop_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockedAccountPopUpBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The first lookup. If this view is absent, the error names it even when later views are
      // also missing.
      id = R.id.blockedAccountClBtnRequestWhatsapp;
      ConstraintLayout blockedAccountClBtnRequestWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (blockedAccountClBtnRequestWhatsapp == null) {
        break missingId;
      }

      id = R.id.blockedAccountClMain;
      ConstraintLayout blockedAccountClMain = ViewBindings.findChildViewById(rootView, id);
      if (blockedAccountClMain == null) {
        break missingId;
      }

      id = R.id.blockedAccountIvOnTop;
      ImageView blockedAccountIvOnTop = ViewBindings.findChildViewById(rootView, id);
      if (blockedAccountIvOnTop == null) {
        break missingId;
      }

      // Each lookup also checks type. A view under this id that is not a TextView throws
      // ClassCastException on assignment.
      id = R.id.blockedAccountTvAdvisor;
      TextView blockedAccountTvAdvisor = ViewBindings.findChildViewById(rootView, id);
      if (blockedAccountTvAdvisor == null) {
        break missingId;
      }

      id = R.id.blockedAccountTvDescription;
      TextView blockedAccountTvDescription = ViewBindings.findChildViewById(rootView, id);
      if (blockedAccountTvDescription == null) {
        break missingId;
      }

      id = R.id.blockedAccountTvTitle;
      TextView blockedAccountTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (blockedAccountTvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new BlockedAccountPopUpBinding((ConstraintLayout) rootView,
          blockedAccountClBtnRequestWhatsapp, blockedAccountClMain, blockedAccountIvOnTop,
          blockedAccountTvAdvisor, blockedAccountTvDescription, blockedAccountTvTitle);
    }
    // id is the child whose lookup failed, and getResourceName turns that int into the name shown
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
