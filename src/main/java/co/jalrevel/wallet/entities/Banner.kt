/*
 * Serializable banner pairing an image with a Promotion; clearImage returns a copy with an empty
 * image.
 */
package co.jalrevel.wallet.entities

import java.io.Serializable

data class Banner (
        val image: String,
        val pyos: Promotion
): Serializable{
    fun clearImage(): Banner {
        return Banner("", pyos)
    }
}
