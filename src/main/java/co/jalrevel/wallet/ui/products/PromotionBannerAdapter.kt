/*
 * Banner carousel that looks endless: it reports dataSource.count() + 200 positions and maps each
 * one back with modulo, so the banners repeat. selectFirstGreaterMid starts at the middle of that
 * range and finds the first position that shows the same banner, matched by pyos.token, as a given
 * position, then hands it to the caller. Nothing here calls notify after dataSource is replaced.
 */
package co.jalrevel.wallet.ui.products

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.jalrevel.wallet.entities.Banner
import co.jalrevel.wallet.extentions.setOnClickListenerDebounce

class PromotionBannerAdapter : RecyclerView.Adapter<PromotionBannerViewHolder>() {

    var onItemSelected: ((Banner) -> Unit)? = null
    var dataSource: ArrayList<Banner> = arrayListOf()

    private val countDataSource: Int
        get() = dataSource.count() + 200
    private val midDataSource get() = countDataSource / 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromotionBannerViewHolder {
        return PromotionBannerViewHolder(parent)
    }

    override fun getItemCount(): Int = countDataSource

    override fun onBindViewHolder(holder: PromotionBannerViewHolder, position: Int) {
        // With 3 banners, position 7 maps to index 1, so every index repeats along the list.
        val brand = dataSource[position % dataSource.count()]
        holder.bind(brand)
        holder.itemView.setOnClickListenerDebounce {
            onItemSelected?.invoke(brand)
        }
    }

    fun selectFirstGreaterMid(position: Int, completion: (position: Int) -> Unit) {
        // Returns without calling completion for an empty list or for an unset position.
        if (dataSource.isEmpty() || position == RecyclerView.NO_POSITION) return

        val brand = dataSource[position % dataSource.count()]

        // The range includes itemCount. With 3 banners and position 7 (index 1), the loop checks
        // 101→2 and 102→0, then finds 103→1 and calls completion(103) once before break.
        for (i in midDataSource..itemCount) {
            val item = dataSource[i % dataSource.count()]
            if (brand.pyos.token == item.pyos.token) {
                completion(i)
                break
            }
        }
    }
}
