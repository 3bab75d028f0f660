/*
 * Shows a titled list of options whose content is read from this instance's fields, which
 * newInstance fills before the fragment's view exists. When the view is created, configureFragment
 * sets the activity title and the header text. It then builds a fresh adapter over the instance's
 * sections and passes each tapped item on to this fragment's onItemSelected, which the host
 * assigns to react to the choice.
 */
package co.jalrevel.wallet.ui.menu.optionsPyosList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.FragmentWallet
import co.jalrevel.wallet.ui.menu.optionsPyosList.source.SectionOption

class OptionsListFragment : FragmentWallet() {

    var onItemSelected: ((item: SectionOption) -> Unit)? = null
    var titleBanner: String = ""
    var titleActivity: String = ""
    var imageBanner: Int = R.drawable.background_historic_options
    var sections: List<SectionOption> = listOf()
    /**
     * This adapter is replaced by a new one in configureFragment each time the view is created.
     */
    private var adapter: OptionListAdapter = OptionListAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? =
        inflater.inflate(R.layout.fragment_options_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureFragment()
        baseActivity.removeHomeUpButton()
    }

    private fun configureFragment() {
        activity?.title = titleActivity
        // requireView() succeeds here because configureFragment is called only from onViewCreated,
        // after onCreateView has returned the view.
        requireView().findViewById<TextView>(R.id.option_header_title_text).text = titleBanner

        adapter = OptionListAdapter()
        adapter.sections = sections
        // The fragment's callback is read at tap time, so the host may assign it after the view is
        // built.
        adapter.onItemSelected = { item -> onItemSelected?.let { it(item) } }
        requireView().findViewById<RecyclerView>(R.id.recycler_options_list).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recycler_options_list).layoutManager =
            LinearLayoutManager(activity)
    }

    companion object {
        val TAG: String = OptionsListFragment::class.java.simpleName

        // The configuration is kept in each instance, so two lists do not share it.
        fun newInstance(sections: List<SectionOption>, titleBanner: String,
                        titleActivity: String, imageBanner: Int) =
            OptionsListFragment().apply {
                // The this qualifier is needed because the parameters shadow these names.
                this.titleBanner = titleBanner
                this.titleActivity = titleActivity
                this.imageBanner = imageBanner
                this.sections = sections
            }
    }
}
