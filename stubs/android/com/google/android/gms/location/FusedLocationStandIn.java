/*
 * Stand-in for the fused location provider of Google Play services (FusedLocationProviderClient of
 * play-services-location 21.0.1), whose service does not run here. The host hands it to the app in
 * place of LocationServices.getFusedLocationProviderClient. It answers from the device's
 * LocationManager: the last location is the newest one that the enabled providers found, and the
 * updates of a request are those of the GPS provider (of the network provider when the request
 * asks for less than high accuracy), handed to the LocationCallback on the request's looper. Only
 * the members that the app calls answer (getLastLocation(), requestLocationUpdates(LocationRequest,
 * LocationCallback, Looper), removeLocationUpdates(LocationCallback)); the client is a proxy of the
 * SDK's interface. Without the location permission a call's task fails with the SecurityException.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FusedLocationStandIn implements InvocationHandler {

    private final LocationManager manager;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    private FusedLocationStandIn(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** A client of the provider on the device of [context]. */
    public static FusedLocationProviderClient client(Context context) {
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[]{FusedLocationProviderClient.class}, new FusedLocationStandIn(context));
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
        if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
        List<Class<?>> signature = Arrays.asList(method.getParameterTypes());
        try {
            if (method.getName().equals("getLastLocation") && signature.isEmpty()) return Tasks.forResult(lastLocation());
            if (method.getName().equals("requestLocationUpdates")
                    && signature.equals(Arrays.asList(LocationRequest.class, LocationCallback.class, Looper.class))) {
                requestUpdates((LocationRequest) args[0], (LocationCallback) args[1], (Looper) args[2]);
                return Tasks.forResult(null);
            }
            if (method.getName().equals("removeLocationUpdates") && signature.equals(Collections.singletonList(LocationCallback.class))) {
                LocationListener listener = listeners.remove((LocationCallback) args[0]);
                if (listener != null) manager.removeUpdates(listener);
                return Tasks.forResult(null);
            }
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
        throw new UnsupportedOperationException("the fused location stand-in has no " + method);
    }

    private Location lastLocation() {
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) newest = location;
        }
        return newest;
    }

    private void requestUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        String provider = request.getPriority() == Priority.PRIORITY_HIGH_ACCURACY
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        LocationListener listener = location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        manager.requestLocationUpdates(provider, request.getIntervalMillis(), request.getMinUpdateDistanceMeters(), listener, looper);
        listeners.put(callback, listener);
    }
}
