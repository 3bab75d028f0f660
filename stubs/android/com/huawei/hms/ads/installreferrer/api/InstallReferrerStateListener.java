/*
 * Stand-in for the listener of Huawei's install-referrer library (not served), which Branch names:
 * Branch reads the Huawei store's install time on every session start and the JVM, unlike Android,
 * loads this type to verify that class. Its client stays absent, so Branch skips the Huawei store.
 */
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener {

    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
