/*
 * Shows the receipt for one purchase or transaction. The receipt is built from a PromotionPurchase
 * passed in the launching intent, or fetched by its token. The static starters put either the
 * object or the token, plus the HOME and FROM_PUSH markers, into the intent. They also set a
 * shared UserStorage flag that blocks a second launch until finish or onDestroy clears it.
 * onCreate reads those extras, and onResume either renders at once or asks TransactionsViewModel
 * for the transaction. The observers render the result or fall back to refreshing the whole list
 * and reading the token from local storage.
 */
package co.jalrevel.wallet.ui.promotionPurchase;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.jalrevel.wallet.R;
import co.jalrevel.wallet.common.Injection;
import co.jalrevel.wallet.common.main.MainActivity;
import co.jalrevel.wallet.common.WalletAppCompatActivity;
import co.jalrevel.wallet.entities.GenericResponse;
import co.jalrevel.wallet.entities.PromotionData;
import co.jalrevel.wallet.entities.PromotionPurchase;
import co.jalrevel.wallet.entities.TransactionsResponse;
import co.jalrevel.wallet.models.TransactionsViewModel;
import co.jalrevel.wallet.util.AccountUtils;
import co.jalrevel.wallet.util.analytics.DeepLink;
import co.jalrevel.wallet.util.network.Resource;
import co.jalrevel.wallet.util.system.CrashLog;
import co.jalrevel.wallet.util.system.Tools;
import co.jalrevel.wallet.util.system.UserStorage;
import co.jalrevel.wallet.util.view.AlertDialogJalrevel;
import co.jalrevel.wallet.util.view.ViewGenerator;

import com.google.common.base.Strings;
import com.google.firebase.messaging.RemoteMessage;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The header views come from the layout, and showVoucher appends every other section to content.
 * Many helpers read the promotionPurchase field rather than their argument. Every shown caller
 * passes that field, so a voucher must be stored in the field before it is rendered.
 */
public class PromotionPurchaseActivity extends WalletAppCompatActivity {
    /**
     * Intent extra keys. HOME and FROM_PUSH are stored with their own names as values, so only
     * their presence matters. PURCHASE_TOKEN is private because only the starters here write it.
     */
    public static final String CURRENT_VOUCHER = "CURRENT_VOUCHER";
    public static final String HOME = "HOME";
    public static final String ERROR_VOUCHER = "ERROR_VOUCHER";
    public static final String FROM_PUSH = "FROM_PUSH";
    private static final String PURCHASE_TOKEN = "PURCHASE_TOKEN";

    /**
     * The voucher being shown. It is null until it arrives from the intent, from the observer's
     * SUCCESS branch, or from the local lookup in showVoucherSearchedLocalTransaction.
     */
    private PromotionPurchase promotionPurchase;
    @BindView(R.id.voucher_content) LinearLayout content;
    @BindView(R.id.status) TextView promotionPurchaseStatus;
    @BindView(R.id.status_message) TextView promotionPurchaseStatusMessage;
    @BindView(R.id.status_description) TextView promotionPurchaseStatusDescription;
    @BindView(R.id.img_status) ImageView imageStatus;

    private TransactionsViewModel transactionsViewModel;
    /**
     * Token used to fetch the transaction when no object was passed. handleNotification can also
     * overwrite it.
     */
    private String purchaseToken;
    /**
     * Non-null only when a push starter launched the activity. In that case onResume always
     * refetches, even if a voucher object came with the intent.
     */
    private  String fromPush;
    /**
     * Non-empty only for the startToHome launches. It makes end() open MainActivity instead of
     * just finishing.
     */
    private String openHome;

    /**
     * Opens the receipt for an object already in hand. If the visible-voucher flag is set, it
     * returns without doing anything, so at most one receipt launched this way is shown at a time.
     * The flag is set only after startActivity, and the activity's finish and onDestroy reset it.
     */
    public static void start(Context context, PromotionPurchase promotionPurchase) {
        if (UserStorage.getVisibleVoucher()) return;

        Intent intent = new Intent(context, PromotionPurchaseActivity.class);
        // SINGLE_TOP with CLEAR_TOP reuses a running instance on top of the stack, which then
        // receives the new intent in onNewIntent instead of a second copy being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(CURRENT_VOUCHER, promotionPurchase);
        context.startActivity(intent);

        UserStorage.setVisibleVoucher(true);
    }

