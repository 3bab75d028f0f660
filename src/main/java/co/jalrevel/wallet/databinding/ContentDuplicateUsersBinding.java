/*
 * Binds the duplicate-users layout: a RelativeLayout root containing a confirm button, an image, a
 * RecyclerView list and four text views. inflate builds R.layout.content_duplicate_users, and bind
 * resolves each child by id, casting the root itself for duplicateContainer. Lookups stop at the
 * first absent id with a NullPointerException naming it, so a returned binding has no null field.
 * The RecyclerView is only referenced; no adapter or layout manager is set here.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class ContentDuplicateUsersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button botonConfirmAccount;

  /**
   * Same object as getRoot: bind obtains it by casting the root, not through an id lookup.
   */
  @NonNull
  public final RelativeLayout duplicateContainer;

  @NonNull
  public final ImageView imagen;

  @NonNull
  public final RecyclerView listOfDuplicateUsers;

  @NonNull
  public final TextView textfour;

  @NonNull
  public final TextView textone;

  @NonNull
  public final TextView textthree;

  @NonNull
  public final TextView texttwo;

  /**
   * Private; only bind builds an instance, after the button, image, list and four text lookups
   * succeed.
   */
  private ContentDuplicateUsersBinding(@NonNull RelativeLayout rootView,
      @NonNull Button botonConfirmAccount, @NonNull RelativeLayout duplicateContainer,
      @NonNull ImageView imagen, @NonNull RecyclerView listOfDuplicateUsers,
      @NonNull TextView textfour, @NonNull TextView textone, @NonNull TextView textthree,
      @NonNull TextView texttwo) {
    this.rootView = rootView;
    this.botonConfirmAccount = botonConfirmAccount;
    this.duplicateContainer = duplicateContainer;
    this.imagen = imagen;
    this.listOfDuplicateUsers = listOfDuplicateUsers;
    this.textfour = textfour;
    this.textone = textone;
    this.textthree = textthree;
    this.texttwo = texttwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDuplicateUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, as the root is added with parent.addView
   * before bind runs.
   */
  @NonNull
  public static ContentDuplicateUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_duplicate_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDuplicateUsersBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Order matters for the message only: the first missing id in the sequence below is the one
    // reported.
    missingId: {
      id = R.id.boton_confirm_account;
      Button botonConfirmAccount = ViewBindings.findChildViewById(rootView, id);
      if (botonConfirmAccount == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a RelativeLayout throws
      // ClassCastException once boton_confirm_account is found, before imagen or later ids are
      // checked.
      RelativeLayout duplicateContainer = (RelativeLayout) rootView;

      id = R.id.imagen;
      ImageView imagen = ViewBindings.findChildViewById(rootView, id);
      if (imagen == null) {
        break missingId;
      }

      id = R.id.list_of_duplicate_users;
      RecyclerView listOfDuplicateUsers = ViewBindings.findChildViewById(rootView, id);
      if (listOfDuplicateUsers == null) {
        break missingId;
      }

      id = R.id.textfour;
      TextView textfour = ViewBindings.findChildViewById(rootView, id);
      if (textfour == null) {
        break missingId;
      }

      id = R.id.textone;
      TextView textone = ViewBindings.findChildViewById(rootView, id);
      if (textone == null) {
        break missingId;
      }

      id = R.id.textthree;
      TextView textthree = ViewBindings.findChildViewById(rootView, id);
      if (textthree == null) {
        break missingId;
      }

      id = R.id.texttwo;
      TextView texttwo = ViewBindings.findChildViewById(rootView, id);
      if (texttwo == null) {
        break missingId;
      }

      // The root is cast again here; the earlier cast has already proved it is a RelativeLayout,
      // so this one cannot fail.
      return new ContentDuplicateUsersBinding((RelativeLayout) rootView, botonConfirmAccount,
          duplicateContainer, imagen, listOfDuplicateUsers, textfour, textone, textthree, texttwo);
    }
    // Example: with textone missing but textfour present, id holds R.id.textone and the message
    // ends with id/textone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
