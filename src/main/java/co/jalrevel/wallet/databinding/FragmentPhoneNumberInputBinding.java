/*
 * Binds the views of R.layout.fragment_phone_number_input, whose root is a ConstraintLayout, to
 * typed final fields. The inflate overloads inflate the layout and pass the root to bind. bind
 * looks up eight child views by id in a fixed order and builds the instance only if each one is
 * found; otherwise it throws a NullPointerException naming the first id it could not find.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentPhoneNumberInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constrainInputLayout;

  @NonNull
  public final TextView textError;

  @NonNull
  public final TextView textInformation;

  /**
   * Found by its own id, separately from textInputForm, so bind does not check that this edit text
   * actually sits inside that TextInputLayout.
   */
  @NonNull
  public final TextInputEditText textInputEditForm;

  @NonNull
  public final TextInputLayout textInputForm;

  @NonNull
  public final TextView textViewIndicator;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as plain View, so a view of any class with id view2 satisfies bind, and callers get no
   * narrower type.
   */
  @NonNull
  public final View view2;

  private FragmentPhoneNumberInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constrainInputLayout, @NonNull TextView textError,
      @NonNull TextView textInformation, @NonNull TextInputEditText textInputEditForm,
      @NonNull TextInputLayout textInputForm, @NonNull TextView textViewIndicator,
      @NonNull TextView titleText, @NonNull View view2) {
    this.rootView = rootView;
    this.constrainInputLayout = constrainInputLayout;
    this.textError = textError;
    this.textInformation = textInformation;
    this.textInputEditForm = textInputEditForm;
    this.textInputForm = textInputForm;
    this.textViewIndicator = textViewIndicator;
    this.titleText = titleText;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneNumberInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneNumberInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only lends LayoutParams; with attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_phone_number_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneNumberInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookup order decides which id the error reports: if both text_error and title_text are
      // absent, the search stops at text_error and only that name appears in the message.
      id = R.id.constrain_input_layout;
      ConstraintLayout constrainInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (constrainInputLayout == null) {
        break missingId;
      }

      id = R.id.text_error;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.text_information;
      TextView textInformation = ViewBindings.findChildViewById(rootView, id);
      if (textInformation == null) {
        break missingId;
      }

      id = R.id.text_input_edit_form;
      TextInputEditText textInputEditForm = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditForm == null) {
        break missingId;
      }

      id = R.id.text_input_form;
      TextInputLayout textInputForm = ViewBindings.findChildViewById(rootView, id);
      if (textInputForm == null) {
        break missingId;
      }

      id = R.id.text_view_indicator;
      TextView textViewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (textViewIndicator == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after all eight lookups succeed; a
      // different root type throws ClassCastException rather than the missing-view error.
      return new FragmentPhoneNumberInputBinding((ConstraintLayout) rootView, constrainInputLayout,
          textError, textInformation, textInputEditForm, textInputForm, textViewIndicator,
          titleText, view2);
    }
    // id still holds the id whose lookup failed, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
