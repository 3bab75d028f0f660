/*
 * Keeps the wallet's per-user state in one private SharedPreferences file, wrapped by
 * ObscuredSharedPreferences. Static getters and setters cover tokens, flags, counters and
 * Gson-serialized entities. initializeStorage must run first, because every method goes through
 * the static userPrefs and the one shared userEditor, and every setter commits synchronously. User
 * data and the OTP code are serialized by trying several date formats in turn. Accounts and user
 * data also sit in static memory caches that win over the file. The stored tokens decide which
 * authentication flow is current, and clearSettings wipes the caches and every key in the file.
 */
package co.jalrevel.wallet.util.system;

import android.content.Context;
import android.content.SharedPreferences;

import co.jalrevel.wallet.entities.Account;
import co.jalrevel.wallet.entities.BonificationsDetails;
import co.jalrevel.wallet.entities.CategoryPromotion;
import co.jalrevel.wallet.entities.Promotion;
import co.jalrevel.wallet.entities.PromotionPurchase;
import co.jalrevel.wallet.entities.Promotions;
import co.jalrevel.wallet.entities.QRResponse;
import co.jalrevel.wallet.entities.Shipping;
import co.jalrevel.wallet.entities.UserData;
import co.jalrevel.wallet.entities.UserLocation;
import co.jalrevel.wallet.extentions.StringExt;
import co.jalrevel.wallet.util.LogJalreVel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * All state is static, so there is one store per process; calling any member before
 * initializeStorage throws a NullPointerException on userPrefs or userEditor.
 */
public class UserStorage {
    /**
     * Flow names returned by authenticationFlowCurrent; callers compare against these constants.
     */
    public static final String AUTH_TOKEN = "AUTH_TOKEN";
    public static final String PIN = "PIN";
    public static final String NONE = "NONE";
    public static final String ROL_USER_FIC = "usuario-fic";
    private static final String PREF_FILE_NAME = "JalreVel Wallet";
    private static final String PREF_AUTH_TOKEN = "auth_token";
    private static final String PREF_TEMP_TOKEN = "temp_token";
    private static final String PREF_PHONE_NUMBER = "phone";
    private static final String PREF_USER_DATA = "user_data";
    private static final String PREF_PHONE_AND_AREA = "phone_and_area";
    private static final String PREF_OTP_CODE = "otp_code";
    private static final String PREF_DEVICE_APP_SECRET = "deviceAppSecret";
    private static final String PREF_SESSION_TOKEN = "sessionToken";
    private static final String PREF_SESSION_LIFE_TIME = "session_life_time";
    private static final String PREF_USER_LAST_TS = "user_last_ts";
    private static final String PREF_USER_USES_BIOMETRY = "user_uses_biometry";
    private static final String PREF_ACCOUNTS = "user_accounts";
    private static final String PREF_PROMOTIONS = "pref_promotions";
    private static final String PREF_OTP = "pref_otp";
    private static final String PREF_Home_balances = "pref_home_balances";
    private static final String PREF_TRANSACTIONS = "promotionPurchases";
    private static final String PREF_DEBIT_TRANSACTIONS = "direction_debit";
    private static final String PREF_CREDIT_TRANSACTIONS = "direction_credit";
    private static final String PREF_USER_INTENTION = "user_intention";
    private static final String PREF_BONUS = "bonification_details";
    private static final String PREF_SECURITY_SETTINGS = "pref_security_settings";
    private static final String PREF_USER_LOCATION = "user_location";
    private static final String PREF_ASK_USER_LOCATION = "ask_user_location";
    private static final String PREF_ASK_USER_NOTIFICATION = "ask_user_notification";
    private static final String PREF_ASK_USER_CONTACT = "ask_user_contact";
    private static final String PREF_ASK_USER_CAMERA = "ask_user_camera";
    private static final String PREF_ASK_EXTERNAL_STORAGE = "ask_external_storage";
    private static final String PREF_SHOWED_TUTORIAL_HOME = "showed_tutorial_home";
    private static final String PREF_FIRST_SESSION = "first_session";
    private static final String PREF_FROM_EWALLET_PROCESS = "from_ewallet_process";
    private static final String PREF_ON_DUPLICATED_USER_PROCESS = "on_duplicated_user_process";
    private static final String PREF_ON_UPDATE_PIN_USER_PROCESS = "on_update_pin_user_process";
    private static final String PREF_END_OF_HANDLE_PUSH = "end_of_handle_push";
    private static final String PREF_DE_FROM_REGISTER = "de_from_register";
    private static final String PREF_DE_FROM_REGISTER_FINAL_STEP = "de_from_register_final_step";
    private static final String PREF_USER_SIGNUP_DATA = "user_signup_data";
    private static final String PREF_CAT_PROMOTIONS = "pref_cat_promotions";
    private static final String PREF_USER_REFRESH = "user_refresh";
    private static final String PREF_REMINDER_STATE = "reminder_state";
    private static final String PREF_USER_HAS_FIC = "user_has_FIC";

    private static final String PREF_USER_CREATE_FIC_FROM_Payment_method = "pref_user_create_fic_from_payment_method";

    private static final String PREF_USER_HAS_COOPCENTRAL = "user_has_Coopcentral";

    private static final String PREF_USER_CREATE_COOPCENTRAL_FROM_Payment_method = "pref_user_create_coopcentral_from_payment_method";
    private static final String PREF_USER_CREATE_COOPCENTRAL_FROM_PYOS_LIST = "pref_user_create_coopcentral_from_pyos_list";
    private static final String PREF_SHOW_INITIAL_BONIFICATION_BALANCE = "pref_show_initial_bonification_balance";
    private static final String PREF_SHOW_INITIAL_JALREVEL_BALANCE = "pref_show_initial_jalrevel_balance";
    private static final String PREF_CALL_PHONE_PERMISSIONS = "pref_call_phone_permissions";

    private static final String PREF_USER_CREATE_FIC_FROM_PYOS_LIST = "pref_user_create_fic_from_pyos_list";

