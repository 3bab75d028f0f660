/*
 * Gives typed access to the views of the verify_phone_popup layout: a main container, a request
 * button container, and title, description and advisor texts. inflate builds the layout and passes
 * its root to bind, and bind may also be called on a root inflated elsewhere. bind looks up five
 * ids in a fixed order, throws on the first one missing, and otherwise builds the instance through
 * the private constructor. Unlike the snake_case ids in the other bindings, these ids are
 * camelCase, so the field names match the ids exactly.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class VerifyPhonePopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ConstraintLayout, so the view with this id in the layout must be a ConstraintLayout.
   * The generic lookup assigns it without a check, so another view type fails at run time.
   */
  @NonNull
  public final ConstraintLayout verifyPhoneClBtnRequestWhatsapp;

  @NonNull
  public final ConstraintLayout verifyPhoneClMain;

  @NonNull
  public final TextView verifyPhoneTvAdvisor;

  @NonNull
  public final TextView verifyPhoneTvDescription;

  @NonNull
  public final TextView verifyPhoneTvTitle;

  private VerifyPhonePopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout verifyPhoneClBtnRequestWhatsapp,
      @NonNull ConstraintLayout verifyPhoneClMain, @NonNull TextView verifyPhoneTvAdvisor,
      @NonNull TextView verifyPhoneTvDescription, @NonNull TextView verifyPhoneTvTitle) {
    this.rootView = rootView;
    this.verifyPhoneClBtnRequestWhatsapp = verifyPhoneClBtnRequestWhatsapp;
    this.verifyPhoneClMain = verifyPhoneClMain;
    this.verifyPhoneTvAdvisor = verifyPhoneTvAdvisor;
    this.verifyPhoneTvDescription = verifyPhoneTvDescription;
    this.verifyPhoneTvTitle = verifyPhoneTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyPhonePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Built without a parent, the popup root keeps no parent layout params. The caller must attach
    // it or hand it to whatever shows the popup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyPhonePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, and the add happens below only on request. A true flag
    // with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.verify_phone_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyPhonePopupBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so the exception names the first missing view
    // in this order. If verifyPhoneClMain is missing, the three text views are never searched.
    missingId: {
      id = R.id.verifyPhoneClBtnRequestWhatsapp;
      ConstraintLayout verifyPhoneClBtnRequestWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (verifyPhoneClBtnRequestWhatsapp == null) {
        break missingId;
      }

      id = R.id.verifyPhoneClMain;
      ConstraintLayout verifyPhoneClMain = ViewBindings.findChildViewById(rootView, id);
      if (verifyPhoneClMain == null) {
        break missingId;
      }

      id = R.id.verifyPhoneTvAdvisor;
      TextView verifyPhoneTvAdvisor = ViewBindings.findChildViewById(rootView, id);
      if (verifyPhoneTvAdvisor == null) {
        break missingId;
      }

      id = R.id.verifyPhoneTvDescription;
      TextView verifyPhoneTvDescription = ViewBindings.findChildViewById(rootView, id);
      if (verifyPhoneTvDescription == null) {
        break missingId;
      }

      id = R.id.verifyPhoneTvTitle;
      TextView verifyPhoneTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (verifyPhoneTvTitle == null) {
        break missingId;
      }

      // The popup's root must itself be a ConstraintLayout, or this cast throws ClassCastException
      // after all five lookups succeed.
      return new VerifyPhonePopupBinding((ConstraintLayout) rootView,
          verifyPhoneClBtnRequestWhatsapp, verifyPhoneClMain, verifyPhoneTvAdvisor,
          verifyPhoneTvDescription, verifyPhoneTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
