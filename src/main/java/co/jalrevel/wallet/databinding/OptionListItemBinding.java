/*
 * Holds direct references to the views of an option list item, so callers can reach its two
 * images, its card and its two texts without searching the hierarchy again. Both inflate methods
 * build the option_list_item layout and pass its root to bind. bind looks up each required child
 * by id, stops at the first one that is absent and reports that id's resource name. When every
 * child is found it returns an instance whose fields are final and never change.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class OptionListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final ImageView imageOptionsItem;

  @NonNull
  public final CardView listOptionCardView;

  @NonNull
  public final TextView textDescriptionOptionItem;

  @NonNull
  public final TextView textTitleOptionItem;

  /**
   * Private, so instances are made only inside this class, and bind calls it only after every
   * child lookup has succeeded.
   */
  private OptionListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageArrow,
      @NonNull ImageView imageOptionsItem, @NonNull CardView listOptionCardView,
      @NonNull TextView textDescriptionOptionItem, @NonNull TextView textTitleOptionItem) {
    this.rootView = rootView;
    this.imageArrow = imageArrow;
    this.imageOptionsItem = imageOptionsItem;
    this.listOptionCardView = listOptionCardView;
    this.textDescriptionOptionItem = textDescriptionOptionItem;
    this.textTitleOptionItem = textTitleOptionItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that layout parameters can be resolved against it, but attachment
    // here is always false. When attachToParent is true the view is added on the next line, which
    // needs a non-null parent or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.option_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionListItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set again before each lookup, so breaking out of this block leaves it holding the
    // first id not found, in the order listed. For example, a missing image_options_item ends the
    // search before the card and the texts are checked.
    missingId: {
      id = R.id.image_arrow;
      ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.image_options_item;
      ImageView imageOptionsItem = ViewBindings.findChildViewById(rootView, id);
      if (imageOptionsItem == null) {
        break missingId;
      }

      id = R.id.list_option_card_view;
      CardView listOptionCardView = ViewBindings.findChildViewById(rootView, id);
      if (listOptionCardView == null) {
        break missingId;
      }

      id = R.id.text_description_option_item;
      TextView textDescriptionOptionItem = ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionOptionItem == null) {
        break missingId;
      }

      id = R.id.text_title_option_item;
      TextView textTitleOptionItem = ViewBindings.findChildViewById(rootView, id);
      if (textTitleOptionItem == null) {
        break missingId;
      }

      return new OptionListItemBinding((ConstraintLayout) rootView, imageArrow, imageOptionsItem,
          listOptionCardView, textDescriptionOptionItem, textTitleOptionItem);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing arrow
    // gives a message ending in ":id/image_arrow".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
