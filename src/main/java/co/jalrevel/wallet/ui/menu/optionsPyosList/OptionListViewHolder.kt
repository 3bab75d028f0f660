/*
 * Holds the image, title, description and card views of one option_list_item row, found once when
 * the holder is created so binding only sets values.
 */
package co.jalrevel.wallet.ui.menu.optionsPyosList

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import co.jalrevel.wallet.R

class OptionListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var image: ImageView = view.findViewById(R.id.image_options_item)
    var title: TextView = view.findViewById(R.id.text_title_option_item)
    var description: TextView = view.findViewById(R.id.text_description_option_item)
    var cardView: CardView = view.findViewById(R.id.list_option_card_view)
}
