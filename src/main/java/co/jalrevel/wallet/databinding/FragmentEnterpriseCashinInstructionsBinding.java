/*
 * Binds the fragment_enterprise_cashin_instructions layout to typed fields, so callers reach its
 * cards, steps text, images, button and web view without their own lookups. Callers get an
 * instance either from inflate, which builds the view tree and hands it to bind, or from bind on a
 * tree inflated elsewhere. bind is the only caller of the private constructor, so an instance
 * exists only after every required view has been found. When a view is missing, bind throws with
 * the resource name of the first one it failed to find. Every field then points into the one tree
 * that getRoot returns.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;
import co.jalrevel.webviewsuite.WebViewSuite;

public final class FragmentEnterpriseCashinInstructionsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final CardView cardViewInfo;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  /**
   * Not looked up by id: bind sets it by casting the root, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout enterpriseCashingContainer;

  @NonNull
  public final TextView firstStepCashinTextView;

  @NonNull
  public final TextView howToDoCashinTextTextView;

  @NonNull
  public final ConstraintLayout htmlLayout;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView infoEnterpriseCashinTextView;

  @NonNull
  public final ConstraintLayout noHtmlLayout;

  @NonNull
  public final TextView referenceCode;

  @NonNull
  public final TextView secondStepCashinTextView;

  @NonNull
  public final TextView textViewAim;

  @NonNull
  public final TextView textViewCompany;

  @NonNull
  public final TextView thirdStepCashinTextView;

  /**
   * A view type from an outside web-view library; it is required like every other field, so bind
   * fails if the layout lacks it.
   */
  @NonNull
  public final WebViewSuite webview;

  private FragmentEnterpriseCashinInstructionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull CardView cardView2, @NonNull CardView cardView3,
      @NonNull CardView cardViewInfo, @NonNull Button closeButton,
      @NonNull ConstraintLayout constraintLayout3,
      @NonNull ConstraintLayout enterpriseCashingContainer,
      @NonNull TextView firstStepCashinTextView, @NonNull TextView howToDoCashinTextTextView,
      @NonNull ConstraintLayout htmlLayout, @NonNull ImageView imageView1,
      @NonNull ImageView imageView11, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull TextView infoEnterpriseCashinTextView, @NonNull ConstraintLayout noHtmlLayout,
      @NonNull TextView referenceCode, @NonNull TextView secondStepCashinTextView,
      @NonNull TextView textViewAim, @NonNull TextView textViewCompany,
      @NonNull TextView thirdStepCashinTextView, @NonNull WebViewSuite webview) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
    this.cardViewInfo = cardViewInfo;
    this.closeButton = closeButton;
    this.constraintLayout3 = constraintLayout3;
    this.enterpriseCashingContainer = enterpriseCashingContainer;
    this.firstStepCashinTextView = firstStepCashinTextView;
    this.howToDoCashinTextTextView = howToDoCashinTextTextView;
    this.htmlLayout = htmlLayout;
    this.imageView1 = imageView1;
    this.imageView11 = imageView11;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.infoEnterpriseCashinTextView = infoEnterpriseCashinTextView;
    this.noHtmlLayout = noHtmlLayout;
    this.referenceCode = referenceCode;
    this.secondStepCashinTextView = secondStepCashinTextView;
    this.textViewAim = textViewAim;
    this.textViewCompany = textViewCompany;
    this.thirdStepCashinTextView = thirdStepCashinTextView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view passed to bind, which is also the object stored in
    // enterpriseCashingContainer.
    return rootView;
  }

  @NonNull
  public static FragmentEnterpriseCashinInstructionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater cannot build layout params for the layout's root; use the
    // three-argument form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterpriseCashinInstructionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater never attaches the tree itself. A non-null parent still
    // lets it build layout params of the parent's type; attaching happens only below.
    View root = inflater.inflate(R.layout.fragment_enterprise_cashin_instructions, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException before
      // bind runs.
      parent.addView(root);
    }
    // bind checks the tree, so a layout that lacks a view fails here rather than on first use.
    return bind(root);
  }

  @NonNull
  public static FragmentEnterpriseCashinInstructionsBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id that was not found.
    int id;
    // Labeled block: a null lookup breaks out to the throw after it, and a full pass returns from
    // inside it.
    missingId: {
      id = R.id.cardView;
      // ViewBindings.findChildViewById searches the views below rootView and returns null when
      // none has the id. The generic result is cast to the variable's type, so a view of another
      // class under this id throws ClassCastException here.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.cardView3;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.cardViewInfo;
      CardView cardViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardViewInfo == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      // The root is not searched by findChildViewById, so it is taken by cast instead. A root that
      // is not a ConstraintLayout throws ClassCastException. id is left unchanged, which does not
      // matter because no null check follows.
      ConstraintLayout enterpriseCashingContainer = (ConstraintLayout) rootView;

      id = R.id.firstStepCashinTextView;
      TextView firstStepCashinTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstStepCashinTextView == null) {
        break missingId;
      }

      id = R.id.howToDoCashinTextTextView;
      TextView howToDoCashinTextTextView = ViewBindings.findChildViewById(rootView, id);
      if (howToDoCashinTextTextView == null) {
        break missingId;
      }

      id = R.id.htmlLayout;
      ConstraintLayout htmlLayout = ViewBindings.findChildViewById(rootView, id);
      if (htmlLayout == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.infoEnterpriseCashinTextView;
      TextView infoEnterpriseCashinTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoEnterpriseCashinTextView == null) {
        break missingId;
      }

      id = R.id.noHtmlLayout;
      ConstraintLayout noHtmlLayout = ViewBindings.findChildViewById(rootView, id);
      if (noHtmlLayout == null) {
        break missingId;
      }

      id = R.id.referenceCode;
      TextView referenceCode = ViewBindings.findChildViewById(rootView, id);
      if (referenceCode == null) {
        break missingId;
      }

      id = R.id.secondStepCashinTextView;
      TextView secondStepCashinTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondStepCashinTextView == null) {
        break missingId;
      }

      id = R.id.textViewAim;
      TextView textViewAim = ViewBindings.findChildViewById(rootView, id);
      if (textViewAim == null) {
        break missingId;
      }

      id = R.id.textViewCompany;
      TextView textViewCompany = ViewBindings.findChildViewById(rootView, id);
      if (textViewCompany == null) {
        break missingId;
      }

      id = R.id.thirdStepCashinTextView;
      TextView thirdStepCashinTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdStepCashinTextView == null) {
        break missingId;
      }

      // The checks run in a fixed order, so when several views are missing only the earliest is
      // reported; if both htmlLayout and webview are absent, the message names htmlLayout.
      id = R.id.webview;
      WebViewSuite webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Runs only after every lookup has returned non-null; the root cast repeats the one made for
      // enterpriseCashingContainer.
      return new FragmentEnterpriseCashinInstructionsBinding((ConstraintLayout) rootView, cardView,
          cardView2, cardView3, cardViewInfo, closeButton, constraintLayout3,
          enterpriseCashingContainer, firstStepCashinTextView, howToDoCashinTextTextView,
          htmlLayout, imageView1, imageView11, imageView2, imageView3, infoEnterpriseCashinTextView,
          noHtmlLayout, referenceCode, secondStepCashinTextView, textViewAim, textViewCompany,
          thirdStepCashinTextView, webview);
    }
    // getResourceName gives the package:type/entry form. For example, if referenceCode is absent,
    // id is R.id.referenceCode and the message ends with ":id/referenceCode" after the package
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
