/*
 * Shows a validation question row. Bind sets only the question text, and the adapter fills the
 * counter separately through updateQuestionCounter.
 */
package co.jalrevel.wallet.ui.authenticate.ficValidation

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import co.jalrevel.wallet.R
import co.jalrevel.wallet.entities.Question
import co.jalrevel.wallet.util.view.BaseViewHolder

open class FICQuestionViewHolder(parent: ViewGroup) : BaseViewHolder<Question>(
    LayoutInflater.from(parent.context).inflate(resource, parent, false)
) {

    /**
     * The position is zero-based and shown plus one, and a null total shows as 0. For example,
     * position 2 with a total of 5 formats 3 and 5 into the question string.
     */
    fun updateQuestionCounter(
        position: Int,
        total: Int?
    ) {
        val questionCountText = itemView.resources.getString(R.string.question)
        itemView.findViewById<TextView>(R.id.counter_text_view).text = String.format(
            questionCountText,
            position + 1,
            total ?: 0
        )
    }

    override fun bind(item: Question) {
        super.bind(item)

        itemView.findViewById<TextView>(R.id.question_text_view).text = item.questionText
    }

    companion object {
        const val resource = R.layout.fic_question_item
    }
}
