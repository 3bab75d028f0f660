/*
 * Holds typed references to the views of the phone validation layout, so a screen can reach them
 * without doing its own lookups. A caller either calls inflate, which builds
 * R.layout.fragment_phone_validate and hands the new root to bind, or calls bind on a view it
 * already inflated. bind resolves each required child id in a fixed order. On the first id it
 * cannot find, it throws with that id's resource name; otherwise it passes every view to the
 * private constructor, so each looked-up field of a built instance is non-null. The root must be a
 * ConstraintLayout, because bind casts it without a check.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

/**
 * Instances come only from bind, since the constructor is private; each public field is fixed at
 * construction and points into the one view tree under rootView.
 */
public final class FragmentPhoneValidateBinding implements ViewBinding {
  /**
   * The view passed to bind and returned by getRoot; it is the same object as codeContentLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space bottonSpace;

  @NonNull
  public final ConstraintLayout btPhoneRequestWhatsapp;

  @NonNull
  public final TextView changeNumber;

  @NonNull
  public final CheckBox checkBoxWhatsapp;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and getRoot() give the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout codeContentLayout;

  @NonNull
  public final EditText codeFifthEdittext;

  @NonNull
  public final EditText codeFirstEdittext;

  @NonNull
  public final EditText codeForthEdittext;

  @NonNull
  public final EditText codeHiddenEdittext;

  @NonNull
  public final ConstraintLayout codeLayout;

  @NonNull
  public final EditText codeSecondEdittext;

  @NonNull
  public final EditText codeSixthEdittext;

  @NonNull
  public final EditText codeThirdEdittext;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final LinearLayout linearLayoutCheckBoxWhatsApp;

  @NonNull
  public final ConstraintLayout linearSmsLayout;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final ConstraintLayout sendSms;

  @NonNull
  public final TextView sendSmsNumberTextView;

  @NonNull
  public final TextView textTitleWaitSms;

  @NonNull
  public final TextView textViewError;

  @NonNull
  public final TextView textViewSmsBtn;

  @NonNull
  public final TextView textViewWhatsappBtn;

  /**
   * Only stores its arguments; the checks for missing views run in bind before this is called.
   */
  private FragmentPhoneValidateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space bottonSpace, @NonNull ConstraintLayout btPhoneRequestWhatsapp,
      @NonNull TextView changeNumber, @NonNull CheckBox checkBoxWhatsapp,
      @NonNull ConstraintLayout codeContentLayout, @NonNull EditText codeFifthEdittext,
      @NonNull EditText codeFirstEdittext, @NonNull EditText codeForthEdittext,
      @NonNull EditText codeHiddenEdittext, @NonNull ConstraintLayout codeLayout,
      @NonNull EditText codeSecondEdittext, @NonNull EditText codeSixthEdittext,
      @NonNull EditText codeThirdEdittext, @NonNull ImageView imageView4,
      @NonNull ImageView imageView5, @NonNull LinearLayout linearLayoutCheckBoxWhatsApp,
      @NonNull ConstraintLayout linearSmsLayout, @NonNull TextView phoneNumber,
      @NonNull ConstraintLayout sendSms, @NonNull TextView sendSmsNumberTextView,
      @NonNull TextView textTitleWaitSms, @NonNull TextView textViewError,
      @NonNull TextView textViewSmsBtn, @NonNull TextView textViewWhatsappBtn) {
    this.rootView = rootView;
    this.bottonSpace = bottonSpace;
    this.btPhoneRequestWhatsapp = btPhoneRequestWhatsapp;
    this.changeNumber = changeNumber;
    this.checkBoxWhatsapp = checkBoxWhatsapp;
    this.codeContentLayout = codeContentLayout;
    this.codeFifthEdittext = codeFifthEdittext;
    this.codeFirstEdittext = codeFirstEdittext;
    this.codeForthEdittext = codeForthEdittext;
    this.codeHiddenEdittext = codeHiddenEdittext;
    this.codeLayout = codeLayout;
    this.codeSecondEdittext = codeSecondEdittext;
    this.codeSixthEdittext = codeSixthEdittext;
    this.codeThirdEdittext = codeThirdEdittext;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.linearLayoutCheckBoxWhatsApp = linearLayoutCheckBoxWhatsApp;
    this.linearSmsLayout = linearSmsLayout;
    this.phoneNumber = phoneNumber;
    this.sendSms = sendSms;
    this.sendSmsNumberTextView = sendSmsNumberTextView;
    this.textTitleWaitSms = textTitleWaitSms;
    this.textViewError = textViewError;
    this.textViewSmsBtn = textViewSmsBtn;
    this.textViewWhatsappBtn = textViewWhatsappBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneValidateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and a false flag give a detached tree: the root is added nowhere and gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneValidateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so inflate returns the new root rather than the parent and that root
    // can go to bind; a non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_phone_validate, parent, false);
    // Attaching by hand needs a non-null parent; a true flag with a null parent makes
    // parent.addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneValidateBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id that was not found.
    int id;
    // Labelled block: any failed lookup breaks out to the error path below, and only full success
    // reaches the return inside it.
    missingId: {
      id = R.id.bottonSpace;
      // Lookups run in this order, so if several ids are missing, the error names the first one
      // checked, starting with R.id.bottonSpace.
      Space bottonSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottonSpace == null) {
        break missingId;
      }

      id = R.id.bt_phone_request_whatsapp;
      ConstraintLayout btPhoneRequestWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (btPhoneRequestWhatsapp == null) {
        break missingId;
      }

      id = R.id.change_number;
      TextView changeNumber = ViewBindings.findChildViewById(rootView, id);
      if (changeNumber == null) {
        break missingId;
      }

      id = R.id.checkBox_whatsapp;
      CheckBox checkBoxWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxWhatsapp == null) {
        break missingId;
      }

      // The root is cast and reused rather than searched for; a root that is not a
      // ConstraintLayout throws ClassCastException here, before the remaining lookups run.
      ConstraintLayout codeContentLayout = (ConstraintLayout) rootView;

      id = R.id.code_fifth_edittext;
      EditText codeFifthEdittext = ViewBindings.findChildViewById(rootView, id);
      if (codeFifthEdittext == null) {
        break missingId;
      }

      id = R.id.code_first_edittext;
      EditText codeFirstEdittext = ViewBindings.findChildViewById(rootView, id);
      if (codeFirstEdittext == null) {
        break missingId;
      }

      id = R.id.code_forth_edittext;
      EditText codeForthEdittext = ViewBindings.findChildViewById(rootView, id);
      if (codeForthEdittext == null) {
        break missingId;
      }

      id = R.id.code_hidden_edittext;
      EditText codeHiddenEdittext = ViewBindings.findChildViewById(rootView, id);
      if (codeHiddenEdittext == null) {
        break missingId;
      }

      id = R.id.code_layout;
      ConstraintLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.code_second_edittext;
      EditText codeSecondEdittext = ViewBindings.findChildViewById(rootView, id);
      if (codeSecondEdittext == null) {
        break missingId;
      }

      id = R.id.code_sixth_edittext;
      EditText codeSixthEdittext = ViewBindings.findChildViewById(rootView, id);
      if (codeSixthEdittext == null) {
        break missingId;
      }

      id = R.id.code_third_edittext;
      EditText codeThirdEdittext = ViewBindings.findChildViewById(rootView, id);
      if (codeThirdEdittext == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.linearLayout_checkBox_whatsApp;
      LinearLayout linearLayoutCheckBoxWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCheckBoxWhatsApp == null) {
        break missingId;
      }

      id = R.id.linear_sms_layout;
      ConstraintLayout linearSmsLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearSmsLayout == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.send_sms;
      ConstraintLayout sendSms = ViewBindings.findChildViewById(rootView, id);
      if (sendSms == null) {
        break missingId;
      }

      id = R.id.send_sms_number_text_view;
      TextView sendSmsNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (sendSmsNumberTextView == null) {
        break missingId;
      }

      id = R.id.text_title_wait_sms;
      TextView textTitleWaitSms = ViewBindings.findChildViewById(rootView, id);
      if (textTitleWaitSms == null) {
        break missingId;
      }

      id = R.id.text_view_error;
      TextView textViewError = ViewBindings.findChildViewById(rootView, id);
      if (textViewError == null) {
        break missingId;
      }

      id = R.id.text_view_sms_btn;
      TextView textViewSmsBtn = ViewBindings.findChildViewById(rootView, id);
      if (textViewSmsBtn == null) {
        break missingId;
      }

      id = R.id.text_view_whatsapp_btn;
      TextView textViewWhatsappBtn = ViewBindings.findChildViewById(rootView, id);
      if (textViewWhatsappBtn == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again to match the
      // constructor's parameter type.
      return new FragmentPhoneValidateBinding((ConstraintLayout) rootView, bottonSpace,
          btPhoneRequestWhatsapp, changeNumber, checkBoxWhatsapp, codeContentLayout,
          codeFifthEdittext, codeFirstEdittext, codeForthEdittext, codeHiddenEdittext, codeLayout,
          codeSecondEdittext, codeSixthEdittext, codeThirdEdittext, imageView4, imageView5,
          linearLayoutCheckBoxWhatsApp, linearSmsLayout, phoneNumber, sendSms, sendSmsNumberTextView,
          textTitleWaitSms, textViewError, textViewSmsBtn, textViewWhatsappBtn);
    }
    // Turns the numeric id into its full resource name for the message; for example, a missing
    // phone_number view gives a name ending in id/phone_number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked NullPointerException instead of a null result, so
    // callers need no null check on the returned binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