    private static final String PREF_DEFAULT_SHIPPING = "pref_default_shipping";
    private static final String PREF_COOPCENTRAL_ACCOUNT_FOUND = "pref_coopcentral_account_found";

    private static final String PREF_COOPCENTRAL_VALID_DOCUMENTTYPES = "pref_coopcentral_valid_documenttypes";

    private static final String PREF_CANCEL_EXPIRED_DIALOG = "pref_cancel_expired_dialog";
    private static String ALLOWED_PIN_ATTEMPTS = "ALLOWED_PIN_ATTEMPTS";
    private static String PIN_CHECK_FAILED_ATTEMPTS = "PIN_CHECK_FAILED_ATTEMPTS";
    private static String REDEEM_CODE_WELCOME = "REDEEM_CODE_WELCOME";
    private static String REFERRAL_BONIFICATION_DEEPLINK = "REFERRAL_BONIFICATION_DEEPLINK";
    private static String SELLER_RECEIVER = "SELLER_RECEIVER";
    private static final String IS_CALLED_PROFILE_SHOW = "IS_CALLED_PROFILE_SHOW";
    private static final String IS_FIRST_MAIN_ACTIVITY = "IS_FIRST_MAIN_ACTIVITY";
    private static String BIOMETRIC_AUTHENTICATION_SUCCESS_REGISTERED = "BIOMETRIC_AUTHENTICATION_SUCCESS_REGISTERED";
    /**
     * Single editor created once in initializeStorage and reused by every setter, so pending puts
     * from one setter are committed together with the next commit call.
     */
    private static SharedPreferences.Editor userEditor;
    private static SharedPreferences userPrefs;
    /**
     * In-memory copy of the last user data passed to setUserData; getUserData returns it without
     * touching the file while it is non-null.
     */
    private static UserData _userDataStored;
    /**
     * In-memory copy of the last list passed to setAccounts; read first by getAccounts and reset
     * only by clearSettings or another setAccounts call.
     */
    private static ArrayList<Account> _accountsStored;


    private static final String VOUCHER_VISIBLE = "VOUCHER_VISIBLE";


    public static void setBiometricAuthenticationSuccessRegistered(Boolean isRegisteredAuthSuccess){
        userEditor.putBoolean(BIOMETRIC_AUTHENTICATION_SUCCESS_REGISTERED, isRegisteredAuthSuccess);
        userEditor.commit();
    }

    public static boolean getBiometricAuthenticationSuccessRegistered(){
        return userPrefs.getBoolean(BIOMETRIC_AUTHENTICATION_SUCCESS_REGISTERED, false);
    }


    public static void setVisibleVoucher(Boolean misteryWallet){
        userEditor.putBoolean(VOUCHER_VISIBLE, misteryWallet);
        userEditor.commit();
    }

    public static boolean getVisibleVoucher(){
        return userPrefs.getBoolean(VOUCHER_VISIBLE, false);
    }

    @Retention(RetentionPolicy.SOURCE)
    private @interface AuthenticationFlow {
    }

    /**
     * Decides the flow from stored values, checked in order: PIN needs both a device app secret
     * and a session token; otherwise a non-empty auth token gives AUTH_TOKEN; otherwise NONE. For
     * example, secret "a", session "" and auth token "t" give AUTH_TOKEN.
     */
    public static String authenticationFlowCurrent() {

        if (!getDeviceAppSecret().isEmpty() && !getSessionToken().isEmpty()) {
            return PIN;
        } else if (!getAuthToken().isEmpty()) {
            return AUTH_TOKEN;
        }
        else {
            return NONE;
        }
    }


    /**
     * Must be called before any other member, since it builds both userPrefs and userEditor;
     * calling it again replaces the editor, and puts on the old editor that were not yet committed
     * stay on that old editor.
     */
    public static void initializeStorage(Context context){
        userPrefs = null;
        SharedPreferences pref = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
        userPrefs = new ObscuredSharedPreferences(context, pref);
        userEditor = userPrefs.edit();
    }

    /**
     * Checks presence under the raw key name, so it works for the public-key setters such as
     * setWalkthroughPreference as well as the private constants.
     */
    public static Boolean checkKeyExists(String key){
        return userPrefs.contains(key);
    }

    public static void setUserLocation(UserLocation userLocation) {
        // Gson writes a null location as the JSON literal null, which getUserLocation reads back
        // as null.
        userEditor.putString(PREF_USER_LOCATION, new Gson().toJson(userLocation));
        userEditor.commit();
    }

    public static Boolean getUserRefresh() {
        return userPrefs.getBoolean(PREF_USER_REFRESH,true);
    }

    public static void setUserRefresh(Boolean userRefresh) {
        userEditor.putBoolean(PREF_USER_REFRESH, userRefresh);
        userEditor.commit();
    }

    /**
     * Returns null when nothing is stored, since Gson parses the empty default to null, and also
     * when the stored JSON is malformed, after logging the parse error.
     */
    public static UserLocation getUserLocation() {
        String strLastLocation = userPrefs.getString(PREF_USER_LOCATION,"");
        UserLocation storedLocation = null;
        try {
            Gson gson = new Gson();
            storedLocation = gson.fromJson(strLastLocation, UserLocation.class);
        } catch (JsonSyntaxException e) {
            LogJalreVel.Companion.e("UserStorage", "userLocation error", e);
        }

        return storedLocation;
    }

    public static Boolean getAskUserLocation() {
        return userPrefs.getBoolean(PREF_ASK_USER_LOCATION,true);
    }

    public static void setAskUserLocation(Boolean value) {
        userEditor.putBoolean(PREF_ASK_USER_LOCATION, value);
        userEditor.commit();
    }

    public static Boolean getAskUserNotification() {
        return userPrefs.getBoolean(PREF_ASK_USER_NOTIFICATION, true);
    }

    public static void setAskUserNotification(Boolean value) {
        userEditor.putBoolean(PREF_ASK_USER_NOTIFICATION, value);
        userEditor.commit();
    }

