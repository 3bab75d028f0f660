/*
 * Shows one selectable answer to a validation question by putting its text in the title view. The
 * adapter adds the selection state and click handling after bind.
 */
package co.jalrevel.wallet.ui.authenticate.ficValidation

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import co.jalrevel.wallet.R
import co.jalrevel.wallet.entities.PossibleAnswer
import co.jalrevel.wallet.util.view.BaseViewHolder

open class FICPossibleAnswerViewHolder(parent: ViewGroup) : BaseViewHolder<PossibleAnswer>(
    LayoutInflater.from(parent.context).inflate(resource, parent, false)
) {

    override fun bind(item: PossibleAnswer) {
        super.bind(item)
        itemView.findViewById<TextView>(R.id.title_text_view).text = item.answerText
    }

    companion object {
        /**
         * Also serves as the adapter's view type for answer rows.
         */
        const val resource = R.layout.fic_possible_answer_item
    }
}
