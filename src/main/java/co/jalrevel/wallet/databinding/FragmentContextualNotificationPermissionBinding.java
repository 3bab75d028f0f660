/*
 * Binds the fragment_contextual_notification_permission layout into one object holding its
 * ConstraintLayout root and six child views. inflate creates the tree from the layout resource,
 * optionally adds it to a parent, and then calls bind. bind finds each child by id in a set order
 * and stops at the first one missing, throwing with that view's resource name. Otherwise bind
 * builds the instance. Each field is assigned once in the private constructor and never changes.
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

public final class FragmentContextualNotificationPermissionBinding implements ViewBinding {
  /**
   * Returned by getRoot and the only reference this object keeps to the top of the tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout frgContNotPermClyButtons;

  @NonNull
  public final ImageView frgContNotPermIv;

  @NonNull
  public final TextView frgContNotPermTvAccept;

  @NonNull
  public final TextView frgContNotPermTvBody;

  @NonNull
  public final TextView frgContNotPermTvNotNow;

  @NonNull
  public final TextView frgContNotPermTvTitle;

  /**
   * Only bind calls this, after checking each view for null, so the constructor itself repeats no
   * checks.
   */
  private FragmentContextualNotificationPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout frgContNotPermClyButtons, @NonNull ImageView frgContNotPermIv,
      @NonNull TextView frgContNotPermTvAccept, @NonNull TextView frgContNotPermTvBody,
      @NonNull TextView frgContNotPermTvNotNow, @NonNull TextView frgContNotPermTvTitle) {
    this.rootView = rootView;
    this.frgContNotPermClyButtons = frgContNotPermClyButtons;
    this.frgContNotPermIv = frgContNotPermIv;
    this.frgContNotPermTvAccept = frgContNotPermTvAccept;
    this.frgContNotPermTvBody = frgContNotPermTvBody;
    this.frgContNotPermTvNotNow = frgContNotPermTvNotNow;
    this.frgContNotPermTvTitle = frgContNotPermTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContextualNotificationPermissionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes have nothing to resolve against, and the
    // view is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContextualNotificationPermissionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false even when attaching, so adding to parent happens in one place below and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_contextual_notification_permission, parent, false);
    // parent must be non-null on this path. The root is added before bind, so a missing child
    // still leaves the root attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContextualNotificationPermissionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // If frgContNotPermClyButtons and frgContNotPermTvBody were both absent, the message would
      // name frgContNotPermClyButtons, since the lookup stops at the first miss.
      id = R.id.frgContNotPermClyButtons;
      ConstraintLayout frgContNotPermClyButtons = ViewBindings.findChildViewById(rootView, id);
      if (frgContNotPermClyButtons == null) {
        break missingId;
      }

      id = R.id.frgContNotPermIv;
      ImageView frgContNotPermIv = ViewBindings.findChildViewById(rootView, id);
      if (frgContNotPermIv == null) {
        break missingId;
      }

      id = R.id.frgContNotPermTvAccept;
      TextView frgContNotPermTvAccept = ViewBindings.findChildViewById(rootView, id);
      if (frgContNotPermTvAccept == null) {
        break missingId;
      }

      id = R.id.frgContNotPermTvBody;
      TextView frgContNotPermTvBody = ViewBindings.findChildViewById(rootView, id);
      if (frgContNotPermTvBody == null) {
        break missingId;
      }

      id = R.id.frgContNotPermTvNotNow;
      TextView frgContNotPermTvNotNow = ViewBindings.findChildViewById(rootView, id);
      if (frgContNotPermTvNotNow == null) {
        break missingId;
      }

      id = R.id.frgContNotPermTvTitle;
      TextView frgContNotPermTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (frgContNotPermTvTitle == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type throws ClassCastException
      // instead of the missing-id error.
      return new FragmentContextualNotificationPermissionBinding((ConstraintLayout) rootView,
          frgContNotPermClyButtons, frgContNotPermIv, frgContNotPermTvAccept, frgContNotPermTvBody,
          frgContNotPermTvNotNow, frgContNotPermTvTitle);
    }
    // getResourceName gives the id's full package:type/name, so the message names the view rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
