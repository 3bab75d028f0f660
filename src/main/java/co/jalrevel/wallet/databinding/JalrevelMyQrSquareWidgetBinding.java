/*
 * Gives typed access to the logo, QR image, title text and separator views of the
 * jalrevel_my_qr_square_widget layout, so callers avoid repeated id lookups. An instance comes
 * from inflate, which builds the layout and passes the new root to bind, or from bind on a view
 * tree inflated elsewhere. bind is the only caller of the private constructor, so every instance
 * has passed the check for all four ids. The fields are final, so a binding keeps pointing at the
 * tree it was built from.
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
 * Holds the views of the jalrevel_my_qr_square_widget layout. Every public field is non-null once
 * bind returns.
 */
public final class JalrevelMyQrSquareWidgetBinding implements ViewBinding {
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

  private JalrevelMyQrSquareWidgetBinding(@NonNull RelativeLayout rootView,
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
  public static JalrevelMyQrSquareWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against, and the
    // caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JalrevelMyQrSquareWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. Passing parent still lets it build layout params for the
    // root, and the addView below runs only on request. With attachToParent true and a null
    // parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.jalrevel_my_qr_square_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JalrevelMyQrSquareWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so the first null breaks out with id naming that
    // view. For example, if img_widget_qr is absent, the message names it and the last two ids are
    // never searched.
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

      // The layout's root must be a RelativeLayout; any other type fails here with
      // ClassCastException, even after all four lookups succeed.
      return new JalrevelMyQrSquareWidgetBinding((RelativeLayout) rootView, imageIconLogo, imgWidgetQr,
          textTitleName, viewLineSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
