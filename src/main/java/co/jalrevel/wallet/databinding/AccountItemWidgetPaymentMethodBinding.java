/*
 * Binds the account_item_widget_payment_method layout to final typed fields. The layout has a
 * ConstraintLayout root with labels, status icons and two LinearLayouts. The inflate overloads
 * inflate that layout and pass its top view to bind, which checks each required child id in a
 * fixed order. bind then either builds the binding or throws, naming the first missing id. Many
 * ids here also appear in account_item, but this layout uses an expired_icon id that account_item
 * does not look up, and it has no balance or home-switch views.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class AccountItemWidgetPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionsContainer;

  /**
   * Same object as rootView, taken from the root itself rather than from an id lookup, so it is
   * never reported missing.
   */
  @NonNull
  public final ConstraintLayout containerAccountItemWidgetPaymentMethod;

  @NonNull
  public final ImageView expiredIcon;

  @NonNull
  public final ImageView internationalIcon;

  @NonNull
  public final ImageView ivImgFrachise;

  @NonNull
  public final TextView labelExpiredStatusIcon;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView tvAccountDesc;

  @NonNull
  public final TextView tvAccountTitle;

  @NonNull
  public final ImageView verificationStatusIcon;

  /**
   * Private; bind is the only caller and supplies a non-null view for every argument.
   */
  private AccountItemWidgetPaymentMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionsContainer,
      @NonNull ConstraintLayout containerAccountItemWidgetPaymentMethod,
      @NonNull ImageView expiredIcon, @NonNull ImageView internationalIcon,
      @NonNull ImageView ivImgFrachise, @NonNull TextView labelExpiredStatusIcon,
      @NonNull LinearLayout linearLayout2, @NonNull TextView tvAccountDesc,
      @NonNull TextView tvAccountTitle, @NonNull ImageView verificationStatusIcon) {
    this.rootView = rootView;
    this.actionsContainer = actionsContainer;
    this.containerAccountItemWidgetPaymentMethod = containerAccountItemWidgetPaymentMethod;
    this.expiredIcon = expiredIcon;
    this.internationalIcon = internationalIcon;
    this.ivImgFrachise = ivImgFrachise;
    this.labelExpiredStatusIcon = labelExpiredStatusIcon;
    this.linearLayout2 = linearLayout2;
    this.tvAccountDesc = tvAccountDesc;
    this.tvAccountTitle = tvAccountTitle;
    this.verificationStatusIcon = verificationStatusIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountItemWidgetPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the attach step calls parent.addView.
   */
  @NonNull
  public static AccountItemWidgetPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here lets parent supply layout params while returning the layout's own top view, which
    // bind then receives.
    View root = inflater.inflate(R.layout.account_item_widget_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountItemWidgetPaymentMethodBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Checked first, so a layout missing both actions_container and expired_icon reports
      // actions_container.
      id = R.id.actions_container;
      LinearLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      // The cast is this field's only check. A root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout containerAccountItemWidgetPaymentMethod = (ConstraintLayout) rootView;

      id = R.id.expired_icon;
      // A view found with this id but of a non-ImageView class fails the assignment with
      // ClassCastException.
      ImageView expiredIcon = ViewBindings.findChildViewById(rootView, id);
      if (expiredIcon == null) {
        break missingId;
      }

      id = R.id.international_icon;
      ImageView internationalIcon = ViewBindings.findChildViewById(rootView, id);
      if (internationalIcon == null) {
        break missingId;
      }

      id = R.id.iv_img_frachise;
      ImageView ivImgFrachise = ViewBindings.findChildViewById(rootView, id);
      if (ivImgFrachise == null) {
        break missingId;
      }

      id = R.id.label_expired_status_icon;
      TextView labelExpiredStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (labelExpiredStatusIcon == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.tv_account_desc;
      TextView tvAccountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountDesc == null) {
        break missingId;
      }

      id = R.id.tv_account_title;
      TextView tvAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTitle == null) {
        break missingId;
      }

      id = R.id.verification_status_icon;
      ImageView verificationStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (verificationStatusIcon == null) {
        break missingId;
      }

      // Built only once all nine id lookups have returned views. The root is cast again, so the
      // root field and containerAccountItemWidgetPaymentMethod refer to the same object.
      return new AccountItemWidgetPaymentMethodBinding((ConstraintLayout) rootView,
          actionsContainer, containerAccountItemWidgetPaymentMethod, expiredIcon,
          internationalIcon, ivImgFrachise, labelExpiredStatusIcon, linearLayout2, tvAccountDesc,
          tvAccountTitle, verificationStatusIcon);
    }
    // id still holds the lookup that failed. getResourceName renders it as package:type/entry, for
    // example ending in id/tv_account_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException carrying that name, so the caller sees which required
    // view the tree lacked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
