/*
 * Binds fragment_options_list, whose ConstraintLayout root holds a header image, a header title
 * and a RecyclerView. inflate builds the tree and passes the root to bind, which finds the three
 * children by ID and constructs the binding, or throws naming the first ID it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class FragmentOptionsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView optionHeaderImg;

  @NonNull
  public final TextView optionHeaderTitleText;

  @NonNull
  public final RecyclerView recyclerOptionsList;

  private FragmentOptionsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView optionHeaderImg, @NonNull TextView optionHeaderTitleText,
      @NonNull RecyclerView recyclerOptionsList) {
    this.rootView = rootView;
    this.optionHeaderImg = optionHeaderImg;
    this.optionHeaderTitleText = optionHeaderTitleText;
    this.recyclerOptionsList = recyclerOptionsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionsListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no LayoutParams from the root's layout attributes; the caller supplies them
    // when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root for bind. A parent passed with
    // attachToParent true gets the view added afterwards and must not be null.
    View root = inflater.inflate(R.layout.fragment_options_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionsListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each ID is recorded before its lookup. Example: if recycler_options_list is absent, the
    // header image and title are found, and the break leaves id equal to
    // R.id.recycler_options_list.
    missingId: {
      id = R.id.option_header_img;
      ImageView optionHeaderImg = ViewBindings.findChildViewById(rootView, id);
      if (optionHeaderImg == null) {
        break missingId;
      }

      id = R.id.option_header_title_text;
      TextView optionHeaderTitleText = ViewBindings.findChildViewById(rootView, id);
      if (optionHeaderTitleText == null) {
        break missingId;
      }

      id = R.id.recycler_options_list;
      RecyclerView recyclerOptionsList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOptionsList == null) {
        break missingId;
      }

      return new FragmentOptionsListBinding((ConstraintLayout) rootView, optionHeaderImg,
          optionHeaderTitleText, recyclerOptionsList);
    }
    // Turns the recorded ID into its full resource name so the message shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
