package com.jalrevel.wallet.commonFiles

import com.google.android.gms.maps.model.LatLng

/**
 * The corners of the map area that holds the points of interest.
 */
data class BoundingBox(
    val southWest: LatLng?,
    val northEast: LatLng?
)