    public static Boolean getAskUserContact() {
        return userPrefs.getBoolean(PREF_ASK_USER_CONTACT, true);
    }

    public static void setAskUserContact(Boolean value) {
        userEditor.putBoolean(PREF_ASK_USER_CONTACT, value);
        userEditor.commit();
    }

    public static Boolean getAskUserCamera() {
        return userPrefs.getBoolean(PREF_ASK_USER_CAMERA, true);
    }

    public static void setAskUserCamera(Boolean value) {
        userEditor.putBoolean(PREF_ASK_USER_CAMERA, value);
        userEditor.commit();
    }

    public static Boolean getAskExternalStorage() {
        return userPrefs.getBoolean(PREF_ASK_EXTERNAL_STORAGE, true);
    }

    public static void setAskExternalStorage(Boolean value) {
        userEditor.putBoolean(PREF_ASK_EXTERNAL_STORAGE, value);
        userEditor.commit();
    }

    public static Boolean getShowedTutorialHome() {
        return userPrefs.getBoolean(PREF_SHOWED_TUTORIAL_HOME, false);
    }

    public static void setShowedTutorialHome(Boolean value) {
        userEditor.putBoolean(PREF_SHOWED_TUTORIAL_HOME, value);
        userEditor.commit();
    }

    public static Boolean getFirstSession() {
        return userPrefs.getBoolean(PREF_FIRST_SESSION, false);
    }

    public static void setFirstSession(Boolean value) {
        userEditor.putBoolean(PREF_FIRST_SESSION, value);
        userEditor.commit();
    }

    public static Boolean getIsFromEwalletProcess() {
        return userPrefs.getBoolean(PREF_FROM_EWALLET_PROCESS, false);
    }

    public static void setIsFromEwalletProcess(Boolean value) {
        userEditor.putBoolean(PREF_FROM_EWALLET_PROCESS, value);
        userEditor.commit();
    }

    public static Boolean getOnDuplicatedUserProcess() {
        return userPrefs.getBoolean(PREF_ON_DUPLICATED_USER_PROCESS, false);
    }

    public static void setOnDuplicatedUserProcess(Boolean value) {
        userEditor.putBoolean(PREF_ON_DUPLICATED_USER_PROCESS, value);
        userEditor.commit();
    }

    public static Boolean getDEFromRegisterFinalStep() {
        return userPrefs.getBoolean(PREF_DE_FROM_REGISTER_FINAL_STEP, false);
    }

    public static void setDEFromRegisterFinalStep(Boolean value) {
        userEditor.putBoolean(PREF_DE_FROM_REGISTER_FINAL_STEP, value);
        userEditor.commit();
    }

    public static void setOnUpdatePinUserProcess(Boolean value) {
        userEditor.putBoolean(PREF_ON_UPDATE_PIN_USER_PROCESS, value);
        userEditor.commit();
    }

    public static void setEndOfHandlePush(Boolean value) {
        userEditor.putBoolean(PREF_END_OF_HANDLE_PUSH, value);
        userEditor.commit();
    }

    public static void setDEFromRegister(Boolean value) {
        userEditor.putBoolean(PREF_DE_FROM_REGISTER, value);
        userEditor.commit();
    }

    /**
     * The sign-up form as JSON (a SignUp), or null when none is stored.
     */
    public static String getUserSignupData() {
        return userPrefs.getString(PREF_USER_SIGNUP_DATA, null);
    }

    /**
     * An empty list when none are stored.
     */
    public static ArrayList<CategoryPromotion> getCatPromotions() {
        String categories = userPrefs.getString(PREF_CAT_PROMOTIONS, "");
        if (categories == null || categories.isEmpty()) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(categories, new TypeToken<ArrayList<CategoryPromotion>>() {}.getType());
    }

    public static void setCatPromotions(List<CategoryPromotion> categories) {
        userEditor.putString(PREF_CAT_PROMOTIONS, new Gson().toJson(categories));
        userEditor.commit();
    }

    public static void setTempToken(String tempToken) {
        userEditor.putString(PREF_TEMP_TOKEN, tempToken);
        userEditor.commit();
    }

    public static String getTempToken() {
        // Unlike the other token getters, the default here is null rather than an empty string, so
        // callers must null-check.
        return userPrefs.getString(PREF_TEMP_TOKEN, null);
    }

    public static String getAuthToken() {
        return userPrefs.getString(PREF_AUTH_TOKEN, "");
    }

    /**
     * In the PIN flow the auth token is never kept: writing null removes the key, so getAuthToken
     * falls back to "". In any other flow the given value is stored as is.
     */
    public static void setAuthToken(String authToken) {
        if (authenticationFlowCurrent() == PIN) {
            userEditor.putString(PREF_AUTH_TOKEN, null);
        } else {
            userEditor.putString(PREF_AUTH_TOKEN, authToken);
        }
        userEditor.commit();
    }

    /**
     * Storing a usable session token first clears the auth token, so the PIN and auth-token flows
     * never both hold credentials. setAuthToken runs before the new session token is written, so
     * its flow check still sees the old session token, but it writes null either way because it
     * receives null.
     */
    public static void setSessionToken(String token) {
        if (token != null && StringExt.textOrNull(token) != null) {
            setAuthToken(null);
        }
        userEditor.putString(PREF_SESSION_TOKEN, token);
        userEditor.commit();
    }

    public static String getSessionToken() {
        return userPrefs.getString(PREF_SESSION_TOKEN, "");
    }


    public static void setDeviceAppSecret(String deviceSecret) {
        userEditor.putString(PREF_DEVICE_APP_SECRET, deviceSecret);
        userEditor.commit();
    }


    public static String getDeviceAppSecret() {
        return userPrefs.getString(PREF_DEVICE_APP_SECRET, "");
    }


    public static String getPhoneNumber() {
        return userPrefs.getString(PREF_PHONE_NUMBER, "");
    }

    public static void setPhoneNumber(String phoneNumber) {
        userEditor.putString(PREF_PHONE_NUMBER, phoneNumber);
        userEditor.commit();
    }

