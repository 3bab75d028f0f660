/*
 * Binds the fragment_simple_spinner_input layout, rooted in a ConstraintLayout, to typed fields
 * for its seven required children: an AutoCompleteTextView, an inner ConstraintLayout, an
 * ImageView and four TextViews. Callers use inflate, which creates the view tree and delegates to
 * bind, or they call bind on a root that is already inflated. bind checks the children in a fixed
 * order and either returns a fully populated instance or throws, so no field is null on a returned
 * binding.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class FragmentSimpleSpinnerInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoCompleteTextView autoCompleteText;

  @NonNull
  public final ConstraintLayout constrainInputLayout;

  @NonNull
  public final TextView frgSimpleSpinnerInputTvInsideTitle;

  @NonNull
  public final ImageView imageArrowSpinner;

  @NonNull
  public final TextView textError;

  @NonNull
  public final TextView textInformation;

  @NonNull
  public final TextView titleText;

  private FragmentSimpleSpinnerInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView autoCompleteText,
      @NonNull ConstraintLayout constrainInputLayout,
      @NonNull TextView frgSimpleSpinnerInputTvInsideTitle, @NonNull ImageView imageArrowSpinner,
      @NonNull TextView textError, @NonNull TextView textInformation, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.autoCompleteText = autoCompleteText;
    this.constrainInputLayout = constrainInputLayout;
    this.frgSimpleSpinnerInputTvInsideTitle = frgSimpleSpinnerInputTvInsideTitle;
    this.imageArrowSpinner = imageArrowSpinner;
    this.textError = textError;
    this.textInformation = textInformation;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimpleSpinnerInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimpleSpinnerInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false, so the inflater never adds the root itself. Adding happens only
    // below, once, when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_simple_spinner_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimpleSpinnerInputBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in field order, and the first null ends the block. A layout lacking both
      // auto_complete_text and title_text therefore fails on auto_complete_text.
      id = R.id.auto_complete_text;
      AutoCompleteTextView autoCompleteText = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteText == null) {
        break missingId;
      }

      id = R.id.constrain_input_layout;
      // This is found among the descendants of rootView, so it is a ConstraintLayout distinct from
      // the root even though both have that class.
      ConstraintLayout constrainInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (constrainInputLayout == null) {
        break missingId;
      }

      id = R.id.frgSimpleSpinnerInputTvInsideTitle;
      TextView frgSimpleSpinnerInputTvInsideTitle = ViewBindings.findChildViewById(rootView, id);
      if (frgSimpleSpinnerInputTvInsideTitle == null) {
        break missingId;
      }

      id = R.id.image_arrow_spinner;
      ImageView imageArrowSpinner = ViewBindings.findChildViewById(rootView, id);
      if (imageArrowSpinner == null) {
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

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A root of another class therefore
      // throws ClassCastException here, after all children were found.
      return new FragmentSimpleSpinnerInputBinding((ConstraintLayout) rootView, autoCompleteText,
          constrainInputLayout, frgSimpleSpinnerInputTvInsideTitle, imageArrowSpinner, textError,
          textInformation, titleText);
    }
    // Runs only after a break. id still holds the failing lookup, and getResourceName turns it
    // into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
