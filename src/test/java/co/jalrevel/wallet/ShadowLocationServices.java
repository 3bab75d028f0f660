package co.jalrevel.wallet;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.FusedLocationStandIn;
import com.google.android.gms.location.LocationServices;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's hand-over of the fused location provider: Play services' own does not run here, so
 * LocationServices gives the app the stand-in (stubs/android FusedLocationStandIn), which answers
 * from the device's LocationManager. Registered for the app's tests in robolectric.properties.
 */
@Implements(LocationServices.class)
public class ShadowLocationServices {

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return FusedLocationStandIn.client(context);
    }
}
