/*
 * Displays one walkthrough page with an image, an optional title and a description, all read from
 * the arguments bundle that newInstance builds. onCreate copies the bundle into fields and
 * onViewCreated writes them into the inflated views. The fragment must therefore receive all three
 * keys, as newInstance supplies them, before it is shown.
 */
package co.jalrevel.wallet.ui.authenticate.userIntention

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import co.jalrevel.wallet.R
import kotlin.properties.Delegates

class WalkthroughFICFragment : Fragment() {

    /**
     * Delegates.notNull throws IllegalStateException if read before onCreate assigns it; the
     * lateinit title and description likewise throw when read if the bundle lacked them.
     */
    var image by Delegates.notNull<Int>()
    lateinit var title : String
    lateinit var description : String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Bundle.getInt yields 0 for a missing key, so image is always assigned whenever
            // arguments exist, while a string field stays unset if its key is absent.
            arguments?.getInt(IMAGE)?.let {
                image = it
            }
            arguments?.getString(TITLE)?.let {
                title = it
            }
            arguments?.getString(DESCRIPTION)?.let {
                description = it
            }
        }
    }

    companion object {
        const val IMAGE = "image"
        const val TITLE = "title"
        const val DESCRIPTION = "description"

        fun newInstance(imageResource: Int, title: String, description: String): WalkthroughFICFragment {
            val fragment = WalkthroughFICFragment()
            val args = Bundle()
            args.putInt(IMAGE, imageResource)
            args.putString(TITLE, title)
            args.putString(DESCRIPTION, description)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?  =
        inflater.inflate(R.layout.fragment_walkthrough_fic, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.walkthrough_img).setImageResource(image)
        requireView().findViewById<TextView>(R.id.walkthrough_description).text = description
        // An empty title, as the third pager page passes, hides the title view and moves the
        // description by setting its top margin to 96 pixels. The cast requires the description's
        // parent to be a ConstraintLayout.
        if (title.isEmpty()){
            (requireView().findViewById<TextView>(R.id.walkthrough_description).layoutParams as ConstraintLayout.LayoutParams).topMargin = 96
            requireView().findViewById<TextView>(R.id.walkthrough_title).visibility = View.GONE
        }else {
            requireView().findViewById<TextView>(R.id.walkthrough_title).text = title
        }

    }

}
