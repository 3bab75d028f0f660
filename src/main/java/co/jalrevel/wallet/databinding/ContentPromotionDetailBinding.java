/*
 * Binds the promotion detail screen, a LinearLayout root that includes the header and main content
 * layouts. bind finds the root of each included layout by id and hands it to
 * ContentHeaderBinding.bind or ContentMainBinding.bind, so one call checks the whole nested tree.
 * The outer bind throws naming contentHeader or contentMain when an included layout is absent. A
 * view missing inside an included layout is reported by the nested bind with that inner id.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class ContentPromotionDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding for the included header layout, whose root is the view found under contentHeader.
   */
  @NonNull
  public final ContentHeaderBinding contentHeader;

  @NonNull
  public final ContentMainBinding contentMain;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final LinearLayout scrollPromotionDetail;

  private ContentPromotionDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ContentHeaderBinding contentHeader, @NonNull ContentMainBinding contentMain,
      @NonNull LinearLayout scrollPromotionDetail) {
    this.rootView = rootView;
    this.contentHeader = contentHeader;
    this.contentMain = contentMain;
    this.scrollPromotionDetail = scrollPromotionDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPromotionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPromotionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_promotion_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPromotionDetailBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.contentHeader;
      // Looked up as a plain View because its exact type is checked by the nested bind, which
      // casts it to ConstraintLayout.
      View contentHeader = ViewBindings.findChildViewById(rootView, id);
      if (contentHeader == null) {
        break missingId;
      }
      // Runs before contentMain is looked up, so a fault in the header throws first, from inside
      // ContentHeaderBinding and with its own id.
      ContentHeaderBinding binding_contentHeader = ContentHeaderBinding.bind(contentHeader);

      id = R.id.contentMain;
      View contentMain = ViewBindings.findChildViewById(rootView, id);
      if (contentMain == null) {
        break missingId;
      }
      // ContentMainBinding.bind casts this view to RelativeLayout and requires content_default
      // inside it.
      ContentMainBinding binding_contentMain = ContentMainBinding.bind(contentMain);

      // The root is cast, not looked up, and is passed to the constructor twice.
      LinearLayout scrollPromotionDetail = (LinearLayout) rootView;

      return new ContentPromotionDetailBinding((LinearLayout) rootView, binding_contentHeader,
          binding_contentMain, scrollPromotionDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
