/*
 * Lets the user choose who receives a payment or cash-out, by typing a phone number or by scanning
 * a QR code, and then hands the resolved recipient to the host activity's details screen. The
 * promotion, product id and origin label come in as fragment arguments, with the promotion stored
 * as Gson JSON. Every lookup goes through PromotionViewModel.getTransfer, and its result arrives
 * in promotionInfoObserver. On success, successfulResponse reads any amount left in the shared
 * DeepLink companion state, clears that state and calls showStaticQrDetailsFragment on
 * PromotionDetailActivity or MainActivity. A lookup can start from a destination phone in the
 * promotion's typeData, from a non-empty productId, from the Next button or from a scanned QR
 * path.
 */
package co.jalrevel.wallet.ui.detailPromotion.staticQr;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.jalrevel.wallet.R;
import co.jalrevel.wallet.common.FragmentWallet;
import co.jalrevel.wallet.common.main.MainActivity;
import co.jalrevel.wallet.entities.Promotion;
import co.jalrevel.wallet.entities.PromotionInfo;
import co.jalrevel.wallet.ui.detailPromotion.PromotionDetailActivity;
import co.jalrevel.wallet.ui.detailPromotion.PromotionViewModel;
import co.jalrevel.wallet.ui.merchantmap.PoisActivity;
import co.jalrevel.wallet.ui.splash.SplashActivity;
import co.jalrevel.wallet.util.WalkthroughActivity;
import co.jalrevel.wallet.util.analytics.DeepLink;
import co.jalrevel.wallet.util.analytics.EventsTracker;
import co.jalrevel.wallet.util.network.Resource;
import co.jalrevel.wallet.util.system.SystemStorage;
import co.jalrevel.wallet.util.system.Tools;
import co.jalrevel.wallet.util.system.UserStorage;
import co.jalrevel.wallet.util.view.AlertDialogJalrevel;
import co.jalrevel.wallet.util.view.ShowMessageJalrevel;

import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.Arrays;

public class StaticQrFragment extends FragmentWallet {

    /**
     * Key prefix for a walkthrough preference. The promotion slug is appended to it, so the info
     * dialog opens on its own at most once per slug.
     */
    private static final String DETAILS_ALREADY_SHOWED = "show_transfer_details";
    private static final String PROMOTION = "PROMOTION";
    private static final String PRODUCT_ID = "PRODUCT_ID";
    private static final String IDENTIFIER_ORIGIN = "IDENTIFIER_ORIGIN";
    /**
     * On first creation this comes from the Gson JSON argument. After recreation it comes from the
     * state written by onSaveInstanceState.
     */
    private Promotion promotion;
    private String productId;
    private PromotionViewModel promotionViewModel;
    private static final String AMOUNT = "AMOUNT";
    /**
     * Read from the arguments only when savedInstanceState is null. When it is non-empty,
     * successfulResponse passes it instead of the "qr" or "formfield" label.
     */
    private String identifierOrigin;

    @BindView(R.id.static_qr_content)
    View mainContent;

    @BindView(R.id.phone_prefix)
    TextView countryCodeReceiverPhoneNumber;

    @BindView(R.id.et_receiver_phone_number)
    MaterialEditText receiverPhoneNumber;

    @BindView(R.id.iv_info_dialog)
    ImageView infoDialog;

    @BindView(R.id.bt_static_qr_next)
    Button next;

    @BindView(R.id.bt_scan_message)
    TextView scanMessage;

    @BindView(R.id.go_to_map_transfer_btn)
    ImageView goToMapBtn;

    /**
     * The loader is dismissed before the status is checked, so every outcome ends the loading
     * indicator, success included. Each failure status clears DeepLink so a stale amount or
     * operation is not reused by a later lookup. On success, successfulResponse clears DeepLink
     * only after it has read the amount.
     */
    private Observer<Resource<PromotionInfo>> promotionInfoObserver = new Observer<Resource<PromotionInfo>>() {
        @Override
        public void onChanged(Resource<PromotionInfo> promotionInfoResource) {
            dismissLoader();
            switch (promotionInfoResource.resourceStatus) {
                case SUCCESS:
                    successfulResponse(promotionInfoResource.data);
                    break;
                case APPLICATION_ERROR:
                    showError(promotionInfoResource.status);
                    DeepLink.Companion.clean();
                    break;
                case SERVER_ERROR:
                    showRestartAppActivity();
                    DeepLink.Companion.clean();
                    break;
                case NETWORK_ERROR:
                    DeepLink.Companion.clean();
                    showResponseError(promotionInfoResource.error);
                    break;
            }
        }
    };

