/*
 * Binds the suscription layout: a status image, status text and message, a list title and an
 * ExpandableListView, all under a LinearLayout root. inflate builds the tree and hands it to bind,
 * which checks the five children in a fixed order. It returns an instance only if all of them
 * exist and otherwise throws, naming the first missing ID.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class SuscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgStatus;

  /**
   * The binding holds only the reference; the list shows nothing until the caller sets an
   * ExpandableListAdapter on it.
   */
  @NonNull
  public final ExpandableListView lvExp;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView statusMessage;

  @NonNull
  public final TextView titleList;

  /**
   * Only bind calls this, after all five lookups have succeeded.
   */
  private SuscriptionBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgStatus,
      @NonNull ExpandableListView lvExp, @NonNull TextView status,
      @NonNull TextView statusMessage, @NonNull TextView titleList) {
    this.rootView = rootView;
    this.imgStatus = imgStatus;
    this.lvExp = lvExp;
    this.status = status;
    this.statusMessage = statusMessage;
    this.titleList = titleList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned; when attachToParent is true it is
    // added to parent below, which must then be non-null.
    View root = inflater.inflate(R.layout.suscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuscriptionBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing ID is reported.
    int id;
    // Lookup order is img_status, lvExp, status, status_message, title_list; id tracks the current
    // lookup, so if lvExp and title_list are both missing, lvExp is reported.
    missingId: {
      id = R.id.img_status;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.lvExp;
      ExpandableListView lvExp = ViewBindings.findChildViewById(rootView, id);
      if (lvExp == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.status_message;
      TextView statusMessage = ViewBindings.findChildViewById(rootView, id);
      if (statusMessage == null) {
        break missingId;
      }

      id = R.id.title_list;
      TextView titleList = ViewBindings.findChildViewById(rootView, id);
      if (titleList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new SuscriptionBinding((LinearLayout) rootView, imgStatus, lvExp, status,
          statusMessage, titleList);
    }
    // Resolves the ID that was not found to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
