/*
 * Binds each delivery entry to a row showing its name, an underlined phone number and a category
 * image. Taps on the phone text or the WhatsApp button go to the two callbacks given to the
 * constructor. There is only one view type, so onCreateViewHolder always builds a
 * MerchantViewHolder and onBindViewHolder casts to it.
 */
package co.jalrevel.wallet.ui.merchantmap

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import co.jalrevel.wallet.R
import co.jalrevel.wallet.entities.PointOfInterest

import com.squareup.picasso.Picasso

class MerchantPhoneAdapter(
        val userList: ArrayList<PointOfInterest.Delivery>,
        val phoneClickListener: (PointOfInterest.Delivery, Int) -> Unit,
        val whatsappClickListener: (PointOfInterest.Delivery, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.phone_list_layout, parent, false)
        return MerchantViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val promotion = userList[position]
        (holder as MerchantViewHolder).bind(promotion!!, phoneClickListener, whatsappClickListener)

    }

    /**
     * userList is the caller's own list, not a copy, so changes to it need a notify call to show.
     */
    override fun getItemCount() = userList.size

    class MerchantViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(
                user: PointOfInterest.Delivery, phoneClickListener: (PointOfInterest.Delivery,
                                                                     Int) -> Unit,
                whatsappClickListener: (PointOfInterest.Delivery, Int) -> Unit
        ) {
            val userNameV = itemView.findViewById<TextView>(R.id.textViewUsername)
            val userPhoneV = itemView.findViewById<TextView>(R.id.textViewPhoneNumber)
            val userImageV = itemView.findViewById<ImageView>(R.id.imageViewCategory)

            val buttonWhatsApp = itemView.findViewById<Button>(R.id.wha_btn)

            userNameV.text = user.name
            userPhoneV.text = user.phone
            // OR-ing keeps the existing paint flags and adds the underline, which marks the number
            // as tappable.
            userPhoneV.paintFlags = userPhoneV.paintFlags or Paint.UNDERLINE_TEXT_FLAG

            val imageUrl = user.categoryImage
            // The placeholder shows while the image loads; Picasso cancels any earlier request
            // aimed at the same recycled ImageView.
            Picasso.get().load(imageUrl).placeholder(R.drawable.ic_promotions).into(userImageV)
            // adapterPosition is read when the click happens, not at bind time, so it reflects the
            // row's current place and may be NO_POSITION (-1) while the row is being removed.
            buttonWhatsApp.setOnClickListener { whatsappClickListener(user, adapterPosition) }
            userPhoneV.setOnClickListener { phoneClickListener(user, adapterPosition) }
        }
    }
}
