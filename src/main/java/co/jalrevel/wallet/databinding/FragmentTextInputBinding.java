/*
 * Binds the fragment_text_input layout, rooted in a ConstraintLayout, to typed fields for eight
 * required children, including a Material TextInputLayout and TextInputEditText. inflate creates
 * the view tree and passes its root to bind. bind looks up each child by id in a fixed order and
 * throws at the first one missing. Otherwise it builds the binding through the private
 * constructor, so a returned instance has every field set.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentTextInputBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores here the root view it was given, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constrainInputLayout;

  @NonNull
  public final TextView frgTextInputTvInsideTitle;

  @NonNull
  public final ImageView imageButtonInfo;

  @NonNull
  public final TextView textError;

  @NonNull
  public final TextView textInformation;

  @NonNull
  public final TextInputEditText textInputEditForm;

  @NonNull
  public final TextInputLayout textInputForm;

  @NonNull
  public final TextView titleText;

  private FragmentTextInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constrainInputLayout,
      @NonNull TextView frgTextInputTvInsideTitle, @NonNull ImageView imageButtonInfo,
      @NonNull TextView textError, @NonNull TextView textInformation,
      @NonNull TextInputEditText textInputEditForm, @NonNull TextInputLayout textInputForm,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.constrainInputLayout = constrainInputLayout;
    this.frgTextInputTvInsideTitle = frgTextInputTvInsideTitle;
    this.imageButtonInfo = imageButtonInfo;
    this.textError = textError;
    this.textInformation = textInformation;
    this.textInputEditForm = textInputEditForm;
    this.textInputForm = textInputForm;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. The addView below does that, only when asked, and then
    // needs a non-null parent or it throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_text_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextInputBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // Each lookup searches the whole subtree below rootView, so a child's nesting depth does not
      // matter. Only the order here decides which missing id is reported.
      id = R.id.constrain_input_layout;
      ConstraintLayout constrainInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (constrainInputLayout == null) {
        break missingId;
      }

      id = R.id.frgTextInputTvInsideTitle;
      TextView frgTextInputTvInsideTitle = ViewBindings.findChildViewById(rootView, id);
      if (frgTextInputTvInsideTitle == null) {
        break missingId;
      }

      id = R.id.image_button_info;
      ImageView imageButtonInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonInfo == null) {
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
      // Looked up separately from text_input_form. bind does not check that this edit text sits
      // inside that layout, only that both ids exist with the expected classes.
      TextInputEditText textInputEditForm = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditForm == null) {
        break missingId;
      }

      id = R.id.text_input_form;
      // The result is cast to TextInputLayout on assignment, so the layout must declare the
      // Material class for text_input_form or bind throws ClassCastException.
      TextInputLayout textInputForm = ViewBindings.findChildViewById(rootView, id);
      if (textInputForm == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast runs last, after all eight lookups succeed. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new FragmentTextInputBinding((ConstraintLayout) rootView, constrainInputLayout,
          frgTextInputTvInsideTitle, imageButtonInfo, textError, textInformation, textInputEditForm,
          textInputForm, titleText);
    }
    // Only a break reaches this line, with id still set to the failing lookup. If
    // image_button_info is absent, its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