    /**
     * Same as start, but adds the HOME marker. The OK button then goes to MainActivity rather than
     * back to the caller.
     */
    public static void startToHome(Context context, PromotionPurchase promotionPurchase) {
        if (UserStorage.getVisibleVoucher()) return;

        Intent intent = new Intent(context, PromotionPurchaseActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(CURRENT_VOUCHER, promotionPurchase);
        intent.putExtra(HOME, HOME);
        context.startActivity(intent);

        UserStorage.setVisibleVoucher(true);
    }

    /**
     * Looks the token up in UserStorage first. On a hit it delegates to start, which checks the
     * flag again while it is still false and then sets it. On a miss it passes only the token, and
     * onResume loads the transaction over the network.
     */
    public static void startWithToken(Context context, String purchaseToken) {

        if (UserStorage.getVisibleVoucher()) return;

        PromotionPurchase promotionPurchase = UserStorage.getTransactions(purchaseToken);
        if (promotionPurchase != null) {
            PromotionPurchaseActivity.start(context, promotionPurchase);
        } else {
            Intent intent = new Intent(context, PromotionPurchaseActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra(PURCHASE_TOKEN, purchaseToken);
            context.startActivity(intent);
            UserStorage.setVisibleVoucher(true);
        }
    }

    /**
     * Unlike startWithToken, this always adds FROM_PUSH and sends either the cached object or the
     * token. Because of FROM_PUSH, onResume refetches the transaction even when a cached copy was
     * found, so a push always shows fresh data.
     */
    public static void startFromPush(Context context, String purchaseToken) {

        if (UserStorage.getVisibleVoucher()) return;

        PromotionPurchase promotionPurchase = UserStorage.getTransactions(purchaseToken);
        Intent intent = new Intent(context, PromotionPurchaseActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(FROM_PUSH, FROM_PUSH);
        if (promotionPurchase != null) {
            intent.putExtra(CURRENT_VOUCHER, promotionPurchase);
        } else {
            intent.putExtra(PURCHASE_TOKEN, purchaseToken);
        }

        context.startActivity(intent);
        UserStorage.setVisibleVoucher(true);
    }
    /**
     * This overload of startToHome never reads the visible-voucher flag before launching. It sets
     * FROM_PUSH and HOME together, so the receipt is refetched on resume and the OK button leads
     * to MainActivity. A running instance is reused through onNewIntent because of the flags.
     */
    public static void startToHome(Context context, String purchaseToken) {

        PromotionPurchase promotionPurchase = UserStorage.getTransactions(purchaseToken);
        Intent intent = new Intent(context, PromotionPurchaseActivity.class);
        intent.putExtra(FROM_PUSH, FROM_PUSH);
        if (promotionPurchase != null) {
            intent.putExtra(CURRENT_VOUCHER, promotionPurchase);
        } else {
            intent.putExtra(PURCHASE_TOKEN, purchaseToken);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(HOME, HOME);
        context.startActivity(intent);
        UserStorage.setVisibleVoucher(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        recreate();
    }

    @Override
    public void handleNotification(RemoteMessage remoteMessage) {
        DeepLink.Companion.analizeDataString(remoteMessage.getData().get("deeplink_url"));

        if (DeepLink.Companion.getOperation().equals("PROPUR") &&
                !DeepLink.Companion.getPayload().getData().getToken().isEmpty()) {

            purchaseToken = DeepLink.Companion.getPayload().getData().getToken();

            // The view model normally exists from onCreate. This guard covers a push that is
            // handled before onCreate has run.
            if (transactionsViewModel == null) {
                initializeViewModel();
            }

            if (UserStorage.getTransactions(purchaseToken) == null) {
                showLoaderWallet(R.string.loading);
                new Handler(getMainLooper()).post(this::updatedTransaction);
            }
        }
        DeepLink.Companion.clean();
        super.handleNotification(remoteMessage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_voucher);
        ButterKnife.bind(this);
        initializeViewModel();

        Bundle state;
        // Intent extras win over savedInstanceState. Both must hold CURRENT_VOUCHER or
        // PURCHASE_TOKEN, or validateState throws. Having neither source is a launch error and
        // also throws.
        if (getIntent().getExtras() != null) {
            state = validateState(getIntent().getExtras());
        } else {
            if (savedInstanceState == null) {
                throw new RuntimeException("getIntent() and savedInstanceState are null in  PromotionPurchaseActivity creation. Define the necessary flags and parameters.");
            }
            state = validateState(savedInstanceState);
        }

        // ERROR_VOUCHER is checked on the validated copy. Since validation already required
        // CURRENT_VOUCHER or PURCHASE_TOKEN, an error launch must also carry one of those keys to
        // get this far.
        if (state.containsKey(ERROR_VOUCHER)) {
            showError((GenericResponse) getIntent().getExtras().getSerializable(ERROR_VOUCHER));
        } else {
            // The fields are read straight from the intent extras. Missing keys leave them null,
            // which onResume and end() treat as the marker being absent.
            openHome  = getIntent().getExtras().getString(HOME);
            promotionPurchase = (PromotionPurchase)getIntent().getExtras().getSerializable(CURRENT_VOUCHER);
            purchaseToken = getIntent().getExtras().getString(PURCHASE_TOKEN);
            fromPush = getIntent().getExtras().getString(FROM_PUSH);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (fromPush != null) {
            showLoaderWallet(R.string.loading);
            updatedTransaction();
        } else if (promotionPurchase == null) {
            if (purchaseToken != null && !purchaseToken.isEmpty()) {
                showLoaderWallet(R.string.loading);
                transactionsViewModel.getTransaction(purchaseToken).observe(this, promotionPurchaseObserver);
            }
        } else {
            showVoucher(promotionPurchase);
        }
    }

    /**
     * Returns a copy of the bundle when it holds a voucher or a token. Otherwise it throws, so a
     * launch without either fails in onCreate instead of later showing an empty receipt.
     */
    public Bundle validateState(Bundle savedInstanceState) {
        if (savedInstanceState.containsKey(CURRENT_VOUCHER) ||
                savedInstanceState.containsKey(PURCHASE_TOKEN)) {
            return new Bundle(savedInstanceState);
        } else {
            throw new RuntimeException("Missing param CURRENT_VOUCHER or PURCHASE_TOKEN in PromotionPurchaseActivity creation");
        }
    }

    /**
     * removeAllViews runs first, so repeated calls from onResume and the observers replace the
     * sections instead of stacking them. Sections are appended in call order, and that order is
     * the order on screen.
     */
    public void showVoucher(PromotionPurchase currentTransaction) {
        content.removeAllViews();
        setHeaderView(currentTransaction);
        addPaymentInformationSection(currentTransaction);
        // Transactions with a ficTxType, other than deposits, get only the header and the
        // payment-information section. All other transactions get the full set of sections, and
        // each helper decides for itself whether it applies.
        if (null == currentTransaction.ficTxType || currentTransaction.ficTxType.isEmpty() || currentTransaction.promotion.promotionType.equals("DEPOSIT")) {
            setHeaderViewForCredit(currentTransaction);
            setHeaderViewForDebit(currentTransaction);
            addDescriptionSection(currentTransaction);
            addCreditDetailSection(currentTransaction);
            addVoucherDetails(currentTransaction);
            addVoucherURL(currentTransaction);
            addP2pDetails(currentTransaction);
        }
    }

    private void setHeaderView(PromotionPurchase currentTransaction) {
        // The plain cost is the default text. The branches below either sign it or leave it as is.
        promotionPurchaseStatusMessage.setText(Tools.getFormatedCurrency(currentTransaction.cost));
        // A transaction with a non-empty ficTxType is drawn from its own name and direction
        // instead of its status. The direction check ignores case. For cost X, "debit" shows "-X",
        // "credit" shows "+X", and any other direction keeps the unsigned X. The icon is hidden,
        // and 60-pixel margins space out the name and the amount.
        if (null != currentTransaction.ficTxType && !currentTransaction.ficTxType.isEmpty()) {
            if (currentTransaction.direction.equalsIgnoreCase("debit")) {
                promotionPurchaseStatusMessage.setText(String.format("-%s", Tools.getFormatedCurrency(currentTransaction.cost)));
            } else if (currentTransaction.direction.equalsIgnoreCase("credit")) {
                promotionPurchaseStatusMessage.setText(String.format("+%s", Tools.getFormatedCurrency(currentTransaction.cost)));
            }
            imageStatus.setVisibility(View.GONE);
            imageStatus.setColorFilter(getResources().getColor(R.color.enabled_default_color));
            promotionPurchaseStatus.setText(currentTransaction.ficTxName);
            promotionPurchaseStatus.setTextColor(getResources().getColor(R.color.enabled_default_color));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) promotionPurchaseStatus.getLayoutParams();
            layoutParams.setMargins(0, 60, 0, 0);
            promotionPurchaseStatus.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) promotionPurchaseStatusMessage.getLayoutParams();
            layoutParams2.setMargins(0, 0, 0, 60);
            promotionPurchaseStatusMessage.setLayoutParams(layoutParams2);
        } else {
            // "paid" and every status not listed below share the first branch. Non-PSE payments
            // always show the "created" state there. For PSE payments the inner switch recognises
            // only pending, charge_success and charge_fail. A PSE purchase that is "paid" or has
            // another unlisted status matches no inner case and leaves the icon and status text as
            // they were.
            switch (currentTransaction.status) {
                case "paid":
                default:
                    if (currentTransaction.paymentAccount.getPaymentMethod().equals("PSE")) {
                        switch (currentTransaction.status) {
                            case "pending":
                                imageStatus.setColorFilter(getResources().getColor(R.color.state_pending));
                                imageStatus.setImageResource(R.drawable.promotion_purchase_pse_process);
                                promotionPurchaseStatus.setText(R.string.payment_pending);
                                promotionPurchaseStatus.setTextColor(getResources().getColor(R.color.state_pending));
                                break;
                            case "charge_success":
                                imageStatus.setColorFilter(getResources().getColor(R.color.enabled_default_color));
                                imageStatus.setImageResource(R.drawable.promotion_purchase_delivered);
                                promotionPurchaseStatus.setTextColor(getResources().getColor(R.color.enabled_default_color));
                                promotionPurchaseStatus.setText(R.string.payment_successful);
                                // The generic success title is set first and then replaced for
                                // deposits and withdrawals. Other promotion types keep
                                // payment_successful.
                                switch (currentTransaction.promotion.promotionType) {
                                    case "DEPOSIT":
                                        promotionPurchaseStatus.setText(R.string.recharge_success_title);
                                        break;
                                    case "CASHOUT":
                                        promotionPurchaseStatus.setText(R.string.withdrawal_successful);
                                        break;
                                }
                                break;
                            case "charge_fail":
                                imageStatus.setColorFilter(getResources().getColor(R.color.secondary_color));
                                imageStatus.setImageResource(R.drawable.promotion_purchase_failed);
                                promotionPurchaseStatus.setText(R.string.payment_failure_title);
                                promotionPurchaseStatus.setTextColor(getResources().getColor(R.color.secondary_color));
                                break;
                        }
                    } else {
                        imageStatus.setImageResource(R.drawable.promotion_purchase_in_proces);
                        imageStatus.setColorFilter(getResources().getColor(R.color.grey_disable));
                        promotionPurchaseStatus.setText(R.string.payment_created);
                        promotionPurchaseStatus.setTextColor(getResources().getColor(R.color.grey_disable));
                    }
                    break;
                case "failed":
                    imageStatus.setColorFilter(getResources().getColor(R.color.secondary_color));
                    imageStatus.setImageResource(R.drawable.promotion_purchase_failed);
                    promotionPurchaseStatus.setText(R.string.payment_failure_title);
                    promotionPurchaseStatus.setTextColor(getResources().getColor(R.color.secondary_color));
                    break;
                case "reverted":
                case "merchant_voided":
                    imageStatus.setColorFilter(getResources().getColor(R.color.text_error_color));
                    imageStatus.setImageResource(R.drawable.promotion_purchase_reverted);
                    promotionPurchaseStatus.setText(R.string.payment_reversed_title);
                    promotionPurchaseStatus.setTextColor(getResources().getColor(R.color.text_error_color));
                    break;
                // Only the review states make the description line visible and fill it with the
                // purchase's result message. No branch here hides it again.
                case "manual_charge_verification_required":
                case "manual_delivery_validation_required":
                case "manual_refund_verification_required":
                    imageStatus.setColorFilter(getResources().getColor(R.color.state_review));
                    imageStatus.setImageResource(R.drawable.promotion_purchase_review);
                    promotionPurchaseStatus.setText(R.string.payment_under_review_title);
                    promotionPurchaseStatus.setTextColor(getResources().getColor(R.color.state_review));
                    promotionPurchaseStatusDescription.setVisibility(View.VISIBLE);
                    promotionPurchaseStatusDescription.setText(currentTransaction.purchaseResultMessage);
                    break;
                // Deliveries show a success title that depends on the promotion type, just as PSE
                // charge_success does. The icon tint, however, comes from the state_delivered
                // colour.
                case "delivered":
                    imageStatus.setImageResource(R.drawable.promotion_purchase_delivered);
                    promotionPurchaseStatus.setText(R.string.payment_successful);
                    switch (currentTransaction.promotion.promotionType) {
                        case "DEPOSIT":
                            promotionPurchaseStatus.setText(R.string.recharge_success_title);
                            break;
                        case "CASHOUT":
                            promotionPurchaseStatus.setText(R.string.withdrawal_successful);
                            break;
                    }
                    imageStatus.setColorFilter(getResources().getColor(R.color.state_delivered));
                    promotionPurchaseStatus.setTextColor(getResources().getColor(R.color.enabled_default_color));
                    break;
            }
        }
    }

    /**
     * Only for direction exactly "CREDIT"; this check is case-sensitive, unlike setHeaderView. It
     * replaces the header amount with amount instead of cost, so no sign prefix remains. For a
     * delivered non-deposit, the title becomes the receiver wording for P2P and TRANSFER, and the
     * origin wording for everything else.
     */
    private void setHeaderViewForCredit(PromotionPurchase promotionPurchase) {
        if (!promotionPurchase.direction.equals("CREDIT")) return;

        promotionPurchaseStatusMessage.setText(Tools.getFormatedCurrency(promotionPurchase.amount));
        if (this.promotionPurchase.status.equals("delivered") && !promotionPurchase.promotion.promotionType.equals("DEPOSIT")) {
            if (promotionPurchase.promotion.promotionType.equals("P2P") ||
                    promotionPurchase.promotion.promotionType.equals("TRANSFER")) {
                promotionPurchaseStatus.setText(R.string.transaction_successful_receiver);
            } else {
                promotionPurchaseStatus.setText(R.string.transaction_successful_origin);
            }
        }
    }

    /**
     * Only for direction exactly "DEBIT". It rewrites the header amount as the unsigned cost, and
     * only a delivered P2P debit gets the origin success title.
     */
    private void setHeaderViewForDebit(PromotionPurchase promotionPurchase) {
        if (!promotionPurchase.direction.equals("DEBIT")) return;

        promotionPurchaseStatusMessage.setText(Tools.getFormatedCurrency(promotionPurchase.cost));
        if (this.promotionPurchase.status.equals("delivered") && promotionPurchase.promotion.promotionType.equals("P2P")) {
            promotionPurchaseStatus.setText(R.string.transaction_successful_origin);
        }
    }

    /**
     * The purchase's own description wins when it is non-empty. Otherwise the promotion's
     * description is shown, which may itself be null.
     */
    private void addDescriptionSection(PromotionPurchase promotionPurchase) {
        String promotionDescription = promotionPurchase.promotion.description;
        if (promotionPurchase.description != null && !promotionPurchase.description.isEmpty()) {
            promotionDescription = promotionPurchase.description;
        }

        List<View> itemsData = new ArrayList<>();
        itemsData.add(ViewGenerator.createVoucherItem(this, promotionDescription));
        View descriptionSection = ViewGenerator.createSectionWithItems(this, getString(R.string.tx_description_lbl), itemsData);
        content.addView(descriptionSection);
    }

    /**
     * Builds the first section, whose rows depend on the payment method and promotion type.
     * Several checks read the promotionPurchase field instead of the argument.
     */
    private void addPaymentInformationSection(PromotionPurchase promotionPurchase) {
        List<View> itemsData = new ArrayList<>();
        // For PSE payments the PSE status row comes first, before the transaction number and date.
        if (this.promotionPurchase.paymentAccount.getPaymentMethod().equals("PSE")) {
            itemsData.add(ViewGenerator.createVoucherItem(this, getString(R.string.transaction_pse_state), promotionPurchase.transactionStatus));
        }
        itemsData.add(ViewGenerator.createVoucherItem(this, getString(R.string.tx_num_lbl), promotionPurchase.shortTxNumber()));
        itemsData.add(ViewGenerator.createVoucherItem(this, getString(R.string.tx_timestamp_lbl), Tools.formatDate(promotionPurchase.createdAt)));

        // P2P rows depend on direction. A credit with a payer phone shows origin and destination.
        // A debit with a destination phone shows payment method and receiver. A P2P transaction
        // matching neither case gets no payment-method row at all.
        if (this.promotionPurchase.promotion.promotionType.equals("P2P")) {
            if (this.promotionPurchase.promotionPurchaseData.transactionPayerPhoneNumber != null &&
                    this.promotionPurchase.direction.equals("CREDIT")) {
                itemsData.add(ViewGenerator.createVoucherItem(this, getString(R.string.origin_acount), this.promotionPurchase.promotionPurchaseData.transactionPayerPhoneNumber));
                itemsData.add(ViewGenerator.createVoucherItem(this, getString(R.string.destination_account), this.promotionPurchase.creditDetails.destinationPaymentMethodDisplay(getApplicationContext())));
            }
            if (this.promotionPurchase.promotionPurchaseData.destinationPhoneNumber != null &&
                    this.promotionPurchase.direction.equals("DEBIT")) {
                itemsData.add(ViewGenerator.createVoucherItem(this, getString(R.string.payment_method), AccountUtils.INSTANCE.getTitle(this, this.promotionPurchase.paymentAccount)));
                itemsData.add(ViewGenerator.createVoucherItem(this, getString(R.string.receiver_acount), this.promotionPurchase.promotionPurchaseData.destinationPhoneNumber));
            }
        } else {
            itemsData.add(ViewGenerator.createVoucherItem(this, getString(R.string.payment_method), AccountUtils.INSTANCE.getTitle(this, this.promotionPurchase.paymentAccount)));
        }

        // && binds tighter than ||, so the card rows appear for any debit, or for a credit-card
        // deposit, and in either case only when creditCardTransaction exists. The installments
        // come from paymentAccountData when present, otherwise from the card transaction.
        if ((this.promotionPurchase.direction.equalsIgnoreCase("debit") ||
                this.promotionPurchase.promotion.promotionType.equals("DEPOSIT") &&
                        this.promotionPurchase.paymentAccount.getPaymentMethod().equals("CreditCard")) &&
                this.promotionPurchase.creditCardTransaction != null) {
            itemsData.add(ViewGenerator.createVoucherItem(this, getString(R.string.card_label), AccountUtils.INSTANCE.getDescription(this, this.promotionPurchase.paymentAccount)));
            String paymentInstallments = this.promotionPurchase.promotionPurchaseData.paymentAccountData != null ?
                    String.valueOf(this.promotionPurchase.promotionPurchaseData.paymentAccountData.installments):
                    String.valueOf(this.promotionPurchase.creditCardTransaction.installments);
            itemsData.add(ViewGenerator.createVoucherItem(this, getString(R.string.installments), paymentInstallments));

        }
        // PSE receipts add the company, NIT, bank and CUS rows after the card rows.
        if (this.promotionPurchase.paymentAccount.getPaymentMethod().equals("PSE")) {
            itemsData.add(ViewGenerator.createVoucherItem(this, getString(R.string.company), this.promotionPurchase.companyName));
            itemsData.add(ViewGenerator.createVoucherItem(this, getString(R.string.nit), this.promotionPurchase.nit));
            itemsData.add(ViewGenerator.createVoucherItem(this, getString(R.string.bank), this.promotionPurchase.bank));
            itemsData.add(ViewGenerator.createVoucherItem(this, getString(R.string.cus), this.promotionPurchase.cus));

        }

        // The title is chosen in order of precedence. P2P gets the P2P title, CASHOUT gets the
        // withdrawal title, and every other type gets the generic payment-information title.
        String paymentInfo =  getString(R.string.tx_credit_info_title);
        if (promotionPurchase.promotion.promotionType.equals("CASHOUT")) {
            paymentInfo = getString(R.string.tx_credit_info_withdraw_title);
        }

        View paymentInformationSection = ViewGenerator.createSectionWithItems(this,
                        promotionPurchase.promotion.promotionType.equals("P2P") ? getString(R.string.tx_credit_info_p2p_title) : paymentInfo,
                        itemsData);
        content.addView(paymentInformationSection);
    }

    /**
     * Shown only when creditDetails exists and at least one of originName or
     * finalDestinationBalance is non-null. Both rows are added once either is present, so the
     * other row may be empty.
     */
    private void addCreditDetailSection(PromotionPurchase promotionPurchase) {
        if (promotionPurchase.creditDetails != null) {
            if (promotionPurchase.creditDetails.originName != null ||
                    promotionPurchase.creditDetails.finalDestinationBalance != null) {
                List<View> itemsData = new ArrayList<>();
                itemsData.add(ViewGenerator.createVoucherItem(this, getString(R.string.origin_account_lbl), promotionPurchase.creditDetails.originName));
                itemsData.add(ViewGenerator.createVoucherItem(this, getString(R.string.updated_balance_lbl), Tools.getFormatedCurrency(promotionPurchase.creditDetails.finalDestinationBalance)));

                View creditSection = ViewGenerator.createSectionWithItems(this, getString(R.string.tx_credit_detail_title), itemsData);
                content.addView(creditSection);
            }
        }
    }

    /**
     * Applies to non-P2P debits and to all deposits. Only one detail layout is chosen. The
     * discount layout wins, then bill payments, then cash-out, then the generic cost layout.
     */
    private void addVoucherDetails(PromotionPurchase promotionPurchase) {
        if (promotionPurchase.direction.equals("DEBIT") && !promotionPurchase.promotion.promotionType.equals("P2P") ||
                (promotionPurchase.promotion.promotionType.equals("DEPOSIT"))) {

            // compareTo is used so that a zero percentage with any scale, such as 0.00, counts as
            // no discount. The discount layout also needs amount above cost. For example, amount
            // 10000 with cost 9000 selects it, while equal values fall through to the next branch.
            if (promotionPurchase.promotion.discountPercentage != null &&
                    promotionPurchase.promotion.discountPercentage.compareTo(BigDecimal.valueOf(0)) != 0 &&
                    promotionPurchase.amount.compareTo(promotionPurchase.cost) > 0) {
                addDetailsSectionWithDiscount(promotionPurchase);
            } else if (promotionPurchase.promotion.promotionType.equals("BILL_PAYMENTS")) {
                addFeeValueSection(promotionPurchase);

            } else if (promotionPurchase.promotion.promotionType.equals("CASHOUT")) {
                addWithdrawSectionWithFee(promotionPurchase);

            } else {
                // The generic layout shows bonification rows, when there are any, above a
                // highlighted cost row.
                List<View> itemsData = new ArrayList<>();

                addBonificationDetail(promotionPurchase, itemsData);

                itemsData.add(ViewGenerator.createVoucherItem(this, ContextCompat.getColor(this, R.color.blue), getString(R.string.propur_cost_lbl), Tools.getFormatedCurrency(promotionPurchase.cost)));

                View detailsSection = ViewGenerator.createSectionWithItems(this, getString(R.string.payment_detail), itemsData);
                content.addView(detailsSection);
            }
        }
    }

    /**
     * Adds rows to the caller's list instead of creating a section. When zero or less was paid
     * with bonifications, nothing is added. Otherwise two rows appear: the promotional amount, and
     * the amount charged to the payment method, labelled with that method's title.
     */
    private void addBonificationDetail(PromotionPurchase promotionPurchase, List<View> itemsData) {
        if (promotionPurchase.getCostPaidWithBonifications().compareTo(BigDecimal.ZERO) > 0) {
            itemsData.add(ViewGenerator.createVoucherItem(this, getString(R.string.promotional_balance_used), Tools.getFormatedCurrency(promotionPurchase.getCostPaidWithBonifications())));
            itemsData.add(ViewGenerator.createVoucherItem(this, getString(R.string.total_with_selected_payment_method,AccountUtils.INSTANCE.getTitle(this, promotionPurchase.paymentAccount)), Tools.getFormatedCurrency(promotionPurchase.costPaidWithPaymentMethod)));
        }
    }

    /**
     * Only P2P transactions get this single-row section. showVoucher appends it last.
     */
    private void addP2pDetails(PromotionPurchase promotionPurchase) {
        if (!promotionPurchase.promotion.promotionType.equals("P2P")) return;

        List<View> itemsData = new ArrayList<>();
        itemsData.add(ViewGenerator.createVoucherItem(this, getString(R.string.propur_cost_lbl), Tools.getFormatedCurrency(promotionPurchase.cost)));
        View detailsSection = ViewGenerator.createSectionWithItems(this, getString(R.string.transaction_detail), itemsData);

        content.addView(detailsSection);
    }

    /**
     * Each fee row appears only if its value is non-null. Bonification rows always sit between the
     * fee rows and the amount to debit. When there is no fee data, only the bonification rows come
     * before the balance.
     */
    private void addFeeValueSection(PromotionPurchase promotionPurchase) {
        List<View> itemsData = new ArrayList<>();
        PromotionData.PromotionFeeData promotionFeeData = promotionPurchase.promotionPurchaseData.promotionFeeData;
        if (promotionFeeData != null) {
            if (promotionFeeData.amount != null) {
                itemsData.add(ViewGenerator.createVoucherItem(this, getString(R.string.amount_bill_purchase), Tools.getFormatedCurrency(promotionFeeData.amount)));
            }
            if (promotionFeeData.feeAmount != null) {
                itemsData.add(ViewGenerator.createVoucherItem(this, getString(R.string.transaction_amount_purchase), Tools.getFormatedCurrency(promotionFeeData.feeAmount)));
            }

            addBonificationDetail(promotionPurchase, itemsData);

            if (promotionFeeData.cost != null) {
                itemsData.add(ViewGenerator.createVoucherItem(this, getString(R.string.amout_to_debit), Tools.getFormatedCurrency(promotionFeeData.cost)));
            }

        } else {
            addBonificationDetail(promotionPurchase, itemsData);
        }

        // The new balance is shown only for settled transactions that were not paid by card.
        if (promotionPurchase.promotionPurchaseData.settlementData != null && promotionPurchase.creditCardTransaction == null) {
            itemsData.add(ViewGenerator.createVoucherItem(this, ContextCompat.getColor(this, R.color.blue), getString(R.string.new_balance), Tools.getFormatedCurrency(promotionPurchase.promotionPurchaseData.settlementData.finalBalance)));
        }

        View detailsSection = ViewGenerator.createSectionWithItems(this, getString(R.string.payment_detail), itemsData);
        content.addView(detailsSection);
    }

    /**
     * Unlike the fee section, the three authorization rows are added without null checks on
     * authorizationData or its values. The balance row follows the same settlement rule as bill
     * payments.
     */
    private void addWithdrawSectionWithFee(PromotionPurchase promotionPurchase) {
        List<View> itemsData = new ArrayList<>();

        itemsData.add(ViewGenerator.createVoucherItem(this, getString(R.string.cash_withdraw), Tools.getFormatedCurrency(promotionPurchase.promotionPurchaseData.authorizationData.amount)));
        itemsData.add(ViewGenerator.createVoucherItem(this, getString(R.string.withdrawal_fee), Tools.getFormatedCurrency(promotionPurchase.promotionPurchaseData.authorizationData.fee)));
        itemsData.add(ViewGenerator.createVoucherItem(this, getString(R.string.amout_to_debit), Tools.getFormatedCurrency(promotionPurchase.promotionPurchaseData.authorizationData.cost)));

        if (promotionPurchase.promotionPurchaseData.settlementData != null && promotionPurchase.creditCardTransaction == null) {
            itemsData.add(ViewGenerator.createVoucherItem(this, ContextCompat.getColor(this, R.color.blue), getString(R.string.new_balance), Tools.getFormatedCurrency(promotionPurchase.promotionPurchaseData.settlementData.finalBalance)));
        }

        View detailsSection = ViewGenerator.createSectionWithItems(this, getString(R.string.withdraw_detail), itemsData);
        content.addView(detailsSection);
    }

    /**
     * The discount label shows the fraction times 100. For example, 0.10 becomes "10.00%", because
     * BigDecimal multiplication adds the scales. The discount row is cost minus amount, so amount
     * 10000 with cost 9000 shows -1000.
     */
    private void addDetailsSectionWithDiscount(PromotionPurchase promotionPurchase) {
        List itemsData = new ArrayList();
        itemsData.add(ViewGenerator.createVoucherItem(this, getString(R.string.propur_lbl), Tools.getFormatedCurrency(promotionPurchase.amount)));
        itemsData.add(ViewGenerator.createVoucherItem(this, getString(R.string.discount_lbl, promotionPurchase.promotion.discountPercentage.multiply(BigDecimal.valueOf(100)).toString() + "%"), Tools.getFormatedCurrency(promotionPurchase.cost.subtract(promotionPurchase.amount))));

        View detailsSection = ViewGenerator.createSectionWithItems(this, getString(R.string.payment_detail), itemsData);
        content.addView(detailsSection);
    }

    /**
     * Ignores a null URL. It starts the view intent only when some installed app can handle it, so
     * no activity-not-found error is raised.
     */
    public void openWebPage(String url) {
        if (url != null) {
            Uri webpage = Uri.parse(url);
            Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);

            if (webIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(webIntent);
            }
        }
    }

    /**
     * Adds the link for every MINIAPP purchase, or for any purchase with a voucher URL. The click
     * lambda reads voucherUrl when tapped, not when the link is built. A MINIAPP with no URL
     * therefore passes null, which openWebPage ignores.
     */
    private void addVoucherURL(PromotionPurchase promotionPurchase) {
        if (promotionPurchase.promotion.promotionType.equals("MINIAPP") ||
                promotionPurchase.promotionPurchaseData != null &&
                promotionPurchase.promotionPurchaseData.voucherUrl != null) {
            View linkVoucher = ViewGenerator
                    .createVoucherLink(this, v -> openWebPage(promotionPurchase.promotionPurchaseData.voucherUrl));
            content.addView(linkVoucher);
        }
    }

    /**
     * The checks run in order of priority. The Coopcentral-from-list flag sends the user to the
     * transfer tab. Without a HOME marker the activity just finishes, and with one it opens
     * MainActivity.
     */
    @OnClick(R.id.ok_button)
    public void end() {
        if (UserStorage.getUserStartFlowCoopcentralFromPyosList()) {
            MainActivity.startMainActivityToTransferTab(this);
        } else if (Strings.isNullOrEmpty(openHome)) {
            finish();
        } else {
            MainActivity.startMainActivity(this);
        }
    }

    /**
     * Logs only the first nine characters of the token, upper-cased. A shorter token makes
     * substring throw, and the catch then logs the whole token. For example, "abcdefghijk" logs
     * "ABCDEFGHI", while "abc" logs "ABC". The error alert is shown in every case.
     */
    private void sendErrorsCrashlytics() {
        try {
            CrashLog.Companion.logException(new NullPointerException(getString(R.string.null_exception_get_transaction, this.purchaseToken != null ? this.purchaseToken.substring(0, 9).toUpperCase() : "purchaseToken is empty or null")));
        } catch (IndexOutOfBoundsException e) {
            CrashLog.Companion.logException(new NullPointerException(getString(R.string.null_exception_get_transaction, this.purchaseToken != null ? this.purchaseToken.toUpperCase() : "purchaseToken is empty or null")));
        }
        showErrorAlert();
    }

    /**
     * purchaseToken takes precedence over the loaded voucher's own token. If both are null, no
     * request is made and the loader shown here stays up.
     */
    private void updatedTransaction() {
        showLoaderWallet(R.string.loading);
        if (purchaseToken != null) {
            transactionsViewModel.getTransaction(this.purchaseToken).observe(this, promotionPurchaseObserver);
        } else if (promotionPurchase != null) {
            transactionsViewModel.getTransaction(this.promotionPurchase.promotionPurchaseToken).observe(this, promotionPurchaseObserver);
        }
    }

    /**
     * Fallback used when the single-transaction request returns an application error. It refreshes
     * the whole list, and transactionsObserver then looks the token up locally.
     */
    private void updatedTransactions() {
        showLoaderWallet(R.string.loading);
        transactionsViewModel.refreshTransactions().observe(this, transactionsObserver);
    }

    /**
     * Uses the same token precedence as updatedTransaction, but reads from local storage. A lookup
     * that finds nothing overwrites the field with null and ends in the error alert, which
     * finishes the activity when accepted.
     */
    private void showVoucherSearchedLocalTransaction() {
        if (purchaseToken != null) {
            promotionPurchase = UserStorage.getTransactions(this.purchaseToken);
        } else if (promotionPurchase != null) {
            promotionPurchase = UserStorage.getTransactions(this.promotionPurchase.promotionPurchaseToken);
        }
        if (promotionPurchase == null) {
            sendErrorsCrashlytics();
        } else {
            showVoucher(promotionPurchase);
        }
    }

    /**
     * The dialog cannot be cancelled, so the only way out is Accept, which finishes the activity
     * and clears the visible flag.
     */
    private void showErrorAlert() {
        AlertDialogJalrevel.Builder builder = new AlertDialogJalrevel.Builder(this);
        builder.setPositiveButton(R.string.accept, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        ((TextView) builder.setViewLayout(this, R.layout.jalrevel_alert).findViewById(R.id.alert_description)).setText(R.string.error_get_transaction);
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * Every status dismisses the loader first. SUCCESS with data renders it and stores it in the
     * field that later helpers read. SUCCESS without data reports the error. APPLICATION_ERROR
     * retries through the full list refresh, and the other errors use the base activity's
     * handlers.
     */
    private Observer<Resource<PromotionPurchase>> promotionPurchaseObserver = new Observer<Resource<PromotionPurchase>>() {
        @Override
        public void onChanged(Resource<PromotionPurchase> resource) {
            dismissLoaderWallet();
            switch (resource.resourceStatus) {
                case SUCCESS:
                    promotionPurchase = resource.data;
                    if (promotionPurchase != null) {
                        showVoucher(promotionPurchase);
                    } else {
                        sendErrorsCrashlytics();
                    }
                    break;
                case APPLICATION_ERROR:
                    updatedTransactions();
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
     * Handles the list refresh. On success the receipt is taken from local storage, which implies
     * the refresh has filled it. An application error here is shown directly instead of retrying
     * again.
     */
    private Observer<Resource<TransactionsResponse>> transactionsObserver = new Observer<Resource<TransactionsResponse>>() {
        @Override
        public void onChanged(Resource<TransactionsResponse> resource) {
            dismissLoaderWallet();
            switch (resource.resourceStatus) {
                case SUCCESS:
                    showVoucherSearchedLocalTransaction();
                    break;
                case APPLICATION_ERROR:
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UserStorage.setVisibleVoucher(false);
    }

    @Override
    public void finish() {
        super.finish();
        UserStorage.setVisibleVoucher(false);
    }

    /**
     * ViewModelProviders.of returns the existing instance scoped to this activity when one exists.
     * Calling this again from handleNotification therefore does not replace a live model.
     */
    public void initializeViewModel() {
        transactionsViewModel = ViewModelProviders.of(this, Injection.INSTANCE.transactionViewModelFactory())
                .get(TransactionsViewModel.class);
    }
}
