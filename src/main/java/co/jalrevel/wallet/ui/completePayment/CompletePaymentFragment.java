/*
 * Shows a promotion purchase for confirmation and starts payment when the user slides a seek bar
 * far enough. The purchase request, promotion and payment account arrive as Gson JSON strings in
 * the arguments and are rebuilt in onCreateView, which fills the summary views. The presenter is
 * created later, in onActivityCreated, where the seek bar listener is also attached, so a slide
 * can only reach startCheckout once the presenter exists. The presenter calls back through the
 * CompletePaymentView methods: error callbacks record a failed purchase event before reacting, and
 * success records the response status and opens the voucher screen.
 */
package co.jalrevel.wallet.ui.completePayment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.jalrevel.wallet.R;
import co.jalrevel.wallet.common.FragmentWallet;
import co.jalrevel.wallet.common.WalletApplication;
import co.jalrevel.wallet.entities.Account;
import co.jalrevel.wallet.entities.GenericResponse;
import co.jalrevel.wallet.entities.Promotion;
import co.jalrevel.wallet.entities.PromotionPurchase;
import co.jalrevel.wallet.entities.PromotionPurchaseRequest;
import co.jalrevel.wallet.entities.UserLocation;
import co.jalrevel.wallet.ui.promotionPurchase.PromotionPurchaseActivity;
import co.jalrevel.wallet.util.analytics.EventsTracker;
import co.jalrevel.wallet.util.network.Resource;
import co.jalrevel.wallet.util.network.ResourceStatus;
import co.jalrevel.wallet.util.system.Tools;
import co.jalrevel.wallet.util.view.ShowMessageJalrevel;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

public class CompletePaymentFragment extends FragmentWallet implements CompletePaymentView, SeekBar.OnSeekBarChangeListener {

    public static final String TAG = "CompletePaymentFragment";

