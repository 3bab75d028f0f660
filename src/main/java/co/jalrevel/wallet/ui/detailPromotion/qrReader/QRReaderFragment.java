/*
 * Lets the user identify a promotion product by scanning a QR code or typing its code, loads that
 * product's info through PromotionViewModel, and then passes a purchase request to the host
 * PromotionDetailActivity. onCreateView reads the factory arguments and subscribes
 * promotionInfoObserver to the view model's LiveData, so every lookup started by searchPiece comes
 * back through that observer. The observer dismisses the loader that searchPiece showed, then
 * either fills in and reveals the description, payment and shipping sections or clears them
 * through cleanSearch. The next button runs every validation and builds the request from the
 * loaded product, the typed amount, the selected payment account and the shipping child fragment.
 */
package co.jalrevel.wallet.ui.detailPromotion.qrReader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import co.jalrevel.wallet.R;
import co.jalrevel.wallet.entities.Payload;
import co.jalrevel.wallet.entities.Promotion;
import co.jalrevel.wallet.entities.PromotionInfo;
import co.jalrevel.wallet.entities.PromotionPurchaseRequest;
import co.jalrevel.wallet.ui.detailPromotion.BasePromotionDetailFragment;
import co.jalrevel.wallet.ui.detailPromotion.PromotionDetailActivity;
import co.jalrevel.wallet.ui.detailPromotion.PromotionViewModel;
import co.jalrevel.wallet.ui.shipping.ShippingFragment;
import co.jalrevel.wallet.util.LogJalreVel;
import co.jalrevel.wallet.util.WalkthroughActivity;
import co.jalrevel.wallet.util.analytics.DeepLink;
import co.jalrevel.wallet.util.analytics.EventsTracker;
import co.jalrevel.wallet.util.network.Resource;
import co.jalrevel.wallet.util.system.Tools;
import co.jalrevel.wallet.util.system.UserStorage;
import co.jalrevel.wallet.util.view.ShowMessageJalrevel;

import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.rengwuxian.materialedittext.validation.METValidator;
import com.squareup.picasso.Picasso;

import java.util.Arrays;
import java.util.List;

public class QRReaderFragment extends BasePromotionDetailFragment {
    /**
     * Argument key for the serializable Payload.Data; when that object has an amount, the amount
     * replaces the product's own value in showDataProduct.
     */
    public static final String PAYLOAD_DATA = "PAYLOAD_DATA";
    private static final String PRODUCT_ID = "product_id";
    /**
     * Argument key read in onCreateView with an empty-string default; neither factory method here
     * stores a value under it.
     */
    public static final String AMOUNT = "AMOUNT";

    @BindView(R.id.et_qr_code)
    MaterialEditText pieceCode;

    @BindView(R.id.title)
    TextView productName;
    @BindView(R.id.desc)
    TextView description;
    @BindView(R.id.author)
    TextView reference;
    @BindView(R.id.image_product)
    ImageView imageView;
    @BindView(R.id.et_amount)
    MaterialEditText value;

    @BindView(R.id.content_description)
    View contentDescription;
    @BindView(R.id.container_payment)
    View contentPayment;
    @BindView(R.id.bt_next)
    Button btnNext;
    @BindView(R.id.container_shipping_default)
    View viewShipping;
    @BindView(R.id.content)
    View mainContent;

    /**
     * Set only by showDataProduct and nulled by cleanSearch; checkout validation needs it
     * non-null, and goToShippingFragment reads the product token from it.
     */
    private PromotionInfo product;
    private PromotionViewModel promotionViewModel;
    private PromotionPurchaseRequest promotionPurchaseRequest;
    private String productId;
    private String amount;
    private Payload.Data payloadData;
    /**
     * Created on each onCreateView and reused by every showShipping call; its shipping data goes
     * into the purchase request and is also stored as the default.
     */
    private ShippingFragment childFragment;
    private METValidator rangeValidator;

