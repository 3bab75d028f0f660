/*
 * Shows a promotion's receiver and amount entry for a static QR or cash-out payment, then confirms
 * and submits the purchase. newInstance packs the promotion and receiver data into arguments.
 * onCreateView unpacks them and wires the discount display, and onActivityCreated fills the views
 * and picks the starting amount. The buy button validates the fields and opens a confirmation
 * dialog, and accepting it calls PromotionViewModel.transfer. promotionResponseObserver then
 * routes the result to a web page, a congrats dialog or the purchase screen, and records an
 * analytics event.
 */
package co.jalrevel.wallet.ui.detailPromotion.staticQr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.jalrevel.wallet.R;
import co.jalrevel.wallet.common.main.MainActivity;
import co.jalrevel.wallet.entities.Payload;
import co.jalrevel.wallet.entities.Promotion;
import co.jalrevel.wallet.entities.PromotionData;
import co.jalrevel.wallet.entities.PromotionInfo;
import co.jalrevel.wallet.entities.PromotionPurchase;
import co.jalrevel.wallet.entities.PromotionPurchaseRequest;
import co.jalrevel.wallet.ui.detailPromotion.BasePromotionDetailFragment;
import co.jalrevel.wallet.ui.detailPromotion.PromotionDetailActivity;
import co.jalrevel.wallet.ui.detailPromotion.PromotionViewModel;
import co.jalrevel.wallet.ui.promotionPurchase.PromotionPurchaseActivity;
import co.jalrevel.wallet.util.LogJalreVel;
import co.jalrevel.wallet.util.analytics.EventsTracker;
import co.jalrevel.wallet.util.network.Resource;
import co.jalrevel.wallet.util.network.ResourceStatus;
import co.jalrevel.wallet.util.system.Tools;
import co.jalrevel.wallet.util.system.UserStorage;
import co.jalrevel.wallet.util.view.AlertDialogJalrevel;
import co.jalrevel.wallet.util.view.ButtonStyle;

import com.google.gson.Gson;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.util.Arrays;

/**
 * Relies on the inherited promotion and paymentMethodFragment fields; promotion must be set in
 * onCreateView before any other method here reads it.
 */
public class StaticQrDetailsFragment extends BasePromotionDetailFragment {

    /**
     * The argument key values equal their names, so the literal "RECEIVER_NAME" and
     * "RECEIVER_PHONE_NUMBER" keys in newInstance match these constants.
     */
    private static final String IDENTIFIER_ORIGIN = "IDENTIFIER_ORIGIN";
    public static final String RECEIVER_NAME = "RECEIVER_NAME";
    public static final String RECEIVER_PHONE_NUMBER = "RECEIVER_PHONE_NUMBER";
    public static final String PAYLOAD_DATA = "PAYLOAD_DATA";
    public static final String INITIAL_AMOUNT = "INITIAL_AMOUNT";
    /**
     * Key under which the entered amount survives a configuration change; it is written in
     * onSaveInstanceState and read in onActivityCreated.
     */
    public static final String AMOUNT = "AMOUNT";

    @BindView(R.id.iv_promotion_logo)
    ImageView ivPromotionLogo;

    @BindView(R.id.tv_receiver_name)
    TextView tvReceiverName;

    @BindView(R.id.tv_receiver_phone_number)
    TextView tvReceiverPhoneNumber;

    @BindView(R.id.tv_amount_with_applied_discount)
    TextView tvAmountWithAppliedDiscount;

    @BindView(R.id.tv_discount)
    TextView tvDiscount;

    @BindView(R.id.et_amount_static_qr)
    MaterialEditText etAmount;

    @BindView(R.id.discount_container)
    LinearLayout llDiscountContainer;

    @BindView(R.id.bt_static_qr_buy)
    Button btStaticQrBuy;

    public String receiverName;

    public String receiverPhoneNumber;

    public Payload.Data payloadData;

    private String initialAmount;

    private String identifierOrigin;

    private PromotionViewModel promotionViewModel;