    public static final String PURCHASE_REQUEST = "PURCHASE_REQUEST";
    public static final String PROMOTION = "PROMOTION";
    public static final String PAYMENT_METHOD = "PAYMENT_METHOD";
    @BindView(R.id.amount)
    TextView ammount;
    @BindView(R.id.tv_account_desc)
    TextView descAccount;
    @BindView(R.id.iv_img_frachise)
    ImageView imageFranquise;
    @BindView(R.id.installments)
    TextView installments;
    @BindView(R.id.title_product)
    TextView title;
    @BindView(R.id.desc_produc)
    TextView descProduc;
    @BindView(R.id.image_product)
    ImageView imageProduct;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.country)
    TextView country;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.container_franchise)
    View franchiseContainer;
    @BindView(R.id.tv_text_franchise)
    TextView descFranchise;
    @BindView(R.id.slider_text)
    TextView seekbartest;
    @BindView(R.id.myseek)
    SeekBar sb;
    private CompletePaymentPresenter presenter;
    private PromotionPurchaseRequest promotionPurchaseRequest;
    private Promotion promotion;
    private Account paymentAccount;

    @Override
    public String hashIdentifier() {
        return "1";
    }

    /**
     * Each object is stored as a JSON string rather than as a Parcelable, so the entity classes
     * only need to be Gson-serialisable. Passing them through the arguments keeps them available
     * if the fragment is recreated.
     */
    public static CompletePaymentFragment newInstance(PromotionPurchaseRequest promotionPurchaseRequest,
                                                      Promotion promotion, Account paymentAccount) {
        CompletePaymentFragment fragment = new CompletePaymentFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PURCHASE_REQUEST, new Gson().toJson(promotionPurchaseRequest));
        bundle.putString(PROMOTION, new Gson().toJson(promotion));
        bundle.putString(PAYMENT_METHOD, new Gson().toJson(paymentAccount));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_complete_payment, container, false);
        ButterKnife.bind(this, v);
        Bundle bundle = getArguments();
        // Views are bound before the fields are filled, because showDataPurchase writes straight
        // into them.
        promotionPurchaseRequest = new Gson().fromJson(bundle.getString(PURCHASE_REQUEST), PromotionPurchaseRequest.class);
        promotion = new Gson().fromJson(bundle.getString(PROMOTION), Promotion.class);
        paymentAccount = new Gson().fromJson(bundle.getString(PAYMENT_METHOD), Account.class);
        showDataPurchase();

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter gets this fragment as its view and the application-wide api instance.
        presenter = new CompletePaymentPresenter(this, WalletApplication.api);

        sb.setOnSeekBarChangeListener(this);

        Tools.hideKeyboard(getActivity());
    }

    @Override
    public void showLoader(int message) {
        getWalletAppCompatActivity().showLoaderWallet(message);
    }

    @Override
    public void dismissLoader() {
        getWalletAppCompatActivity().dismissLoaderWallet();
    }

    @Override
    public void showRestartAppActivity() {
        // Each failure callback tags the tracked purchase with a different ResourceStatus name:
        // server error here, application error in showError, network error in showResponseError.
        sendPurchaseEvent(false, ResourceStatus.SERVER_ERROR.name());
        getWalletAppCompatActivity().startRetryViewActivity();
    }

    @Override
    public void showError(GenericResponse genericResponse) {
        sendPurchaseEvent(false, ResourceStatus.APPLICATION_ERROR.name());
        ShowMessageJalrevel.Companion.toastError(getActivity(), genericResponse.status);
    }

    /**
     * The request passed on is built by getPromotionPurchaseRequest, so every tracked event also
     * refreshes its latitude and longitude.
     */
    public void sendPurchaseEvent(boolean success, String purchaseStatus) {
        EventsTracker.trackPurchase(getContext(), getPromotionPurchaseRequest(),
                paymentAccount.getPaymentMethod(), success, purchaseStatus, promotion);
    }

    @Override
    public void showResponseError(Throwable t) {
        sendPurchaseEvent(false, ResourceStatus.NETWORK_ERROR.name());
        getWalletAppCompatActivity().apiFailure(t);
    }

    /**
     * Called only from onStopTrackingTouch once the slider passes the threshold; the checkout
     * event is tracked right after the presenter starts.
     */
    public void startCheckout() {
        presenter.startCheckout();
        EventsTracker.trackStartCheckout(getContext(), getPromotionPurchaseRequest(), promotion);
    }

    @Override
    public boolean isValidData() {
        return promotionPurchaseRequest != null;
    }

    @Override
    public void showMsg(int msg) {
        ShowMessageJalrevel.Companion.toast(getActivity(), msg);
    }

    @Override
    public String getPromotionToken() {
        return promotion.token;
    }

    /**
     * Mutates and returns the stored request rather than a copy, writing the activity's last known
     * location into it on every call. With no location, both coordinates become empty strings, not
     * null.
     */
    @Override
    public PromotionPurchaseRequest getPromotionPurchaseRequest() {
        UserLocation userLocation = getWalletAppCompatActivity().getLastLocation();
        promotionPurchaseRequest.latitude = userLocation != null ?
                String.valueOf(userLocation.getLatitude()) : "";
        promotionPurchaseRequest.longitude = userLocation != null ?
                String.valueOf(userLocation.getLongitude()) : "";
        return promotionPurchaseRequest;
    }

    @Override
    public void promotionPaymentSuccess(Resource<PromotionPurchase> response) {
        // The success event carries the status string from the response data rather than a
        // ResourceStatus name.
        sendPurchaseEvent(true, response.data.status);
        showVoucherDetail(response.data);
    }

    private void showVoucherDetail(PromotionPurchase promotionPurchase) {
        PromotionPurchaseActivity.start(getActivity(), promotionPurchase);
        // The current activity is finished so that back navigation from the voucher screen does
        // not return to this confirmation.
        getActivity().finish();
    }

    /**
     * Runs from both onCreateView and onResume, so on first display the views are filled twice.
     */
    private void showDataPurchase() {
        title.setText(promotionPurchaseRequest.product.productName);
        ammount.setText(Tools.getFormatedCurrency(promotionPurchaseRequest.promotionData.amount));
        descAccount.setText(paymentAccount.toString());
        // Installments and the franchise block are filled only when the payment method equals
        // "CreditCard", ignoring case. Otherwise they keep their layout state.
        if (paymentAccount.getPaymentMethod().equalsIgnoreCase("CreditCard")) {
            installments.setText(getString(R.string.installments_label, promotionPurchaseRequest.paymentAccountData.installments));

            // The second space-separated token of the account number is taken as the franchise
            // name.
            String[] franchiseArrays = paymentAccount.getNumber().split(" ");

            franchiseContainer.setVisibility(View.VISIBLE);
            int franchiseRes = drawFranchise(franchiseArrays[1]);
            // A franchise with no bundled drawable is shown as text, and the image is hidden. A
            // known one is loaded into the image through Picasso, and the text is hidden.
            if(franchiseRes == -1){
                descFranchise.setText(franchiseArrays[1]);
                descFranchise.setVisibility(View.VISIBLE);
                imageFranquise.setVisibility(View.GONE);
            }else{
                descFranchise.setVisibility(View.GONE);
                imageFranquise.setVisibility(View.VISIBLE);
                Picasso.get().load(franchiseRes).into(imageFranquise);
            }
        }
        descProduc.setText(promotionPurchaseRequest.product.description);
        Picasso.get().load(promotionPurchaseRequest.product.thumbnailUrl).into(imageProduct);
        address.setText(promotionPurchaseRequest.promotionData.shippingData.address);
        city.setText(promotionPurchaseRequest.promotionData.shippingData.city);
        state.setText(promotionPurchaseRequest.promotionData.shippingData.state);
        country.setText(promotionPurchaseRequest.promotionData.shippingData.country);
        phone.setText(promotionPurchaseRequest.promotionData.shippingData.phone);
    }

    /**
     * Matching is exact and case-sensitive: "VISA", "AMEX" and "MASTERCARD" map to drawables.
     * Anything else, including "Visa", returns -1, which the caller treats as no image.
     */
    private int drawFranchise(String franchise) {
        if (franchise.equals("VISA")) {
            return R.drawable.visa;
        } else if (franchise.equals("AMEX")) {
            return R.drawable.amex;
        } else if (franchise.equals("MASTERCARD")) {
            return R.drawable.master;
        } else {
            return -1;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // The check is strictly greater than: 96 through 100 swap the thumb drawable, while 95
        // does not. The thumb is not changed back here when progress drops.
        if (i > 95) {
            seekBar.setThumb(getResources().getDrawable(R.drawable.slide_icon));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        seekbartest.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Log.d("onStopTrackingTouch", "onStopTrackingTouch");
        // Release above 80 counts as confirmation. For example, 85 snaps to 100, shows the paid
        // label and starts checkout. 80 or less snaps back to 0 and restores the slide-to-pay
        // hint. The hint label hidden in onStartTrackingTouch becomes visible again in both
        // branches.
        if (seekBar.getProgress() > 80) {
            seekBar.setProgress(100);
            seekbartest.setVisibility(View.VISIBLE);
            seekbartest.setText(R.string.payed);
            startCheckout();

        } else {
            seekBar.setProgress(0);
            seekbartest.setVisibility(View.VISIBLE);
            seekbartest.setText(R.string.slice_to_pay);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showDataPurchase();
    }
}
