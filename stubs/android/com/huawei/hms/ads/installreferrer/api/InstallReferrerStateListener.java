/*
 * Stand-in for the listener type of Huawei's install-referrer library, which is not served. The
 * Branch SDK names it in its app-gallery referrer class and only calls that store when Huawei's
 * client is installed, which it never is here; the type lets that class load.
 */
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