    /**
     * The promotion is stored as Gson JSON under "PROMOTION", and payloadData must be Serializable
     * to fit in the Bundle.
     */
    public static StaticQrDetailsFragment newInstance(Promotion promotion, PromotionInfo promotionInfo, Payload.Data payloadData, String initialAmount, String identifierOrigin) {
        StaticQrDetailsFragment staticQrDetailsFragment = new StaticQrDetailsFragment();
        Bundle args = new Bundle();
        // A receiver-specific promotion on promotionInfo takes precedence over the promotion
        // passed in, so the screen shows the receiver's discount and name.
        if (promotionInfo.receiverPromotion != null) {
            args.putString("PROMOTION", new Gson().toJson(promotionInfo.receiverPromotion));
        } else {
            args.putString("PROMOTION", new Gson().toJson(promotion));
        }
        args.putString("RECEIVER_NAME", promotionInfo.fullName);
        args.putString("RECEIVER_PHONE_NUMBER", promotionInfo.phoneNumber);

        args.putSerializable(PAYLOAD_DATA, payloadData);
        args.putString(INITIAL_AMOUNT, initialAmount);
        args.putString(IDENTIFIER_ORIGIN, identifierOrigin);

        staticQrDetailsFragment.setArguments(args);
        return staticQrDetailsFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_static_qr_details, container, false);
        ButterKnife.bind(this, rootView);
        // The observer is bound to the fragment's lifecycle, so purchase results arrive only while
        // the fragment is started.
        promotionViewModel = ViewModelProviders.of(this).get(PromotionViewModel.class);
        promotionViewModel.getPromotionPurchase().observe(this, promotionResponseObserver);
        Bundle arguments = getArguments();
        // Assumes newInstance built the arguments; without a "PROMOTION" entry, fromJson returns
        // null and the next line fails.
        promotion = new Gson().fromJson(arguments.getString("PROMOTION"), Promotion.class);
        getActivity().setTitle(promotion.name);
        receiverName = arguments.getString(RECEIVER_NAME);
        receiverPhoneNumber = arguments.getString(RECEIVER_PHONE_NUMBER);

        payloadData = (Payload.Data) arguments.getSerializable(PAYLOAD_DATA);
        initialAmount = arguments.getString(INITIAL_AMOUNT);
        identifierOrigin = arguments.getString(IDENTIFIER_ORIGIN);

        // The no-discount path formats the field only and hides the discounted total, so later
        // reads of tvAmountWithAppliedDiscount are skipped for this case.
        if (promotion.discountPercentage.compareTo(BigDecimal.ZERO) == 0) {
            etAmount.addTextChangedListener(Tools.onTextChangedListener(etAmount));
            etAmount.setHelperText("");
            llDiscountContainer.setVisibility(View.GONE);
        } else {
            // Converts the fraction to a whole percent for the helper text; for example, 0.15
            // becomes 15.00 after multiplying by 100, and intValue drops the fraction to give
            // "15".
            String discountPercent = String.valueOf(promotion.discountPercentage.multiply(new BigDecimal(100)).intValue());
            etAmount.setHelperText(getResources().getString(R.string.jalrevel_discount_helper, discountPercent));
            // This listener also refreshes the discounted total and discount labels as the user
            // types, and those labels are later read for the dialog and the request.
            etAmount.addTextChangedListener(Tools.onTextChangedListener(etAmount, tvAmountWithAppliedDiscount, tvDiscount, promotion.discountPercentage));
        }

        setupFieldValidators();

        // Falls back to the base activity when getActivity returns null, so the resize mode is
        // still set and the keyboard does not cover the amount field.
        Activity activity = getActivity() != null ? getActivity() : getBaseActivity();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Picasso gets an empty path when there is no URL, so the error placeholder is shown
        // instead of passing null.
        Picasso.get().load(promotion.imageUrl != null ? promotion.imageUrl : "")
                .placeholder(R.drawable.place_holder)
                .error(R.drawable.place_holder)
                .into(ivPromotionLogo);
        tvReceiverName.setText(receiverName);
        tvReceiverPhoneNumber.setText(receiverPhoneNumber);

