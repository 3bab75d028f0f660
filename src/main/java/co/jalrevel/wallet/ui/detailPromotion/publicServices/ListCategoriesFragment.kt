/*
 * Shows a promotion's public-services categories in a three-column grid, above a card that sums up
 * the user's registered bills. The promotion travels to the fragment as JSON in its arguments,
 * along with optional categoryId, rn and pri values. onViewCreated decodes these, fills the grid,
 * and, when categoryId matches a category, starts a bill payment for it once. setCardsToCreateBill
 * picks the bills card from billsCount and a feature flag. onResume reloads the promotion from
 * UserStorage by token and redraws that card, so on first display the card is drawn twice.
 */
package co.jalrevel.wallet.ui.detailPromotion.publicServices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.FragmentWallet
import co.jalrevel.wallet.entities.Promotion
import co.jalrevel.wallet.ui.detailPromotion.PromotionDetailActivity
import co.jalrevel.wallet.ui.detailPromotion.publicServices.create.EnrollBillFragment
import co.jalrevel.wallet.ui.detailPromotion.publicServices.list.ListBillsFragment
import co.jalrevel.wallet.util.analytics.EventsTracker
import co.jalrevel.wallet.util.system.SystemStorage
import co.jalrevel.wallet.util.system.UserStorage

import com.google.gson.Gson

/**
 * Fragment que muestra las categorias.
 */
class ListCategoriesFragment : FragmentWallet() {

    val TAG: String = ListCategoriesFragment::class.java.simpleName
    /**
     * setCategoryItems replaces this list, and the adapter gets the same list reference rather
     * than a copy made here.
     */
    private var categoryItems = mutableListOf<Promotion.Category>()
    private var promotion: Promotion? = null
    /**
     * categoryId, rn and pri are read from the arguments. categoryId is set back to null after it
     * has opened a matching category.
     */
    private var categoryId: String? = null
    private var rn: String? = null
    private var pri: String? = null
    /**
     * The grid layout manager and the adapter both receive this value, so their column counts stay
     * equal.
     */
    private val numberOfColums = 3
    private var categoriesAdapter: ListCategoriesAdapter? = null

    /**
     * Keys for the optional arguments. The promotion itself is stored under the literal key
     * "PROMOTION".
     */
    companion object {
        const val RN = "RN"
        const val CATEGORY_ID = "CATEGORY_ID"
        const val PROVIDER_ID = "PROVIDER_ID"
    }

    /**
     * newInstance is an instance member, not a companion member, so callers need an existing
     * instance to build a new one.
     */
    fun newInstance(promotion: Promotion): ListCategoriesFragment {
        val fragment = ListCategoriesFragment()
        val bundle = Bundle()
        bundle.putString("PROMOTION", Gson().toJson(promotion))
        fragment.arguments = bundle
        return fragment
    }

    /**
     * Falls back to the promotion-only overload only when all three values are null or empty. For
     * example, categoryId "5" with rn and pri null still stores all three keys, and the nulls are
     * read back as null.
     */
    fun newInstance(
        promotion: Promotion,
        categoryId: String?,
        rn: String?,
        pri: String?
    ): ListCategoriesFragment {
        if (categoryId.isNullOrEmpty() && rn.isNullOrEmpty() && pri.isNullOrEmpty()) {
            return newInstance(promotion)
        }
        val fragment = ListCategoriesFragment()
        val bundle = Bundle()
        bundle.putString("PROMOTION", Gson().toJson(promotion))
        bundle.putString(RN, rn)
        bundle.putString(CATEGORY_ID, categoryId)
        bundle.putString(PROVIDER_ID, pri)
        fragment.arguments = bundle
        return fragment
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_categories, container, false)
        ButterKnife.bind(this, view)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The categories section is shown first. setCategoryItems, called later through
        // updatePromotion, hides it again if there are no categories.
        val constraintBillsCount: LinearLayout = requireView().findViewById(R.id.ll_public_services_categories)
        constraintBillsCount.visibility = View.VISIBLE

