/*
 * Holds a product section's id, title and image. equals and hashCode are written by hand over the
 * same three fields, with hashes combined using the multiplier 31 so that field order affects the
 * result.
 */
package co.jalrevel.wallet.ui.products

import co.jalrevel.wallet.models.Identifiable

data class PyosSectionModel(
    override val id: String,
    val title: String,
    val image: String
) : Identifiable {
    override fun equals(other: Any?): Boolean =
        if (other is PyosSectionModel) {
            id == other.id && title == other.title && image  == other.image
        } else {
            false
        }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + image.hashCode()
        return result
    }
}
