/*
 * Binds the register form layout to seven typed child views under a LinearLayout root. The inflate
 * overloads build the tree and call bind, which checks the seven ids in order. bind stops at the
 * first id not found and throws with its resource name. Callers get a binding only when every view
 * exists, so none of the public fields is null.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class FragmentRegisterFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names match R.id entries directly for the five frgRegisterForm views; the title and
   * subtitle ids use underscores, so their field names differ from their ids.
   */
  @NonNull
  public final LinearLayout frgRegisterFormLyAditionalDataContainer;

  @NonNull
  public final LinearLayout frgRegisterFormLyContacDataContainer;

  @NonNull
  public final LinearLayout frgRegisterFormLyPrincipalDataContainer;

  @NonNull
  public final TextView frgRegisterFormTvAditionalData;

  @NonNull
  public final TextView frgRegisterFormTvContactData;

  @NonNull
  public final TextView subtitleFormRegister;

  @NonNull
  public final TextView titleFormRegister;

  /**
   * Private; only bind constructs it, after every lookup passed.
   */
  private FragmentRegisterFormBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout frgRegisterFormLyAditionalDataContainer,
      @NonNull LinearLayout frgRegisterFormLyContacDataContainer,
      @NonNull LinearLayout frgRegisterFormLyPrincipalDataContainer,
      @NonNull TextView frgRegisterFormTvAditionalData,
      @NonNull TextView frgRegisterFormTvContactData,
      @NonNull TextView subtitleFormRegister, @NonNull TextView titleFormRegister) {
    this.rootView = rootView;
    this.frgRegisterFormLyAditionalDataContainer = frgRegisterFormLyAditionalDataContainer;
    this.frgRegisterFormLyContacDataContainer = frgRegisterFormLyContacDataContainer;
    this.frgRegisterFormLyPrincipalDataContainer = frgRegisterFormLyPrincipalDataContainer;
    this.frgRegisterFormTvAditionalData = frgRegisterFormTvAditionalData;
    this.frgRegisterFormTvContactData = frgRegisterFormTvContactData;
    this.subtitleFormRegister = subtitleFormRegister;
    this.titleFormRegister = titleFormRegister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root unattached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is applied by hand after inflation, so bind always receives the inflated
    // root itself; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_register_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterFormBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block; statements after the break, including the
    // constructor call, are skipped, and id still holds the failing id.
    missingId: {
      // Checked first, so if every view is missing the message names this id.
      id = R.id.frgRegisterFormLyAditionalDataContainer;
      LinearLayout frgRegisterFormLyAditionalDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (frgRegisterFormLyAditionalDataContainer == null) {
        break missingId;
      }

      id = R.id.frgRegisterFormLyContacDataContainer;
      LinearLayout frgRegisterFormLyContacDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (frgRegisterFormLyContacDataContainer == null) {
        break missingId;
      }

      id = R.id.frgRegisterFormLyPrincipalDataContainer;
      LinearLayout frgRegisterFormLyPrincipalDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (frgRegisterFormLyPrincipalDataContainer == null) {
        break missingId;
      }

      id = R.id.frgRegisterFormTvAditionalData;
      TextView frgRegisterFormTvAditionalData = ViewBindings.findChildViewById(rootView, id);
      if (frgRegisterFormTvAditionalData == null) {
        break missingId;
      }

      id = R.id.frgRegisterFormTvContactData;
      TextView frgRegisterFormTvContactData = ViewBindings.findChildViewById(rootView, id);
      if (frgRegisterFormTvContactData == null) {
        break missingId;
      }

      id = R.id.subtitle_form_register;
      TextView subtitleFormRegister = ViewBindings.findChildViewById(rootView, id);
      if (subtitleFormRegister == null) {
        break missingId;
      }

      id = R.id.title_form_register;
      TextView titleFormRegister = ViewBindings.findChildViewById(rootView, id);
      if (titleFormRegister == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the layout's root to be that class; another root type
      // throws ClassCastException here.
      return new FragmentRegisterFormBinding((LinearLayout) rootView,
          frgRegisterFormLyAditionalDataContainer, frgRegisterFormLyContacDataContainer,
          frgRegisterFormLyPrincipalDataContainer, frgRegisterFormTvAditionalData,
          frgRegisterFormTvContactData, subtitleFormRegister, titleFormRegister);
    }
    // The name has the form package:type/entry, e.g. "co.jalrevel.wallet:id/title_form_register".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals a missing view; a layout missing only title_form_register
    // reaches this after the six earlier lookups succeeded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
