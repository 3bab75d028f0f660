/*
 * Base activity that the app's screens extend. It gathers fragment navigation into the
 * content_default container, a blocking spinner, error toasts and dialogs, foreground push
 * notifications, location permission results and sign-out cleanup. onCreate builds the
 * DeviceApiClient, the LocationViewModel and the loader, then registers this activity as the push
 * listener. onStart and onStop forward to the device client, and onStop also drops location
 * callbacks, so subclasses that override these hooks must call super. API failures flow from
 * showResponseError into apiFailure, which opens the restart screen.
 */
package co.jalrevel.wallet.common;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import co.jalrevel.wallet.R;
import co.jalrevel.wallet.common.Authentication.Biometrics.KeyStoreWrapper;
import co.jalrevel.wallet.entities.GenericResponse;
import co.jalrevel.wallet.entities.UserLocation;
import co.jalrevel.wallet.entities.WalletStatusResponse;
import co.jalrevel.wallet.services.FirebaseMessagingService;
import co.jalrevel.wallet.services.NotificationListener;
import co.jalrevel.wallet.ui.authenticate.signUp.SignupFragment;
import co.jalrevel.wallet.ui.menu.fragments.AboutFragment;
import co.jalrevel.wallet.ui.menu.fragments.MerchantViewFragment;
import co.jalrevel.wallet.ui.menu.fragments.WebFragment;
import co.jalrevel.wallet.ui.splash.RestartAppActivityKt;
import co.jalrevel.wallet.ui.splash.SplashActivity;
import co.jalrevel.wallet.util.LogJalreVel;
import co.jalrevel.wallet.util.analytics.EventsTracker;
import co.jalrevel.wallet.util.system.CrashLog;
import co.jalrevel.wallet.util.system.UserStorage;
import co.jalrevel.wallet.util.view.AlertDialogJalrevel;
import co.jalrevel.wallet.util.view.LocalNotification;
import co.jalrevel.wallet.util.view.ShowMessageJalrevel;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jalrevel.wallet.commonFiles.DeviceApiClient;
import com.jalrevel.wallet.commonFiles.LocationViewModel;

import io.branch.referral.Branch;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

/**
 * handleNotification is the callback this activity registers through bindNotificationListener in
 * onCreate.
 */
public class WalletAppCompatActivity extends AppCompatActivity implements NotificationListener {

    /**
     * Assigned in onCreate and dereferenced in onStart and onStop, so it depends on the lifecycle
     * running onCreate before either of those.
     */
    public DeviceApiClient deviceApiClient;
    public LocationViewModel locationViewModel;

    private ProgressDialog loader;
    /**
     * Built from the runtime class, so each subclass logs under its own name. Several methods take
     * a parameter also called TAG that hides this field inside them.
     */
    public String TAG = getClass().getSimpleName();

    private WebFragment mWebFragment;
    private AboutFragment mAboutFragment;
    private MerchantViewFragment mMerchantViewFragment;

    protected SignupFragment mSignUpFragment;

    public static final int READ_CONTACT_PERMISSION = 79;
    /**
     * Only this request code is acted on in onRequestPermissionsResult. Results for any other code
     * pass through without effect.
     */
    public static final int REQUEST_FOREGROUND_ONLY_PERMISSIONS_REQUEST_CODE = 34;

    protected void onPause() {
        super.onPause();
        LogJalreVel.Companion.i(getClass().getSimpleName(), "lifecycle - onPause");
    }

    /**
     * Marks this instance as the application's current activity after super runs. An
     * IllegalStateException is logged to CrashLog instead of crashing, and if super.onResume
     * throws it, the assignment is skipped.
     */
    protected void onResume() {
        try {
            super.onResume();
            LogJalreVel.Companion.i(getClass().getSimpleName(), "lifecycle - onResume");
            ((WalletApplication) getApplication()).currentActivity = this;
        } catch (IllegalStateException e) {
            CrashLog.Companion.logException(e);
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogJalreVel.Companion.i(getClass().getSimpleName(), "lifecycle - onCreate");

        deviceApiClient = new DeviceApiClient(this);
        // ViewModelProviders.of(this) scopes the view model to this activity, so one instance
        // survives configuration changes.
        locationViewModel = ViewModelProviders.of(this).get(LocationViewModel.class);

        // The single loader reused by showLoaderWallet and dismissLoaderWallet. A custom message
        // set by a show call is never reset, so a later show with message 0 keeps the earlier
        // custom text, not this default.
        loader = new ProgressDialog(this);
        loader.setIndeterminate(true);
        loader.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loader.setMessage(getString(R.string.loader_loading));

        // Registered on every creation so foreground pushes reach handleNotification.
        FirebaseMessagingService.bindNotificationListener(this);
    }

    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        LogJalreVel.Companion.i(getClass().getSimpleName(), "lifecycle - onAttachFragment - " + fragment.getClass().getSimpleName());
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogJalreVel.Companion.i(getClass().getSimpleName(), "lifecycle - onNewIntent");
    }

