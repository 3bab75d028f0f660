/*
 * Holds the wallet's payment-account state for the screens that observe it. Each public request
 * method enqueues one Retrofit call, and its callback writes the result into one of the public
 * LiveData fields. Add, delete and refresh responses all go through accountsOnResponse, which
 * copies the account list, bonification details and feature flags into UserStorage and
 * SystemStorage and then publishes to accountResponse. Add and delete first compare the stored
 * list with the returned one to find the single changed account, so that comparison must run
 * before storage is overwritten. Verification charges replace one stored account by token, while
 * the tokenization calls pass raw responses through.
 */
package co.jalrevel.wallet.ui.menu.accounts;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import co.jalrevel.wallet.common.WalletApplication;
import co.jalrevel.wallet.common.main.MainActivity;
import co.jalrevel.wallet.entities.Account;
import co.jalrevel.wallet.entities.Accounts;
import co.jalrevel.wallet.entities.BonificationsDetails;
import co.jalrevel.wallet.entities.CcValidationRequest;
import co.jalrevel.wallet.entities.CreditCardCreateLimitResponse;
import co.jalrevel.wallet.entities.CreditCardWallet;
import co.jalrevel.wallet.entities.TokenizerMPRequest;
import co.jalrevel.wallet.entities.TokenizerMPResponse;
import co.jalrevel.wallet.entities.UserData;
import co.jalrevel.wallet.extentions.ListKt;
import co.jalrevel.wallet.ui.menu.accounts.creditcardapi.entities.CreditCard;
import co.jalrevel.wallet.ui.menu.accounts.creditcardapi.entities.CreditCardResponse;
import co.jalrevel.wallet.ui.menu.accounts.creditcardapi.network.JalrevelAPI;
import co.jalrevel.wallet.util.LogJalreVel;
import co.jalrevel.wallet.util.analytics.EventsTracker;
import co.jalrevel.wallet.util.network.Resource;
import co.jalrevel.wallet.util.network.ResourceStatus;
import co.jalrevel.wallet.util.system.CrashLog;
import co.jalrevel.wallet.util.system.SystemStorage;
import co.jalrevel.wallet.util.system.UserStorage;

