/*
 * Binds the views of the phone wait layout, a progress bar and several text views, to typed
 * fields. inflate creates R.layout.fragment_phone_wait and passes the root to bind. bind checks
 * each required child id in order and either throws with the name of the first missing one or
 * builds the binding. As in the validate binding, codeContentLayout is the root itself rather than
 * a looked-up child.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class FragmentPhoneWaitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind fills it by casting the root, not through an id lookup.
   */
  @NonNull
  public final ConstraintLayout codeContentLayout;

  @NonNull
  public final ConstraintLayout constrainDescription;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final ProgressBar progressBarWait;

  @NonNull
  public final TextView textDescriptionWaitSms;

  @NonNull
  public final TextView textTitleWaitSms;

  private FragmentPhoneWaitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout codeContentLayout,
      @NonNull ConstraintLayout constrainDescription, @NonNull TextView phoneNumber,
      @NonNull ProgressBar progressBarWait, @NonNull TextView textDescriptionWaitSms,
      @NonNull TextView textTitleWaitSms) {
    this.rootView = rootView;
    this.codeContentLayout = codeContentLayout;
    this.constrainDescription = constrainDescription;
    this.phoneNumber = phoneNumber;
    this.progressBarWait = progressBarWait;
    this.textDescriptionWaitSms = textDescriptionWaitSms;
    this.textTitleWaitSms = textTitleWaitSms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the new root; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_phone_wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneWaitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Runs first, so a root of any other type fails with ClassCastException before any child
      // lookup.
      ConstraintLayout codeContentLayout = (ConstraintLayout) rootView;

      id = R.id.constrain_description;
      ConstraintLayout constrainDescription = ViewBindings.findChildViewById(rootView, id);
      if (constrainDescription == null) {
        break missingId;
      }

      // A missing view ends the block with id still set to it, so the message below names that id.
      id = R.id.phone_number;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.progress_bar_wait;
      ProgressBar progressBarWait = ViewBindings.findChildViewById(rootView, id);
      if (progressBarWait == null) {
        break missingId;
      }

      id = R.id.text_description_wait_sms;
      TextView textDescriptionWaitSms = ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionWaitSms == null) {
        break missingId;
      }

      id = R.id.text_title_wait_sms;
      TextView textTitleWaitSms = ViewBindings.findChildViewById(rootView, id);
      if (textTitleWaitSms == null) {
        break missingId;
      }

      return new FragmentPhoneWaitBinding((ConstraintLayout) rootView, codeContentLayout,
          constrainDescription, phoneNumber, progressBarWait, textDescriptionWaitSms,
          textTitleWaitSms);
    }
    // Reached only through a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