    /**
     * Tri-state read: 1 is true, 0 is false, and the unset default -1 or any other stored int
     * gives null, meaning the user has not chosen yet.
     */
    public static Boolean getPrefUserUsesBiometry() {
        int value = userPrefs.getInt(PREF_USER_USES_BIOMETRY, -1);
        switch (value) {
            case 0:
                return false;
            case 1:
                return true;
        }
        return null;
    }

    /**
     * Maps back onto the ints read by getPrefUserUsesBiometry: null to -1, false to 0, true to 1,
     * so clearing the choice is done by passing null.
     */
    public static void setPrefUserUsesBiometry(Boolean usesBiometry) {
        if(usesBiometry == null){
            userEditor.putInt(PREF_USER_USES_BIOMETRY, -1);
        }else if(usesBiometry == false){
            userEditor.putInt(PREF_USER_USES_BIOMETRY, 0);
        }else if(usesBiometry == true){
            userEditor.putInt(PREF_USER_USES_BIOMETRY, 1);
        }
        userEditor.commit();
    }

    public static long getUserLastTS() {
        return userPrefs.getLong(PREF_USER_LAST_TS, 0);
    }

    public static void setUserLastTS(long userLastTS) {
        userEditor.putLong(PREF_USER_LAST_TS, userLastTS);
        userEditor.commit();
    }

    public static long getSessionLifetimeTimeStamp() {
        // Timestamp in milliseconds
        return userPrefs.getLong(PREF_SESSION_LIFE_TIME, 900000);
    }

    public static void setSessionLifetimeTimeStamp(long timeStamp) {
        userEditor.putLong(PREF_SESSION_LIFE_TIME, timeStamp);
        userEditor.commit();
    }

    public static void setPhoneAndArea(String phoneAndArea) {
        userEditor.putString(PREF_PHONE_AND_AREA, phoneAndArea);
        userEditor.commit();
    }

    public static void setdefaultShipping(Shipping shipping) {
        userEditor.putString(PREF_DEFAULT_SHIPPING, new Gson().toJson(shipping));
        userEditor.commit();
    }

    /**
     * Returns null both when no shipping is stored and when the stored value is empty. A non-empty
     * but malformed value makes Gson throw, because no exception is caught here.
     */
    public static Shipping getdefaultShipping() {
        String shipPref = userPrefs.getString(PREF_DEFAULT_SHIPPING, "");
        if (shipPref == null || shipPref.isEmpty())
            return null;
        Shipping shippingStored = new Gson().fromJson(shipPref, Shipping.class);
        return shippingStored;
    }

    public static String getPhoneAndArea() {
        return userPrefs.getString(PREF_PHONE_AND_AREA, "");
    }

    /**
     * The cache is updated before anything is persisted, so getUserData returns this object even
     * when serialization below fails.
     */
    public static void setUserData(UserData data) {
        //persist userData
        UserStorage._userDataStored = data;

        Exception ex = null;
        //persist and set
        if (data == null) {
            // A null put removes the key, so a later getUserData that misses the cache reads null
            // and returns null.
            userEditor.putString(PREF_USER_DATA, null);
            userEditor.commit();
            return;
        } else if(data.otpCode != null) {
            // setCreationTs runs before serialization, so whatever it changes on the OTP code is
            // included in the stored JSON.
            data.otpCode.setCreationTs();
        }

        if(data.securitySettings != null){
            // Security settings are stored under their own key as well, so
            // getSecuritySettingByName can read them without parsing the whole user data.
            setSecuritySettings(data.securitySettings);
        }

        try {
            try {
                // First attempt uses the compact date format that getUserData tries first. Only
                // JsonSyntaxException, IndexOutOfBoundsException and IllegalArgumentException lead
                // to the fallback formats; anything else, including a failure inside a fallback,
                // is swallowed by the outer catch and leaves the file unchanged.
                String userDataStr = new GsonBuilder().setDateFormat("yyyyMMdd HH:mm:ss.SSS").create().toJson(data);
                UserStorage.userEditor.putString(PREF_USER_DATA, userDataStr);
                UserStorage.userEditor.commit();
            } catch (JsonSyntaxException | IndexOutOfBoundsException ioob) {

                ex = ioob;
                String userDataStr = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(data);
                UserStorage.userEditor.putString(PREF_USER_DATA, userDataStr);
                UserStorage.userEditor.commit();

            } catch (IllegalArgumentException iae) {
                ex = iae;
                String userDataStr = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create().toJson(data);
                UserStorage.userEditor.putString(PREF_USER_DATA, userDataStr);
                UserStorage.userEditor.commit();

            }
        } catch (Exception e) {


            ex = e;
        }

        if (ex != null && data.otpCode != null) {
        }
    }

    /**
     * Parses from the file only when the cache is empty, and does not fill the cache with the
     * parsed result, so every such call parses the JSON again. A missing key gives a null string,
     * which Gson turns into a null result.
     */
    public static UserData getUserData() {
        if (UserStorage._userDataStored != null) {
            return UserStorage._userDataStored;
        }

        Exception ex = null;

        UserData userData = null;

        try {

            // The date formats are tried in the same order setUserData writes them, so data
            // written with any of the three patterns can be read back. Any failure not caught by
            // the typed handlers, or a failure inside a fallback parse, returns null.
            Gson gson = new GsonBuilder().setDateFormat("yyyyMMdd HH:mm:ss.SSS").create();
            String userDataStr = userPrefs.getString(PREF_USER_DATA, null);
            userData = gson.fromJson(userDataStr, UserData.class);

        } catch (JsonSyntaxException | IndexOutOfBoundsException ioob) {
            ex = ioob;
            try {
                String userDataStr = UserStorage.userPrefs.getString(PREF_USER_DATA, null);
                userData = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(userDataStr, UserData.class);
            } catch (Exception e) {
            }
        } catch (IllegalArgumentException iae) {
            ex = iae;
            try {
                String userDataStr = UserStorage.userPrefs.getString(PREF_USER_DATA, null);
                userData = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create().fromJson(userDataStr, UserData.class);
            } catch (Exception e) {
            }
        } catch (Exception e) {
        }

        if (ex != null && userData != null) {
        }
        return userData;
    }

