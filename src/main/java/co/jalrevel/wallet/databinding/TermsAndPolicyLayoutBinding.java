/*
 * Binds a terms-and-policy layout holding a checkbox image, a terms text and an inner
 * LinearLayout, under a LinearLayout root. inflate creates the tree and calls bind, which
 * constructs the binding only after all three children are found and otherwise throws with the
 * missing ID's resource name.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class TermsAndPolicyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An ImageView rather than a CheckBox, so it keeps no checked state of its own; any toggle has
   * to be tracked and drawn by the caller.
   */
  @NonNull
  public final ImageView checkboxTermsPolicy;

  @NonNull
  public final TextView termsAndConditions;

  /**
   * Inner LinearLayout found by ID among the descendants, separate from the root returned by
   * getRoot.
   */
  @NonNull
  public final LinearLayout totalLinear;

  private TermsAndPolicyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkboxTermsPolicy, @NonNull TextView termsAndConditions,
      @NonNull LinearLayout totalLinear) {
    this.rootView = rootView;
    this.checkboxTermsPolicy = checkboxTermsPolicy;
    this.termsAndConditions = termsAndConditions;
    this.totalLinear = totalLinear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsAndPolicyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermsAndPolicyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root; attaching below requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.terms_and_policy_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsAndPolicyLayoutBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing ID is reported.
    int id;
    // The checkbox is checked first, then the text, then the inner layout; a break leaves id on
    // the first of these that is absent.
    missingId: {
      id = R.id.checkbox_terms_policy;
      ImageView checkboxTermsPolicy = ViewBindings.findChildViewById(rootView, id);
      if (checkboxTermsPolicy == null) {
        break missingId;
      }

      id = R.id.terms_and_conditions;
      TextView termsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditions == null) {
        break missingId;
      }

      id = R.id.total_linear;
      LinearLayout totalLinear = ViewBindings.findChildViewById(rootView, id);
      if (totalLinear == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new TermsAndPolicyLayoutBinding((LinearLayout) rootView, checkboxTermsPolicy,
          termsAndConditions, totalLinear);
    }
    // Maps the missing ID to its resource name so the NullPointerException message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
