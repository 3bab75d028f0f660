/*
 * Gives typed access to the views of the toast_custom layout. inflate builds the tree and passes
 * its root to bind. bind looks up five children by id, casts the root after the first lookup, and
 * throws naming the first id it cannot find. Two fields name the root: the private rootLayout,
 * returned by getRoot, and the public rootView. toastLayoutRoot is a separate ConstraintLayout
 * found among the descendants.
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

public final class ToastCustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView imageView2;

  /**
   * Holds the same object as rootLayout; it is not the View parameter of bind, which only shares
   * the name.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textDescriptionToast;

  @NonNull
  public final TextView textTitleToast;

  @NonNull
  public final TextView textView4;

  /**
   * Found by id below the root, so it is a different view from rootLayout and rootView.
   */
  @NonNull
  public final ConstraintLayout toastLayoutRoot;

  private ToastCustomBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView imageView2,
      @NonNull ConstraintLayout rootView, @NonNull TextView textDescriptionToast,
      @NonNull TextView textTitleToast, @NonNull TextView textView4,
      @NonNull ConstraintLayout toastLayoutRoot) {
    this.rootLayout = rootLayout;
    this.imageView2 = imageView2;
    this.rootView = rootView;
    this.textDescriptionToast = textDescriptionToast;
    this.textTitleToast = textTitleToast;
    this.textView4 = textView4;
    this.toastLayoutRoot = toastLayoutRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ToastCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout root, not the parent; a true attachToParent
    // needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.toast_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastCustomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // Cast after the imageView2 lookup, so a missing imageView2 is reported before a wrong root
      // type raises ClassCastException.
      ConstraintLayout rootViewLayout = (ConstraintLayout) rootView;

      id = R.id.text_description_toast;
      TextView textDescriptionToast = ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionToast == null) {
        break missingId;
      }

      id = R.id.text_title_toast;
      TextView textTitleToast = ViewBindings.findChildViewById(rootView, id);
      if (textTitleToast == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.toast_layout_root;
      ConstraintLayout toastLayoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (toastLayoutRoot == null) {
        break missingId;
      }

      // rootViewLayout fills both the rootLayout and rootView parameters, so getRoot() and the
      // public rootView field return the same object.
      return new ToastCustomBinding(rootViewLayout, imageView2, rootViewLayout,
          textDescriptionToast, textTitleToast, textView4, toastLayoutRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
