/*
 * Lists question rows and answer rows together, choosing each holder by the item's layout id. The
 * payload overload binds the value through the plain overload. For question rows it then builds
 * the counter from actualQuestionPosition and questionnaire. Tapping an answer reports it to
 * onClickedViewHolder, marks only that item selected and redraws every row.
 */
package co.jalrevel.wallet.ui.authenticate.ficValidation

import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import co.jalrevel.wallet.R
import co.jalrevel.wallet.entities.Questionnaire
import co.jalrevel.wallet.util.view.BaseViewHolder

open class FICValidationAdapter(var items: ArrayList<ItemValidationAdapter> = ArrayList()) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var questionnaire: Questionnaire? = null
    var actualQuestionPosition: (() -> Int?)? = null
    var onClickedViewHolder: ((viewHolder: RecyclerView.ViewHolder, position: Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the answer layout gets a question holder.
        return if (viewType != R.layout.fic_possible_answer_item) FICQuestionViewHolder(parent)
        else FICPossibleAnswerViewHolder(parent)
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].resource
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder as BaseViewHolder<Any>).bind(item.value)

        // Only one answer can be selected at a time
        (holder as? FICPossibleAnswerViewHolder)?.itemView?.findViewById<LinearLayout>(R.id.container_layout)?.apply {
            isSelected = item.isSelected
            setOnClickListener {
                onClickedViewHolder?.invoke(holder, position)
                items.forEach { it.isSelected = false }
                item.isSelected = true
                // A full refresh makes every row rebind its isSelected state, which clears the
                // previous choice on screen.
                notifyDataSetChanged()
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)
        if (items[position].resource != R.layout.fic_question_item) return

        val questionHolder = holder as FICQuestionViewHolder
        // A missing position provider counts as the first question, 0.
        val questionPosition = actualQuestionPosition?.invoke() ?: 0
        val questionsQuantity = questionnaire?.questions?.size
        questionHolder.updateQuestionCounter(questionPosition, questionsQuantity)
    }
}
