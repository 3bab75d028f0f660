/*
 * Wraps the bill_list_item layout, a CardView, in eleven typed public fields: the card, an inner
 * ConstraintLayout, three images, five text views and one plain view. Both inflate overloads hand
 * the new root to bind. bind finds each child before the private constructor runs, so a
 * constructed instance never holds a null field. cardParent is the root itself and is not looked
 * up as a child.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class BillListItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object that is stored in cardParent.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Set from the same root view as rootView, because bind passes the root for both arguments.
   */
  @NonNull
  public final CardView cardParent;

  @NonNull
  public final ConstraintLayout constParentCard;

  @NonNull
  public final ImageView imgBill;

  @NonNull
  public final ImageView imgDeleteBill;

  @NonNull
  public final ImageView imgEditBill;

  @NonNull
  public final TextView textLabelLastPayment;

  @NonNull
  public final TextView textLastPayment;

  @NonNull
  public final TextView textNameBill;

  @NonNull
  public final TextView textNameProvider;

  @NonNull
  public final TextView textReferenceNumber;

  /**
   * Typed as plain View, so any view type found under R.id.view satisfies it.
   */
  @NonNull
  public final View view;

  private BillListItemBinding(@NonNull CardView rootView, @NonNull CardView cardParent,
      @NonNull ConstraintLayout constParentCard, @NonNull ImageView imgBill,
      @NonNull ImageView imgDeleteBill, @NonNull ImageView imgEditBill,
      @NonNull TextView textLabelLastPayment, @NonNull TextView textLastPayment,
      @NonNull TextView textNameBill, @NonNull TextView textNameProvider,
      @NonNull TextView textReferenceNumber, @NonNull View view) {
    this.rootView = rootView;
    this.cardParent = cardParent;
    this.constParentCard = constParentCard;
    this.imgBill = imgBill;
    this.imgDeleteBill = imgDeleteBill;
    this.imgEditBill = imgEditBill;
    this.textLabelLastPayment = textLabelLastPayment;
    this.textLastPayment = textLastPayment;
    this.textNameBill = textNameBill;
    this.textNameProvider = textNameProvider;
    this.textReferenceNumber = textReferenceNumber;
    this.view = view;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BillListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the root without a parent, so it gets no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here. Attaching happens on the next lines,
    // and it needs a non-null parent.
    View root = inflater.inflate(R.layout.bill_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a CardView fails with
      // ClassCastException, not the missing-view exception. It is never searched for, so it can
      // never be reported as missing.
      CardView cardParent = (CardView) rootView;

      // Lookup order decides which id the error names. If img_bill and text_name_bill are both
      // absent, img_bill is checked first and is the one reported.
      id = R.id.const_parent_card;
      ConstraintLayout constParentCard = ViewBindings.findChildViewById(rootView, id);
      if (constParentCard == null) {
        break missingId;
      }

      id = R.id.img_bill;
      ImageView imgBill = ViewBindings.findChildViewById(rootView, id);
      if (imgBill == null) {
        break missingId;
      }

      id = R.id.img_delete_bill;
      ImageView imgDeleteBill = ViewBindings.findChildViewById(rootView, id);
      if (imgDeleteBill == null) {
        break missingId;
      }

      id = R.id.img_edit_bill;
      ImageView imgEditBill = ViewBindings.findChildViewById(rootView, id);
      if (imgEditBill == null) {
        break missingId;
      }

      id = R.id.text_label_last_payment;
      TextView textLabelLastPayment = ViewBindings.findChildViewById(rootView, id);
      if (textLabelLastPayment == null) {
        break missingId;
      }

      id = R.id.text_last_payment;
      TextView textLastPayment = ViewBindings.findChildViewById(rootView, id);
      if (textLastPayment == null) {
        break missingId;
      }

      id = R.id.text_name_bill;
      TextView textNameBill = ViewBindings.findChildViewById(rootView, id);
      if (textNameBill == null) {
        break missingId;
      }

      id = R.id.text_name_provider;
      TextView textNameProvider = ViewBindings.findChildViewById(rootView, id);
      if (textNameProvider == null) {
        break missingId;
      }

      id = R.id.text_reference_number;
      TextView textReferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (textReferenceNumber == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as cardParent. Arguments are matched
      // by position, so neighbouring arguments of the same type could be swapped without a compile
      // error.
      return new BillListItemBinding((CardView) rootView, cardParent, constParentCard, imgBill,
          imgDeleteBill, imgEditBill, textLabelLastPayment, textLastPayment, textNameBill,
          textNameProvider, textReferenceNumber, view);
    }
    // id still holds the last id assigned before the break. getResourceName turns it into a
    // readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
