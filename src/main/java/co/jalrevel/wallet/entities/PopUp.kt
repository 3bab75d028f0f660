/*
 * Carries a popup's display fields; equality and hashing use only the promotion token and the
 * banner image URL.
 */
package co.jalrevel.wallet.entities

import co.jalrevel.wallet.models.Identifiable

import java.io.Serializable

data class PopUp(
    val image: String,
    val pyos: Promotion,
    val popupname: String?,
    val miniappUrl: String?,
    val promotionType: String?,
    val miniappId: String?,
    val redirectButtonText: String?,
) : Serializable, Identifiable {
    override val id: String get() = pyos.token

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is PopUp -> false
        id != other.id -> false
        // A changed banner image makes two popups with the same token unequal.
        pyos.style.bannerImageUrl != other.pyos.style.bannerImageUrl -> false
        else -> true
    }

    /**
     * Hashes only the fields that equals compares, and a null URL adds zero.
     */
    override fun hashCode(): Int = id.hashCode() * 31 + (pyos.style.bannerImageUrl?.hashCode() ?: 0)
}