    /**
     * Adds the fragment over whatever already sits in content_default and keeps the previous
     * fragment in place. The back stack entry gets no name, so popBackStackSecure cannot target it
     * by TAG. Failures are only printed.
     */
    public void showAddFragment(Fragment fragment, String TAG, boolean addToBackStack) {
        try {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(com.claropayco.aplicacion.R.id.content_default, fragment, TAG);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Replaces every fragment in content_default. With addToBackStack the entry is named TAG, so
     * popBackStackSecure(TAG) can unwind it and Back restores the previous fragment. Failures go
     * to logError together with the instance hash.
     */
    public void showFragment(FragmentWallet fragment, String TAG, boolean addToBackStack) {
        try {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(com.claropayco.aplicacion.R.id.content_default, fragment, TAG);
            if (addToBackStack) transaction.addToBackStack(TAG);
            transaction.commitAllowingStateLoss();
        } catch (Exception exp) {
            logError(exp.toString());
        }
    }

    /**
     * The fragment is added without a container id, so it gets no place in the layout; this suits
     * a dialog-style fragment that draws its own window. It is not put on the back stack, and
     * exceptions are not caught here.
     */
    public void showDialog(Fragment fragment, String TAG) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(fragment, TAG);
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Null is ignored. This uses a plain commit, which throws IllegalStateException once state has
     * been saved; that exception is caught and printed, so the fragment stays attached in that
     * case.
     */
    public void removeFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        try {
            LogJalreVel.Companion.w(TAG, "removing fragment: " + fragment.getClass().getSimpleName());
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Dismisses only when the loader is actually showing, so calling it with no loader visible, or
     * twice, does nothing.
     */
    public void dismissLoaderWallet() {
        if (loader != null) {
            try {
                if (loader.isShowing()) {
                    loader.dismiss();
                }
            } catch (Exception exp) {
                LogJalreVel.Companion.d(TAG, "LOADER Exception:");
                exp.printStackTrace();
            }
        }
    }

    /**
     * res must be non-null. Its status is serialised back to JSON and parsed as a fresh
     * GenericResponse, which is returned. A null status becomes the JSON null, which Gson parses
     * to a null result; that is why the log line is guarded. On JsonSyntaxException the original
     * res is returned unchanged.
     */
    public GenericResponse processErrorResponseGeneric(GenericResponse res) {
        try {
            res = new Gson().fromJson(new Gson().toJson(res.status), GenericResponse.class);
            if (res != null && res.status != null)
                LogJalreVel.Companion.e(TAG, "API error: " + res.status.responseMessage);
        } catch (JsonSyntaxException e) {
            LogJalreVel.Companion.e(TAG, "Server error: ");
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Only prints the stack trace. User-facing handling happens in apiFailure.
     */
    public void processErrorResponse(Throwable throwable) {
        throwable.printStackTrace();
    }

    /**
     * message is a string resource id; 0 or a negative value keeps the current text. The loader is
     * made non-cancelable, so Back cannot close it and dismissLoaderWallet must be called.
     */
    public void showLoaderWallet(int message) {
        if (loader != null) {
            try {
                if (message > 0) {
                    loader.setMessage(getString(message));
                }
                loader.setCancelable(false);
                loader.show();
            } catch (Exception exp) {
                LogJalreVel.Companion.d(TAG, "LOADER Exception:");
                exp.printStackTrace();
            }
        }
    }

    /**
     * POP_BACK_STACK_INCLUSIVE pops the entry named TAG together with everything above it. Only
     * entries added under a name, as by showFragment or addFragment, can be found this way.
     */
    public void popBackStackSecure(String TAG) {
        try {
            // Both the log tag and the message use the parameter, because it hides the TAG field.
            LogJalreVel.Companion.d(TAG, "popBackStackSecure to: " + TAG);
            getSupportFragmentManager().popBackStack(TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Like showAddFragment it stacks the fragment over the current one, but it names the back
     * stack entry TAG and pushes it only when addToBackStack is true.
     */
    public void addFragment(Fragment fragment, String TAG, boolean addToBackStack) {
        try {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(com.claropayco.aplicacion.R.id.content_default, fragment, TAG);
            if (addToBackStack) {
                transaction.addToBackStack(TAG);
            }
            transaction.commitAllowingStateLoss();
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * The cached fragment is reused, so mode only takes effect on the first call: calling "A" then
     * "B" keeps mode "A". The title is reset on every call. Exceptions are sent to CrashLog.
     */
    public void showSignUpFragment(String mode) {
        try {
            if (mSignUpFragment == null) {
                mSignUpFragment = SignupFragment.newInstance(mode);
            }
            mSignUpFragment.setTitle(getString(R.string.complete_register_title));
            if (!mSignUpFragment.isVisible()) {
                addFragment(mSignUpFragment, SignupFragment.TAG, true);
            }
        } catch (Exception i) {
            CrashLog.Companion.logException(i);
        }
    }

    /**
     * Always builds a new MODE_UPDATE instance, overwriting the cached sign-up fragment that
     * showSignUpFragment would reuse. It uses replace rather than add, so the screen underneath is
     * removed and recorded on the back stack.
     */
    public void showUpdateProfileFragment() {
        try {
            mSignUpFragment = SignupFragment.newInstance("MODE_UPDATE");
            mSignUpFragment.setTitle(getString(R.string.sign_in));
            if (!mSignUpFragment.isVisible()) {
                showFragment(mSignUpFragment, SignupFragment.TAG, true);
            }
        } catch (Exception i) {
            CrashLog.Companion.logException(i);
        }
    }

    /**
     * Detaching and attaching in one transaction destroys and recreates the fragment's view, so it
     * rebuilds its UI. Fragments that are not visible are left alone.
     */
    public void refreshFragment(FragmentWallet fragment) {
        if (fragment != null && fragment.isVisible()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.detach(fragment);
            ft.attach(fragment);
            ft.commit();
        }
    }

    /**
     * A new WebFragment is created for every url, tagged with its class name, so earlier instances
     * are not reused.
     */
    public void showWebFragment(String url, boolean addToBackStack) {
        mWebFragment = WebFragment.Companion.newInstance(url);
        if (!mWebFragment.isVisible()) {
            showFragment(mWebFragment, mWebFragment.getClass().getSimpleName(), addToBackStack);
        }
    }

    /**
     * One cached instance is shown each time; its title is set again before showing.
     */
    public void showAboutFragment() {
        if (mAboutFragment == null) {
            mAboutFragment = new AboutFragment();
        }
        mAboutFragment.setTitle(getString(R.string.nav_about));
        if (!mAboutFragment.isVisible()) {
            showFragment(mAboutFragment, AboutFragment.class.getSimpleName(), true);
        }
    }

    /**
     * Same caching pattern as showAboutFragment, using the merchant-share title.
     */
    public void showMerchantViewFragment() {
        if (mMerchantViewFragment == null) {
            mMerchantViewFragment = new MerchantViewFragment();
        }
        mMerchantViewFragment.setTitle(getString(R.string.nav_merchant_share));
        if (!mMerchantViewFragment.isVisible()) {
            showFragment(mMerchantViewFragment, MerchantViewFragment.class.getSimpleName(), true);
        }
    }

    /**
     * Toasts the message, logs the cause and opens the restart screen. A NullPointerException
     * raised along the way is logged under "apiFailure" and not rethrown; if it happens before the
     * last step, the restart screen is not shown.
     */
    public void apiFailure(Throwable t) {
        try {
            ShowMessageJalrevel.Companion.toast(this, t.getMessage());
            CrashLog.Companion.logException(t.getCause());
            showRestartAppActivity();
        } catch (NullPointerException e) {
            LogJalreVel.Companion.e("apiFailure", e.getLocalizedMessage());
        }
    }

    /**
     * Launches the restart screen with the no-connection title and message.
     */
    public void startRetryViewActivity() {
        RestartAppActivityKt.launchRestartAppActivity(this,
                getString(R.string.title_no_conection),
                getString(R.string.msg_no_connection));
    }

    /**
     * The device client is started before super.onStart and stopped before super.onStop, mirroring
     * each other.
     */
    protected void onStart() {
        deviceApiClient.onStart();
        super.onStart();
        LogJalreVel.Companion.i(getClass().getSimpleName(), "lifecycle - onStart");
    }

    protected void onRestart() {
        super.onRestart();
        LogJalreVel.Companion.i(getClass().getSimpleName(), "lifecycle - onRestart");
    }

    protected void onStop() {
        deviceApiClient.onStop();
        super.onStop();
        LogJalreVel.Companion.i(getClass().getSimpleName(), "lifecycle - onStop");
        // Runs after super on every stop, not only when the activity is destroyed.
        this.locationViewModel.removeCallback();
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogJalreVel.Companion.i(getClass().getSimpleName(), "lifecycle - onSaveInstanceState");
    }

    protected void onDestroy() {
        super.onDestroy();
        LogJalreVel.Companion.i(getClass().getSimpleName(), "lifecycle - onDestroy");
    }

    /**
     * Handles the result of the foreground location permission request.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults
    ) {
        // Records "stop asking" when the system will not show a rationale for the first
        // permission, which is the case after a permanent denial.
        if (requestCode == REQUEST_FOREGROUND_ONLY_PERMISSIONS_REQUEST_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions.length > 0) {
                if (!shouldShowRequestPermissionRationale(permissions[0])) {
                    UserStorage.setAskUserLocation(false);
                }
            }
            // Success is decided by the second entry of grantResults. On success the location
            // solver runs and its callback requests the device location; otherwise the
            // last-location LiveData is set to null so observers see no location.
            if (grantResults.length > 0 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                this.locationViewModel.checkLocationSolver(true, this, response -> {
                    this.locationViewModel.requestDeviceLocation();
                    return null;
                });
            } else {
                this.locationViewModel.getLastLocation().setValue(null);
            }
        }
    }

    /**
     * Null when no location has been delivered yet or after the permission was refused.
     */
    @Nullable
    public UserLocation getLastLocation() {
        return this.locationViewModel.getLastLocation().getValue();
    }

    /**
     * Forwards the event name and location to EventsTracker unchanged.
     */
    public void notifyLocationToSegment(String eventName, UserLocation location) {
        EventsTracker.trackUserGeoLocation(this, eventName, location);
    }

    /**
     * Builds a notification that opens SplashActivity. A "branch" payload adds branch extras and
     * forces a new session; otherwise long_message and deeplink_url are passed, and either may be
     * null.
     */
    @Override
    public void handleNotification(RemoteMessage remoteMessage) {
        LogJalreVel.Companion.e(TAG, "handleDataMessage " + remoteMessage.toString());
        Intent intent = new Intent(this, SplashActivity.class);
        if (remoteMessage.getData().get("branch") != null) {
            intent.putExtra("branch", remoteMessage.getData().get("branch"));
            intent.putExtra("branch_force_new_session",true);
            intent.putExtra("entry", "notification_foreground");
        }else{
            intent.putExtra("long_message", remoteMessage.getData().get("long_message"));
            intent.putExtra("deeplink_url", remoteMessage.getData().get("deeplink_url"));
        }
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent, so the newest extras replace the older ones.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        String title = "";
        String bodyMessage = "";
        // Data fields are read first, and the notification block overrides them when present. With
        // data title "A" and notification title "B", "B" is shown; with neither, both stay empty.
        if (remoteMessage.getData().size() > 0) {
            LogJalreVel.Companion.d(TAG, "Message data payload: " + remoteMessage.getData());
            title = remoteMessage.getData().get("title");
            bodyMessage = remoteMessage.getData().get("message");
        }
        if (remoteMessage.getNotification() != null) {
            LogJalreVel.Companion.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
            title = remoteMessage.getNotification().getTitle();
            bodyMessage = remoteMessage.getNotification().getBody();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationOreo(pendingIntent, manager, title, bodyMessage);
        } else {
            notificationLegacy(pendingIntent, manager, title, bodyMessage);
        }
    }

    // This method only shows a notification locally for test
    public void testNotification() {
        // Uses the same display path as real pushes, with fixed strings, and then also shows the
        // custom toast.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, SplashActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationOreo(pendingIntent, manager, "Title notification test", "Message notification test");
        } else {
            notificationLegacy(pendingIntent, manager, "Title notification test", "Message notification test");
        }
        LocalNotification.INSTANCE.showCustomToast("Title notification test", "Message notification test", this);
   }

    @SuppressWarnings("deprecation")
    private void notificationLegacy(PendingIntent pendingIntent, NotificationManager manager, String title, String body) {
        Notification.Builder builder = new Notification.Builder(this);
        builder.setAutoCancel(true);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.logo));
        builder.setSmallIcon(R.drawable.transparent_notification);
        builder.setContentIntent(pendingIntent);
        builder.setContentTitle(title);
        builder.setContentText(body);
        manager.notify(1, builder.build());
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void notificationOreo(PendingIntent pendingIntent, NotificationManager manager, String title, String body) {
        // The app name is used as both the channel id and its name. Creating a channel whose id
        // already exists does not add a duplicate, which lets this run on every notification.
        NotificationChannel channel = new NotificationChannel(getString(R.string.app_name), getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
        manager.createNotificationChannel(channel);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channel.getId());
        builder.setColor(getColor(R.color.red));
        builder.setAutoCancel(true);
        builder.setSmallIcon(R.drawable.notification);
        builder.setContentIntent(pendingIntent);
        builder.setContentTitle(title);
        builder.setContentText(body);
        manager.notify(1, builder.build());
    }

    /**
     * The error-500 toast is shown after the restart screen has been launched.
     */
    public void showRestartAppActivity() {
        startRetryViewActivity();
        ShowMessageJalrevel.Companion.toast(this, getString(R.string.msg_error_500));
    }

    /**
     * Shows response.status.responseMessage in the jalrevel_alert layout; the accept button only
     * closes the dialog.
     */
    public void showError(GenericResponse response) {
        AlertDialogJalrevel.Builder builderError = new AlertDialogJalrevel.Builder(this);
        builderError.setPositiveButton(R.string.accept, (dialog, which) -> {});

        View view = builderError.setViewLayout(this, R.layout.jalrevel_alert);
        TextView title = view.findViewById(R.id.alert_description);
        title.setText(response.status.responseMessage);
        builderError.create().show();
    }

    public void showError(WalletStatusResponse response) {
        // Skipped while the activity is finishing, so no dialog is attached to a window that is
        // going away.
        if (!isFinishing()) {
            new AlertDialogJalrevel.Builder(this).setTitle(getString(R.string.error_alert))
                .setMessage(response.responseMessage)
                .setPositiveButton(R.string.accept, (dialog, which) -> {}).create().show();
        }
    }

    /**
     * apiFailure shows the toast and restart screen first, then the loader is dismissed and the
     * trace is printed.
     */
    public void showResponseError(Throwable throwable) {
        apiFailure(throwable);
        dismissLoaderWallet();
        processErrorResponse(throwable);
    }

    /**
     * Builds a multi-line dump of the current thread's stack and passes it through logWithCaller,
     * which adds a frame of its own.
     */
    public void logStackTrace() {
        final StackTraceElement stackTrace[] = Thread.currentThread().getStackTrace();
        Writer result = new StringWriter();
        PrintWriter printWriter = new PrintWriter(result);
        printWriter.println("STACKTRACE");
        for (StackTraceElement element : stackTrace) {
            printWriter.println("\t" + element);
        }
        logWithCaller(result.toString() + "");
    }

    public void logWithCaller(String message) {
        final StackTraceElement stackTrace[] = Thread.currentThread().getStackTrace();
        // Takes a fixed depth of 3 frames, so the reported method depends on how many frames sit
        // above this call; coming through logStackTrace shifts it by one.
        final StackTraceElement caller = stackTrace[3];
        logError("." + caller.getMethodName() + " - " + message);
    }

    public void logError(String message) {
        // identityHashCode tells apart several live instances of the same activity class in the
        // logs.
        LogJalreVel.Companion.e(getClass().getSimpleName(), "[" + System.identityHashCode(this) + "] " + message);
    }

    /**
     * Resets the analytics distinct id, removes the biometric key stored under this alias and logs
     * out of Branch, then clears stored user settings. The alias must match the one used when the
     * key was created.
     */
    public void clearUserSettings() {
        EventsTracker.resetSegmentDistinctId(this);
        KeyStoreWrapper.Companion_2.removeAndroidKeyStoreKey("co.jalrevel.keys.BiometricAuthentication");
        Branch.getInstance().logout();
        UserStorage.clearSettings(getApplicationContext());
    }

}
