/*
 * Shows one informational page of deposit creation: an image, an optional HTML title and an HTML
 * description. newInstance packs these into arguments, onCreate reads them into fields, and
 * onViewCreated binds them to the views. The view binding exists only between onCreateView and
 * onDestroyView.
 */
package co.jalrevel.wallet.ui.authenticate.userIntention

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import co.jalrevel.wallet.databinding.CreateDepositItemFragmentBinding
import kotlin.properties.Delegates

class CreateDepositItemFragment : Fragment() {
    private var _binding: CreateDepositItemFragmentBinding? = null
    /**
     * Throws if it is accessed outside the span between onCreateView and onDestroyView, because
     * _binding is null there.
     */
    private val binding get() = _binding!!

    lateinit var description: String
    /**
     * If the fragment has no arguments, image is never set, and reading it in onViewCreated
     * throws.
     */
    var image by Delegates.notNull<Int>()
    lateinit var title: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            image = it.getInt(IMAGE)
            title = it.getString(TITLE).toString()
            description = it.getString(DESCRIPTION).toString()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = CreateDepositItemFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.frgCreateDepositItemIv.setImageResource(image)
        binding.frgCreateDepositItemTvDescription.text = HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // An empty title hides the title view; otherwise the title is parsed as legacy-mode HTML,
        // as the description is.
        if(title.isEmpty()){
            binding.frgCreateDepositItemTvTitle.visibility = View.GONE
        }else {
            binding.frgCreateDepositItemTvTitle.text = HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold the old view hierarchy after it is destroyed.
        _binding = null
    }

    companion object {
        const val IMAGE = "image"
        const val TITLE = "title"
        const val DESCRIPTION = "description"

        fun newInstance(imageResource: Int, title: String, description: String) =
            CreateDepositItemFragment().apply {
                arguments = Bundle().apply {
                    putInt(IMAGE, imageResource)
                    putString(TITLE, title)
                    putString(DESCRIPTION, description)
                }
            }
    }
}
