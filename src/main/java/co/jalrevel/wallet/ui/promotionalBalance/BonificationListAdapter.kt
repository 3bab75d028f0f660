/*
 * Renders a RecyclerView list of bonus cards. Each row inflates one card layout and fills in its
 * title, dates and amounts, then restyles the header and chart according to the bonus status. bind
 * runs configDesignBonus first, which sets visibilities, the header background and the texts back
 * to their default state. configureStatusBonification then overrides those defaults for the
 * status, picks a pie color and passes it to drawPieChart. Rows are read from the mutable items
 * list.
 */
package co.jalrevel.wallet.ui.promotionalBalance

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import co.jalrevel.wallet.R
import co.jalrevel.wallet.entities.BonificationDetail
import co.jalrevel.wallet.util.dates.DateHumanizer
import co.jalrevel.wallet.util.system.Tools

import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry

import java.util.concurrent.TimeUnit

import org.joda.time.format.ISODateTimeFormat

class BonificationListAdapter: RecyclerView.Adapter<BonificationListAdapter.ViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter; rows show whatever this list holds at the
     * moment they are bound.
     */
    var items: List<BonificationDetail> = listOf();

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder( itemView) {
        private val defaultDateLabelColors = itemView.findViewById<TextView>(R.id.humanizer_date_label).textColors
        private val defaultDateColors = itemView.findViewById<TextView>(R.id.humanizer_date).textColors
        /**
         * The order matters: the status step overwrites values that configDesignBonus has just
         * set, such as the amount text that EXPIRED replaces with zero.
         */
        fun bind(bonus: BonificationDetail) {
            val context = itemView.context
            configDesignBonus(bonus, context)
            configureStatusBonification(bonus,context)
        }

        private fun configureStatusBonification(bonus: BonificationDetail,context:Context) {
            // Every handled branch assigns this and any other status throws, so drawPieChart never
            // receives the initial 0.
            var colorPie = 0
            when(bonus.status()){
                BonificationType.AVAILABLE -> {
                    itemView.findViewById<TextView>(R.id.available_chart_amount).setTextColor(context.resources.getColor(R.color.green))
                    colorPie = context.resources.getColor(R.color.green)
                    // The Joda parser throws on an expiresAt string that is not ISO formatted,
                    // which aborts the bind.
                    val expiredDateTwentyFourHoursLess = ISODateTimeFormat.dateTimeParser().parseDateTime(bonus.expiresAt)
                    // toHours truncates toward zero. For example, 23 h 59 min left gives 23 and is
                    // highlighted, while 30 h left gives 30 and is not. An expiry already in the
                    // past gives a negative value and is also highlighted.
                    val difference = TimeUnit.MILLISECONDS.toHours((expiredDateTwentyFourHoursLess.millis - System.currentTimeMillis()))
                    // Highlight bonuses that expire within the next day
                    if(difference < 24){
                        itemView.findViewById<ConstraintLayout>(R.id.bonification_list_header_first_section).setBackgroundColor(context.resources.getColor(R.color.alert_jalrevel_text_color_error))
                        val firstDivider = itemView.findViewById<TextView>(R.id.first_divider)
                        firstDivider.visibility = View.GONE
                        itemView.findViewById<TextView>(R.id.humanizer_date_label).setTextColor(ContextCompat.getColor(context, R.color.white))
                        itemView.findViewById<TextView>(R.id.humanizer_date).setTextColor(ContextCompat.getColor(context, R.color.white))
                    }
                }
                BonificationType.USED -> {
                    itemView.findViewById<ConstraintLayout>(R.id.bonification_list_header_first_section).setBackgroundColor(context.resources.getColor(R.color.dark_grey))
                    val firstDivider = itemView.findViewById<TextView>(R.id.first_divider)
                    // INVISIBLE keeps the divider's layout space, while the AVAILABLE highlight
                    // uses GONE and removes it.
                    firstDivider.visibility = View.INVISIBLE
                    itemView.findViewById<TextView>(R.id.humanizer_date_label).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.humanizer_date).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.generic_text_header).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.generic_text_header).text = context.getString(R.string.used_detail)
                    itemView.findViewById<TextView>(R.id.generic_text_header).setTextColor(context.resources.getColor(R.color.white))
                    itemView.findViewById<TextView>(R.id.available_chart_amount).setTextColor(context.resources.getColor(R.color.dark_grey))
                    colorPie = context.resources.getColor(R.color.light_light_grey)
                }
                BonificationType.EXPIRED -> {
                    itemView.findViewById<TextView>(R.id.available_chart_text).text = context.getString(R.string.chart_no_used)
                    itemView.findViewById<ConstraintLayout>(R.id.bonification_list_header_first_section).setBackgroundColor(context.resources.getColor(R.color.alert_jalrevel_text_color_error))
                    val firstDivider = itemView.findViewById<TextView>(R.id.first_divider)
                    firstDivider.visibility = View.INVISIBLE
                    itemView.findViewById<TextView>(R.id.humanizer_date_label).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.humanizer_date).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.generic_text_header).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.generic_text_header).text = context.getString(R.string.lapsed)
                    itemView.findViewById<TextView>(R.id.generic_text_header).setTextColor(context.resources.getColor(R.color.white))
                    itemView.findViewById<TextView>(R.id.available_chart_amount).setTextColor(context.resources.getColor(R.color.alert_jalrevel_text_color_error))
                    // An expired bonus shows a zero balance instead of the available amount
                    // written by configDesignBonus.
                    itemView.findViewById<TextView>(R.id.available_chart_amount).text= Tools.getFormatedCurrency("0")
                    colorPie = context.resources.getColor(R.color.alert_jalrevel_text_color_error)
                }
                else-> throw NoWhenBranchMatchedException()
            }
            drawPieChart(bonus,colorPie,context)
        }

        /**
         * Draws a ring with one or two slices. The first slice is the available amount in the
         * status color, and the second is the consumed amount in light grey.
         */
        private fun drawPieChart(bonus: BonificationDetail,colorPie:Int,context:Context){
            val pieEntries = ArrayList<PieEntry>()

            val graphicBonification = itemView.findViewById<PieChart>(R.id.bonification_graphic)
            pieEntries.add(PieEntry(bonus.availableAmount.toFloat()))
            // When nothing has been consumed, only one slice is added, so the whole ring takes
            // colorPie.
            if(bonus.totalAmount != bonus.availableAmount){
                pieEntries.add(PieEntry(bonus.consumedAmount()))
            }
            val pieDataSet = PieDataSet(pieEntries,null)
            // Colors are applied to slices in order. With a single slice, the grey entry is left
            // unused.
            pieDataSet.colors = arrayListOf(colorPie,context.resources.getColor(R.color.light_light_grey))

            // A zero shift keeps slices from moving outward; touch is also disabled further down.
            pieDataSet.selectionShift = 0f
            val pieData = PieData(pieDataSet)
            pieData.setDrawValues(false)
            val legend = graphicBonification.legend
            legend.isEnabled = false
            graphicBonification.setTouchEnabled(false)
            // An 80 percent hole turns the pie into a thin ring.
            graphicBonification.holeRadius = 80f
            graphicBonification.setHoleColor(Color.WHITE)
            graphicBonification.description.isEnabled = false
            graphicBonification.animateY(1000, Easing.EaseInOutCirc)
            graphicBonification.data = pieData
        }

        /**
         * Writes the status-independent content and restores the defaults that
         * configureStatusBonification may change on a reused view.
         */
        private fun configDesignBonus(bonus: BonificationDetail,context:Context){
            val firstDivider = itemView.findViewById<TextView>(R.id.first_divider)
            firstDivider.visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.humanizer_date_label).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.humanizer_date).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.humanizer_date_label).setTextColor(defaultDateLabelColors)
            itemView.findViewById<TextView>(R.id.humanizer_date).setTextColor(defaultDateColors)
            itemView.findViewById<TextView>(R.id.generic_text_header).visibility = View.GONE
            itemView.findViewById<ConstraintLayout>(R.id.bonification_list_header_first_section).setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            // The expiry time is parsed again here, and its epoch milliseconds are passed to
            // DateHumanizer for the relative label.
            val leftDate = ISODateTimeFormat.dateTimeParser().parseDateTime(bonus.expiresAt)
            itemView.findViewById<TextView>(R.id.humanizer_date).text = DateHumanizer(context).humanizer(leftDate.millis)
            itemView.findViewById<TextView>(R.id.available_chart_amount).text = Tools.getFormatedCurrency(bonus.availableAmount)
            itemView.findViewById<TextView>(R.id.bonification_list_date).text = Tools.formatDate(
                bonus.createdAt,"dd/MM/yyyy")
            itemView.findViewById<TextView>(R.id.available_chart_text).text = context.getString(R.string.chart_available)
            // Spent is total minus available, computed as doubles. For example, total 10000 and
            // available 2500 give "7500.0", which is passed to the currency formatter.
            itemView.findViewById<TextView>(R.id.bonification_list_spend).text = Tools.getFormatedCurrency((bonus.totalAmount.toDouble()  - bonus.availableAmount.toDouble()).toString())
            itemView.findViewById<TextView>(R.id.bonification_list_amount).text = Tools.getFormatedCurrency(bonus.totalAmount)
            itemView.findViewById<TextView>(R.id.bonification_list_name).text = bonus.title
        }
    }

    /**
     * The view is inflated against the parent so its layout params resolve, but with attachToRoot
     * false, because RecyclerView attaches rows itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.bonification_list_cardview, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    /**
     * pos indexes straight into items, so it must be below getItemCount.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, pos: Int) = viewHolder.bind(items[pos])
}
