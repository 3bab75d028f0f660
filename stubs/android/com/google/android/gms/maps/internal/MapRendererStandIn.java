/*
 * Stand-in for the map renderer of Google Play services (the maps module that the Maps SDK of
 * play-services-maps 17.0.0 loads as its creator), which does not run here. install() hands it to
 * the SDK as that creator, so MapFragment, GoogleMap, Marker, CameraUpdateFactory and
 * BitmapDescriptorFactory work as the app calls them. It draws nothing: it keeps what the calls
 * set (the camera, the markers with their title, position, icon and tag, the listeners), tells the
 * map ready and loaded as the renderer does once a map exists, and lets a caller tap a marker or
 * the map as a user does (lastMap()). The delegates are proxies of the SDK's own interfaces; the
 * marker's unnamed methods are told apart by their signature.
 */
package com.google.android.gms.maps.internal;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzt;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public final class MapRendererStandIn {

    private static StandInMap lastMap;

    private MapRendererStandIn() {
    }

    /** Makes this the renderer that the Maps SDK asks for its maps and factories. */
    public static void install() {
        try {
            Field creator = zzbz.class.getDeclaredField("zzcl");
            creator.setAccessible(true);
            creator.set(null, proxy(zze.class, (self, method, args) -> {
                Class<?> type = method.getReturnType();
                if (type == IMapFragmentDelegate.class) return proxy(IMapFragmentDelegate.class, new StandInMap());
                if (type == ICameraUpdateFactoryDelegate.class) return proxy(ICameraUpdateFactoryDelegate.class, MapRendererStandIn::camera);
                if (type == com.google.android.gms.internal.maps.zze.class) {
                    // a bitmap descriptor is the bitmap (or resource, asset, hue) it was made from
                    return proxy(com.google.android.gms.internal.maps.zze.class,
                            (s, m, a) -> ObjectWrapper.wrap(a == null || a.length == 0 ? "default" : a[0]));
                }
                return null;
            }));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("the Maps SDK has no creator field to hand the stand-in to", e);
        }
    }

    /** The map created last (each MapFragment has its own), or null. */
    public static StandInMap lastMap() {
        return lastMap;
    }

    /** A camera update is the camera position it leads to from the current one. */
    private static Object camera(Object self, Method method, Object[] args) {
        switch (method.getName()) {
            case "newCameraPosition":
                return ObjectWrapper.wrap(args[0]);
            case "newLatLngZoom":
                return ObjectWrapper.wrap(new CameraPosition((LatLng) args[0], (Float) args[1], 0, 0));
            case "newLatLngBounds":
            case "newLatLngBoundsWithSize": {
                LatLngBounds bounds = (LatLngBounds) args[0];
                double span = Math.max(1e-6, Math.max(bounds.northeast.latitude - bounds.southwest.latitude,
                        Math.abs(bounds.northeast.longitude - bounds.southwest.longitude)));
                float zoom = (float) Math.max(2, Math.min(21, Math.log(360 / span) / Math.log(2)));
                return ObjectWrapper.wrap(new CameraPosition(bounds.getCenter(), zoom, 0, 0));
            }
            default:
                return ObjectWrapper.wrap(method.getName());
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (self, method, args) -> {
            switch (method.getName()) {
                case "equals":
                    if (method.getParameterCount() == 1 && method.getParameterTypes()[0] == Object.class) return self == args[0];
                    break;
                case "hashCode":
                    if (method.getParameterCount() == 0) return System.identityHashCode(self);
                    break;
                case "toString":
                    if (method.getParameterCount() == 0) return type.getSimpleName() + " stand-in";
                    break;
                case "asBinder":
                    return null;
            }
            Object result = handler.invoke(self, method, args);
            if (result == null && method.getReturnType().isPrimitive()) {
                Class<?> r = method.getReturnType();
                if (r == boolean.class) return false;
                if (r == float.class) return 0f;
                if (r == int.class) return 0;
                if (r == double.class) return 0d;
                if (r == long.class) return 0L;
            }
            return result;
        });
    }

    /** One map: its fragment's lifecycle, its camera, markers and listeners. */
    public static final class StandInMap implements InvocationHandler {

        private final Handler main = new Handler(Looper.getMainLooper());
        private final IGoogleMapDelegate map = proxy(IGoogleMapDelegate.class, this::onMap);
        private final List<StandInMarker> markers = new ArrayList<>();
        private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
        private zzar markerClick;
        private zzaj mapClick;
        private boolean myLocation;

        StandInMap() {
            lastMap = this;
        }

        /** The fragment's side. */
        @Override
        public Object invoke(Object self, Method method, Object[] args) throws Throwable {
            switch (method.getName()) {
                case "onCreateView":
                    LayoutInflater inflater = (LayoutInflater) ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                    return ObjectWrapper.wrap(new FrameLayout(inflater.getContext()));
                case "getMap":
                    return map;
                case "isReady":
                    return true;
                case "getMapAsync":
                    ((zzap) args[0]).zza(map);
                    return null;
                default:
                    return null;
            }
        }

        private Object onMap(Object self, Method method, Object[] args) throws Throwable {
            switch (method.getName()) {
                case "getCameraPosition":
                    return camera;
                case "moveCamera":
                case "animateCamera":
                    moveTo(args[0]);
                    return null;
                case "animateCameraWithCallback":
                case "animateCameraWithDurationAndCallback": {
                    moveTo(args[0]);
                    zzc callback = (zzc) args[args.length - 1];
                    if (callback != null) main.post(() -> {
                        try {
                            callback.onFinish();
                        } catch (android.os.RemoteException ignored) {
                        }
                    });
                    return null;
                }
                case "addMarker": {
                    StandInMarker marker = new StandInMarker((MarkerOptions) args[0]);
                    markers.add(marker);
                    return marker.delegate;
                }
                case "setOnMarkerClickListener":
                    markerClick = (zzar) args[0];
                    return null;
                case "setOnMapClickListener":
                    mapClick = (zzaj) args[0];
                    return null;
                case "setOnMapLoadedCallback": {
                    // the renderer tells it once the map has drawn
                    zzal loaded = (zzal) args[0];
                    if (loaded != null) main.post(() -> {
                        try {
                            loaded.onMapLoaded();
                        } catch (android.os.RemoteException ignored) {
                        }
                    });
                    return null;
                }
                case "setMyLocationEnabled":
                    myLocation = (Boolean) args[0];
                    return null;
                case "isMyLocationEnabled":
                    return myLocation;
                case "clear":
                    markers.clear();
                    return null;
                default:
                    return null;
            }
        }

        private void moveTo(Object update) {
            Object position = ObjectWrapper.unwrap((IObjectWrapper) update);
            if (position instanceof CameraPosition) camera = (CameraPosition) position;
        }

        public CameraPosition camera() {
            return camera;
        }

        public boolean myLocationEnabled() {
            return myLocation;
        }

        /** The titles of the markers shown, in the order they were added. */
        public List<String> markerTitles() {
            List<String> titles = new ArrayList<>();
            for (StandInMarker marker : markers) if (marker.visible) titles.add(marker.title);
            return titles;
        }

        /**
         * A tap on the marker titled [title]: the app's listener hears it first; unless it takes
         * the tap, the map centres on the marker and opens its info window. False when no such
         * marker is shown.
         */
        public boolean tapMarker(String title) throws android.os.RemoteException {
            for (StandInMarker marker : markers) {
                if (marker.visible && title.equals(marker.title)) {
                    if (markerClick == null || !markerClick.zza(marker.delegate)) {
                        camera = new CameraPosition(marker.position, camera.zoom, 0, 0);
                        marker.infoWindow = true;
                    }
                    return true;
                }
            }
            return false;
        }

        /** A tap on the map away from the markers. */
        public void tapMap(LatLng where) throws android.os.RemoteException {
            if (mapClick != null) mapClick.onMapClick(where);
        }
    }

    /** One marker as the app set it. */
    static final class StandInMarker implements InvocationHandler {

        final zzt delegate = proxy(zzt.class, this);
        LatLng position;
        String title;
        String snippet;
        Object icon;
        Object tag;
        boolean visible;
        boolean infoWindow;

        StandInMarker(MarkerOptions options) {
            position = options.getPosition();
            title = options.getTitle();
            snippet = options.getSnippet();
            visible = options.isVisible();
            icon = options.getIcon() == null ? null : ObjectWrapper.unwrap(options.getIcon().zzb());
        }

        @Override
        public Object invoke(Object self, Method method, Object[] args) {
            Class<?>[] params = method.getParameterTypes();
            switch (method.getName()) {
                case "getId":
                    return "m" + System.identityHashCode(self);
                case "setPosition":
                    position = (LatLng) args[0];
                    return null;
                case "getPosition":
                    return position;
                case "setTitle":
                    title = (String) args[0];
                    return null;
                case "getTitle":
                    return title;
                case "setSnippet":
                    snippet = (String) args[0];
                    return null;
                case "getSnippet":
                    return snippet;
                case "showInfoWindow":
                    infoWindow = true;
                    return null;
                case "hideInfoWindow":
                    infoWindow = false;
                    return null;
                case "isInfoWindowShown":
                    return infoWindow;
                case "setVisible":
                    visible = (Boolean) args[0];
                    return null;
                case "isVisible":
                    return visible;
                case "remove":
                    visible = false;
                    return null;
                case "zzj":
                    // equals(other marker) or hashCode()
                    return params.length == 1 ? (Object) (self == args[0]) : (Object) System.identityHashCode(self);
                case "zzg":
                    // setIcon(descriptor)
                    icon = ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                    return null;
                case "zze":
                    // setTag(wrapped tag)
                    tag = args[0];
                    return null;
                case "zzk":
                    // getTag()
                    return tag;
                default:
                    return null;
            }
        }
    }
}
