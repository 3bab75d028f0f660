/*
 * Holds references to the views of a header layout: two RelativeLayout sections, a message text,
 * two arrow images and a timer text. inflate builds the otp_header layout and passes its root to
 * bind. bind fills six fields by id lookup and sets qrCodeHeader to the root itself. It returns an
 * instance only when all six lookups succeed, and otherwise throws with the name of the first
 * absent id.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class OtpHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout invisibleHeader;

  @NonNull
  public final TextView msg;

  @NonNull
  public final ImageView qrCodeArrow;

  @NonNull
  public final ImageView qrCodeArrowUp;

  /**
   * Not looked up by id. bind assigns the root view here, so any change to this field's view also
   * changes getRoot().
   */
  @NonNull
  public final ConstraintLayout qrCodeHeader;

  @NonNull
  public final TextView timerHide;

  @NonNull
  public final RelativeLayout visibleHeader;

  private OtpHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout invisibleHeader, @NonNull TextView msg,
      @NonNull ImageView qrCodeArrow, @NonNull ImageView qrCodeArrowUp,
      @NonNull ConstraintLayout qrCodeHeader, @NonNull TextView timerHide,
      @NonNull RelativeLayout visibleHeader) {
    this.rootView = rootView;
    this.invisibleHeader = invisibleHeader;
    this.msg = msg;
    this.qrCodeArrow = qrCodeArrow;
    this.qrCodeArrowUp = qrCodeArrowUp;
    this.qrCodeHeader = qrCodeHeader;
    this.timerHide = timerHide;
    this.visibleHeader = visibleHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtpHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout with no parent. The caller attaches getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtpHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater. With attachToParent true, the parent must be
    // non-null for the addView call to succeed.
    View root = inflater.inflate(R.layout.otp_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtpHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in field order. The first one that returns null breaks out with id still
    // set to that view's id.
    missingId: {
      id = R.id.invisible_header;
      RelativeLayout invisibleHeader = ViewBindings.findChildViewById(rootView, id);
      if (invisibleHeader == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.qr_code_arrow;
      ImageView qrCodeArrow = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeArrow == null) {
        break missingId;
      }

      id = R.id.qr_code_arrow_up;
      ImageView qrCodeArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeArrowUp == null) {
        break missingId;
      }

      // This step uses no id. id still holds qr_code_arrow_up, which already passed its check, so
      // it can never be reported as missing. A root that is not a ConstraintLayout throws a
      // ClassCastException here.
      ConstraintLayout qrCodeHeader = (ConstraintLayout) rootView;

      id = R.id.timer_hide;
      TextView timerHide = ViewBindings.findChildViewById(rootView, id);
      if (timerHide == null) {
        break missingId;
      }

      id = R.id.visible_header;
      RelativeLayout visibleHeader = ViewBindings.findChildViewById(rootView, id);
      if (visibleHeader == null) {
        break missingId;
      }

      return new OtpHeaderBinding((ConstraintLayout) rootView, invisibleHeader, msg, qrCodeArrow,
          qrCodeArrowUp, qrCodeHeader, timerHide, visibleHeader);
    }
    // The thrown message ends in the entry name of the failed id, for example ":id/timer_hide"
    // when that text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
