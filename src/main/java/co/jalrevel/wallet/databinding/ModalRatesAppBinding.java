/*
 * Wraps the modal_rates_app layout: a LinearLayout root with ten required children, namely
 * buttons, images, text views, a ConstraintLayout and a plain View. Control runs from inflate to
 * bind to the private constructor. bind walks the ten IDs in a fixed order inside the missingId
 * block. A break leaves id naming the lookup that failed, and its resource name goes into a
 * NullPointerException. Any instance that bind returns therefore has every field non-null.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class ModalRatesAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout btPhoneRequestWhatsapp;

  @NonNull
  public final Button buttonModalRate;

  @NonNull
  public final Button buttonModalRateNot;

  @NonNull
  public final ImageView iconModalCenter;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView textDescriptionRate;

  @NonNull
  public final TextView textLaterRate;

  @NonNull
  public final TextView textTitleRate;

  @NonNull
  public final TextView textViewWhatsappBtn;

  @NonNull
  public final View underline;

  private ModalRatesAppBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout btPhoneRequestWhatsapp, @NonNull Button buttonModalRate,
      @NonNull Button buttonModalRateNot, @NonNull ImageView iconModalCenter,
      @NonNull ImageView imageView4, @NonNull TextView textDescriptionRate,
      @NonNull TextView textLaterRate, @NonNull TextView textTitleRate,
      @NonNull TextView textViewWhatsappBtn, @NonNull View underline) {
    this.rootView = rootView;
    this.btPhoneRequestWhatsapp = btPhoneRequestWhatsapp;
    this.buttonModalRate = buttonModalRate;
    this.buttonModalRateNot = buttonModalRateNot;
    this.iconModalCenter = iconModalCenter;
    this.imageView4 = imageView4;
    this.textDescriptionRate = textDescriptionRate;
    this.textLaterRate = textLaterRate;
    this.textTitleRate = textTitleRate;
    this.textViewWhatsappBtn = textViewWhatsappBtn;
    this.underline = underline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalRatesAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent layout params, so the caller must attach getRoot
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalRatesAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than the parent. addView
    // then attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.modal_rates_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalRatesAppBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so the error can name the missing view.
    int id;
    // Worked case: if the first nine lookups pass and underline is absent, id equals
    // R.id.underline at the break. The message is then "Missing required view with ID: " followed
    // by its resource name in the form package:id/underline.
    missingId: {
      id = R.id.bt_phone_request_whatsapp;
      ConstraintLayout btPhoneRequestWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (btPhoneRequestWhatsapp == null) {
        break missingId;
      }

      id = R.id.button_modal_rate;
      Button buttonModalRate = ViewBindings.findChildViewById(rootView, id);
      if (buttonModalRate == null) {
        break missingId;
      }

      id = R.id.button_modal_rate_not;
      Button buttonModalRateNot = ViewBindings.findChildViewById(rootView, id);
      if (buttonModalRateNot == null) {
        break missingId;
      }

      id = R.id.icon_modal_center;
      ImageView iconModalCenter = ViewBindings.findChildViewById(rootView, id);
      if (iconModalCenter == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.text_description_rate;
      TextView textDescriptionRate = ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionRate == null) {
        break missingId;
      }

      id = R.id.text_later_rate;
      TextView textLaterRate = ViewBindings.findChildViewById(rootView, id);
      if (textLaterRate == null) {
        break missingId;
      }

      id = R.id.text_title_rate;
      TextView textTitleRate = ViewBindings.findChildViewById(rootView, id);
      if (textTitleRate == null) {
        break missingId;
      }

      id = R.id.text_view_whatsapp_btn;
      TextView textViewWhatsappBtn = ViewBindings.findChildViewById(rootView, id);
      if (textViewWhatsappBtn == null) {
        break missingId;
      }

      id = R.id.underline;
      View underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views. The cast of the root to LinearLayout is
      // the last step that can fail.
      return new ModalRatesAppBinding((LinearLayout) rootView, btPhoneRequestWhatsapp,
          buttonModalRate, buttonModalRateNot, iconModalCenter, imageView4, textDescriptionRate,
          textLaterRate, textTitleRate, textViewWhatsappBtn, underline);
    }
    // getResourceName turns the numeric ID into a readable name. It throws
    // Resources.NotFoundException if the ID has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
