/*
 * Inflates one carousel item. On bind, it parses the banner's image string into a Uri and has
 * Picasso load it asynchronously into pictureImageView, after the base class has handled the item.
 */
package co.jalrevel.wallet.ui.products

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import co.jalrevel.wallet.R
import co.jalrevel.wallet.entities.Banner
import co.jalrevel.wallet.util.view.BaseViewHolder
import com.squareup.picasso.Picasso

class PromotionBannerViewHolder(parent: ViewGroup) :
    BaseViewHolder<Banner>(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.promotion_banner_view_holder, parent, false)
    ) {
    override fun bind(item: Banner) {
        super.bind(item)
        val imageUri = Uri.parse(item.image)
        val imageViewTarget = Picasso.get().load(imageUri)
        imageViewTarget.into(itemView.findViewById<ImageView>(R.id.pictureImageView))
    }
}
