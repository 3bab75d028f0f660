/*
 * Binds the fragment_terms_conditions_campaigns layout, rooted in a ConstraintLayout, to three
 * required children: an inner ConstraintLayout, a RecyclerView and a TextView. inflate builds the
 * tree and hands it to bind. bind returns a binding only when all three ids resolve below the
 * root.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class FragmentTermsConditionsCampaignsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout frgTcCCly;

  @NonNull
  public final RecyclerView frgTcCRv;

  @NonNull
  public final TextView frgTcTvNoData;

  private FragmentTermsConditionsCampaignsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout frgTcCCly, @NonNull RecyclerView frgTcCRv,
      @NonNull TextView frgTcTvNoData) {
    this.rootView = rootView;
    this.frgTcCCly = frgTcCCly;
    this.frgTcCRv = frgTcCRv;
    this.frgTcTvNoData = frgTcTvNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsConditionsCampaignsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermsConditionsCampaignsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false, and the root is added to parent only below. attachToParent true
    // needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_terms_conditions_campaigns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermsConditionsCampaignsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // Looked up among descendants only, so this ConstraintLayout is never the root itself.
      id = R.id.frgTcCCly;
      ConstraintLayout frgTcCCly = ViewBindings.findChildViewById(rootView, id);
      if (frgTcCCly == null) {
        break missingId;
      }

      id = R.id.frgTcCRv;
      RecyclerView frgTcCRv = ViewBindings.findChildViewById(rootView, id);
      if (frgTcCRv == null) {
        break missingId;
      }

      id = R.id.frgTcTvNoData;
      TextView frgTcTvNoData = ViewBindings.findChildViewById(rootView, id);
      if (frgTcTvNoData == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, and it
      // runs only after all three children were found.
      return new FragmentTermsConditionsCampaignsBinding((ConstraintLayout) rootView, frgTcCCly,
          frgTcCRv, frgTcTvNoData);
    }
    // Reached only by a break. If frgTcCRv is the first id not found, the message carries its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
