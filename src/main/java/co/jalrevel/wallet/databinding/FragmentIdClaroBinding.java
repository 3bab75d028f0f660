/*
 * Holds typed references to the views of the fragment_id_claro layout. Either inflate method
 * builds the tree and passes its root to bind, which looks up eight required children by id and
 * builds the binding only when all are found. All public fields point into the single tree whose
 * root getRoot returns. A missing child makes bind throw a NullPointerException naming its
 * resource id, so dropping or renaming an id in the layout fails at bind time, not at first use.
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
import co.jalrevel.webviewsuite.WebViewSuite;

public final class FragmentIdClaroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout frgIdClaroClyNormal;

  @NonNull
  public final ConstraintLayout frgIdClaroClyWebView;

  @NonNull
  public final ImageView frgIdClaroIv;

  @NonNull
  public final TextView frgIdClaroNotPermTvAccept;

  @NonNull
  public final TextView frgIdClaroNotPermTvNotNow;

  @NonNull
  public final TextView frgIdClaroTvSubtitle;

  @NonNull
  public final TextView frgIdClaroTvTitle;

  /**
   * bind takes whatever view carries this id; a view of another class under that id fails with
   * ClassCastException there.
   */
  @NonNull
  public final WebViewSuite frgIdClaroWbSuite;

  /**
   * Not a child: bind assigns the root view itself here, so this field and getRoot refer to the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout idClaroContainer;

  private FragmentIdClaroBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout frgIdClaroClyNormal,
      @NonNull ConstraintLayout frgIdClaroClyWebView, @NonNull ImageView frgIdClaroIv,
      @NonNull TextView frgIdClaroNotPermTvAccept, @NonNull TextView frgIdClaroNotPermTvNotNow,
      @NonNull TextView frgIdClaroTvSubtitle, @NonNull TextView frgIdClaroTvTitle,
      @NonNull WebViewSuite frgIdClaroWbSuite, @NonNull ConstraintLayout idClaroContainer) {
    this.rootView = rootView;
    this.frgIdClaroClyNormal = frgIdClaroClyNormal;
    this.frgIdClaroClyWebView = frgIdClaroClyWebView;
    this.frgIdClaroIv = frgIdClaroIv;
    this.frgIdClaroNotPermTvAccept = frgIdClaroNotPermTvAccept;
    this.frgIdClaroNotPermTvNotNow = frgIdClaroNotPermTvNotNow;
    this.frgIdClaroTvSubtitle = frgIdClaroTvSubtitle;
    this.frgIdClaroTvTitle = frgIdClaroTvTitle;
    this.frgIdClaroWbSuite = frgIdClaroWbSuite;
    this.idClaroContainer = idClaroContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIdClaroBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no layout parameters are built for the root, so its XML width and height
    // take effect only once the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdClaroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches here, so bind always gets the layout's own root; a given parent only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.fragment_id_claro, parent, false);
    // attachToParent true requires a non-null parent; the one-argument inflate always passes
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdClaroBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On any break, id holds the id of the first view in this order that was not found, which the
    // code after the block reports.
    missingId: {
      id = R.id.frgIdClaroClyNormal;
      ConstraintLayout frgIdClaroClyNormal = ViewBindings.findChildViewById(rootView, id);
      if (frgIdClaroClyNormal == null) {
        break missingId;
      }

      id = R.id.frgIdClaroClyWebView;
      ConstraintLayout frgIdClaroClyWebView = ViewBindings.findChildViewById(rootView, id);
      if (frgIdClaroClyWebView == null) {
        break missingId;
      }

      id = R.id.frgIdClaroIv;
      ImageView frgIdClaroIv = ViewBindings.findChildViewById(rootView, id);
      if (frgIdClaroIv == null) {
        break missingId;
      }

      id = R.id.frgIdClaroNotPermTvAccept;
      TextView frgIdClaroNotPermTvAccept = ViewBindings.findChildViewById(rootView, id);
      if (frgIdClaroNotPermTvAccept == null) {
        break missingId;
      }

      id = R.id.frgIdClaroNotPermTvNotNow;
      TextView frgIdClaroNotPermTvNotNow = ViewBindings.findChildViewById(rootView, id);
      if (frgIdClaroNotPermTvNotNow == null) {
        break missingId;
      }

      id = R.id.frgIdClaroTvSubtitle;
      TextView frgIdClaroTvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (frgIdClaroTvSubtitle == null) {
        break missingId;
      }

      id = R.id.frgIdClaroTvTitle;
      TextView frgIdClaroTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (frgIdClaroTvTitle == null) {
        break missingId;
      }

      id = R.id.frgIdClaroWbSuite;
      WebViewSuite frgIdClaroWbSuite = ViewBindings.findChildViewById(rootView, id);
      if (frgIdClaroWbSuite == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the container's own id is not looked
      // up; the root is cast, and a root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout idClaroContainer = (ConstraintLayout) rootView;

      return new FragmentIdClaroBinding((ConstraintLayout) rootView, frgIdClaroClyNormal,
          frgIdClaroClyWebView, frgIdClaroIv, frgIdClaroNotPermTvAccept, frgIdClaroNotPermTvNotNow,
          frgIdClaroTvSubtitle, frgIdClaroTvTitle, frgIdClaroWbSuite, idClaroContainer);
    }
    // Turns the numeric id into its package:type/name resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
