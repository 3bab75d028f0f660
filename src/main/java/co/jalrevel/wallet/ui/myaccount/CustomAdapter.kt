/*
 * Feeds a ListView with one row per Recipe, inflated from row_my_account, showing the recipe's
 * title and loading its drawable resource id into the icon through Picasso. Row ids are simply the
 * list positions.
 */
package co.jalrevel.wallet.ui.myaccount

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import co.jalrevel.wallet.R
import com.squareup.picasso.Picasso

class CustomAdapter(private val context: Context, private val dataSource: List<Recipe>) : BaseAdapter() {

    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Each call inflates its own row from the layout, so convertView plays no part in the
        // result.
        val rowView = inflater.inflate(R.layout.row_my_account, parent, false)
        val titleTextView = rowView.findViewById(R.id.rowTitle) as TextView
        val imageView = rowView.findViewById(R.id.rowIcon) as ImageView

        // getItem returns Any, so this cast depends on dataSource holding Recipe entries, and
        // position must lie in 0 until getCount().
        val recipe = getItem(position) as Recipe

        titleTextView.text = recipe.title
        Picasso.get().load(recipe.image).into(imageView)

        return rowView

    }

    override fun getItem(position: Int): Any {
        return dataSource[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return dataSource.count()
    }

}
