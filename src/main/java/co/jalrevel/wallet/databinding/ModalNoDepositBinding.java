/*
 * Wraps the modal_no_deposit layout so callers get its LinearLayout root, two buttons and two text
 * views as typed fields instead of looking up IDs themselves. Both inflate overloads build the
 * view tree and pass it to bind. bind looks up each required child in a fixed order and calls the
 * private constructor only after all four are found, so every field of a returned instance is
 * non-null. A missing child ends bind with a NullPointerException that names its ID.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class ModalNoDepositBinding implements ViewBinding {
  /**
   * Held as a LinearLayout because bind casts the given root to that type. A root of another type
   * fails with ClassCastException, and only after all four lookups have succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonModalCreateDeposit;

  @NonNull
  public final Button buttonModalOmit;

  @NonNull
  public final TextView textDescriptionNoDeposit;

  @NonNull
  public final TextView textTitleNoDeposit;

  private ModalNoDepositBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonModalCreateDeposit, @NonNull Button buttonModalOmit,
      @NonNull TextView textDescriptionNoDeposit, @NonNull TextView textTitleNoDeposit) {
    this.rootView = rootView;
    this.buttonModalCreateDeposit = buttonModalCreateDeposit;
    this.buttonModalOmit = buttonModalOmit;
    this.textDescriptionNoDeposit = textDescriptionNoDeposit;
    this.textTitleNoDeposit = textTitleNoDeposit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalNoDepositBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the layout is inflated without parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalNoDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root gets fitting layout params. Attaching
    // is left to addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.modal_no_deposit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalNoDepositBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.button_modal_create_deposit;
      Button buttonModalCreateDeposit = ViewBindings.findChildViewById(rootView, id);
      if (buttonModalCreateDeposit == null) {
        break missingId;
      }

      id = R.id.button_modal_omit;
      Button buttonModalOmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonModalOmit == null) {
        break missingId;
      }

      id = R.id.text_description_no_deposit;
      TextView textDescriptionNoDeposit = ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionNoDeposit == null) {
        break missingId;
      }

      id = R.id.text_title_no_deposit;
      TextView textTitleNoDeposit = ViewBindings.findChildViewById(rootView, id);
      if (textTitleNoDeposit == null) {
        break missingId;
      }

      return new ModalNoDepositBinding((LinearLayout) rootView, buttonModalCreateDeposit,
          buttonModalOmit, textDescriptionNoDeposit, textTitleNoDeposit);
    }
    // This line is reached only through a break. For example, if button_modal_omit is absent, id
    // still holds R.id.button_modal_omit, and the message ends with its resource name in the form
    // package:id/button_modal_omit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