        etAmount.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // A QR payload amount is applied first, so a saved amount or a positive initialAmount
        // below overrides it.
        if (payloadData != null && payloadData.getAmount() != null) {
            etAmount.setText(payloadData.getAmount());
        }
        // Restoring returns early, which also skips requestFocus, so a rotation does not reopen
        // the keyboard on its own.
        if (savedInstanceState != null) {
            etAmount.setText(savedInstanceState.getString(AMOUNT));
            return;
        } else if (initialAmount != null) {
            try {
                // initialAmount must be a plain integer. A value such as "12.5" or "1.000" throws,
                // is logged and ignored, and zero or negative values leave the field as it is.
                int initialAmountInt = Integer.parseInt(initialAmount);
                if (initialAmountInt > 0) {
                    etAmount.setText(initialAmount);
                }
            } catch (NumberFormatException e) {
                LogJalreVel.Companion.e("initialAmount", e.getMessage(), e);
            }
        }
        etAmount.requestFocus();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // The amount is stored after passing through Tools.getCurrencyNumber rather than as the
        // displayed text, and onActivityCreated puts that string back into the field.
        savedInstanceState.putString(AMOUNT, Tools.getCurrencyNumber(etAmount.getText().toString()));
        super.onSaveInstanceState(savedInstanceState);
    }

    @OnClick(R.id.bt_static_qr_buy)
    public void onClickStaticQrBuy() {
        // Does nothing until both the amount and the payment method section pass validation, so
        // the dialog is only built from complete data.
        if (!isValidFields()) {
            return;
        }

        AlertDialogJalrevel.Builder builder = new AlertDialogJalrevel.Builder(getActivity());
        View dialogView = builder.setViewLayout(getActivity(), R.layout.dialog_confirm_transfer);
        TextView originAccount = dialogView.findViewById(R.id.tv_confirm_static_qr_payment_origin_account);
        originAccount.setText(paymentMethodFragment.getSelectedAccount().toString() + " " + paymentMethodFragment.getSelectedAccount().getFranchise());

        LinearLayout installments_container = dialogView.findViewById(R.id.confirmation_installments_container);
        // The installments row is shown only for accounts whose payment method is "CreditCard"
        // (case-insensitive), using the installments count from the payment data.
        if (paymentMethodFragment.getSelectedAccount().getPaymentMethod().equalsIgnoreCase("CreditCard")) {
            installments_container.setVisibility(View.VISIBLE);
            TextView installments = dialogView.findViewById(R.id.tv_confirm_static_qr_payment_installments);
            installments.setText(String.valueOf(paymentMethodFragment.getPaymentData().installments));
        } else {
            installments_container.setVisibility(View.GONE);
        }

        TextView receiverDestination = dialogView.findViewById(R.id.tv_confirm_static_qr_payment_receiver_destination);
        // Mode decides whether the labels read as a QR payment or as a withdrawal.
        receiverDestination.setText(mode().paymentReceiver());

        TextView receiver = dialogView.findViewById(R.id.tv_confirm_static_qr_payment_receiver);
        receiver.setText(receiverName);

        TextView amount = dialogView.findViewById(R.id.tv_confirm_static_qr_payment_amount);
        // The dialog shows the typed amount when there is no discount, and otherwise the
        // discounted total that the text listener keeps up to date.
        if (promotion.discountPercentage.compareTo(BigDecimal.ZERO) == 0) {
            amount.setText(etAmount.getText().toString());
        } else {
            amount.setText(tvAmountWithAppliedDiscount.getText().toString());
        }

        builder.setTitle(mode().paymentTitle())
                .setNegativeButtonStyleParams(button -> {
                    button.setEnabledColor(R.color.black);
                    button.setModeDefault(ButtonStyle.Mode.Outlined.INSTANCE);
                    return null;
                })
                .setNegativeButton(R.string.alert_cancel, (dialog, which) -> {
                })
                .setPositiveButton(R.string.alert_accept, (dialog, which) ->
                        acceptTransfer());
        builder.create().show();
    }

    @Override
    public void setupFieldValidators() {
        etAmount.addValidator(Tools.getCurrencyValidator(getString(R.string.recharge_amount_invalid)));
    }

    @Override
    public boolean isValidFields() {
        // Both validators run before the check, because the array is filled first, so every
        // invalid field shows its error at once instead of stopping at the first.
        Boolean[] fields = new Boolean[]{etAmount.validate(), super.isValidFields()};
        return !Arrays.asList(fields).contains(false);
    }

    private Observer<Resource<PromotionPurchase>> promotionResponseObserver = new Observer<Resource<PromotionPurchase>>() {
        @Override
        public void onChanged(Resource<PromotionPurchase> promotionPurchaseResource) {
            // The loader from acceptTransfer is closed first, whatever the outcome.
            dismissLoader();
            switch (promotionPurchaseResource.resourceStatus) {
                case SUCCESS:
                    // A pending purchase with a response URL needs a web step to finish, so no
                    // purchase event is sent on this path; all other successes go to
                    // successfulResponse and are tracked.
                    if (promotionPurchaseResource.data.status.equals("pending")
                            && promotionPurchaseResource.data.promotionPurchaseData.responseUrl != null) {
                        try {
                            // If the base activity cast fails with ClassCastException, the host is
                            // taken to be PromotionDetailActivity, which shows the web page
                            // itself.
                            getBaseActivity().hideTab();
                            MainActivity.startMainActivityToWebFragment(getActivity(), promotionPurchaseResource.data.promotionPurchaseData.responseUrl);
                        } catch (ClassCastException ignored) {
                            ((PromotionDetailActivity) getActivity()).showWebFragment(promotionPurchaseResource.data.promotionPurchaseData.responseUrl, false);
                            ((PromotionDetailActivity) getActivity()).hideTab();
                        }
                    } else {
                        successfulResponse(promotionPurchaseResource.data);
                        sendPurchaseEvent(true, promotionPurchaseResource.data.status);
                    }
                    break;
                case APPLICATION_ERROR:
                    sendPurchaseEvent(false, ResourceStatus.APPLICATION_ERROR.name());
                    showError(promotionPurchaseResource.status);
                    break;
                case SERVER_ERROR:
                    sendPurchaseEvent(false, ResourceStatus.SERVER_ERROR.name());
                    showRestartAppActivity();
                    break;
                case NETWORK_ERROR:
                    sendPurchaseEvent(false, ResourceStatus.NETWORK_ERROR.name());
                    showResponseError(promotionPurchaseResource.error);
                    break;
            }
        }
    };

    /**
     * "delivered" means the purchase is complete, so a congrats dialog is shown on whichever host
     * activity is present. Any other status opens the purchase screen with the token and closes
     * this activity.
     */
    public void successfulResponse(PromotionPurchase promotionPurchaseResponse) {
        if (promotionPurchaseResponse.status.equals("delivered")) {
            try {
                ((PromotionDetailActivity) getActivity()).showCongratsDialog(promotionPurchaseResponse);
            } catch (ClassCastException ignored) {
                ((MainActivity) getActivity()).showCongratsDialog(promotionPurchaseResponse);
            }
        } else {
            PromotionPurchaseActivity.startToHome(getActivity(), promotionPurchaseResponse.promotionPurchaseToken);
            getActivity().finish();
        }
    }

    /**
     * Builds the payload from the current screen state: the typed amount, the discounted total (or
     * the typed amount again when there is no discount), the displayed seller phone and the stored
     * seller receiver.
     */
    public PromotionData getPromotionDataForTransfer() {
        PromotionData promotionData = new PromotionData();
        promotionData.amount = Tools.getCurrencyNumber(etAmount.getText().toString());
        if (promotion.discountPercentage.compareTo(BigDecimal.ZERO) == 0) {
            promotionData.amountWithDiscount = Tools.getCurrencyNumber(etAmount.getText().toString());
        } else {
            promotionData.amountWithDiscount = Tools.getCurrencyNumber(tvAmountWithAppliedDiscount.getText().toString());
        }
        promotionData.sellerPhoneNumber = tvReceiverPhoneNumber.getText().toString();
        promotionData.identifierOrigin = identifierOrigin;
        promotionData.sellerReceiverIdentifier = UserStorage.getSellerReceiver();
        return promotionData;
    }

    public PromotionPurchaseRequest getTransferRequest() {
        // The selected account must be present, because both the request constructor and the
        // payment data come from paymentMethodFragment.
        PromotionPurchaseRequest transferRequest = new PromotionPurchaseRequest(paymentMethodFragment.getSelectedAccount());
        transferRequest.promotionData = getPromotionDataForTransfer();
        transferRequest.paymentAccountData = paymentMethodFragment.getPaymentData();
        return transferRequest;
    }

    private StaticQrDetailsFragment.Mode mode() {
        // Cash-out promotions use the withdrawal wording, and every other promotion uses the QR
        // payment wording.
        if (promotion.isCashout()) {
            return StaticQrDetailsFragment.Mode.CASHOUT;
        } else {
            return StaticQrDetailsFragment.Mode.QR;
        }
    }

    public void acceptTransfer() {
        showLoader(R.string.loading);
        // getTransferRequest is called twice, once for the transfer and once for tracking, so each
        // call builds its own request from the same field values.
        promotionViewModel.transfer(promotion.token, getTransferRequest());
        EventsTracker.trackStartCheckout(getContext(), getTransferRequest(), promotion);
    }

    public void sendPurchaseEvent(boolean isSuccess, String paymentResponse) {
        // Rebuilds the request from the fields as they are when the response arrives, not as they
        // were when it was sent.
        EventsTracker.trackPurchase(getContext(), getTransferRequest(), paymentMethodFragment.getSelectedAccount().getPaymentMethod(), isSuccess, paymentResponse, promotion);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from payment method screens opened by the child fragment are passed on to it,
        // and this check skips that step before it exists.
        if (paymentMethodFragment != null) {
            paymentMethodFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Maps the payment kind to the string resources used by the confirmation dialog.
     */
    enum Mode {
        QR, CASHOUT;

        int paymentTitle() {
            switch (this) {
                case QR:
                    return R.string.confirm_static_qr_payment_title;
                case CASHOUT:
                    return R.string.confirm_static_qr_payment_title_withdraw;
                // Unreachable with the two constants; it only satisfies the int return.
                default:
                    return 0;
            }
        }

        int paymentReceiver() {
            switch (this) {
                case QR:
                    return R.string.confirm_static_qr_payment_receiver;
                case CASHOUT:
                    return R.string.confirm_static_qr_payment_receiver_withdraw;
                default:
                    return 0;
            }
        }
    }


}