        // The fields must be filled here before updatePromotion runs, because it reads promotion,
        // categoryId, rn and pri.
        arguments?.let {
            promotion = Gson().fromJson(it.getString("PROMOTION"), Promotion::class.java)
            rn = it.getString(RN)
            categoryId = it.getString(CATEGORY_ID)
            pri = it.getString(PROVIDER_ID)
        }
        activity?.let {
            EventsTracker.trackLeadSeesPublicServicesCategories(it.applicationContext)
        }
        updatePromotion()

        promotion?.let { setCardsToCreateBill(it) }
    }

    /**
     * Needs an attached view because of requireView. A non-empty list builds a new adapter on
     * every call, and an empty list hides the whole section.
     */
    fun setCategoryItems(categoryItems: MutableList<Promotion.Category>) {
        this.categoryItems = categoryItems
        if (this.categoryItems.isNotEmpty()) {
            val constraintBillsCount: LinearLayout =
                requireView().findViewById(R.id.ll_public_services_categories)
            constraintBillsCount.visibility = View.VISIBLE

            val recyclerView : RecyclerView = requireView().findViewById(R.id.rv_public_services_categories)
            setupRecyclerView(recyclerView)
        } else {
            val constraintBillsCount: LinearLayout =
                requireView().findViewById(R.id.ll_public_services_categories)
            constraintBillsCount.visibility = View.GONE
        }
    }

    /**
     * Is used to create the view for every category and categories services as well.
     */
    private fun setupRecyclerView(recyclerView: RecyclerView) {
        setLayoutManager(recyclerView)
        // The host activity must be a PromotionDetailActivity. Otherwise the cast throws
        // ClassCastException.
        categoriesAdapter =
            ListCategoriesAdapter(
                (activity as PromotionDetailActivity),
                categoryItems,
                numberOfColums
            )
        recyclerView.adapter = categoriesAdapter
    }

    /**
     * Sets a vertical grid layout with numberOfColums columns.
     */
    fun setLayoutManager(recyclerView: RecyclerView) {
        // The false argument keeps the normal top-to-bottom order instead of a reversed layout.
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, numberOfColums, RecyclerView.VERTICAL, false)
    }

    override fun onResume() {
        super.onResume()
        // The reload runs before the title is set, so the title comes from the stored copy. If the
        // lookup yields null, the loaded promotion and its title are kept.
        checkIfPromotionChanged()
        activity?.title = promotion?.name
    }

    private fun checkIfPromotionChanged() {
        // The current promotion is replaced by the stored one with the same token. When the lookup
        // gives null, the bills card keeps its last state.
        UserStorage.getPromotionById(promotion?.token)?.let { promotion = it }
        promotion?.let { it ->
            setCardsToCreateBill(it)
        }
    }

    private fun updatePromotion() {
        setCategoryItems(promotion?.typeData?.categories as MutableList<Promotion.Category>)
        // On duplicate ids, firstOrNull picks the first matching category. An id with no match
        // leaves categoryId set and opens nothing.
        categoryId?.let { categoryId ->
            val category = promotion?.typeData?.categories?.firstOrNull { it.id == categoryId }
            category?.let {
                // The click is tracked before the payment starts. The same activity, promotion,
                // category, rn and pri are handed to startBillPayments.
                EventsTracker.trackClickCategory(activity!!.applicationContext, it)
                startBillPayments(
                    activity as PromotionDetailActivity,
                    promotion!!,
                    it,
                    rn,
                    pri
                )
                this.categoryId = null
            }
        }
    }

    /**
     * Este metodo realiza lo siguiente:
     * Valida si hay o no bills registradas y de acuerdo a eso
     * muestra el numero o muestra el boton para registrar
     */
    private fun setCardsToCreateBill(promotion: Promotion) {
        // The flag is read on every call, so a flag change shows up at the next onResume.
        val isBillsRegistrationEnabled =
            SystemStorage.getFeatureFlagByName("mobileBillsRegistrationEnabled")

        // There are three outcomes. With bills, the full card shows the count. With no bills and
        // the flag on, the empty card is clickable. With no bills and the flag off, both
        // containers are hidden. For example, billsCount 3 with the flag off shows "3", hides the
        // add button and stretches the card to the parent's width.
        if (promotion.typeData.billsCount > 0) {
            val numberOfBillsCard: ConstraintLayout =
                requireView().findViewById(R.id.full_bills_container)
            numberOfBillsCard.visibility = View.VISIBLE
            val createBillCard: ConstraintLayout =
                requireView().findViewById(R.id.empty_bills_container)
            createBillCard.visibility = View.GONE
            val fullSubscribeBillsQuantity: TextView =
                requireView().findViewById(R.id.full_subscribe_bills_quantity)
            fullSubscribeBillsQuantity.text = promotion.typeData.billsCount.toString()
            // setOnClickListener replaces any earlier listener, so redrawing on resume does not
            // stack handlers.
            requireView().findViewById<ConstraintLayout>(R.id.const_number_bills_save)
                .setOnClickListener {
                    activity?.let {
                        EventsTracker.trackLeadGoesToBillsList(it.applicationContext)
                    }
                    showListBills(promotion)
                }
            if (!isBillsRegistrationEnabled) {
                val addBillBtn = requireView().findViewById<Button>(R.id.add_bill_btn)
                addBillBtn.visibility = View.GONE
                val cardView = requireView().findViewById<CardView>(R.id.full_bills_card)
                // Both branches set the width explicitly, because layout params stay on the view
                // between calls.
                val params = cardView.layoutParams
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                cardView.layoutParams = params
            } else {
                val cardView = requireView().findViewById<CardView>(R.id.full_bills_card)
                val params = cardView.layoutParams
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                cardView.layoutParams = params
                val buttonAddBills = requireView().findViewById<Button>(R.id.add_bill_btn)
                // The add button both tracks the click and opens enrollment. It only gets a
                // listener while the flag is on.
                buttonAddBills.setOnClickListener {
                    activity?.let {
                        EventsTracker.trackLeadGoesToSaveBills(it.applicationContext)
                    }
                    showEnrollBill(promotion)
                }
            }
        } else {
            if (isBillsRegistrationEnabled) {
                val createBillCard: CardView = requireView().findViewById(R.id.empty_bills_card)
                createBillCard.setOnClickListener {
                    activity?.let {
                        EventsTracker.trackLeadGoesToSaveBills(it.applicationContext)
                    }
                    showEnrollBill(promotion)
                }

                val constraintEmptyBillsContainer: ConstraintLayout =
                    requireView().findViewById(R.id.empty_bills_container)
                constraintEmptyBillsContainer.visibility = View.VISIBLE

                val constraintFullBillsContainer: ConstraintLayout =
                    requireView().findViewById(R.id.full_bills_container)
                constraintFullBillsContainer.visibility = View.GONE
            } else {
                // With no bills and registration off, neither container is visible, so the card
                // section shows nothing.
                val constraintEmptyBillsContainer: ConstraintLayout =
                    requireView().findViewById(R.id.empty_bills_container)
                constraintEmptyBillsContainer.visibility = View.GONE

                val constraintFullBillsContainer: ConstraintLayout =
                    requireView().findViewById(R.id.full_bills_container)
                constraintFullBillsContainer.visibility = View.GONE

            }
        }
    }

    /**
     * Este metodo envia a la vista de ListBills
     */
    private fun showListBills(promotion: Promotion) {
        // Both navigation helpers build a new fragment from the same promotion and pass its class
        // simple name and true to showFragment.
        showFragment(
            ListBillsFragment.newInstance(promotion),
            ListBillsFragment::class.java.simpleName,
            true
        )
    }

    /**
     * Este metodo envia a la vista de EnrollBill
     */
    private fun showEnrollBill(promotion: Promotion) {
        showFragment(
            EnrollBillFragment.newInstance(promotion),
            EnrollBillFragment::class.java.simpleName,
            true
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        (activity as PromotionDetailActivity).restoreHeader()
    }
}
