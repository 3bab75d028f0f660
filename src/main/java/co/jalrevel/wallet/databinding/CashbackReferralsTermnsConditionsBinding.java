/*
 * Holds typed references to the views of the cashback_referrals_termns_conditions layout: a
 * ConstraintLayout root with one PDFView child. Callers either inflate the layout through inflate,
 * which always ends in bind, or hand bind a view that is already inflated. bind finds the PDFView
 * by id and throws a NullPointerException naming that id when the view is absent.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

import com.github.barteksc.pdfviewer.PDFView;

/**
 * Binding for cashback_referrals_termns_conditions: the terms document viewer.
 */
public final class CashbackReferralsTermnsConditionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PDFView cashbackReferralsTermsConditionsWv;

  private CashbackReferralsTermnsConditionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull PDFView cashbackReferralsTermsConditionsWv) {
    this.rootView = rootView;
    this.cashbackReferralsTermsConditionsWv = cashbackReferralsTermsConditionsWv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashbackReferralsTermnsConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashbackReferralsTermnsConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and added by hand afterwards, so a true
    // attachToParent needs a non-null parent. The parent is still passed so the root gets layout
    // params that suit it.
    View root = inflater.inflate(R.layout.cashback_referrals_termns_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashbackReferralsTermnsConditionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cashbackReferralsTermsConditionsWv;
      PDFView cashbackReferralsTermsConditionsWv = ViewBindings.findChildViewById(rootView, id);
      if (cashbackReferralsTermsConditionsWv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of any other type fails
      // here with a ClassCastException.
      return new CashbackReferralsTermnsConditionsBinding((ConstraintLayout) rootView,
          cashbackReferralsTermsConditionsWv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