    /**
     * The Promotion travels as a Gson JSON string under "PROMOTION" and is parsed back in
     * onCreateView; a non-empty productId starts a lookup automatically once the activity is
     * created.
     */
    public static QRReaderFragment newInstance(Promotion promotion,
                                               String productId,
                                               Payload.Data payloadData) {
        QRReaderFragment fragment = new QRReaderFragment();
        Bundle args = new Bundle();
        args.putString("PROMOTION", new Gson().toJson(promotion));
        args.putString(PRODUCT_ID, productId);
        args.putSerializable(PAYLOAD_DATA, payloadData);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No product id is stored, so productId reads back as "" and no automatic lookup runs; the
     * user must scan or type a code.
     */
    public static QRReaderFragment newInstanceFromCompletePromotion(Promotion promotion) {
        QRReaderFragment fragment = new QRReaderFragment();
        Bundle args = new Bundle();
        args.putString("PROMOTION", new Gson().toJson(promotion));
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qr_code_reader, container, false);
        ButterKnife.bind(this, view);

        // Both factory methods set arguments, so this fragment assumes getArguments is non-null.
        Bundle args = getArguments();
        promotion = new Gson().fromJson(args.getString("PROMOTION"), Promotion.class);
        productId = args.getString(PRODUCT_ID, "");
        amount = args.getString(AMOUNT, "");
        payloadData = (Payload.Data) args.getSerializable(PAYLOAD_DATA);
        value.addTextChangedListener(Tools.onTextChangedListener(value));
        childFragment = new ShippingFragment();
        // The view model is scoped to this fragment, and the observer is registered before
        // onActivityCreated can call searchPiece, so the first result is not missed.
        promotionViewModel = ViewModelProviders.of(this).get(PromotionViewModel.class);
        promotionViewModel.getPromotionInfo().observe(this, promotionInfoObserver);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so productId and promotionViewModel are already set here.
        if (!productId.isEmpty()) {
            searchPiece(productId);
        }
    }


    @Override
    public void showNoPaymentMethod() {
        ShowMessageJalrevel.Companion.toast(getWalletAppCompatActivity(), R.string.no_payment_methods2);
        getWalletAppCompatActivity().removeFragment(this);
    }

