/*
 * Binds the recharge screen's layout to four typed child views plus its RelativeLayout root. The
 * inflate overloads build the tree and pass the root to bind, which looks up each id in turn. The
 * private constructor runs only when all four are found; otherwise the first missing id makes bind
 * throw.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;
import co.jalrevel.wallet.util.view.JalrevelEditOpenContacs;

import com.rengwuxian.materialedittext.MaterialEditText;

public final class FragmentRechargeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A plain android.widget.Button, unlike the app-specific Button used in the QR-code reader
   * binding.
   */
  @NonNull
  public final Button btRechargeValidate;

  @NonNull
  public final LinearLayout containerTopup;

  @NonNull
  public final MaterialEditText etRechargeAmount;

  @NonNull
  public final JalrevelEditOpenContacs etRechargePhone;

  private FragmentRechargeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btRechargeValidate, @NonNull LinearLayout containerTopup,
      @NonNull MaterialEditText etRechargeAmount,
      @NonNull JalrevelEditOpenContacs etRechargePhone) {
    this.rootView = rootView;
    this.btRechargeValidate = btRechargeValidate;
    this.containerTopup = containerTopup;
    this.etRechargeAmount = etRechargeAmount;
    this.etRechargePhone = etRechargePhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent never reaches inflate; the root is added by hand below, which needs a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRechargeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out here with id still naming that view, skipping the constructor
    // call.
    missingId: {
      id = R.id.bt_recharge_validate;
      Button btRechargeValidate = ViewBindings.findChildViewById(rootView, id);
      if (btRechargeValidate == null) {
        break missingId;
      }

      id = R.id.container_topup;
      LinearLayout containerTopup = ViewBindings.findChildViewById(rootView, id);
      if (containerTopup == null) {
        break missingId;
      }

      id = R.id.et_recharge_amount;
      MaterialEditText etRechargeAmount = ViewBindings.findChildViewById(rootView, id);
      if (etRechargeAmount == null) {
        break missingId;
      }

      id = R.id.et_recharge_phone;
      // etRechargePhone must be the app's JalrevelEditOpenContacs view. A plain EditText under this
      // id makes this assignment throw ClassCastException.
      JalrevelEditOpenContacs etRechargePhone = ViewBindings.findChildViewById(rootView, id);
      if (etRechargePhone == null) {
        break missingId;
      }

      // Only reached when all four lookups succeeded; the root must be a RelativeLayout or this
      // cast throws ClassCastException.
      return new FragmentRechargeBinding((RelativeLayout) rootView, btRechargeValidate,
          containerTopup, etRechargeAmount, etRechargePhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking et_recharge_amount, with the first two views present, ends here with id set
    // to R.id.et_recharge_amount and a message naming that entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
