/*
 * Wraps a Promotion for list display and exposes its token as id, its name as title and its image
 * URL as image.
 */
package co.jalrevel.wallet.ui.products

import co.jalrevel.wallet.entities.Promotion
import co.jalrevel.wallet.models.Identifiable

data class PyosViewModel(
    val pyos: Promotion
) : Identifiable {
    override val id: String
        get() = pyos.token

    val title: String
        get() = pyos.name

    val image: String
        get() = pyos.imageUrl

    // Equality is based on the displayed values, not on the promotion instance
    override fun equals(other: Any?): Boolean {
        return other is PyosViewModel && id == other.id && title == other.title && image == other.image
    }

    override fun hashCode(): Int {
        // Hashes only the three values that equals compares, so two wrappers of different
        // Promotion objects with equal fields hash alike.
        return (id.hashCode() * 31 + title.hashCode()) * 31 + image.hashCode()
    }
}