import com.google.common.base.Preconditions;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountsViewModel extends ViewModel {

    /**
     * Shared by every request that returns the full account list, including their network
     * failures, so an observer cannot tell which request produced a given value.
     */
    public MutableLiveData<Resource<Accounts>> accountResponse = new MutableLiveData<>();
    /**
     * Set to the account that the delete request removed. It is null when the request failed, when
     * nothing differed, or when more than one account differed.
     */
    public MutableLiveData<Account> deletedAccount = new MutableLiveData<>();
    /**
     * Set to the account returned by singleAccount, or to null on an HTTP error or a network
     * failure.
     */
    public MutableLiveData<Account> singleAccount = new MutableLiveData<>();
    /**
     * Set to the account that saveCreditCardWallet added, found by comparing the lists. It is null
     * on failure or when the result is ambiguous.
     */
    public MutableLiveData<Account> addedAccount = new MutableLiveData<>();
    /**
     * Shared by checkValidationCharge and newVerificationCharge. A value is always set, and its
     * resourceStatus tells success apart from each kind of failure.
     */
    public MutableLiveData<Resource<Account>> verifiedAccount = new MutableLiveData<>();
    /**
     * Holds the raw Retrofit response, including non-2xx ones. It is null only when the call
     * failed at the transport level.
     */
    public MutableLiveData<Response<TokenizerMPResponse>> tokenizenMP = new MutableLiveData<>();
    /**
     * Follows the same convention as tokenizenMP: it holds the raw response, or null on a
     * transport failure.
     */
    public MutableLiveData<Response<CreditCardResponse>> tokenizenJalrevel = new MutableLiveData<>();
    /**
     * Holds whatever body the limit request returned.
     */
    public MutableLiveData<Resource<CreditCardCreateLimitResponse>> creditCardLimit = new MutableLiveData<>();
    /**
     * Becomes true after any 422 from an accounts request. saveCreditCardWallet sets it back to
     * false before handling its own response.
     */
    public boolean unprocessableReceived = false;

    /**
     * Submits the code for a verification charge. On success the returned account replaces the
     * stored one with the same token.
     */
    public void checkValidationCharge(String account_id, Integer verificationCode) {
        Call<Resource<Account>> call = WalletApplication.api.checkValidationCharge(account_id,
                new CcValidationRequest(verificationCode));
        call.enqueue(new Callback<Resource<Account>>() {
            @Override
            public void onResponse(Call<Resource<Account>> call, Response<Resource<Account>> response) {
                if (response.isSuccessful()) {
                    response.body().resourceStatus = ResourceStatus.SUCCESS;
                    verifiedAccount.setValue(response.body());
                    updateAccountInStorage(response.body());
                } else if (response.code() < 500) {
                    Type type = new TypeToken<Resource<Account>>() {
                    }.getType();
                    Resource<Account> error = WalletApplication.api.errorResource(response.errorBody(), type);
                    // A 423 is reported as VALIDATION_FAILED. Every other 4xx is mapped through
                    // applicationOrSessionError, and its parsed error body is kept.
                    if (response.code() == 423) {
                        error.resourceStatus = ResourceStatus.VALIDATION_FAILED;
                    } else {
                        error.resourceStatus = ResourceStatus.applicationOrSessionError(response.code());
                    }
                    verifiedAccount.setValue(error);
                } else {
                    // For any status of 500 or above, the error body is ignored and a SERVER_ERROR
                    // with no data is published.
                    Resource<Account> serverErrorResource = new Resource<>(ResourceStatus.SERVER_ERROR, null);
                    verifiedAccount.setValue(serverErrorResource);
                }
            }

            @Override
            public void onFailure(Call<Resource<Account>> call, Throwable t) {
                // Transport failures keep the throwable inside the resource so that observers can
                // inspect it.
                Resource<Account> resource = new Resource<>(ResourceStatus.NETWORK_ERROR, t);
                verifiedAccount.setValue(resource);
            }
        });
    }

    /**
     * Requests a new verification charge for the account. Its responses are handled like those of
     * checkValidationCharge, except that no 423 case is mapped separately.
     */
    public void newVerificationCharge(String account_id) {
        Call<Resource<Account>> call = WalletApplication.api.newVerificationCharge(account_id);
        call.enqueue(new Callback<Resource<Account>>() {
            @Override
            public void onResponse(Call<Resource<Account>> call, Response<Resource<Account>> response) {
                if (response.isSuccessful()) {
                    response.body().resourceStatus = ResourceStatus.SUCCESS;
                    verifiedAccount.setValue(response.body());
                    updateAccountInStorage(response.body());
                } else if (response.code() < 500) {
                    Type type = new TypeToken<Resource<Account>>() {
                    }.getType();
                    Resource<Account> error = WalletApplication.api.errorResource(response.errorBody(), type);
                    error.resourceStatus = ResourceStatus.applicationOrSessionError(response.code());
                    verifiedAccount.setValue(error);
                } else {
                    Resource<Account> serverErrorResource = new Resource<>(ResourceStatus.SERVER_ERROR, null);
                    verifiedAccount.setValue(serverErrorResource);
                }
            }

            @Override
            public void onFailure(Call<Resource<Account>> call, Throwable t) {
                Resource<Account> resource = new Resource<>(ResourceStatus.NETWORK_ERROR, t);
                verifiedAccount.setValue(resource);
            }
        });
    }

    /**
     * After a successful add, tracks the event and restarts MainActivity with the added account's
     * text as an extra. A failed request also returns to MainActivity, but with an empty extra.
     */
    public void saveCreditCardWallet(String franchise_and_account, final Activity activity) {
        Call<Resource<Accounts>> call = WalletApplication.api.addCreditCard(CreditCardWallet.Companion.create(franchise_and_account));
        call.enqueue(new Callback<Resource<Accounts>>() {
            @Override
            public void onResponse(Call<Resource<Accounts>> call, Response<Resource<Accounts>> response) {
                // This must run before accountsOnResponse. It compares the accounts still in
                // UserStorage with the response, and accountsOnResponse then overwrites storage;
                // swapping the order would make both lists equal and yield null.
                notifyAccountsWereUpdated(response, addedAccount);
                // The flag is cleared so that only this response can set it.
                unprocessableReceived = false;
                accountsOnResponse(response);
                if (activity != null && response.isSuccessful() && !unprocessableReceived) {
                    EventsTracker.track(activity, "credit_card_save_success");
                    try {
                        // When the comparison found no single added account, addedAccount holds
                        // null and toString throws. The catch then navigates with an empty string
                        // instead.
                        goMainActivity(activity, addedAccount.getValue().toString());
                    } catch (NullPointerException npe) {
                        LogJalreVel.Companion.e(MainActivity.TAG, "NPE in response", npe);
                        goMainActivity(activity, "");
                    }
                }
            }

            @Override
            public void onFailure(Call<Resource<Accounts>> call, Throwable t) {
                accountsOnFailure(t);
                addedAccount.setValue(null);
                if (activity != null) {
                    EventsTracker.track(activity, "credit_card_fail");
                    goMainActivity(activity, "");
                }
            }
        });
    }

    /**
     * CLEAR_TOP finishes any activities above an existing MainActivity in the task, so the user
     * lands on that instance rather than on a stacked copy.
     */
    private void goMainActivity(Activity activity, String franchiseAndNumber) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("FRANCHISE_AND_NUMBER", franchiseAndNumber);
        activity.startActivity(intent);
    }

    /**
     * Nothing is written when no UserData is stored, and that includes the accounts list.
     * Otherwise the list and bonification details go to the user object and to their separate
     * storage keys.
     */
    private void updateStorage(Resource<Accounts> resource) {
        UserData user = UserStorage.getUserData();
        if (resource != null && user != null) {
            // Both flags are recomputed from the full new list on every refresh, so removing the
            // last matching account turns the flag off.
            UserStorage.setUserHasFic(checkIfUserHasFicAccount(resource.data.getPaymentAccounts()));
            UserStorage.setUserHasCOOPCENTRAL(checkIfUserHasCoopcentralAccount(resource.data.getPaymentAccounts()));
            user.setAccounts(resource.data.getPaymentAccounts());
            user.bonificationsDetails = resource.data.getBonificationsDetails();
            UserStorage.setUserData(user);
            UserStorage.setAccounts(resource.data.getPaymentAccounts());
            UserStorage.setBonificationDetail(resource.data.getBonificationsDetails());
        }
    }

    /**
     * Checks for an exact, case-sensitive match on the payment method string and stops at the
     * first hit. An empty list returns false.
     */
    private Boolean checkIfUserHasFicAccount(ArrayList<Account> accounts) {
        for (int i = 0; i < accounts.size(); i++) {
            if (accounts.get(i).getPaymentMethod().equals("FIC-AccionesYValores")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same scan as checkIfUserHasFicAccount, with a different payment method string.
     */
    private Boolean checkIfUserHasCoopcentralAccount(ArrayList<Account> accounts) {
        for (int i = 0; i < accounts.size(); i++) {
            if (accounts.get(i).getPaymentMethod().equals("Coopcentral")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the stored account that has the same token. The updated account is appended, so it
     * moves to the end of the list. If there is no match, it is simply added.
     */
    private void updateAccountInStorage(Resource<Account> resource) {
        ArrayList<Account> accounts = UserStorage.getAccounts();
        if (resource != null && accounts != null) {
            removeAccountByToken(accounts, resource.data.getToken());
            accounts.add(resource.data);
            UserStorage.setAccounts(accounts);
        }
    }

    /**
     * Deleting follows the same order as adding: the lists are compared first, and storage is
     * overwritten after that.
     */
    public void deleteAccount(String account_id) {
        Call<Resource<Accounts>> call = WalletApplication.api.deleteAccount(account_id);
        call.enqueue(new Callback<Resource<Accounts>>() {
            @Override
            public void onResponse(Call<Resource<Accounts>> call, Response<Resource<Accounts>> response) {
                notifyAccountsWereUpdated(response, deletedAccount);
                accountsOnResponse(response);
            }

            @Override
            public void onFailure(Call<Resource<Accounts>> call, Throwable t) {
                accountsOnFailure(t);
                deletedAccount.setValue(null);
            }
        });
    }

    /**
     * Fetches one account by token. Only singleAccount is updated; the stored list is left
     * unchanged.
     */
    public void singleAccount(String token) {
        Call<Resource<Account>> call = WalletApplication.api.getAccountByToken(token);
        call.enqueue(new Callback<Resource<Account>>() {
            @Override
            public void onResponse(Call<Resource<Account>> call, Response<Resource<Account>> response) {
                // This sets null on an HTTP error. When the body carries data, the next lines set
                // the same account again.
                notifyAccountWereUpdated(response, singleAccount);
                if (response.body() != null && response.body().data != null) {
                    singleAccount.setValue(response.body().data);
                }
            }

            @Override
            public void onFailure(Call<Resource<Account>> call, Throwable t) {
                accountsOnFailure(t);
                singleAccount.setValue(null);
            }
        });
    }

    /**
     * Both refresh variants differ only in the endpoint they call. Their results reach observers
     * through accountResponse and storage.
     */
    public void refreshAccountBalances() {
        Call<Resource<Accounts>> call = WalletApplication.api.getAccounts();
        call.enqueue(new Callback<Resource<Accounts>>() {
            @Override
            public void onResponse(Call<Resource<Accounts>> call, Response<Resource<Accounts>> response) {
                accountsOnResponse(response);
            }

            @Override
            public void onFailure(Call<Resource<Accounts>> call, Throwable t) {
                accountsOnFailure(t);
            }
        });
    }

    public void refreshAccountWithoutBalances() {
        Call<Resource<Accounts>> call = WalletApplication.api.getAccountsWithoutBalance();
        call.enqueue(new Callback<Resource<Accounts>>() {
            @Override
            public void onResponse(Call<Resource<Accounts>> call, Response<Resource<Accounts>> response) {
                accountsOnResponse(response);
            }

            @Override
            public void onFailure(Call<Resource<Accounts>> call, Throwable t) {
                accountsOnFailure(t);
            }
        });
    }

    /**
     * On a 2xx response, storage is always updated. accountResponse, however, is published only
     * when data and feature flags are both present, so a success without flags updates storage
     * silently.
     */
    public void accountsOnResponse(Response<Resource<Accounts>> response) {
        if (response.isSuccessful()) {
            response.body().resourceStatus = ResourceStatus.SUCCESS;
            updateStorage(response.body());
            if ((response.body().data != null) && (response.body().data).getFeatureFlags() != null) {
                this.accountResponse.setValue(response.body());
                SystemStorage.INSTANCE.setFeatureFlags(response.body().data.getFeatureFlags());
            }
        } else if (response.code() < 500) {
            Type collectionType = new TypeToken<Resource<Accounts>>() {
            }.getType();
            Resource<Accounts> error = WalletApplication.api.errorResource(response.errorBody(), collectionType);
            // A 422 becomes WRONG_SENDED_DATA and raises unprocessableReceived. Other 4xx codes
            // are classified by applicationOrSessionError.
            if (response.code() == 422) {
                error.resourceStatus = ResourceStatus.WRONG_SENDED_DATA;
                unprocessableReceived = true;
            } else {
                error.resourceStatus = ResourceStatus.applicationOrSessionError(response.code());
            }
            accountResponse.setValue(error);
        } else {
            Resource<Accounts> serverErrorResource = new Resource<>(ResourceStatus.SERVER_ERROR, null);
            this.accountResponse.setValue(serverErrorResource);
        }
    }

    /**
     * Publishes NETWORK_ERROR to accountResponse with the throwable. Callers that also track a
     * per-account value set that value to null themselves.
     */
    public void accountsOnFailure(Throwable t) {
        Resource<Accounts> resource = new Resource<>(ResourceStatus.NETWORK_ERROR, t);
        accountResponse.setValue(resource);
    }

    /**
     * A null or empty type list means no filter, and all stored accounts are returned. Otherwise
     * only stored accounts of the given types are returned.
     */
    public ArrayList<Account> getAccounts(List<String> types) {
        if (types == null || types.isEmpty()) {
            return UserStorage.getAccounts();
        } else {
            return UserStorage.getAccountsTypes(types);
        }
    }

    public BonificationsDetails getBonificationDetail() {
        return UserStorage.getBonificationDetail();
    }

    /**
     * Compares the stored list before the update with the list in the response body. On any
     * unsuccessful or null response it publishes null.
     */
    private void notifyAccountsWereUpdated(Response<Resource<Accounts>> response, MutableLiveData<Account> mutableLiveData) {
        if (response != null && response.isSuccessful()) {
            Account modifiedAccount = getModifiedAccount(
                    UserStorage.getAccounts(),
                    response.body().data.getPaymentAccounts());
            mutableLiveData.setValue(modifiedAccount);
        } else {
            mutableLiveData.setValue(null);
        }
    }

    private void notifyAccountWereUpdated(Response<Resource<Account>> response, MutableLiveData<Account> mutableLiveData) {
        if (response != null && response.isSuccessful()) {
            mutableLiveData.setValue(response.body().data);
        } else {
            mutableLiveData.setValue(null);
        }
    }

    // Returns the single account present in one list but not the other (added or deleted)
    public Account getModifiedAccount(ArrayList<Account> accountsOld, ArrayList<Account> accountsNew) {
        // Both lists pass through filterAccountArrayList before comparison, so the result depends
        // on which accounts that filter keeps.
        accountsOld = ListKt.filterAccountArrayList(accountsOld);
        accountsNew = ListKt.filterAccountArrayList(accountsNew);

        ArrayList<Account> accountsBigger;
        ArrayList<Account> accountsSmaller;
        // The larger list is used as the minuend, so one method serves both add and delete. With
        // equal sizes, the new list is used. For example, old [A,B] and new [A,B,C] give [C],
        // while old [A,B,C] and new [A,C] give [B].
        if (accountsOld.size() > accountsNew.size()) {
            accountsBigger = accountsOld;
            accountsSmaller = accountsNew;
        } else {
            accountsBigger = accountsNew;
            accountsSmaller = accountsOld;
        }

        // The subtraction relies on Account equality. For each element of the smaller list, one
        // equal occurrence is removed from the larger list.
        Collection<Account> modifiedAccounts = CollectionUtils.subtract(
                accountsBigger, accountsSmaller);

        // When more than one account differs, such as after a concurrent change or an update of
        // account details, the case is logged with the user's phone and area. It returns null
        // rather than guessing.
        if (modifiedAccounts.size() > 1) {
            CrashLog.Companion.log(MessageFormat.format(
                    "More than 1 modified account when user {0} tried to add/delete accounts.",
                    UserStorage.getPhoneAndArea()));
            return null;
        }

        if (modifiedAccounts.isEmpty()) {
            return null;
        }

        return modifiedAccounts.iterator().next();
    }

    /**
     * Removes only the first account whose token matches. The early return also avoids skipping
     * elements after the removal shifts the indices.
     */
    private void removeAccountByToken(ArrayList<Account> accounts, String token) {
        for (int index = 0; index < accounts.size(); index++) {
            if (accounts.get(index).getToken().equals(token)) {
                accounts.remove(index);
                return;
            }
        }
    }

    /**
     * Sends the tokenization request through the given API instance and publishes the result to
     * tokenizenMP.
     */
    public void tokenizeMPCreditCard(JalrevelAPI jalrevelAPI, TokenizerMPRequest tokenizerMPRequest, CreditCard creditCard) {
        Call<TokenizerMPResponse> call = jalrevelAPI.addCreditCardMP(tokenizerMPRequest);
        call.enqueue(new Callback<TokenizerMPResponse>() {
            @Override
            public void onResponse(Call<TokenizerMPResponse> call, Response<TokenizerMPResponse> response) {
                tokenizenMP.setValue(response);
            }

            @Override
            public void onFailure(Call<TokenizerMPResponse> call, Throwable t) {
                tokenizenMP.setValue(null);
            }
        });
    }

    /**
     * checkNotNull throws a NullPointerException with the given message before any request is made
     * if creditCard is null.
     */
    public void tokenizeCreditCard(JalrevelAPI jalrevelAPI, CreditCard creditCard) {
        Call<CreditCardResponse> call = jalrevelAPI.addCreditCard(
                Preconditions.checkNotNull(creditCard, "Credit card data cannot be null"));
        call.enqueue(new Callback<CreditCardResponse>() {
            @Override
            public void onResponse(Call<CreditCardResponse> call, Response<CreditCardResponse> response) {
                tokenizenJalrevel.setValue(response);
            }

            @Override
            public void onFailure(Call<CreditCardResponse> call, Throwable t) {
                tokenizenJalrevel.setValue(null);
            }
        });
    }

    /**
     * Publishes the body directly without checking the status. Any exception while setting the
     * value is logged and swallowed, so observers receive nothing in that case.
     */
    public void getCreditCardCreateLimit() {
        Call<Resource<CreditCardCreateLimitResponse>> call = WalletApplication.api.getCreditCardCreateLimit();
        call.enqueue(new Callback<Resource<CreditCardCreateLimitResponse>>() {
            @Override
            public void onResponse(Call<Resource<CreditCardCreateLimitResponse>> call,
                                   Response<Resource<CreditCardCreateLimitResponse>> response) {
                try {
                    creditCardLimit.setValue(response.body());
                } catch (Exception e) {
                    Log.e("Error", "" + e);
                }
            }

            @Override
            public void onFailure(Call<Resource<CreditCardCreateLimitResponse>> call, Throwable t) {
                creditCardLimit.setValue(null);
            }
        });
    }
}