    @OnClick(R.id.bt_scan_qr)
    public void scanQr() {
        Tools.hideKeyboard(getActivity());
        // forSupportFragment sends the scan result to this fragment's onActivityResult; request
        // code 111 must match the case handled there.
        IntentIntegrator integrator = IntentIntegrator.forSupportFragment(QRReaderFragment.this);
        integrator.setOrientationLocked(false);
        integrator.setCaptureActivity(WalkthroughActivity.class);
        integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);
        integrator.setRequestCode(111);
        integrator.initiateScan();
    }

    @OnEditorAction(R.id.et_qr_code)
    boolean onEditorAction(KeyEvent keyEvent) {
        if (!validateFieldsQR())
            return false;
        searchPiece(pieceCode.getText().toString());
        return true;
    }

    /**
     * The loader shown here is dismissed by promotionInfoObserver for every status. The id is
     * written into the code field so scanned or passed-in ids are visible, and focus moves to the
     * amount field.
     */
    private void searchPiece(String id) {
        showLoader(R.string.loading);
        pieceCode.setText(id);
        promotionViewModel.getTransfer(id);
        value.requestFocus();
        Tools.hideKeyboard(getActivity());
    }

    @OnClick(R.id.bt_next)
    public void gotoCompleteProccess() {
        if (!validateFieldsToGoCompletePayment())
            return;

        goToShippingFragment();
    }

    public void goToShippingFragment() {
        // Runs only after validateFieldsToGoCompletePayment, so product is non-null. The amount is
        // parsed from the formatted field text by Tools.getCurrencyNumber.
        promotionPurchaseRequest = new PromotionPurchaseRequest(paymentMethodFragment.getSelectedAccount());
        promotionPurchaseRequest.promotionData.productToken = product.productId;
        promotionPurchaseRequest.promotionData.amount = Tools.getCurrencyNumber(value.getText().toString());
        promotionPurchaseRequest.promotionData.shippingData = childFragment.getShipping();

        promotionPurchaseRequest.product = product;
        promotionPurchaseRequest.paymentAccountData = paymentMethodFragment.getPaymentData();
        // Stores the chosen shipping through UserStorage before leaving this screen.
        UserStorage.setdefaultShipping(childFragment.getShipping());
        EventsTracker.trackStartCheckout(getContext(),promotionPurchaseRequest,promotion);
        // Main content is hidden before the activity shows its complete-payment fragment;
        // getMainContent exposes this view to other code.
        mainContent.setVisibility(View.GONE);
        ((PromotionDetailActivity) getActivity()).showCompletePaymenthFragment(promotionPurchaseRequest, promotion, paymentMethodFragment.getSelectedAccount());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results for any request code other than 111 are ignored after passing them to super.
        IntentResult result;
        switch (requestCode) {
            case 111:
                result = IntentIntegrator.parseActivityResult(resultCode, intent);
                // parseActivityResult returns null when the intent is not a scanner result.
                if (result == null)
                    return;
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        LogJalreVel.Companion.e("okhttp", "contents " + result.getContents());
                        LogJalreVel.Companion.e("okhttp", "format name " + result.getFormatName());
                        // An empty id means the scanned content was not recognised: the field
                        // shows an error and any loaded product is cleared. On success
                        // DeepLink.clean runs after the lookup starts.
                        String idTransaction = DeepLink.Companion.getQRCode(result.getContents());
                        if (idTransaction.isEmpty()) {
                            pieceCode.setError(getString(R.string.error_get_code));
                            pieceCode.requestFocus();
                            cleanSearch();
                            return;
                        }
                        searchPiece(idTransaction);
                        DeepLink.Companion.clean();
                        break;
                    // Cancel and any other result code show a read error but keep any product
                    // already loaded.
                    case Activity.RESULT_CANCELED:
                    default:
                        pieceCode.setError("No se pudo leer el c\u00f3digo");
                        pieceCode.requestFocus();
                        break;
                }
                break;
        }
    }


    public boolean validateFieldsQR() {
        return !TextUtils.isEmpty(pieceCode.getText().toString());
    }


    /**
     * The loader is dismissed first for every status. APPLICATION_ERROR clears the form before
     * showing the error, while NETWORK_ERROR leaves the current product on screen.
     */
    private Observer<Resource<PromotionInfo>> promotionInfoObserver = new Observer<Resource<PromotionInfo>>() {
        @Override
        public void onChanged(@Nullable Resource<PromotionInfo> resource) {
            dismissLoader();

            switch (resource.resourceStatus) {
                case SUCCESS:
                    showDataProduct(resource.data);
                    break;
                case APPLICATION_ERROR:
                    cleanSearch();
                    showError(resource.status);
                    break;
                case SERVER_ERROR:
                    showRestartAppActivity();
                    break;
                case NETWORK_ERROR:
                    showResponseError(resource.error);
                    break;
            }
        }
    };

    /**
     * The payload amount is applied after the product value, so it wins. For example, a product
     * value "5000" with a payload amount "10000" leaves "10000" in the field.
     */
    public void showDataProduct(PromotionInfo product) {
        this.product = product;
        productName.setText(product.productName);
        description.setText(product.description);
        reference.setText(product.reference);
        if (!product.value.isEmpty()) {
            value.setText(product.value);
        }
        if (payloadData != null && payloadData.getAmount() != null) {
            value.setText(payloadData.getAmount());
        }
        Picasso.get().load(product.imageUrl).into(imageView);
        contentDescription.setVisibility(View.VISIBLE);
        contentPayment.setVisibility(View.VISIBLE);
        btnNext.setVisibility(View.VISIBLE);
        showShipping();
        value.requestFocus();
        Tools.hideKeyboard(getActivity());
        // The range validator and its message are built from the product's minValue and maxValue
        // each time a product loads, replacing the previous product's range validator.
        if (rangeValidator != null)
            value.getValidators().remove(rangeValidator);
        String errorRefNumber = getString(R.string.fail_value_cost, this.product.minValue, this.product.maxValue);
        rangeValidator = Tools.getCurrencyValidatorRange(errorRefNumber, this.product.minValue, this.product.maxValue);
        value.addValidator(rangeValidator);
        // If no payment account is selected yet, the payment dropdown opens to prompt for one.
        if (paymentMethodFragment.getSelectedAccount() == null)
            paymentMethodFragment.paymentMethodSpinnerFragment.showDropDown();
    }

    public boolean validateFieldsToGoCompletePayment() {
        // Every entry is evaluated when the array is built, so all validators run and show their
        // errors even after an earlier check fails. A missing childFragment counts as valid.
        Boolean[] responseValidations = {
                contentDescription.isShown(),
                product != null,
                promotion != null,
                value.validate(),
                paymentMethodFragment.validate(),
                (childFragment != null) ? childFragment.isValidFieldsShipping() : true
        };
        List<Boolean> responseList = Arrays.asList(responseValidations);
        return super.isValidFields() && !responseList.contains(false);
    }

    @Override
    public void setupFieldValidators() {
        super.setupFieldValidators();
        value.addValidator(Tools.getCurrencyValidator(getString(R.string.recharge_amount_invalid)));
        pieceCode.addValidator(Tools.getNotEmptyValidator(getString(R.string.error_get_code)));
    }

    /**
     * Returns the screen to its state before a lookup; with product null, checkout validation
     * fails until a new product loads.
     */
    private void cleanSearch() {
        product = null;
        productName.setText("");
        description.setText("");
        pieceCode.setText("");
        reference.setText("");
        value.setText("");
        Picasso.get().load(R.drawable.place_holder).into(imageView);
        contentDescription.setVisibility(View.GONE);
        contentPayment.setVisibility(View.GONE);
        btnNext.setVisibility(View.GONE);
        hideShipping();
    }



    /**
     * replace rather than add keeps only one instance of childFragment in the container, even
     * after repeated successful lookups.
     */
    public void showShipping() {
        viewShipping.setVisibility(View.VISIBLE);
        FragmentTransaction childFragmentTransaction = getChildFragmentManager().beginTransaction();
        childFragmentTransaction.replace(R.id.container_shipping_default, childFragment).commit();
    }

    public void hideShipping() {
        // INVISIBLE keeps the container's space in the layout, unlike the GONE used for the other
        // sections.
        viewShipping.setVisibility(View.INVISIBLE);
    }

    public View getMainContent() {
        return mainContent;
    }
}
