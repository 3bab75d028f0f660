/*
 * The application: it opens the user and system storages and builds the one TPWalletApi that
 * every screen and repository reaches through WalletApplication.api. currentActivity is set by
 * WalletAppCompatActivity on each created screen and read by AppLifecycleObserver.
 */
package co.jalrevel.wallet.common;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.ProcessLifecycleOwner;

import co.jalrevel.wallet.R;
import co.jalrevel.wallet.common.Authentication.AppLifecycleObserver;
import co.jalrevel.wallet.dataSource.remoteDataSource.TPWalletApi;
import co.jalrevel.wallet.util.system.SystemStorage;
import co.jalrevel.wallet.util.system.Tools;
import co.jalrevel.wallet.util.system.UserStorage;

import com.segment.analytics.Analytics;

import io.branch.referral.Branch;
import io.sentry.Sentry;
import io.sentry.android.AndroidSentryClientFactory;

public class WalletApplication extends Application {

    public static TPWalletApi api;
    public static String appVersion = "";

    public Activity currentActivity;

    public static TPWalletApi getApi() {
        return api;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appVersion = Tools.App.getVersionName(this);
        // The storages come first: the API's interceptors read the tokens from UserStorage.
        UserStorage.initializeStorage(this);
        SystemStorage.INSTANCE.initializeSystemStorage(this);
        api = new TPWalletApi(Tools.DevicePhone.getAndroidDeviceId(this), this);
        // The libraries that the code reaches through their singletons: Branch.getInstance(),
        // Analytics.with() and Sentry.getContext(). Firebase and Facebook start from their
        // providers in the manifest, Breinify from MainActivity.
        Branch.getAutoInstance(this);
        Analytics.setSingletonInstance(new Analytics.Builder(this, getString(R.string.analytics_write_key)).build());
        Sentry.init(getString(R.string.sentry_dsn), new AndroidSentryClientFactory(this));
        // Each return of the app to the foreground checks the session lifetime.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleObserver(this));
    }
}
