/*
 * Filters the promotions held in UserStorage by landing slug and category, finds where given slugs
 * sit inside a category group, and reorders popups for the home screen. The promotion queries read
 * storage directly and return plain lists. Popup ordering is published through organizedPopups for
 * the fragment to observe.
 */
package co.jalrevel.wallet.common.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.jalrevel.wallet.entities.PopUp
import co.jalrevel.wallet.util.system.UserStorage

import kotlinx.coroutines.launch

class HomeFragmentViewModel: ViewModel() {

    private val _organizedPopups = MutableLiveData<List<PopUp>>()
    val organizedPopups: MutableLiveData<List<PopUp>> get() = _organizedPopups

    /**
     * Keeps stored promotions whose slug appears in landingSlugs and whose category contains the
     * quick-access slug, and returns their slugs in storage order, not in landingSlugs order.
     */
    fun getQuickAccessLandingPromotions(landingSlugs: ArrayList<String>): ArrayList<String>{
        return UserStorage.getPromotions().filter { p -> landingSlugs.any {l -> l == p.slug} && p.categorySlug.contains("accesos-rapidos") }.map { p -> p.slug } as ArrayList<String>
    }

    /**
     * Same slug match with the category test negated, so each matching promotion lands in exactly
     * one of the two lists.
     */
    fun getNormalLandingPromotions(landingSlugs: ArrayList<String>): ArrayList<String>{
        return UserStorage.getPromotions().filter { p -> landingSlugs.any {l -> l == p.slug} && !p.categorySlug.contains("accesos-rapidos") }.map { p -> p.slug } as ArrayList<String>
    }

    /**
     * Narrows promotions to the chosen category group, then returns each slug's index in that
     * narrowed list; unknown slugs are dropped, so a narrowed list [a, b, c] with slugs [c, x, a]
     * gives [2, 0].
     */
    fun getTutorialLandingPosition(isQuickAccess: Boolean, promotionsSlug: ArrayList<String>): ArrayList<Int>{
        val res = ArrayList<Int>()
        val promotions = UserStorage.getPromotions()
        val categories = if(isQuickAccess){
            UserStorage.getCatPromotions().filter { cp -> cp.slug == "accesos-rapidos" }
        } else UserStorage.getCatPromotions().filterNot { cp -> cp.slug == "accesos-rapidos" }
        promotionsSlug.forEach {
            val index = promotions!!.filter { p ->
                categories.any { category -> p.categorySlug.contains(category.slug) }
            }.indexOfFirst { p -> p.slug == it }
            if(index != -1){
                res.add(index)
            }
        }
        return res
    }

    fun organizePopUps (popUpItems: List<PopUp>) {
        viewModelScope.launch {
            // Popups without a mini app URL are shown before the mini app ones
            val (miniappPopups, iaaPopups) = popUpItems.partition { !it.miniappUrl.isNullOrEmpty() }
            // partition keeps input order inside each group, so [A mini, B, C mini] becomes [B, A,
            // C].
            val orderedPopups = iaaPopups + miniappPopups
            _organizedPopups.value = orderedPopups
        }
    }
}
