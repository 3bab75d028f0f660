package co.jalrevel.wallet.ui.menu.promotionPurchaseHistory

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import co.jalrevel.wallet.R

/**
 * Serves the history tabs' fragments to the ViewPager, and builds each tab's custom view: the
 * fragment's idle icon over its title, under the ids imgView and textView that
 * MainHistoryFragment.updateTabIcons looks up.
 */
class MainPagerAdapter(
    fm: FragmentManager,
    private val fragments: List<HistoryFragment>,
    val context: Context?
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): HistoryFragment = fragments[position]

    override fun getCount(): Int = fragments.size

    /** Each page keeps its view: MainHistoryFragment refreshes all three pages when the movements arrive. */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {}

    override fun getPageTitle(position: Int): CharSequence = fragments[position].title

    fun getTabView(position: Int): View {
        val fragment = fragments[position]
        val tabView = LinearLayout(context)
        tabView.orientation = LinearLayout.VERTICAL
        tabView.gravity = Gravity.CENTER
        val imgView = ImageView(context)
        imgView.id = R.id.imgView
        imgView.setImageResource(fragment.inactiveImageResId)
        val txtView = TextView(context)
        txtView.id = R.id.textView
        txtView.text = fragment.title
        txtView.gravity = Gravity.CENTER
        txtView.setTextColor(Color.LTGRAY)
        tabView.addView(imgView)
        tabView.addView(txtView)
        return tabView
    }
}
