/*
 * Binds the views of the QR-code reader layout to typed fields, so callers reach them without
 * repeated lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * looks up thirteen child ids in a fixed order and only then calls the private constructor. If any
 * lookup fails, bind throws instead of returning, so a binding that exists always has every field
 * set. The root must be a RelativeLayout, and getRoot returns that same object.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;
import co.jalrevel.wallet.util.view.Button;

import com.rengwuxian.materialedittext.MaterialEditText;

public final class FragmentQrCodeReaderBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; typed as RelativeLayout because bind casts the
   * root it receives to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView author;

  /**
   * This is the app's own Button from util.view, not android.widget.Button, so the view under
   * bt_next must be of that class.
   */
  @NonNull
  public final Button btNext;

  @NonNull
  public final ImageButton btScanQr;

  @NonNull
  public final RelativeLayout containerPayment;

  @NonNull
  public final FrameLayout containerShippingDefault;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout contentDescription;

  @NonNull
  public final LinearLayout contentProduct;

  @NonNull
  public final TextView desc;

  @NonNull
  public final MaterialEditText etAmount;

  @NonNull
  public final MaterialEditText etQrCode;

  @NonNull
  public final ImageView imageProduct;

  @NonNull
  public final TextView title;

  /**
   * Private so that only bind creates instances, and bind reaches it only after all thirteen
   * lookups returned non-null.
   */
  private FragmentQrCodeReaderBinding(@NonNull RelativeLayout rootView, @NonNull TextView author,
      @NonNull Button btNext, @NonNull ImageButton btScanQr,
      @NonNull RelativeLayout containerPayment,
      @NonNull FrameLayout containerShippingDefault, @NonNull LinearLayout content,
      @NonNull LinearLayout contentDescription, @NonNull LinearLayout contentProduct,
      @NonNull TextView desc, @NonNull MaterialEditText etAmount,
      @NonNull MaterialEditText etQrCode, @NonNull ImageView imageProduct,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.author = author;
    this.btNext = btNext;
    this.btScanQr = btScanQr;
    this.containerPayment = containerPayment;
    this.containerShippingDefault = containerShippingDefault;
    this.content = content;
    this.contentDescription = contentDescription;
    this.contentProduct = contentProduct;
    this.desc = desc;
    this.etAmount = etAmount;
    this.etQrCode = etQrCode;
    this.imageProduct = imageProduct;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrCodeReaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from any container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrCodeReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false in every case, so the parent supplies layout params only;
    // the root is then added by hand when asked. A true attachToParent with a null parent fails at
    // addView with NullPointerException.
    View root = inflater.inflate(R.layout.fragment_qr_code_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrCodeReaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below. Since id was set
    // just before that lookup, it names the first missing view, and views found earlier are
    // dropped.
    missingId: {
      // Lookups run in this order, so when several ids are missing only the first one here is
      // reported; reordering them changes the message, not the result.
      id = R.id.author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.bt_scan_qr;
      ImageButton btScanQr = ViewBindings.findChildViewById(rootView, id);
      if (btScanQr == null) {
        break missingId;
      }

      id = R.id.container_payment;
      RelativeLayout containerPayment = ViewBindings.findChildViewById(rootView, id);
      if (containerPayment == null) {
        break missingId;
      }

      id = R.id.container_shipping_default;
      FrameLayout containerShippingDefault = ViewBindings.findChildViewById(rootView, id);
      if (containerShippingDefault == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_description;
      LinearLayout contentDescription = ViewBindings.findChildViewById(rootView, id);
      if (contentDescription == null) {
        break missingId;
      }

      id = R.id.content_product;
      LinearLayout contentProduct = ViewBindings.findChildViewById(rootView, id);
      if (contentProduct == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.et_amount;
      MaterialEditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.et_qr_code;
      MaterialEditText etQrCode = ViewBindings.findChildViewById(rootView, id);
      if (etQrCode == null) {
        break missingId;
      }

      id = R.id.image_product;
      ImageView imageProduct = ViewBindings.findChildViewById(rootView, id);
      if (imageProduct == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a RelativeLayout; any other root type
      // throws ClassCastException here, after all child lookups passed.
      return new FragmentQrCodeReaderBinding((RelativeLayout) rootView, author, btNext, btScanQr,
          containerPayment, containerShippingDefault, content, contentDescription, contentProduct,
          desc, etAmount, etQrCode, imageProduct, title);
    }
    // Gives the full name, e.g. "co.jalrevel.wallet:id/author", so the message reads "Missing
    // required view with ID: co.jalrevel.wallet:id/author".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id is always one of the thirteen ids above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
