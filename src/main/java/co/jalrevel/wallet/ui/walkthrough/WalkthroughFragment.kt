/*
 * Shows one walkthrough page. newInstance packs an image resource, a title and a description into
 * the arguments Bundle, and onCreate unpacks them into fields. onViewCreated then binds them,
 * hiding the title when it is empty and rendering it as HTML otherwise. Passing content through
 * arguments lets the platform recreate the fragment with the same page.
 */
package co.jalrevel.wallet.ui.walkthrough

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import co.jalrevel.wallet.R

import kotlin.properties.Delegates

class WalkthroughFragment : Fragment() {

    /**
     * Reading it before onCreate assigns it throws IllegalStateException, which happens when no
     * arguments were set.
     */
    var image: Int by Delegates.notNull()
    lateinit var title: String
    lateinit var description: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            image = it.getInt(IMAGE)
            // toString turns a missing value into the text "null" rather than a null reference.
            title = it.getString(TITLE).toString()
            description = it.getString(DESCRIPTION).toString()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_walkthrough, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.walkthrough_img).setImageResource(image)
        requireView().findViewById<TextView>(R.id.walkthrough_description).text = description
        // An empty title hides its view completely rather than leaving a blank line.
        if (title.isEmpty()) {
            requireView().findViewById<TextView>(R.id.walkthrough_title).visibility = View.GONE
        }else{
            // Only the title is parsed as HTML; the description above is set as plain text.
            requireView().findViewById<TextView>(R.id.walkthrough_title).text = Html.fromHtml(title)
        }
    }

    companion object {
        const val IMAGE = "image"
        const val TITLE = "title"
        const val DESCRIPTION = "description"

        fun newInstance(
            imageResource: Int,
            title: String,
            description: String
        ): WalkthroughFragment {
            val fragment =
                WalkthroughFragment()
            val args = Bundle()
            args.putInt(IMAGE, imageResource)
            args.putString(TITLE, title)
            args.putString(DESCRIPTION, description)
            fragment.arguments = args
            return fragment
        }
    }
}
