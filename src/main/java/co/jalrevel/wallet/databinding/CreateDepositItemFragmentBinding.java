/*
 * Holds typed references to the three views of create_deposit_item_fragment under its LinearLayout
 * root: an image, a title and a description. Both inflate overloads end in bind, which looks the
 * views up by id one after another and builds the binding only when all three are found. The first
 * missing view stops the lookup, and the exception names that view's id.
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

/**
 * Binding for create_deposit_item_fragment: one page of the deposit advantages.
 */
public final class CreateDepositItemFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView frgCreateDepositItemIv;

  @NonNull
  public final TextView frgCreateDepositItemTvDescription;

  @NonNull
  public final TextView frgCreateDepositItemTvTitle;

  private CreateDepositItemFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView frgCreateDepositItemIv,
      @NonNull TextView frgCreateDepositItemTvDescription,
      @NonNull TextView frgCreateDepositItemTvTitle) {
    this.rootView = rootView;
    this.frgCreateDepositItemIv = frgCreateDepositItemIv;
    this.frgCreateDepositItemTvDescription = frgCreateDepositItemTvDescription;
    this.frgCreateDepositItemTvTitle = frgCreateDepositItemTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateDepositItemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateDepositItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and then added by hand, so a true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.create_deposit_item_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateDepositItemFragmentBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break out of the labelled block it names
    // the view that was not found. For example, when the image exists but the description does
    // not, the message names frgCreateDepositItemTvDescription.
    int id;
    missingId: {
      id = R.id.frgCreateDepositItemIv;
      ImageView frgCreateDepositItemIv = ViewBindings.findChildViewById(rootView, id);
      if (frgCreateDepositItemIv == null) {
        break missingId;
      }

      id = R.id.frgCreateDepositItemTvDescription;
      TextView frgCreateDepositItemTvDescription = ViewBindings.findChildViewById(rootView, id);
      if (frgCreateDepositItemTvDescription == null) {
        break missingId;
      }

      id = R.id.frgCreateDepositItemTvTitle;
      TextView frgCreateDepositItemTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (frgCreateDepositItemTvTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, and must be a LinearLayout.
      return new CreateDepositItemFragmentBinding((LinearLayout) rootView, frgCreateDepositItemIv,
          frgCreateDepositItemTvDescription, frgCreateDepositItemTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
