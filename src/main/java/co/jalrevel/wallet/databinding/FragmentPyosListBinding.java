/*
 * Gives typed access to the views of the fragment_pyos_list layout: a RecyclerView, three text
 * views including empty_list, an image view and an inner ConstraintLayout under a ConstraintLayout
 * root. inflate builds the layout and hands the root to bind. bind finds all six children by id in
 * order and either throws, naming the first missing one, or returns a binding whose fields are all
 * non-null.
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

public final class FragmentPyosListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  /**
   * Bound like every other view; bind does not change its visibility, so nothing here decides
   * whether it or pyosRecycler is shown.
   */
  @NonNull
  public final TextView emptyList;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final TextView namePyosList;

  /**
   * bind only locates the list; it sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView pyosRecycler;

  @NonNull
  public final TextView pyosStaticText;

  private FragmentPyosListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout5, @NonNull TextView emptyList,
      @NonNull ImageView imageView15, @NonNull TextView namePyosList,
      @NonNull RecyclerView pyosRecycler, @NonNull TextView pyosStaticText) {
    this.rootView = rootView;
    this.constraintLayout5 = constraintLayout5;
    this.emptyList = emptyList;
    this.imageView15 = imageView15;
    this.namePyosList = namePyosList;
    this.pyosRecycler = pyosRecycler;
    this.pyosStaticText = pyosStaticText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPyosListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPyosListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the new root is returned for bind, whatever the flag says.
    View root = inflater.inflate(R.layout.fragment_pyos_list, parent, false);
    // Attaching by hand requires parent to be non-null whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPyosListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first lookup; id is updated before each search so a break leaves the missing id in
      // place.
      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.empty_list;
      TextView emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      id = R.id.imageView15;
      ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.name_pyos_list;
      TextView namePyosList = ViewBindings.findChildViewById(rootView, id);
      if (namePyosList == null) {
        break missingId;
      }

      id = R.id.pyos_recycler;
      RecyclerView pyosRecycler = ViewBindings.findChildViewById(rootView, id);
      if (pyosRecycler == null) {
        break missingId;
      }

      id = R.id.pyos_static_text;
      TextView pyosStaticText = ViewBindings.findChildViewById(rootView, id);
      if (pyosStaticText == null) {
        break missingId;
      }

      // The root is cast only after all six lookups pass, so a wrong root type throws
      // ClassCastException here rather than earlier.
      return new FragmentPyosListBinding((ConstraintLayout) rootView, constraintLayout5, emptyList,
          imageView15, namePyosList, pyosRecycler, pyosStaticText);
    }
    // Only reached through a break, turning the stored id into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
