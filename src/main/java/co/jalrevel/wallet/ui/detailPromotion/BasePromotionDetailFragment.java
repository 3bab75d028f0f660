/*
 * Base fragment for promotion details that reads a Gson-encoded Promotion from its arguments and,
 * for types that take payment, wires up a child payment-method fragment. Types that do not take
 * payment return early with no payment fragment. If the promotion lists no payment methods, or the
 * child fragment is absent from the layout, the user is told and this fragment removes itself.
 * Validation and activity results are delegated to that child fragment.
 */
package co.jalrevel.wallet.ui.detailPromotion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import co.jalrevel.wallet.R;
import co.jalrevel.wallet.common.FragmentWallet;
import co.jalrevel.wallet.entities.Promotion;
import co.jalrevel.wallet.util.view.PaymentMethodFragment;
import co.jalrevel.wallet.util.view.ShowMessageJalrevel;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

public class BasePromotionDetailFragment extends FragmentWallet {

    public static final String TAG = "BasePromotionDetailFragment";

    public static final String PROMOTION = "PROMOTION";

    public PaymentMethodFragment paymentMethodFragment;

    /**
     * Set in onViewCreated; null before the view exists.
     */
    public Promotion promotion;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before promotion is read from the arguments, so an override cannot use promotion
        // here.
        setupFieldValidators();

        Bundle args = getArguments();
        promotion = new Gson().fromJson(args.getString(PROMOTION), Promotion.class);
        // For these four types, paymentMethodFragment stays null, so isValidFields must not be
        // reached for them.
        if (promotion.promotionType.equals("CASHIN")
                || promotion.promotionType.equals("INSTRUCTIONS")
                || promotion.promotionType.equals("PYOS_LIST")
                || promotion.promotionType.equals("ENTERPRISE_CASHIN")
                ) {
            return;
        }

        // The child fragment is looked up in the child fragment manager, so it must be declared in
        // this fragment's own layout under that id.
        paymentMethodFragment = (PaymentMethodFragment) getChildFragmentManager().findFragmentById(R.id.payment_method_fragment);
        // A null list and an empty list are treated alike.
        if (promotion.promotionPaymentMethods == null ||
                promotion.promotionPaymentMethods.isEmpty() || paymentMethodFragment == null) {
            showNoPaymentMethod();
            return;
        }

        paymentMethodFragment.setPaymentMethods(promotion);
    }

    public void setupFieldValidators() {
    }

    public void showNoPaymentMethod() {
        ShowMessageJalrevel.Companion.toast(getActivity(), R.string.no_payment_methods2);
        getWalletAppCompatActivity().removeFragment(this);
    }

    /**
     * True only when none of the results returned by validate() is false.
     */
    public boolean isValidFields() {
        List<Boolean> fieldValitators = Arrays.asList(this.paymentMethodFragment.validate());
        return !fieldValitators.contains(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded by hand so the child payment fragment also receives results for
        // requests it started.
        super.onActivityResult(requestCode, resultCode, data);
        if (paymentMethodFragment != null) {
            paymentMethodFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
