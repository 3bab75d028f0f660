/*
 * The application: it opens the user and system storages and builds the one TPWalletApi that
 * every screen and repository reaches through WalletApplication.api. currentActivity is set by
 * WalletAppCompatActivity on each created screen and read by AppLifecycleObserver.
 */
package co.jalrevel.wallet.common;

import android.app.Activity;
import android.app.Application;

import co.jalrevel.wallet.dataSource.remoteDataSource.TPWalletApi;
import co.jalrevel.wallet.util.system.SystemStorage;
import co.jalrevel.wallet.util.system.Tools;
import co.jalrevel.wallet.util.system.UserStorage;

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
        // Start-up of the libraries and the AppLifecycleObserver registration
        // (ProcessLifecycleOwner) go here.
    }
}
