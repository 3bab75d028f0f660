/*
 * Binds the fingerprint prompt layout: a ConstraintLayout root holding a card, an image, three
 * buttons and a title and description text. The inflate overloads create the layout and pass its
 * root to bind; bind can also be called on a root inflated elsewhere. bind resolves seven child
 * ids in order and stops at the first missing one, throwing with its resource name; otherwise it
 * builds the binding through the private constructor. The root is stored twice, as the private
 * rootView returned by getRoot and as the public fingerprintCtrl.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class ContentFingerprintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; the layout root carries this id, so it is obtained by a cast rather
   * than by a child lookup.
   */
  @NonNull
  public final ConstraintLayout fingerprintCtrl;

  @NonNull
  public final CardView fingerprintCv;

  @NonNull
  public final ImageView fingerprintImg;

  @NonNull
  public final Button notuseBiometry;

  @NonNull
  public final Button useBiometry;

  @NonNull
  public final Button usePasscodeBtn;

  @NonNull
  public final TextView walkthroughFingerprintDescription;

  @NonNull
  public final TextView walkthroughFingerprintTitle;

  /**
   * Private, so a binding exists only after bind has found every child.
   */
  private ContentFingerprintBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fingerprintCtrl, @NonNull CardView fingerprintCv,
      @NonNull ImageView fingerprintImg, @NonNull Button notuseBiometry,
      @NonNull Button useBiometry, @NonNull Button usePasscodeBtn,
      @NonNull TextView walkthroughFingerprintDescription,
      @NonNull TextView walkthroughFingerprintTitle) {
    this.rootView = rootView;
    this.fingerprintCtrl = fingerprintCtrl;
    this.fingerprintCv = fingerprintCv;
    this.fingerprintImg = fingerprintImg;
    this.notuseBiometry = notuseBiometry;
    this.useBiometry = useBiometry;
    this.usePasscodeBtn = usePasscodeBtn;
    this.walkthroughFingerprintDescription = walkthroughFingerprintDescription;
    this.walkthroughFingerprintTitle = walkthroughFingerprintTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentFingerprintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentFingerprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root. parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.content_fingerprint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentFingerprintBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Cast instead of looked up, because findChildViewById searches below the root and not the
      // root itself. A root that is not a ConstraintLayout throws ClassCastException here, before
      // any id check.
      ConstraintLayout fingerprintCtrl = (ConstraintLayout) rootView;

      id = R.id.fingerprint_cv;
      // A view that has this id but is of another type fails the typed assignment with
      // ClassCastException instead of reaching the missing-view path.
      CardView fingerprintCv = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintCv == null) {
        break missingId;
      }

      id = R.id.fingerprint_img;
      ImageView fingerprintImg = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintImg == null) {
        break missingId;
      }

      id = R.id.notuseBiometry;
      Button notuseBiometry = ViewBindings.findChildViewById(rootView, id);
      if (notuseBiometry == null) {
        break missingId;
      }

      id = R.id.useBiometry;
      Button useBiometry = ViewBindings.findChildViewById(rootView, id);
      if (useBiometry == null) {
        break missingId;
      }

      id = R.id.usePasscodeBtn;
      Button usePasscodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (usePasscodeBtn == null) {
        break missingId;
      }

      id = R.id.walkthrough_fingerprint_description;
      TextView walkthroughFingerprintDescription = ViewBindings.findChildViewById(rootView, id);
      if (walkthroughFingerprintDescription == null) {
        break missingId;
      }

      id = R.id.walkthrough_fingerprint_title;
      TextView walkthroughFingerprintTitle = ViewBindings.findChildViewById(rootView, id);
      if (walkthroughFingerprintTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as fingerprintCtrl.
      return new ContentFingerprintBinding((ConstraintLayout) rootView, fingerprintCtrl,
          fingerprintCv, fingerprintImg, notuseBiometry, useBiometry, usePasscodeBtn,
          walkthroughFingerprintDescription, walkthroughFingerprintTitle);
    }
    // For example, if fingerprint_cv and fingerprint_img are found but notuseBiometry is absent,
    // id still equals R.id.notuseBiometry here. The NullPointerException message then ends with
    // that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
