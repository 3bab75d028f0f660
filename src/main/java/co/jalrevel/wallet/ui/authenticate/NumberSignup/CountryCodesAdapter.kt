/*
 * Adapts a mutable list of region entries to a spinner-style widget. The collapsed row shows the
 * name and dialing prefix through a CountryViewHolder, and the dropdown row uses a CheckedTextView
 * that is ticked at the position stored by setSelected. Entries are built from region codes with
 * PhoneNumberUtil and named in the default locale. The add, clear and sort methods act directly on
 * the backing list.
 */
package co.jalrevel.wallet.ui.authenticate.NumberSignup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckedTextView

import com.google.i18n.phonenumbers.PhoneNumberUtil

import java.util.Collections
import java.util.Comparator
import java.util.Locale

class CountryCodesAdapter(
    context: Context,
    private val mData: MutableList<CountryCode>,
    private val mViewId: Int,
    private val mDropdownViewId: Int
) : ArrayAdapter<CountryCodesAdapter.CountryCode>(context, mViewId, mData) {

    /**
     * One region entry. compareTo compares regionCode with a plain string, and an entry with a
     * null regionCode orders after any string because it returns 1.
     */
    class CountryCode : Comparable<String> {
        var regionCode: String? = null
        var countryCode = 0
        lateinit var regionName: String

        override fun compareTo(other: String): Int {
            return if (regionCode != null) regionCode!!.compareTo(other) else 1
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other !is CountryCode) return false
            // Equality depends only on regionCode, so two distinct entries whose regionCode is
            // null are never equal.
            return if (regionCode == null) {
                false
            } else regionCode == other.regionCode
        }

        override fun toString(): String {
            return regionName
        }

        /**
         * Reading regionName before it is assigned throws, because the field is lateinit.
         */
        override fun hashCode(): Int {
            var result = if (regionCode != null) regionCode.hashCode() else 0
            result = 31 * result + countryCode
            result = 31 * result + regionName.hashCode()
            return result
        }
    }

    constructor(context: Context, viewId: Int, dropdownViewId: Int) : this(
        context,
        ArrayList(),
        viewId,
        dropdownViewId
    )

    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    private var mSelected = 0

    override fun getCount(): Int = mData.size

    override fun getItem(position: Int): CountryCode = mData[position]

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused as is; otherwise the layout is inflated without being attached
        // to the parent.
        val itemLayout: View = convertView
            ?: mInflater.inflate(mViewId, parent, false)

        // Only freshly inflated rows get the holder stored as their tag
        val holder = if (convertView != null) {
            (convertView.tag as? CountryViewHolder) ?: CountryViewHolder(itemLayout)
        } else {
            CountryViewHolder(itemLayout).also { itemLayout.tag = it }
        }

        val code = mData[position]
        holder.operatorObject = code
        // A Colombian entry, for example, reads "Colombia (+57)".
        holder.operatorName.text = "${code.regionName} (+${code.countryCode})"
        holder.operatorIcon.visibility = View.GONE

        return itemLayout
    }

    override fun add(entry: CountryCode?) {
        entry?.let { mData.add(it) }
    }

    fun add(regionCode: String) {
        val code = CountryCode()
        code.regionCode = regionCode
        // For example, "CO" yields 57, and an unrecognised region yields 0.
        code.countryCode = PhoneNumberUtil.getInstance().getCountryCodeForRegion(regionCode)
        val locale = Locale.getDefault()
        code.regionName = getRegionDisplayName(regionCode, locale)
        mData.add(code)
    }

    override fun clear() {
        mData.clear()
    }

    override fun sort(comparator: Comparator<in CountryCode>) {
        Collections.sort(mData, comparator)
    }

    override fun getItemId(position: Int): Long {
        // The id is the dialing prefix, so regions that share one, such as US and CA with 1, get
        // the same id.
        return mData[position].countryCode.toLong()
    }

    /**
     * This only records the position, and the next bind in getDropDownView applies it.
     */
    fun setSelected(position: Int) {
        mSelected = position
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View

        val viewHolder: CheckedTextView
        if (convertView == null) {
            view = mInflater.inflate(mDropdownViewId, parent, false)
            // The dropdown layout must contain a CheckedTextView with the id text1, and it is
            // cached as the row's tag.
            viewHolder = view.findViewById<View>(android.R.id.text1) as CheckedTextView
            view.setTag(viewHolder)
        } else {
            view = convertView
            viewHolder = convertView.tag as CheckedTextView
        }

        val code = mData[position]
        viewHolder.text = "${code.regionName} (+${code.countryCode})"
        // Setting the check state on every bind clears a stale tick left on a recycled row.
        viewHolder.isChecked = mSelected == position

        return view
    }

    // "ZZ" (unknown region) and "001" (non-geographic) have no display name
    private fun getRegionDisplayName(regionCode: String?, language: Locale): String {
        return if (regionCode == null || regionCode == "ZZ" || regionCode == "001") {
            ""
        } else {
            // The locale is built from the region alone and named in the requested language, so
            // "CO" becomes "Colombia" in Spanish.
            Locale("", regionCode).getDisplayCountry(language)
        }
    }
}
