/*
 * Spinner adapter over a mutable list of IdType entries that binds each row through a cached
 * IdTypeViewHolder. The same binding serves closed and dropdown rows: it shows the name with its
 * code in brackets and hides the icon.
 */
package co.jalrevel.wallet.ui.authenticate.signUp

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

class IdTypesAdapter(context: Context, private val mItems: MutableList<IdTypesAdapter.IdType>, private val mViewId: Int, private val mDropdownViewId: Int) : ArrayAdapter<IdTypesAdapter.IdType>(context, mViewId, mItems) {
    private val mInflater: LayoutInflater = LayoutInflater.from(context)

    private var mCurrentlySelectedItem: Int = 0

    init {
        this.setDropDownViewResource(mDropdownViewId)
    }

    override fun getCount(): Int {
        return mItems.size
    }

    override fun getItem(position: Int): IdType {
        return mItems[position]
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var mView = convertView
        val vh: IdTypeViewHolder
        // A new row gets a holder stored in its tag; a reused row must already carry one, or the
        // cast fails.
        if (convertView == null) {
            mView = mInflater.inflate(mViewId, parent, false)
            vh = IdTypeViewHolder(mView)
            mView.tag = vh
        } else {
            vh = mView!!.tag as IdTypeViewHolder
        }
        val idType = mItems[position]
        vh.idTypeObject = idType
        // E.g. idType "Passport" with code "PA" shows "Passport (PA)"; a null idType is appended
        // as "null".
        vh.idType.text = StringBuilder(3).append(idType.idType).append(" (").append(idType.idTypeCode).append(')')
        vh.idIcon.visibility = View.GONE
        return mView
    }

    /**
     * Dropdown rows go through getView, so they are inflated from mViewId as well.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getView(position, convertView, parent)
    }

    override fun getItemId(position: Int): Long {
        return mItems[position].id.toLong()
    }

    fun setSelected(position: Int) {
        this.mCurrentlySelectedItem = position
    }


    class IdType(var id: Int, var idType: String?, var idTypeCode: String) : Comparable<String> {

        /**
         * The code alone is the text wherever an IdType is turned into a string.
         */
        override fun toString(): String {
            return this.idTypeCode
        }

        /**
         * Equality looks only at idType; id and code are ignored, and an item whose idType is null
         * equals only itself.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other)
                return true
            return if (other == null || other !is IdType) false else this.idType != null && this.idType == other.idType
        }

        /**
         * Compares the name with a plain string; a null name returns 1, ordering it after any
         * string.
         */
        override fun compareTo(other: String): Int {
            return if (this.idType == null || other == null) 1 else this.idType!!.compareTo(other)
        }
    }
}
