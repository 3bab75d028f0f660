/*
 * A map area as the POI search returns it: its south-west and north-east corners.
 */
package com.jalrevel.wallet.commonFiles;

import com.google.android.gms.maps.model.LatLng;

public class BoundingBox {
    public LatLng southWest;
    public LatLng northEast;
}
