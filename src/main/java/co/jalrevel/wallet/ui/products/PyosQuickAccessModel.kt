/*
 * Presents a Promotion as an Identifiable quick-access entry, reading id, title and image from the
 * promotion's token, name and imageUrl. equals and hashCode use only these three values, so models
 * wrapping promotions that differ in other fields compare equal.
 */
package co.jalrevel.wallet.ui.products

import co.jalrevel.wallet.entities.Promotion
import co.jalrevel.wallet.models.Identifiable

data class PyosQuickAccessModel(val pyos: Promotion) : Identifiable {
    override val id: String
        get() = pyos.token
    val title: String
        get() = pyos.name
    val image: String
        get() = pyos.imageUrl

    override fun equals(other: Any?): Boolean =
        if (other is PyosQuickAccessModel) {
            id == other.id && title == other.title && image == other.image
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
