/*
 * Holds an optional Float for each of the four corners; any corner left out is null.
 */
package co.jalrevel.wallet.extentions

data class Corners(
    val topLeft: Float? = null,
    val topRight: Float? = null,
    val bottomLeft: Float? = null,
    val bottomRight: Float? = null
)
