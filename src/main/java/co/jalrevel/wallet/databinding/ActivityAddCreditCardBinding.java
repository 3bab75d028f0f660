/*
 * Keeps typed, final references to the views of the add-credit-card layout. Callers get an
 * instance in one of two ways: from either inflate overload, which builds the view tree and ends
 * in bind, or by passing an already inflated root straight to bind. bind finds each required child
 * by ID, wraps the included header in a ContentHeaderBinding, and hands all of them to the private
 * constructor. A missing child aborts the call with a NullPointerException that names its ID.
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
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

import com.rengwuxian.materialedittext.MaterialEditText;

public final class ActivityAddCreditCardBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind assigns the same NestedScrollView to creditcartContainer, so the two
   * refer to one object.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Toolbar addCreditCardActionBar;

  @NonNull
  public final Button btAddCcRequest;

  @NonNull
  public final LinearLayout btScanCard;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final ContentHeaderBinding contentHeader;

  @NonNull
  public final NestedScrollView creditcartContainer;

  @NonNull
  public final MaterialEditText etCcNumber;

  @NonNull
  public final MaterialEditText etCvvNumber;

  @NonNull
  public final MaterialEditText etNameInCard;

  @NonNull
  public final MaterialEditText expirationDate;

  @NonNull
  public final TextView textInformationBill;

  private ActivityAddCreditCardBinding(@NonNull NestedScrollView rootView,
      @NonNull Toolbar addCreditCardActionBar, @NonNull Button btAddCcRequest,
      @NonNull LinearLayout btScanCard, @NonNull ImageView cardIcon,
      @NonNull ContentHeaderBinding contentHeader, @NonNull NestedScrollView creditcartContainer,
      @NonNull MaterialEditText etCcNumber, @NonNull MaterialEditText etCvvNumber,
      @NonNull MaterialEditText etNameInCard, @NonNull MaterialEditText expirationDate,
      @NonNull TextView textInformationBill) {
    this.rootView = rootView;
    this.addCreditCardActionBar = addCreditCardActionBar;
    this.btAddCcRequest = btAddCcRequest;
    this.btScanCard = btScanCard;
    this.cardIcon = cardIcon;
    this.contentHeader = contentHeader;
    this.creditcartContainer = creditcartContainer;
    this.etCcNumber = etCcNumber;
    this.etCvvNumber = etCvvNumber;
    this.etNameInCard = etNameInCard;
    this.expirationDate = expirationDate;
    this.textInformationBill = textInformationBill;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root that bind needs, and parent
    // only shapes that root's layout params. When attachToParent is true, parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_add_credit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCreditCardBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each lookup sets id before searching, so a break leaves id on the view that was not found,
    // and the first absent view in field order decides the message. Example: if only
    // expiration_date is absent, the eight earlier lookups succeed and the message ends in
    // id/expiration_date.
    missingId: {
      id = R.id.add_credit_card_action_bar;
      // findChildViewById is generic, so the result is cast to Toolbar on assignment. A view of
      // another class under this ID throws ClassCastException, not the missing-ID exception.
      Toolbar addCreditCardActionBar = ViewBindings.findChildViewById(rootView, id);
      if (addCreditCardActionBar == null) {
        break missingId;
      }

      id = R.id.bt_add_cc_request;
      Button btAddCcRequest = ViewBindings.findChildViewById(rootView, id);
      if (btAddCcRequest == null) {
        break missingId;
      }

      id = R.id.bt_scan_card;
      LinearLayout btScanCard = ViewBindings.findChildViewById(rootView, id);
      if (btScanCard == null) {
        break missingId;
      }

      id = R.id.card_icon;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.contentHeader;
      View contentHeader = ViewBindings.findChildViewById(rootView, id);
      if (contentHeader == null) {
        break missingId;
      }
      // Binds the included header from its own root; any exception that nested bind throws leaves
      // this method before the later lookups run.
      ContentHeaderBinding binding_contentHeader = ContentHeaderBinding.bind(contentHeader);

      // The container is the root itself, not a searched child, so a root that is not a
      // NestedScrollView fails this cast with ClassCastException.
      NestedScrollView creditcartContainer = (NestedScrollView) rootView;

      id = R.id.et_cc_number;
      MaterialEditText etCcNumber = ViewBindings.findChildViewById(rootView, id);
      if (etCcNumber == null) {
        break missingId;
      }

      id = R.id.et_cvv_number;
      MaterialEditText etCvvNumber = ViewBindings.findChildViewById(rootView, id);
      if (etCvvNumber == null) {
        break missingId;
      }

      id = R.id.et_name_in_card;
      MaterialEditText etNameInCard = ViewBindings.findChildViewById(rootView, id);
      if (etNameInCard == null) {
        break missingId;
      }

      id = R.id.expiration_date;
      MaterialEditText expirationDate = ViewBindings.findChildViewById(rootView, id);
      if (expirationDate == null) {
        break missingId;
      }

      id = R.id.text_information_bill;
      TextView textInformationBill = ViewBindings.findChildViewById(rootView, id);
      if (textInformationBill == null) {
        break missingId;
      }

      return new ActivityAddCreditCardBinding((NestedScrollView) rootView, addCreditCardActionBar,
          btAddCcRequest, btScanCard, cardIcon, binding_contentHeader, creditcartContainer,
          etCcNumber, etCvvNumber, etNameInCard, expirationDate, textInformationBill);
    }
    // Only the break path gets here, since the block otherwise returns; the numeric id is turned
    // back into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
