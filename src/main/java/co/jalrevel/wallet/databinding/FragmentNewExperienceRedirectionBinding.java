/*
 * Binds fragment_new_experience_redirection. inflate builds the tree and hands its root to bind,
 * which looks up two images, two text views and two buttons by ID, then passes them with the root
 * to the private constructor. The first lookup that returns null ends bind with an exception
 * naming that ID, so a returned binding holds all six children.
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
import co.jalrevel.wallet.util.view.Button;

/**
 * Typed view references for fragment_new_experience_redirection, whose root must be a
 * ConstraintLayout. Button here is co.jalrevel.wallet.util.view.Button, not the platform widget.
 */
public final class FragmentNewExperienceRedirectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView frgNeRedIvBody;

  @NonNull
  public final ImageView frgNeRedIvClaroPay;

  @NonNull
  public final TextView frgNeRedTvTitle;

  @NonNull
  public final Button frgNewRedBtnAccept;

  @NonNull
  public final Button frgNewRedBtnCancel;

  @NonNull
  public final TextView frgNewRedTvSubtitle;

  /**
   * Called only from bind, after all six lookups have succeeded.
   */
  private FragmentNewExperienceRedirectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView frgNeRedIvBody, @NonNull ImageView frgNeRedIvClaroPay,
      @NonNull TextView frgNeRedTvTitle, @NonNull Button frgNewRedBtnAccept,
      @NonNull Button frgNewRedBtnCancel, @NonNull TextView frgNewRedTvSubtitle) {
    this.rootView = rootView;
    this.frgNeRedIvBody = frgNeRedIvBody;
    this.frgNeRedIvClaroPay = frgNeRedIvClaroPay;
    this.frgNeRedTvTitle = frgNeRedTvTitle;
    this.frgNewRedBtnAccept = frgNewRedBtnAccept;
    this.frgNewRedBtnCancel = frgNewRedBtnCancel;
    this.frgNewRedTvSubtitle = frgNewRedTvSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewExperienceRedirectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes produce no LayoutParams, so the caller must
    // set them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewExperienceRedirectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root instead of the parent,
    // which bind requires. The parent, when given, only shapes the LayoutParams. It must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_new_experience_redirection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewExperienceRedirectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and each one records its ID in id first. Example: if
    // frgNewRedBtnCancel is absent, the four earlier lookups succeed and the break leaves id equal
    // to R.id.frgNewRedBtnCancel. If that ID exists but its view is not the custom Button type,
    // the assignment throws ClassCastException instead.
    missingId: {
      id = R.id.frgNeRedIvBody;
      ImageView frgNeRedIvBody = ViewBindings.findChildViewById(rootView, id);
      if (frgNeRedIvBody == null) {
        break missingId;
      }

      id = R.id.frgNeRedIvClaroPay;
      ImageView frgNeRedIvClaroPay = ViewBindings.findChildViewById(rootView, id);
      if (frgNeRedIvClaroPay == null) {
        break missingId;
      }

      id = R.id.frgNeRedTvTitle;
      TextView frgNeRedTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (frgNeRedTvTitle == null) {
        break missingId;
      }

      id = R.id.frgNewRedBtnAccept;
      Button frgNewRedBtnAccept = ViewBindings.findChildViewById(rootView, id);
      if (frgNewRedBtnAccept == null) {
        break missingId;
      }

      id = R.id.frgNewRedBtnCancel;
      Button frgNewRedBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (frgNewRedBtnCancel == null) {
        break missingId;
      }

      id = R.id.frgNewRedTvSubtitle;
      TextView frgNewRedTvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (frgNewRedTvSubtitle == null) {
        break missingId;
      }

      // A root of any other type than ConstraintLayout fails here with ClassCastException.
      return new FragmentNewExperienceRedirectionBinding((ConstraintLayout) rootView,
          frgNeRedIvBody, frgNeRedIvClaroPay, frgNeRedTvTitle, frgNewRedBtnAccept,
          frgNewRedBtnCancel, frgNewRedTvSubtitle);
    }
    // Converts the recorded ID to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
