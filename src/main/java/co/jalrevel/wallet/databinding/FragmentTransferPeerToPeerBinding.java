/*
 * Wraps the inflated transfer form and hands out typed references to its amount field, description
 * field, destination-number input, error text, destination container and next button. The inflate
 * methods build the view tree and pass its root to bind. bind looks up each required child by id.
 * It either returns a filled binding or throws, naming the first id it could not find. The binding
 * holds only the references set at construction and keeps no other state.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;
import co.jalrevel.wallet.util.view.Button;
import co.jalrevel.wallet.util.view.JalrevelEditOpenContacs;

import com.rengwuxian.materialedittext.MaterialEditText;

public final class FragmentTransferPeerToPeerBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView_;

  @NonNull
  public final MaterialEditText amountToTransfer;

  @NonNull
  public final Button btnP2pNext;

  @NonNull
  public final MaterialEditText description;

  @NonNull
  public final LinearLayout destinationContainer;

  @NonNull
  public final TextView destinationMethodErrorMsg;

  @NonNull
  public final JalrevelEditOpenContacs meEditTextDestinationNumber;

  /**
   * Refers to the same object as rootView_, because bind passes the cast root in both positions,
   * so this field and getRoot() are interchangeable.
   */
  @NonNull
  public final NestedScrollView rootView;

  private FragmentTransferPeerToPeerBinding(@NonNull NestedScrollView rootView_,
      @NonNull MaterialEditText amountToTransfer, @NonNull Button btnP2pNext,
      @NonNull MaterialEditText description, @NonNull LinearLayout destinationContainer,
      @NonNull TextView destinationMethodErrorMsg,
      @NonNull JalrevelEditOpenContacs meEditTextDestinationNumber,
      @NonNull NestedScrollView rootView) {
    this.rootView_ = rootView_;
    this.amountToTransfer = amountToTransfer;
    this.btnP2pNext = btnP2pNext;
    this.description = description;
    this.destinationContainer = destinationContainer;
    this.destinationMethodErrorMsg = destinationMethodErrorMsg;
    this.meEditTextDestinationNumber = meEditTextDestinationNumber;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentTransferPeerToPeerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params have no container to be resolved against, and
    // the caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferPeerToPeerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asks to attach, so the parent only
    // supplies layout params. When LayoutInflater attaches, it returns the parent instead of the
    // layout's root, and bind needs the root for its cast.
    View root = inflater.inflate(R.layout.fragment_transfer_peer_to_peer, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferPeerToPeerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    // id always holds the last id tried, so after a break it names the absent view. For example,
    // if description is missing, amount_to_transfer and btn_p2p_next were found and id equals
    // R.id.description.
    missingId: {
      id = R.id.amount_to_transfer;
      // findChildViewById searches the root's descendants, not the root itself. The result is cast
      // to the declared type on assignment, so a view with this id but of another class fails with
      // ClassCastException.
      MaterialEditText amountToTransfer = ViewBindings.findChildViewById(rootView, id);
      if (amountToTransfer == null) {
        break missingId;
      }

      id = R.id.btn_p2p_next;
      Button btnP2pNext = ViewBindings.findChildViewById(rootView, id);
      if (btnP2pNext == null) {
        break missingId;
      }

      id = R.id.description;
      MaterialEditText description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.destination_container;
      LinearLayout destinationContainer = ViewBindings.findChildViewById(rootView, id);
      if (destinationContainer == null) {
        break missingId;
      }

      id = R.id.destination_method_error_msg;
      TextView destinationMethodErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (destinationMethodErrorMsg == null) {
        break missingId;
      }

      id = R.id.me_edit_text_destination_number;
      JalrevelEditOpenContacs meEditTextDestinationNumber = ViewBindings.findChildViewById(rootView, id);
      if (meEditTextDestinationNumber == null) {
        break missingId;
      }

      // The root is not looked up by id but cast directly, so a root that is not a
      // NestedScrollView throws ClassCastException here, after every child lookup has succeeded.
      NestedScrollView rootView1 = (NestedScrollView) rootView;

      return new FragmentTransferPeerToPeerBinding((NestedScrollView) rootView, amountToTransfer,
          btnP2pNext, description, destinationContainer, destinationMethodErrorMsg,
          meEditTextDestinationNumber, rootView1);
    }
    // Turns the numeric id into its full resource name, so the exception text identifies the view
    // by name; a missing view therefore surfaces here rather than as a null field later.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