    /**
     * Chooses the label and helper text resources for the phone field. mode() returns CASHOUT when
     * promotion.isCashout() is true, which selects the withdraw strings.
     */
    enum Mode {
        QR,
        CASHOUT;

        int sellerPhone() {
            switch (this) {
                case QR:
                    return R.string.seller_phone;
                case CASHOUT:
                    return R.string.seller_phone_withdraw;
                // This branch cannot be reached with only two constants; it exists so the switch
                // returns on every path.
                default:
                    return 0;
            }
        }

        int sellerPhoneHelper() {
            switch (this) {
                case QR:
                    return R.string.seller_phone_helper;
                case CASHOUT:
                    return R.string.seller_phone_helper_withdraw;
                default:
                    return 0;
            }
        }
    }

    private StaticQrFragment.Mode mode() {
        if (promotion.isCashout()) {
            return StaticQrFragment.Mode.CASHOUT;
        }

        return StaticQrFragment.Mode.QR;
    }

    /**
     * The promotion is sent as a JSON string, so Promotion must round-trip through Gson. A null
     * productId or origin is later read back as "" because onCreate reads them with getString
     * defaults.
     */
    public static StaticQrFragment newInstance(Promotion promotion, String productId,
                                               String identifier_origin) {
        StaticQrFragment fragment = new StaticQrFragment();

        Bundle bundle = new Bundle();
        bundle.putString(PROMOTION, new Gson().toJson(promotion));
        bundle.putString(PRODUCT_ID, productId);
        bundle.putString(IDENTIFIER_ORIGIN, identifier_origin);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Arguments are read only on first creation. After recreation, promotion and productId are
        // restored from onSaveInstanceState, which stores the promotion with putSerializable.
        if (savedInstanceState == null) {
            promotion = new Gson().fromJson(bundle.getString(PROMOTION), Promotion.class);
            // getString with a default returns "" for a missing or null value, which lets
            // onActivityCreated call isEmpty on productId directly.
            productId = bundle.getString(PRODUCT_ID, "");
            identifierOrigin = bundle.getString(IDENTIFIER_ORIGIN, "");
        } else {
            promotion = (Promotion) savedInstanceState.getSerializable(PROMOTION);
            productId = savedInstanceState.getString(PRODUCT_ID);
            identifierOrigin = savedInstanceState.getString(IDENTIFIER_ORIGIN, "");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(PROMOTION, promotion);
        outState.putSerializable(PRODUCT_ID, productId);
        outState.putString(IDENTIFIER_ORIGIN, identifierOrigin);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_static_qr, container, false);
        ButterKnife.bind(this, view);
        promotionViewModel = ViewModelProviders.of(this).get(PromotionViewModel.class);
        // The observer is registered with the fragment as lifecycle owner before the getTransfer
        // call below, so the result of that immediate lookup is delivered to it.
        promotionViewModel.getPromotionInfo().observe(this, promotionInfoObserver);

        // If the promotion already names a destination phone number, the lookup starts at once
        // with no user input.
        if (promotion.typeData != null && promotion.typeData.destPhoneNumber != null &&
            !promotion.typeData.destPhoneNumber.isEmpty())
        {
            showLoader(R.string.loader_loading);
            promotionViewModel.getTransfer(promotion.typeData.destPhoneNumber);
        }

        scanMessage.setText(R.string.scan_qr_msg_seller);

        if (promotion.typeData != null && promotion.typeData.showMapButtonInPyoS) {
            goToMapBtn.setVisibility(View.VISIBLE);
        }

        String title = promotion.name;
        // For the slug "pagos_qr", the generic pay string replaces the promotion name as the
        // window title.
        if (promotion.slug.equals("pagos_qr")) {
            title = getString(R.string.pay);
        }
        // Uses getBaseActivity when getActivity returns null.
        Activity activity = getActivity() != null ? getActivity() : getBaseActivity();
        activity.setTitle(title);

        Activity activityAlias = getActivity() != null ? getActivity() : getBaseActivity();
        // Adjust-resize makes the keyboard shrink the window, so it does not cover the phone field
        // and the Next button.
        activityAlias.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        EventsTracker.screen(getContext(), "screen_static_qr_fragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Validators are attached before the labels are set. Which validator is used depends on
        // the contact-list feature flag.
        configuraViewWithContactList();

        // mode() is evaluated on each call. For example, a cash-out promotion gets
        // seller_phone_withdraw as label and hint and seller_phone_helper_withdraw as helper text.
        receiverPhoneNumber.setFloatingLabelText(getContext().getResources().getString(mode().sellerPhone()));
        receiverPhoneNumber.setHint(mode().sellerPhone());
        receiverPhoneNumber.setHelperText(getContext().getResources().getString(mode().sellerPhoneHelper()));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A product id from the arguments starts the lookup directly. Otherwise the info dialog
        // opens unless this slug's walkthrough flag is already set, and showInfoDialog sets that
        // flag.
        if (!productId.isEmpty()) {
            getReceiver(null, productId);
        } else {
            if (!UserStorage.getWalkthroughPreference(DETAILS_ALREADY_SHOWED + promotion.slug)) {
                showInfoDialog();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            // 112 is the request code set in scanQr.
            case 112:
                IntentResult scanResult = IntentIntegrator.parseActivityResult(resultCode, intent);
                // A cancelled scan has null contents and is ignored.
                if (scanResult.getContents() != null) {
                    Uri data = Uri.parse(scanResult.getContents());
                    // For attribution links, the app restarts through SplashActivity with the raw
                    // URI, a forced new session and entry "qr".
                    if (getActivity() != null &&
                            DeepLink.Companion.isAttributionLink(data.getScheme(), data.getHost())) {
                        Intent adjustIntent = new Intent(getActivity(), SplashActivity.class);
                        adjustIntent.putExtra("branch", data.toString());
                        adjustIntent.putExtra("branch_force_new_session", true);
                        adjustIntent.putExtra("entry", "qr");
                        startActivity(adjustIntent);
                    } else {
                        // analyzeDataUri fills DeepLink's shared state. A MainActivity or
                        // PromotionDetailActivity host then runs the parsed operation, with the
                        // loader shown and dismissed around the call.
                        DeepLink.Companion.analyzeDataUri(data);
                        if (getActivity() instanceof MainActivity) {
                            getBaseActivity().showLoaderWallet(R.string.loading);
                            ((MainActivity) getBaseActivity()).startDeeplinkOperation(DeepLink.Companion.getOperation(), "qr");
                            getBaseActivity().dismissLoaderWallet();
                        } else if (getActivity() instanceof PromotionDetailActivity) {
                            PromotionDetailActivity activity = (PromotionDetailActivity) getActivity();
                            activity.showLoaderWallet(R.string.loading);
                            activity.startDeeplinkOperation(DeepLink.Companion.getOperation(), "qr");
                            activity.dismissLoaderWallet();
                        } else {
                            // For any other host, the path is split on "/". The leading slash
                            // leaves index 0 empty, so "/X/500" gives receiver "X" at index 1 and
                            // amount "500" at index 2.
                            if (data.getPath() != null) {
                                try {
                                    // A path with no amount segment only logs a message, and the
                                    // lookup below still runs.
                                    DeepLink.Companion.setAmount(data.getPath().split("/")[2]);
                                } catch (IndexOutOfBoundsException exception) {
                                    logInfo("No amount on deeplink");
                                }
                                try {
                                    // A path with no receiver segment throws here, and a
                                    // scan-error toast is shown instead of a lookup.
                                    promotionViewModel.getTransfer(data.getPath().split("/")[1]);
                                } catch (ArrayIndexOutOfBoundsException e) {
                                    ShowMessageJalrevel.Companion.toast(getContext(),
                                            getString(R.string.qr_scan_error));
                                    dismissLoader();
                                }
                            } else {
                                ShowMessageJalrevel.Companion.toast(getContext(),
                                        getString(R.string.qr_scan_error));
                                // DeepLink is cleared here because no lookup will run to consume
                                // it.
                                DeepLink.Companion.clean();
                                getBaseActivity().dismissLoaderWallet();
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    private void configuraViewWithContactList() {
        // With the contact-list flag on, the prefix view is hidden and the field only has to be
        // non-empty. With the flag off, the phone-number regex validator is added instead.
        if (SystemStorage.INSTANCE.getFeatureFlagByName("mobileListContactEnable")) {
            countryCodeReceiverPhoneNumber.setVisibility(View.GONE);
            receiverPhoneNumber.addValidator(Tools.getNotEmptyValidator(
                    getString(R.string.auth_phone_invalid)));
        } else {
            setupFieldValidators();
        }
    }

    /**
     * Shows the loader that promotionInfoObserver dismisses when the result arrives. The id may be
     * a product id or a full phone number.
     */
    private void getReceiver(String productName, String productId) {
        showLoader(R.string.loading);
        promotionViewModel.getTransfer(productId);
    }

    @OnClick(R.id.bt_static_qr_next)
    public void onClickStaticQrNext() {
        if (!validateFields()) {
            return;
        }
        // The prefix is used only when the flag is off, the same condition that keeps the prefix
        // view visible. Its text is joined directly to the typed number with no separator.
        String prefix = "";
        if (!SystemStorage.INSTANCE.getFeatureFlagByName("mobileListContactEnable")) {
            prefix = countryCodeReceiverPhoneNumber.getText().toString();
        }
        String receiverPhone = prefix + receiverPhoneNumber.getText().toString();
        getReceiver(null, receiverPhone);
    }

    @OnClick(R.id.iv_info_dialog)
    public void showInfoDialog() {
        // The flag is set on every open, including taps on the info icon, so onActivityCreated
        // never opens the dialog on its own again for this slug.
        UserStorage.setWalkthroughPreference(DETAILS_ALREADY_SHOWED + promotion.slug, true);
        AlertDialogJalrevel.Builder builder = new AlertDialogJalrevel.Builder(getActivity());
        builder.setTitle(promotion.name)
                .setMessage(promotion.details)
                .setPositiveButton(R.string.alert_accept, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) { }
                });

        builder.create().show();
    }

    @OnClick(R.id.go_to_map_transfer_btn)
    public void goToMap() {
        PoisActivity.Companion.startMerchantsMapActivityFromPromotion(getActivity(),
                promotion,
                false);
    }

    /**
     * Returns true only when the phone field's validate() passes. validate() also shows the
     * validator's error on the field.
     */
    public boolean validateFields() {
        return !Arrays.asList(
                receiverPhoneNumber.validate()
        ).contains(false);
    }

    /**
     * Reads the amount from the DeepLink payload and returns null if the payload or its data is
     * null.
     */
    private String getAmount() {
        if (DeepLink.Companion.getPayload() == null) {
            return null;
        }
        if (DeepLink.Companion.getPayload().getData() == null) {
            return null;
        }
        return DeepLink.Companion.getPayload().getData().getAmount();
    }

    /**
     * The payload amount is used first, then the amount stored from a QR path segment. DeepLink is
     * then cleared so the next lookup starts fresh. The origin is identifierOrigin when it is set;
     * otherwise it is "qr" when the phone field is empty and "formfield" when the user typed a
     * number.
     */
    public void successfulResponse(PromotionInfo promotionInfo) {
        String amount = getAmount();
        if (amount == null) {
            amount = DeepLink.Companion.getAmount();
        }
        DeepLink.Companion.clean();

        // Nothing is shown if the fragment is detached when the result arrives.
        if (getActivity() != null) {
            try {
                if (Strings.isNullOrEmpty(identifierOrigin)) {
                    if (Strings.isNullOrEmpty(receiverPhoneNumber.getText().toString())) {
                        ((PromotionDetailActivity) getActivity())
                                .showStaticQrDetailsFragment(
                                        promotion,
                                        promotionInfo,
                                        amount,
                                        "qr");
                    } else {
                        ((PromotionDetailActivity) getActivity())
                                .showStaticQrDetailsFragment(
                                        promotion,
                                        promotionInfo,
                                        amount,
                                        "formfield");
                    }
        
                } else {
                    ((PromotionDetailActivity) getActivity())
                            .showStaticQrDetailsFragment(
                                    promotion,
                                    promotionInfo,
                                    amount,
                                    identifierOrigin);
                }
        
            } catch (ClassCastException classCastException) {
                // A ClassCastException means the host is not PromotionDetailActivity, so
                // MainActivity is tried. This branch passes only the "qr" or "formfield" label.
                if (Strings.isNullOrEmpty(receiverPhoneNumber.getText().toString())) {
                    ((MainActivity) getActivity())
                            .showStaticQrDetailsFragment(
                                    promotion,
                                    promotionInfo,
                                    amount,
                                    "qr");
                } else {
                    ((MainActivity) getActivity())
                            .showStaticQrDetailsFragment(
                                    promotion,
                                    promotionInfo,
                                    amount,
                                    "formfield");
                }
            }
        }
    }

    public View getMainContent() {
        return mainContent;
    }

    /**
     * Starts the ZXing scanner with WalkthroughActivity as the capture screen, QR codes only and
     * orientation unlocked. forSupportFragment routes the result back to this fragment's
     * onActivityResult under request code 112.
     */
    @OnClick(R.id.bt_scan_static_qr)
    public void scanQr() {
        // The keyboard is hidden before the scanner opens.
        Tools.hideKeyboard(getActivity());
        IntentIntegrator integrator = IntentIntegrator.forSupportFragment(this);
        integrator.setOrientationLocked(false);
        integrator.setCaptureActivity(WalkthroughActivity.class);
        integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);
        integrator.setRequestCode(112);
        integrator.initiateScan();
    }

    /**
     * Called only when the contact-list flag is off, from configuraViewWithContactList.
     */
    public void setupFieldValidators() {
        String errorMessage = getString(R.string.phone_ten_digits);
        receiverPhoneNumber.addValidator(Tools.getPhoneNumValidationRegexp(errorMessage));
    }
}
