package co.jalrevel.wallet.ui.products

import co.jalrevel.wallet.entities.Banner

/**
 * Rows of the home banner carousel. PyosBannerAdapter binds PyosBanner only.
 */
sealed class PyosBannerItem {
    class PyosBanner(val id: String, seeds: List<Banner>) : PyosBannerItem() {
        val value: List<Banner> = seeds
    }
}
