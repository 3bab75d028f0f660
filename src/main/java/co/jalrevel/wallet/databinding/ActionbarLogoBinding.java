/*
 * Binds the views of the actionbar_logo layout, whose root is a ConstraintLayout held both as
 * rootView and as icon. inflate inflates the layout and hands the root to bind. bind finds the two
 * child views by id in a fixed order and throws on the first one that is missing, so a binding
 * exists only when both children are there.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;
import co.jalrevel.wallet.extentions.CustomImageView;

public final class ActionbarLogoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, taken from the cast of the root in bind rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout icon;

  @NonNull
  public final CustomImageView iconHelpWhatsapp;

  @NonNull
  public final ImageView imageIcono;

  private ActionbarLogoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout icon, @NonNull CustomImageView iconHelpWhatsapp,
      @NonNull ImageView imageIcono) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconHelpWhatsapp = iconHelpWhatsapp;
    this.imageIcono = imageIcono;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to get layout params; attaching is done by hand below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.actionbar_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarLogoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Throws ClassCastException if the root is not a ConstraintLayout; this cast comes before
      // any lookup.
      ConstraintLayout icon = (ConstraintLayout) rootView;

      id = R.id.icon_help_whatsapp;
      // Searches the root's descendants, not the root itself, and gives null when no view has this
      // id.
      CustomImageView iconHelpWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (iconHelpWhatsapp == null) {
        break missingId;
      }

      id = R.id.image_icono;
      ImageView imageIcono = ViewBindings.findChildViewById(rootView, id);
      if (imageIcono == null) {
        break missingId;
      }

      return new ActionbarLogoBinding((ConstraintLayout) rootView, icon, iconHelpWhatsapp,
          imageIcono);
    }
    // If only image_icono is missing, id holds R.id.image_icono here, and its full resource name
    // goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
