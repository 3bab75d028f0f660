/*
 * Replaces the stored promotion whose token matches the given one, then writes promotions and
 * category promotions back to UserStorage; if no token matches, nothing is written.
 */
package co.jalrevel.wallet.util.system

import co.jalrevel.wallet.entities.Promotion

object UtilsStorage {
    fun updatePromotion(newPromotion: Promotion) {
        val promotions = UserStorage.getPromotions()
        val categories = UserStorage.getCatPromotions()

        // The `!!` throws if no promotions list is stored; when several entries share the token,
        // only the first index is replaced.
        val promotionsIndex = promotions!!
            .mapIndexed { index, promotion ->
                when (promotion.token) {
                    newPromotion.token -> index
                    else -> null
                }
            }
            .filterNotNull()

        if (promotionsIndex.isEmpty()) {
            return
        }

        promotions[promotionsIndex.first()] = newPromotion

        UserStorage.setPromotions(promotions)
        UserStorage.setCatPromotions(categories)
    }
}