    /**
     * Requires user data to exist: getUserData returns null when neither the cache nor the file
     * has any, and the field assignment would then throw.
     */
    public static void setUserToken(String token) {
        UserData data = UserStorage.getUserData();
        data.token = token;
        UserStorage.setUserData(data);
    }

    /**
     * Same three-format serialization as setUserData, under its own key. Passing null makes Gson
     * write the JSON literal null, which getOtpCode then parses to null; this is how an expired
     * code is discarded.
     */
    public static void setOtpCode(QRResponse.Data otpCode) {
        //persist user data

        try {

            try {

                String otpCodeStr = new GsonBuilder().setDateFormat("yyyyMMdd HH:mm:ss.SSS").create().toJson(otpCode);
                UserStorage.userEditor.putString(PREF_OTP_CODE, otpCodeStr);
                UserStorage.userEditor.commit();
            } catch (JsonSyntaxException | IndexOutOfBoundsException ioob) {
                String otpCodeStr = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(otpCode);
                UserStorage.userEditor.putString(PREF_OTP_CODE, otpCodeStr);
                UserStorage.userEditor.commit();
            } catch (IllegalArgumentException iae) {
                String otpCodeStr = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create().toJson(otpCode);
                UserStorage.userEditor.putString(PREF_OTP_CODE, otpCodeStr);
                UserStorage.userEditor.commit();
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Parses with the same date-format fallbacks as getUserData, but any failure simply yields
     * null. When otpData.expired() reports true, the stored code is overwritten with null before
     * returning null, so later calls do not parse it again.
     */
    public static QRResponse.Data getOtpCode() {
        Exception ex = null;

        QRResponse.Data otpData = null;

        try {

            try {
                Gson gson = new GsonBuilder().setDateFormat("yyyyMMdd HH:mm:ss.SSS").create();

                String userDataStr = UserStorage.userPrefs.getString(PREF_OTP_CODE, null);
                otpData = gson.fromJson(userDataStr, QRResponse.Data.class);
            } catch (JsonSyntaxException | IndexOutOfBoundsException ioob) {
                ex = ioob;

                String userDataStr = UserStorage.userPrefs.getString(PREF_OTP_CODE, null);
                otpData = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(userDataStr, QRResponse.Data.class);
            } catch (IllegalArgumentException iae) {
                ex = iae;

                String userDataStr = UserStorage.userPrefs.getString(PREF_OTP_CODE, null);
                otpData = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create().fromJson(userDataStr, QRResponse.Data.class);
            }
        } catch (Exception e) {
            ex = e;

        }

        if (otpData == null) {
            return null;
        }

        if (otpData.expired()) {
            setOtpCode(null);
            return null;
        }

        if (ex != null) {
        }
        return otpData;
    }

    /**
     * Returns the cached list when present; otherwise parses the stored JSON without caching it.
     * An absent or empty value gives a new empty list, and malformed JSON makes Gson throw because
     * nothing is caught.
     */
    public static ArrayList<Account> getAccounts() {
        if (UserStorage._accountsStored != null) {
            return UserStorage._accountsStored;
        }
        ArrayList<Account> storedAccounts = new ArrayList<>();
        String accountsStored = userPrefs.getString(PREF_ACCOUNTS, "");
        if (accountsStored == null || accountsStored.isEmpty()) {
            return storedAccounts;
        }
        Type listType = new TypeToken<ArrayList<Account>>() {
        }.getType();

        storedAccounts = new Gson().fromJson(accountsStored, listType);
        return storedAccounts;
    }

    /**
     * Any failure, including malformed JSON, is printed and turned into an empty list, so callers
     * never receive null from a normal stored list.
     */
    public static ArrayList<Promotion> getPromotions() {
        try {
            String promos = userPrefs.getString(PREF_PROMOTIONS, "");
            if (promos != null && !promos.equals("")) {
                Type listType = new TypeToken<ArrayList<Promotion>>() {
                }.getType();
                ArrayList<Promotion> promotionsList = new Gson().fromJson(promos, listType);
                return promotionsList;
            } else {
                return new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * When nothing is stored, it falls back to the two-element default list "CC","TI". The stored
     * value must be a JSON array of strings, as written raw by setCoopcentralValidDocumentTypes. A
     * parse failure yields an empty list rather than the default.
     */
    public static ArrayList<String> getValidDocumentTypes() {
        try {
            String validDocumentTypes = userPrefs.getString(PREF_COOPCENTRAL_VALID_DOCUMENTTYPES, "");
            if (validDocumentTypes.equals("")) {
                return new ArrayList<>(Arrays.asList("CC", "TI"));
            }

            Type listType = new TypeToken<ArrayList<String>>() {
            }.getType();
            return new Gson().fromJson(validDocumentTypes, listType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }

    /**
     * Keeps promotions whose payment-method list is non-empty and contains the given method. A
     * promotion with an empty list is never included. Any exception while filtering drops the
     * whole result to an empty list.
     */
    public static ArrayList<Promotion> getPromotions(String paymentMethod) {
        try {
            ArrayList<Promotion> promotionsList = getPromotions();
            ArrayList<Promotion> filteredList = new ArrayList<>();
            for (Promotion promo : promotionsList) {
                if (!promo.promotionPaymentMethods.isEmpty()) {
                    if (promo.promotionPaymentMethods.contains(paymentMethod)) {
                        filteredList.add(promo);
                    }
                }
            }
            return filteredList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public static ArrayList<String> getHomeBalances() {
        try {
            String homebalances = userPrefs.getString(PREF_Home_balances, "");
            if (homebalances != null && !homebalances.equals("")) {
                Type listType = new TypeToken<ArrayList<String>>() {
                }.getType();
                ArrayList<String> homelist = new Gson().fromJson(homebalances, listType);
                return homelist;
            } else {
                return new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Matches by substring, not equality: with stored entries ["JALREVEL_BALANCE"], a type of "JALREVEL"
     * returns true. Empty entries are skipped.
     */
    public static Boolean checkIfHomeBalancesExists(String homeBalancesType) {
        try {
            ArrayList<String> homelist = getHomeBalances();
            for (String homeBalance : homelist) {
                if (!homeBalance.isEmpty() && homeBalance.contains(homeBalancesType)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns null when no spec is stored, when the stored JSON is the literal null, or when
     * parsing fails.
     */
    public static Promotions.OTP getOTPSpec() {
        try {
            String otpSpec = userPrefs.getString(PREF_OTP, "");
            if (otpSpec != null && !otpSpec.isEmpty()) {
                Gson gson = new Gson();
                Promotions.OTP otpValue = gson.fromJson(otpSpec, Promotions.OTP.class);
                return otpValue;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the first promotion in stored order whose token or slug equals the argument. The
     * token is checked before the slug within each promotion, so a match on a token wins only if
     * it comes earlier in the list.
     */
    public static Promotion getPromotionById(String tokenOrSlug) {
        ArrayList<Promotion> promotionsList = getPromotions();
        for (Promotion promo : promotionsList) {
            if (promo.token != null && promo.token.equals(tokenOrSlug))
                return promo;
            if (promo.slug != null && promo.slug.equals(tokenOrSlug))
                return promo;
        }
        return null;
    }

    /**
     * Returns the first stored promotion with an exact promotionType match, or null.
     */
    public static Promotion getPromotionByType(String _promotionType) {
        ArrayList<Promotion> promotionsList = getPromotions();
        for (Promotion promo : promotionsList) {
            if (promo.promotionType != null && promo.promotionType.equals(_promotionType))
                return promo;
        }
        return null;
    }

    /**
     * Updates the cache and the file together. Passing null stores the JSON literal null and
     * empties the cache, so a later getAccounts parses that literal back to null rather than an
     * empty list.
     */
    public static void setAccounts(ArrayList<Account> accounts) {
        //persist userData
        UserStorage._accountsStored = accounts;

        //persist and set
        String accountsStr = new Gson().toJson(accounts);
        userEditor.putString(PREF_ACCOUNTS, accountsStr);
        userEditor.commit();

    }

    public static void setPromotions(ArrayList<Promotion> promotions) {

        userEditor.putString(PREF_PROMOTIONS, new Gson().toJson(promotions));
        userEditor.commit();
    }

    /**
     * Stored as given, without validation; getValidDocumentTypes expects a JSON string array such
     * as ["CC","TI","CE"].
     */
    public static void setCoopcentralValidDocumentTypes(String validDocumentTypes) {

        userEditor.putString(PREF_COOPCENTRAL_VALID_DOCUMENTTYPES, validDocumentTypes);
        userEditor.commit();
    }

    public static void setHomeBalances(ArrayList<String> homeBalances) {

        userEditor.putString(PREF_Home_balances, new Gson().toJson(homeBalances));
        userEditor.commit();
    }

    public static void setOTPSpec(Promotions.OTP otpSpec) {

        userEditor.putString(PREF_OTP, new Gson().toJson(otpSpec));
        userEditor.commit();
    }

    /**
     * The caches are cleared before and after the wipe so no reader sees stale cached data during
     * it. Nulling the session token passes null, so setSessionToken does not call setAuthToken.
     * editor.clear then removes every key in the file, including walkthrough flags, PIN attempt
     * counters and location choices, so all getters return their defaults afterwards.
     */
    public static void clearSettings(Context context) {
        UserStorage._userDataStored = null;
        UserStorage._accountsStored = null;
        setDeviceAppSecret(null);
        setSessionToken(null);

        userEditor.clear();
        userEditor.commit();

        UserStorage._userDataStored = null;
        UserStorage._accountsStored = null;
    }

    /**
     * Keeps the accounts whose payment method appears in the given list, in stored order. Any
     * exception, for example a null types list, is printed and yields an empty list.
     */
    public static ArrayList<Account> getAccountsTypes(List<String> types) {
        try {
            ArrayList<Account> allAccounts = getAccounts();
            ArrayList<Account> filteredAccounts = new ArrayList<>();
            for (Account account : allAccounts) {
                if (types.contains(account.getPaymentMethod())) {
                    filteredAccounts.add(account);
                }
            }

            return filteredAccounts;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Returns the first account whose payment method equals the argument exactly, or null when
     * none matches.
     */
    public static Account getAccount(String paymentMethod) {
        ArrayList<Account> allAccounts = getAccounts();
        for (Account account : allAccounts) {
            if (account.getPaymentMethod().equals(paymentMethod))
                return account;
        }

        return null;
    }

    /**
     * Full list as last written by setTransactions; an absent or empty value gives a new empty
     * list.
     */
    public static ArrayList<PromotionPurchase> getTransactions() {
        String promotionPurchaseStored = userPrefs.getString(PREF_TRANSACTIONS, "");
        if (promotionPurchaseStored != null && !promotionPurchaseStored.equals("")) {
            Type type = new TypeToken<List<PromotionPurchase>>() {
            }.getType();
            return new Gson().fromJson(promotionPurchaseStored, type);
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Looks up by promotionPurchaseToken in the full transaction list and returns the first match,
     * or null.
     */
    public static PromotionPurchase getTransactions(String ppToken) {
        List<PromotionPurchase> promotionPurchaseList = getTransactions();
        for (PromotionPurchase pp : promotionPurchaseList) {
            if (pp.promotionPurchaseToken.equals(ppToken))
                return pp;
        }

        return null;
    }

    /**
     * Reads the subset that setTransactions split off by direction DEBIT; it is only as fresh as
     * the last setTransactions call.
     */
    public static List<PromotionPurchase> getDebitTransactions() {
        String promotionPurchaseStored = userPrefs.getString(PREF_DEBIT_TRANSACTIONS, "");
        if (promotionPurchaseStored != null && !promotionPurchaseStored.equals("")) {
            Type type = new TypeToken<List<PromotionPurchase>>() {
            }.getType();
            return new Gson().fromJson(promotionPurchaseStored, type);
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Reads the subset that setTransactions split off by direction CREDIT.
     */
    public static List<PromotionPurchase> getCreditTransactions() {
        String promotionPurchaseStored = userPrefs.getString(PREF_CREDIT_TRANSACTIONS, "");
        if (promotionPurchaseStored != null && !promotionPurchaseStored.equals("")) {
            Type type = new TypeToken<List<PromotionPurchase>>() {
            }.getType();
            return new Gson().fromJson(promotionPurchaseStored, type);
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Writes the full list, then rebuilds both direction subsets from it, so the three keys always
     * describe the same call. For example, three purchases with directions DEBIT, CREDIT and
     * REFUND store all three in the full list, one under debit and one under credit; any other
     * direction stays only in the full list.
     */
    public static void setTransactions(List<PromotionPurchase> newTransactions) {
        userEditor.putString(PREF_TRANSACTIONS, new Gson().toJson(newTransactions));
        userEditor.commit();

        List<PromotionPurchase> debitPurchases = new ArrayList<>();
        List<PromotionPurchase> creditPurchases = new ArrayList<>();
        for (PromotionPurchase pp : newTransactions) {
            if (pp.direction.equals("DEBIT"))
                debitPurchases.add(pp);
            else if (pp.direction.equals("CREDIT"))
                creditPurchases.add(pp);
        }

        setDebitTransactions(debitPurchases);
        setCreditTransactions(creditPurchases);
    }

    private static void setDebitTransactions(List<PromotionPurchase> debitTransactions) {
        userEditor.putString(PREF_DEBIT_TRANSACTIONS, new Gson().toJson(debitTransactions));
        userEditor.commit();
    }

    private static void setCreditTransactions(List<PromotionPurchase> creditTransactions) {
        userEditor.putString(PREF_CREDIT_TRANSACTIONS, new Gson().toJson(creditTransactions));
        userEditor.commit();
    }

    /**
     * -1 is returned when no intention has been stored.
     */
    public static int getUserIntention() {
        return userPrefs.getInt(PREF_USER_INTENTION, -1);
    }

    public static void setUserIntention(int intention) {
        userEditor.putInt(PREF_USER_INTENTION, intention);
        userEditor.commit();
    }

    public static void setUserHasFic(boolean hasFIC) {
        userEditor.putBoolean(PREF_USER_HAS_FIC, hasFIC);
        userEditor.commit();
    }
    public static void setUserHasCOOPCENTRAL(boolean hasCoopcentral) {
        userEditor.putBoolean(PREF_USER_HAS_COOPCENTRAL, hasCoopcentral);
        userEditor.commit();
    }
    public static boolean getUserHasFIC() {
        return userPrefs.getBoolean(PREF_USER_HAS_FIC, false);
    }
    public static boolean getUserHasCOOPCENTRAL() {
        return userPrefs.getBoolean(PREF_USER_HAS_COOPCENTRAL, false);
    }

    /**
     * This setter writes only true; the flag returns to false after clearSettings wipes the file.
     */
    public static void setUserStartFlowFromPaymentMethod () {
        userEditor.putBoolean(PREF_USER_CREATE_FIC_FROM_Payment_method, true);
        userEditor.commit();
    }


    public static void setUserStartFlowCoopCentralFromPaymentMethod (boolean from) {
        userEditor.putBoolean(PREF_USER_CREATE_COOPCENTRAL_FROM_Payment_method,from);
        userEditor.commit();
    }

    public static boolean getUserStartFlowFromPaymentMethod () {
        return  userPrefs.getBoolean(PREF_USER_CREATE_FIC_FROM_Payment_method, false);
    }



    public static boolean getUserStartFlowCoopcentralFromPaymentMethod () {
        return  userPrefs.getBoolean(PREF_USER_CREATE_COOPCENTRAL_FROM_Payment_method, false);
    }


    /**
     * The type string is used directly as the preference key in the same file, so it must not
     * collide with any other key used here; all such flags are removed by clearSettings.
     */
    public static void setWalkthroughPreference(String type, boolean value) {
        userEditor.putBoolean(type, value);
        userEditor.commit();
    }

    public static boolean getWalkthroughPreference(String type) {
        return userPrefs.getBoolean(type, false);
    }

    /**
     * Starts from a fresh object with total balance "0" when nothing usable is stored: an absent
     * or empty value, or the literal "null" that Gson writes for setBonificationDetail(null).
     */
    public static BonificationsDetails getBonificationDetail() {
        BonificationsDetails bd = new BonificationsDetails();

        String bonificationDetails = userPrefs.getString(PREF_BONUS, "");
        if (bonificationDetails != null && !bonificationDetails.isEmpty() && !bonificationDetails.equals("null")) {
            Gson gson = new Gson();
            bd = gson.fromJson(bonificationDetails, BonificationsDetails.class);
        } else {
            bd.setTotalBalance("0");
        }
        return bd;
    }

    public static void setBonificationDetail(BonificationsDetails details) {
        userEditor.putString(PREF_BONUS, new Gson().toJson(details));
        userEditor.commit();
    }

    /**
     * Receives the raw security-settings map taken from UserData in setUserData and stores it as
     * JSON.
     */
    private static void setSecuritySettings(HashMap securitySettings) {
        userEditor.putString(PREF_SECURITY_SETTINGS, new Gson().toJson(securitySettings));
        userEditor.commit();
    }

    /**
     * Returns null when nothing is stored or when the JSON does not parse as a map of names to
     * booleans; parse errors are logged and printed rather than thrown.
     */
    private static HashMap<String, Boolean> getSecuritySettings() {
        String securitySettings = userPrefs.getString(PREF_SECURITY_SETTINGS, "");
        if (securitySettings != null && !securitySettings.equals("")) {
            try {
                Type type = new TypeToken<HashMap<String, Boolean>>() {
                }.getType();
                HashMap<String, Boolean> settings = new Gson().fromJson(securitySettings, type);
                return settings;
            } catch (JsonParseException ex) {
                CrashLog.Companion.logException(ex);
                ex.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Missing settings, a missing name and an unparsable map all read as false, so a feature
     * guarded by a setting stays off unless explicitly true.
     */
    public static boolean getSecuritySettingByName(String settingName) {
        HashMap<String, Boolean> settings = getSecuritySettings();
        if (settings == null) {
            return false;
        }

        Boolean value = settings.get(settingName);
        if (value == null) {
            return false;
        }
        return value;
    }

    public static void setShowInitialBonificationBalance(Boolean show) {
        userEditor.putBoolean(PREF_SHOW_INITIAL_BONIFICATION_BALANCE, show);
        userEditor.commit();
    }

    public static Boolean getShowInitialBonificationBalance() {
        return userPrefs.getBoolean(PREF_SHOW_INITIAL_BONIFICATION_BALANCE, false);
    }

    public static void setShowInitialJalreVelBalance(Boolean show) {
        userEditor.putBoolean(PREF_SHOW_INITIAL_JALREVEL_BALANCE, show);
        userEditor.commit();
    }

    public static Boolean getShowInitialJalreVelBalance() {
        return userPrefs.getBoolean(PREF_SHOW_INITIAL_JALREVEL_BALANCE, false);
    }

    public static void setCallPhonePermission(Boolean show) {
        userEditor.putBoolean(PREF_CALL_PHONE_PERMISSIONS, show);
        userEditor.commit();
    }

    public static Boolean getCallPhonePermission() {
        return userPrefs.getBoolean(PREF_CALL_PHONE_PERMISSIONS, false);
    }

    public static void setUserStartFlowFromPyosList(boolean from) {
        userEditor.putBoolean(PREF_USER_CREATE_FIC_FROM_PYOS_LIST,from);
        userEditor.commit();
    }

    public static void setUserStartFlowCoopcentralFromPyosList(boolean from) {
        userEditor.putBoolean(PREF_USER_CREATE_COOPCENTRAL_FROM_PYOS_LIST,from);
        userEditor.commit();
    }

    public static boolean getUserStartFlowFromPyosList() {
        return userPrefs.getBoolean(PREF_USER_CREATE_FIC_FROM_PYOS_LIST,false);
    }

    public static boolean getUserStartFlowCoopcentralFromPyosList() {
        return userPrefs.getBoolean(PREF_USER_CREATE_COOPCENTRAL_FROM_PYOS_LIST,false);
    }

    public static void setExpiredDialogShown(boolean cancelExpiredDialog) {
        userEditor.putBoolean(PREF_CANCEL_EXPIRED_DIALOG, cancelExpiredDialog);
        userEditor.commit();
    }

    public static boolean getExpiredDialogShown() {
        return userPrefs.getBoolean(PREF_CANCEL_EXPIRED_DIALOG, false);
    }

    public static void setAllowedPinAttempts(int allowedPinAttempts) {
        userEditor.putInt(ALLOWED_PIN_ATTEMPTS, allowedPinAttempts);
        userEditor.commit();
    }

    /**
     * 0 is returned until a limit has been stored, so callers cannot tell an unset limit from a
     * limit of zero.
     */
    public static int getAllowedPinAttempts() {
        return userPrefs.getInt(ALLOWED_PIN_ATTEMPTS, 0);
    }


    public static void setPinCheckFailedAttempts(int pinCheckFailedAttempts) {
        userEditor.putInt(PIN_CHECK_FAILED_ATTEMPTS, pinCheckFailedAttempts);
        userEditor.commit();
    }

    /**
     * Counter of failed PIN checks; stays at whatever value was last stored until reset by the
     * caller or by clearSettings.
     */
    public static int getPinCheckFailedAttempts() {
        return userPrefs.getInt(PIN_CHECK_FAILED_ATTEMPTS, 0);
    }


    public static void setRedeemCodeWelcome(boolean from) {
        userEditor.putBoolean(REDEEM_CODE_WELCOME, from);
        userEditor.commit();
    }

    public static boolean getRedeemCodeWelcome() {
        return userPrefs.getBoolean(REDEEM_CODE_WELCOME, false);
    }


    public static void setReferralBonificationDeepLink(String referralBonificationDeepLink) {
        userEditor.putString(REFERRAL_BONIFICATION_DEEPLINK, referralBonificationDeepLink);
        userEditor.commit();
    }

    public static String getReferralBonificationDeepLink() {
        return userPrefs.getString(REFERRAL_BONIFICATION_DEEPLINK, "");
    }


    public static void setSellerReceiver(String sellerReceiver) {
        userEditor.putString(SELLER_RECEIVER, sellerReceiver);
        userEditor.commit();
    }

    public static void setIsCalledProfileShow(boolean from) {
        userEditor.putBoolean(IS_CALLED_PROFILE_SHOW, from);
        userEditor.commit();
    }

    public static boolean getIsCalledProfileShow() {
        return userPrefs.getBoolean(IS_CALLED_PROFILE_SHOW, false);
    }

    public static void setIsFirstMainActivity(boolean from) {
        userEditor.putBoolean(IS_FIRST_MAIN_ACTIVITY, from);
        userEditor.commit();
    }

    public static boolean getIsFirstMainActivity() {
        // Defaults to true, so the first read after installation or after clearSettings reports a
        // first launch until false is stored.
        return userPrefs.getBoolean(IS_FIRST_MAIN_ACTIVITY, true);
    }

    public static String getSellerReceiver() {
        return userPrefs.getString(SELLER_RECEIVER, "");
    }

    public static boolean getCoopcentralAccountFound() {
        return userPrefs.getBoolean(PREF_COOPCENTRAL_ACCOUNT_FOUND, false);
    }

    public static void setCoopcentralAccountFound(boolean from) {
        userEditor.putBoolean(PREF_COOPCENTRAL_ACCOUNT_FOUND, from);
        userEditor.commit();
    }
}
