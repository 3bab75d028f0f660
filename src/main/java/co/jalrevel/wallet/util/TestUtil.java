/*
 * Builds fixed test objects: an ApplicationData that does not force an update, an AppInfo with
 * preset device values, and a SUCCESS Resource that wraps the given data.
 */
package co.jalrevel.wallet.util;

import co.jalrevel.wallet.entities.AppInfo;
import co.jalrevel.wallet.entities.ApplicationData;
import co.jalrevel.wallet.entities.WalletStatusResponse;
import co.jalrevel.wallet.util.network.Resource;
import co.jalrevel.wallet.util.network.ResourceStatus;

import java.util.UUID;

public class TestUtil<T> {


    public static ApplicationData createAppData() {

        ApplicationData applicationData = new ApplicationData();
        applicationData.setForceUpdate(false);

        return applicationData;
    }

    public static AppInfo createAppInfo() {

        AppInfo appInfo = new AppInfo();
        appInfo.ip = "203.0.113.19";
        // The imei is a random UUID, so each call yields a different device identifier while every
        // other field stays the same.
        appInfo.imei = UUID.randomUUID().toString();
        appInfo.vendor = "manufacter-test";
        appInfo.model = "model-test";
        appInfo.os = "Android-test";
        appInfo.osVersion = "os-123";
        appInfo.appVersion = "2.0.56";
        appInfo.latitude = "37.377166";
        appInfo.longitude = "-122.086966";
        appInfo.fcmToken = "my-fcm-token";

        return appInfo;
    }

    /**
     * Fills the public fields through the no-argument constructor and gives the same result as the
     * status-and-data constructor, using a status with code 0.
     */
    public static <T> Resource createResourceSuccess(T data) {
        Resource<T> resource = new Resource<>();
        resource.data = data;
        resource.resourceStatus = ResourceStatus.SUCCESS;
        resource.status = WalletStatusResponse.create(0, "");
        return resource;
    }
}
