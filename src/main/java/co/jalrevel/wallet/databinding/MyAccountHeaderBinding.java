/*
 * Wraps the my_account_header layout: a ConstraintLayout root with three text views. Besides its
 * own inflate overloads, it is bound by MyAccountFragmentBinding, which calls bind directly on the
 * header view it has already found, so bind works on an existing tree and never inflates. bind
 * checks the three IDs in order and throws a NullPointerException naming the first one that is
 * absent.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class MyAccountHeaderBinding implements ViewBinding {
  /**
   * bind casts the root it is given to ConstraintLayout, so a root of another type throws
   * ClassCastException after the lookups. When bound from MyAccountFragmentBinding, this is the
   * view found at header_my_account.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headerMyAccountName;

  @NonNull
  public final TextView headerMyAccountPhone;

  @NonNull
  public final TextView textLastEntry;

  private MyAccountHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headerMyAccountName, @NonNull TextView headerMyAccountPhone,
      @NonNull TextView textLastEntry) {
    this.rootView = rootView;
    this.headerMyAccountName = headerMyAccountName;
    this.headerMyAccountPhone = headerMyAccountPhone;
    this.textLastEntry = textLastEntry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyAccountHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyAccountHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_account_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyAccountHeaderBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so the error can name the missing view.
    int id;
    // The order name, phone, last entry decides which ID is reported when several are absent. With
    // both phone and last entry missing, only header_my_account_phone is named.
    missingId: {
      id = R.id.header_my_account_name;
      TextView headerMyAccountName = ViewBindings.findChildViewById(rootView, id);
      if (headerMyAccountName == null) {
        break missingId;
      }

      id = R.id.header_my_account_phone;
      TextView headerMyAccountPhone = ViewBindings.findChildViewById(rootView, id);
      if (headerMyAccountPhone == null) {
        break missingId;
      }

      id = R.id.text_last_entry;
      TextView textLastEntry = ViewBindings.findChildViewById(rootView, id);
      if (textLastEntry == null) {
        break missingId;
      }

      return new MyAccountHeaderBinding((ConstraintLayout) rootView, headerMyAccountName,
          headerMyAccountPhone, textLastEntry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
