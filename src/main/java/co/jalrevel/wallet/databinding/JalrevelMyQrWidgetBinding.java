/*
 * Gives typed access to the views of the jalrevel_my_qr_widget layout. inflate builds that layout
 * and hands its root to bind, or a caller can pass an already inflated tree straight to bind. bind
 * is the only caller of the private constructor, so no instance exists unless all four views were
 * found. Except for the layout resource, this class matches JalrevelMyQrSquareWidgetBinding line
 * for line, so a change to one layout's ids or root type needs the same change in the other.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

/**
 * Uses the same four view ids as the square variant but inflates jalrevel_my_qr_widget, so bind needs
 * all four ids in that layout too.
 */
public final class JalrevelMyQrWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageIconLogo;

  @NonNull
  public final ImageView imgWidgetQr;

  @NonNull
  public final TextView textTitleName;

  @NonNull
  public final ImageView viewLineSeparator;

  private JalrevelMyQrWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageIconLogo, @NonNull ImageView imgWidgetQr,
      @NonNull TextView textTitleName, @NonNull ImageView viewLineSeparator) {
    this.rootView = rootView;
    this.imageIconLogo = imageIconLogo;
    this.imgWidgetQr = imgWidgetQr;
    this.textTitleName = textTitleName;
    this.viewLineSeparator = viewLineSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JalrevelMyQrWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root unattached and without parent-based layout params, so
    // the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JalrevelMyQrWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call so that adding stays under the caller's flag. A true
    // flag with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.jalrevel_my_qr_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JalrevelMyQrWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labelled block skips the constructor. The id variable then still holds
    // the id of the first failed lookup, which becomes the exception message.
    missingId: {
      id = R.id.image_icon_logo;
      ImageView imageIconLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageIconLogo == null) {
        break missingId;
      }

      id = R.id.img_widget_qr;
      ImageView imgWidgetQr = ViewBindings.findChildViewById(rootView, id);
      if (imgWidgetQr == null) {
        break missingId;
      }

      id = R.id.text_title_name;
      TextView textTitleName = ViewBindings.findChildViewById(rootView, id);
      if (textTitleName == null) {
        break missingId;
      }

      id = R.id.view_line_separator;
      ImageView viewLineSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewLineSeparator == null) {
        break missingId;
      }

      // If the layout's root is not a RelativeLayout, this cast throws ClassCastException.
      return new JalrevelMyQrWidgetBinding((RelativeLayout) rootView, imageIconLogo, imgWidgetQr,
          textTitleName, viewLineSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
