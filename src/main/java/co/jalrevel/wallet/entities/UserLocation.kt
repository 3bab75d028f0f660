/*
 * A location whose coordinates and city may each be null.
 */
package co.jalrevel.wallet.entities

data class UserLocation(
    val latitude: Double?,
    val longitude: Double?,
    val city: String?
)
