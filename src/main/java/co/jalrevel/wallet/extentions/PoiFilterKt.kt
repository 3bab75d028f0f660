/*
 * Returns the first point of interest with the given id, or null when the id is null or nothing
 * matches.
 */
@file:JvmName("PoiFilterKt")

package co.jalrevel.wallet.extentions

import co.jalrevel.wallet.entities.PointOfInterest

fun ArrayList<PointOfInterest>.filterPoi(poiId: String?) : PointOfInterest? =
        poiId?.let { id -> this.filter { it.id == id }.getOrNull(0) }
