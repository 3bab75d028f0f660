/*
 * Builds the wallet home screen: a greeting, a child balance fragment, a grid of promotion
 * shortcuts, a banner row, a queue of promotional pop-ups and a rating prompt, plus a bottom sheet
 * that shows the OTP stored in UserStorage. The lifecycle sets the order: onCreate resolves the
 * view models and the hosting MainActivity, onCreateView inflates the binding, onViewCreated wires
 * the bottom sheet, and onStart loads promotions and sets the sheet. Promotion results flow from
 * an observer into successPromotions, which feeds the grid, the banners and the pop-up queue, and
 * the pop-up step then requests rating campaigns. Every sheet decision re-reads the stored OTP
 * rather than caching it, and tab visibility on the parent activity is kept in step with the
 * sheet.
 */
package co.jalrevel.wallet.common.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import co.jalrevel.wallet.common.Authentication.isAppRunningOnForeground
import co.jalrevel.wallet.common.FragmentWallet
import co.jalrevel.wallet.common.Injection
import co.jalrevel.wallet.common.PaymentMethodAlert
import co.jalrevel.wallet.databinding.FragmentHomeBinding
import co.jalrevel.wallet.entities.GetDuplicatedAccountsResponse
import co.jalrevel.wallet.entities.PopUp
import co.jalrevel.wallet.entities.Promotion
import co.jalrevel.wallet.entities.Promotions
import co.jalrevel.wallet.entities.PyosSourceResponse
import co.jalrevel.wallet.entities.QRResponse
import co.jalrevel.wallet.entities.RatingCampaignsResponse
import co.jalrevel.wallet.entities.UserData
import co.jalrevel.wallet.entities.getBannerItems
import co.jalrevel.wallet.entities.getPopUpItems
import co.jalrevel.wallet.extentions.filterP2PAndQRPaymentInListPromotion
import co.jalrevel.wallet.extentions.findFragmentTById
import co.jalrevel.wallet.extentions.from
import co.jalrevel.wallet.extentions.getActivity
import co.jalrevel.wallet.extentions.top
import co.jalrevel.wallet.models.ProfileViewModel
import co.jalrevel.wallet.R
import co.jalrevel.wallet.ui.authenticate.DuplicateUsers.DuplicateUserActivity
import co.jalrevel.wallet.ui.detailPromotion.PromotionDetailActivity
import co.jalrevel.wallet.ui.menu.accounts.AccountsFragment
import co.jalrevel.wallet.ui.otp.ActiveOtpFragment
import co.jalrevel.wallet.ui.products.PyosAdapter
import co.jalrevel.wallet.ui.products.PyosBannerAdapter
import co.jalrevel.wallet.ui.products.PyosBannerItem
import co.jalrevel.wallet.ui.products.PyosItem
import co.jalrevel.wallet.ui.products.PyosQuickAccessViewHolder
import co.jalrevel.wallet.ui.products.PyosSectionViewHolder
import co.jalrevel.wallet.ui.products.PyosViewHolder
import co.jalrevel.wallet.util.analytics.EventsTracker
import co.jalrevel.wallet.util.form.ModalPopUp
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus
import co.jalrevel.wallet.util.system.UserStorage
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.util.LinkedList

/**
 * Inicio.
 */
class HomeFragment : FragmentWallet() {
    
    /**
     * Backing field for binding; it is non-null only between onCreateView and onDestroyView, so
     * binding throws if it is used outside that window.
     */
    private var _binding: FragmentHomeBinding? = null
    
    /**
     * Binding, elementos de vista.
     *
     * @return layout del fragment con binding aplicado
     */
    private val binding get() = _binding!!
    
    private val getLadingItems = arrayListOf(
        "coopcentral_pyos_list",
        "p2p",
        "retiros",
        "bllpymnts",
        "tc-claropay"
    )
    
    private var isNormalLanding: ArrayList<String>? = null
    private var isQuickAccessLading: ArrayList<String>? = null
    
    /**
     * Assigned in onCreate, so these are ready before any view callback or observer in this
     * fragment runs.
     */
    private lateinit var profileViewModel: ProfileViewModel
    private lateinit var mainActivityViewModel: MainActivityViewModel
    private lateinit var homeFragmentViewModel: HomeFragmentViewModel
    private lateinit var parentActivity: MainActivity
    /**
     * True while a ModalPopUp from showNextPopUp is on screen; it keeps the queue to one pop-up at
     * a time.
     */
    private var isShowingPopup = false
    
    /**
     * Tapping a banner goes through the same payment-method check as tapping a grid item.
     */
    private val pyosBannerAdapter: PyosBannerAdapter by lazy { PyosBannerAdapter { onSelectedPyos(it.pyos) } }
    /**
     * Plain items and quick-access items both open their promotion; section headers are not
     * clickable and are ignored.
     */
    private val pyosAdapter: PyosAdapter by lazy {
        PyosAdapter { viewHolderItem ->
            when (viewHolderItem) {
                is PyosItem.Pyos -> onSelectedPyos(viewHolderItem.value.pyos)
                is PyosItem.PyosQuickAccess -> onSelectedPyos(viewHolderItem.value.pyos)
                is PyosItem.Section -> {}
            }
        }
    }
    /**
     * Lazy because requireContext() is only valid once the fragment is attached; the pop-up is
     * built on its first use in the rating observer.
     */
    private val ratingAppPopUp by lazy { RatingAppPopUp(requireContext()) }
    
    /**
     * Mostrar elementos de la interfaz.
     *
     * @param savedInstanceState instancia previa guardada del objeto
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val nameUser = UserStorage.getUserData()?.firstName
        
        binding.apply {
            frgHomeTvWelcome.text = getString(R.string.welcome_hello, nameUser)
        }
        
        // Replaces the balance container 100 ms later on the main thread; the isStateSaved check
        // skips the commit if state has been saved by then, since commit() would throw at that
        // point.
        Handler(Looper.getMainLooper()).postDelayed({
            if (!childFragmentManager.isStateSaved) {
                childFragmentManager.beginTransaction()
                    .replace(R.id.frgHomeFrgBalance, BalanceFragment.balanceFragmentInstance())
                    .commit()
            }
        }, 100)
        
        // These three fields must be set here, because onStart and the sheet helpers read them
        // through lateinit and would fail before this point.
        activeBottomSheet = binding.frgHomeLyBottomSheet
        activeOtpFragment = childFragmentManager.findFragmentTById<ActiveOtpFragment>(
            R.id.otp_active_fragment
        )
        activeOtpView = BottomSheetBehavior.from(activeBottomSheet)
    }
    
    /**
     * With an OTP stored, initOtpActiveFragment first collapses the sheet and expandBottomSheet
     * then expands it; the posted state updates run in the same order, so the sheet ends expanded
     * and the tab is hidden.
     */
    override fun onStart() {
        super.onStart()
        getPromotions()
        initOtpActiveFragment()
        if (UserStorage.getOtpCode() != null)
            expandBottomSheet()
        checkIfExistOtpActive()
    }
    
    /**
     * Sheet state, filled in onViewCreated; activeOtpFragment stays null if the layout has no
     * fragment under otp_active_fragment, and every use of it is null-safe.
     */
    private var activeOtpFragment: ActiveOtpFragment? = null
    private lateinit var activeBottomSheet: LinearLayout
    private lateinit var activeOtpView: BottomSheetBehavior<*>
    /**
     * Remembers the callback that was registered so a later onStart can remove it before adding a
     * new one.
     */
    private var otpSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null
    
    /**
     * Prepares the sheet for the stored OTP, or hides it when there is none; it runs on every
     * onStart.
     */
    private fun initOtpActiveFragment() {
        if (UserStorage.getOtpCode() != null) {
            val currentOtp: QRResponse.Data? = UserStorage.getOtpCode()
            // Only the hideable flag is saved and restored with the behavior's state.
            activeOtpView.saveFlags = BottomSheetBehavior.SAVE_HIDEABLE
            // Without this removal, each return to the fragment would stack another callback and
            // changeStateBottomSheetBehavior would fire once per registration.
            otpSheetCallback?.let { activeOtpView.removeBottomSheetCallback(it) }
            activeOtpView.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    changeStateBottomSheetBehavior(newState)
                }
                
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            }.also { otpSheetCallback = it })
            if (activeOtpFragment != null) {
                val instructionsHtml = currentOtp?.instructionsHtml
                // A null or empty instructionsHtml yields true, so the OTP fragment gets a flag
                // telling it that no instructions are present.
                val statusPayCenter = instructionsHtml == null || instructionsHtml.isEmpty()
                activeOtpFragment?.showOTPContent(currentOtp!!, statusPayCenter, currentOtp.instructionsHtml)
            }
            activeOtpFragment?.showUpArrown()
            // The sheet is collapsed twice in a row: once here and once in collapseBottomSheet,
            // which also restores the tab.
            setState(BottomSheetBehavior.STATE_COLLAPSED)
            
            collapseBottomSheet(UserStorage.getOtpCode())
        } else {
            collapseBottomSheet(null)
        }
    }
    
    /**
     * Opens the sheet fully and refreshes the OTP content when a code is stored, hiding the tab so
     * the sheet has the screen; with no code the sheet is hidden.
     */
    private fun expandBottomSheet() {
        val otpCode = UserStorage.getOtpCode()
        if (otpCode != null) {
            setState(BottomSheetBehavior.STATE_EXPANDED)
            if (activeOtpFragment != null) {
                val instructionsHtml = otpCode.instructionsHtml
                val statusPayCenter = instructionsHtml == null || instructionsHtml.isEmpty()
                activeOtpFragment?.showOTPContent(otpCode, statusPayCenter, otpCode.instructionsHtml)
            }
            parentActivity.hideTab()
        } else {
            setState(BottomSheetBehavior.STATE_HIDDEN)
        }
    }
    
    /**
     * Always shows the tab; a non-null code leaves the peek bar visible, and null hides the sheet
     * entirely.
     */
    private fun collapseBottomSheet(currentOtp: QRResponse.Data?) {
        parentActivity.showTab()
        if (currentOtp != null) {
            setState(BottomSheetBehavior.STATE_COLLAPSED)
        } else {
            setState(BottomSheetBehavior.STATE_HIDDEN)
        }
    }
    
    /**
     * Central state setter for the OTP sheet; every state change in this class goes through it so
     * that the hideable flag stays consistent.
     */
    private fun setState(state: Int) {
        if (state == BottomSheetBehavior.STATE_HIDDEN) {
            // A behavior that is not hideable will not accept STATE_HIDDEN, so the flag has to be
            // turned on before the state is assigned.
            activeOtpView.isHideable = true
            activeOtpView.state = state
        } else {
            activeOtpView.state = state
            // The posted block reapplies the state after pending main-thread work has run, then
            // turns hiding off so that a visible sheet can't be swiped away.
            Handler(Looper.getMainLooper()).post {
                activeOtpView.state = state
                activeOtpView.isHideable = false
            }
        }
    }
    
    /**
     * Oculta el bottom sheet si no hay OTP activo; si lo hay, muestra la flecha hacia arriba.
     */
    private fun onBottomSheetCollapsed() {
        val currentOtp: QRResponse.Data? = UserStorage.getOtpCode()
        if (currentOtp == null) {
            setState(BottomSheetBehavior.STATE_HIDDEN)
        } else {
            activeOtpFragment?.showUpArrown()
        }
    }
    
    /**
     * Actualiza flechas y pestañas según el nuevo estado del bottom sheet.
     *
     * @param newState estado de [BottomSheetBehavior]
     */
    fun changeStateBottomSheetBehavior(newState: Int) {
        // Invoked by the sheet callback registered in initOtpActiveFragment; states not listed
        // here, such as settling, change nothing.
        when (newState) {
            BottomSheetBehavior.STATE_COLLAPSED -> {
                onBottomSheetCollapsed()
                parentActivity.showTab()
            }
            BottomSheetBehavior.STATE_EXPANDED -> {
                activeOtpFragment?.showDownArrown()
            }
            BottomSheetBehavior.STATE_DRAGGING -> {
                activeOtpFragment?.showDownArrown()
                parentActivity.hideTab()
            }
            BottomSheetBehavior.STATE_HIDDEN -> {
                activeOtpFragment?.showUpArrown()
            }
        }
    }
    
    /**
     * Oculta el bottom sheet colapsado cuando el OTP expira.
     */
    fun onOtpExpired() {
        // Only a collapsed sheet is hidden on expiry; an expanded or dragging sheet is left as it
        // is.
        if (activeOtpView.state == BottomSheetBehavior.STATE_COLLAPSED) {
            activeOtpFragment?.showUpArrown()
            setState(BottomSheetBehavior.STATE_HIDDEN)
            parentActivity.showTab()
        }
    }
    
    override fun onResume() {
        super.onResume()
    }
    
    /**
     * Alterna el bottom sheet entre expandido y colapsado (u oculto si no hay OTP).
     */
    fun onClickBottomSheetBehavior() {
        // Toggles on tap: expanded goes to collapsed (or hidden if the OTP is gone by now), and
        // collapsed goes to expanded; hidden or moving states ignore the tap.
        if (activeOtpView.state == BottomSheetBehavior.STATE_EXPANDED) {
            if (UserStorage.getOtpCode() != null) {
                setState(BottomSheetBehavior.STATE_COLLAPSED)
                parentActivity.showTab()
            } else {
                setState(BottomSheetBehavior.STATE_HIDDEN)
                parentActivity.showTab()
            }
        } else if (activeOtpView.state == BottomSheetBehavior.STATE_COLLAPSED) {
            setState(BottomSheetBehavior.STATE_EXPANDED)
            parentActivity.hideTab()
        }
    }
    
    /**
     * Starts the refresh chain only when an OTP exists and the app is in the foreground: user data
     * first, then duplicated accounts in refreshUserDataObserver.
     */
    private fun checkIfExistOtpActive() {
        if (UserStorage.getOtpCode() != null && isAppRunningOnForeground()) {
            mainActivityViewModel.refreshUserData().observe(viewLifecycleOwner, refreshUserDataObserver)
        }
    }
    
    /**
     * Any status other than SUCCESS, including loading and errors, ends the chain quietly.
     */
    private val refreshUserDataObserver = Observer<Resource<UserData>> {
        when (it.resourceStatus) {
            ResourceStatus.SUCCESS -> {
                profileViewModel.getDuplicatedAccounts().observe(viewLifecycleOwner, profileMultipleAccountsObserver)
            }
            else -> {}
        }
    }
    
    /**
     * Uses the supplied factories for the shared view models, while HomeFragmentViewModel is
     * created directly and so is not retained across configuration changes.
     */
    override fun onCreate(savedBundleInstance: Bundle?) {
        super.onCreate(savedBundleInstance)
        profileViewModel =
            ViewModelProvider(this, Injection.profileViewModelFactory())[ProfileViewModel::class.java]
        mainActivityViewModel =
            ViewModelProvider(this, Injection.mainViewModelFactory())[MainActivityViewModel::class.java]
        homeFragmentViewModel = HomeFragmentViewModel()
        // The cast requires the fragment to be hosted by MainActivity; any other host throws
        // ClassCastException here.
        parentActivity = requireActivity().getActivity() as MainActivity
        // The callback is tied to this fragment's lifecycle, so it is only active while the
        // fragment is at least started, and back presses go to the activity's own handler.
        requireActivity().onBackPressedDispatcher.addCallback(
            this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    //handle backpressed here
                    parentActivity.handleBackPressed()
                }
            }
        )
    }
    
    /**
     * Inflar la vista del fragment.
     *
     * @return vista raíz del fragment
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the destroyed view hierarchy isn't kept alive by the
        // fragment.
        _binding = null
    }
    
    companion object {
        
        /**
         * Instanciar el fragmento.
         *
         * @return instancia del fragmento
         */
        @JvmStatic
        fun homeFragmentInstance() = HomeFragment()
        
        /**
         * Identificador del fragmento.
         */
        val TAG: String = HomeFragment::class.java.toString()
    }
    
    /**
     * The loader stays up until observerPromotions gets its first emission, which dismisses it
     * whatever the status.
     */
    private fun getPromotions() {
        walletAppCompatActivity?.showLoaderWallet(R.string.msg_loading_promotions)
        mainActivityViewModel.refreshPromotions()
        mainActivityViewModel.promotions.observe(viewLifecycleOwner, observerPromotions)
    }
    
    private fun getRatingCampaigns() {
        walletAppCompatActivity?.showLoaderWallet(R.string.loading)
        mainActivityViewModel.getRatingCampaigns()
            .observe(viewLifecycleOwner, getRatingCampaignsObserver)
    }
    
    /**
     * NETWORK_ERROR shows the error body, APPLICATION_ERROR shows the status, SERVER_ERROR
     * restarts the app, and other statuses only dismiss the loader.
     */
    private val observerPromotions = Observer<Resource<Promotions.Data>> { promotionResource ->
        walletAppCompatActivity?.dismissLoaderWallet()
        
        when (promotionResource.resourceStatus) {
            ResourceStatus.SUCCESS -> successPromotions(
                promotionResource.data
            )
            ResourceStatus.NETWORK_ERROR -> parentActivity.showResponseError(promotionResource.error)
            ResourceStatus.APPLICATION_ERROR -> parentActivity.showError(promotionResource.status)
            ResourceStatus.SERVER_ERROR -> parentActivity.showRestartAppActivity()
            else -> {}
        }
    }
    
    private val getRatingCampaignsObserver = Observer<Resource<RatingCampaignsResponse>> { resource ->
        walletAppCompatActivity?.dismissLoaderWallet()

        // A response code of 0 is treated as success, and any other code or a null status only
        // dismisses the loader.
        when (resource.status?.responseCode) {
            0 -> {
                resource.data?.campaigns?.let { campaigns ->
                    if (campaigns.isNotEmpty()) {
                        // Only the first campaign is looked at. The prompt is skipped only when
                        // its type is exactly the empty string, so a null style or type still
                        // shows it, because "" != null.
                        val style = campaigns[0]?.style?.campaignType
                        if ("" != style) {
                            ratingAppPopUp.showModalRateApp(
                                {
                                    // Opening the market URI throws if no app handles it;
                                    // runCatching catches that and onFailure opens the web store
                                    // page for the same package name.
                                    kotlin.runCatching {
                                        val uri = Uri.parse(
                                            String.format("market://details?id=%s", requireContext().packageName)
                                        )
                                        startActivity(Intent(Intent.ACTION_VIEW, uri))
                                    }.onFailure {
                                        startActivity(
                                            Intent(
                                                Intent.ACTION_VIEW,
                                                Uri.parse(
                                                    String.format(
                                                        "https://play.google.com/store/apps/details?id=%s",
                                                        requireContext().packageName
                                                    )
                                                )
                                            )
                                        )
                                    }
                                    // The first callback reports true after the store is opened,
                                    // the second does nothing and the third reports false.
                                    this.mainActivityViewModel.rateApp(true)
                                },
                                { },
                                { this.mainActivityViewModel.rateApp(false) }
                            )
                        }
                    }
                }
            }
            else -> {}
        }
    }
    
    /**
     * Opens the duplicate-user screen only when the response succeeds and flags multiple accounts;
     * a success with a single account does nothing.
     */
    private val profileMultipleAccountsObserver = Observer<Resource<GetDuplicatedAccountsResponse>> {
        when (it.status?.responseCode) {
            0 -> {
                
                it.data?.let { data ->
                    if (data.multipleAccounts) {
                        DuplicateUserActivity.startDuplicateUserActivity(requireActivity(), data.accounts)
                    }
                } ?: run {
                    // A success code with null data is tracked and shown the same way as a failed
                    // response.
                    EventsTracker.trackDuplicateAccounts(requireContext(), "another_error")
                    showResponseError(it.error)
                }
                
            }
            else -> {
                EventsTracker.trackDuplicateAccounts(requireContext(), "another_error")
                showResponseError(it.error)
            }
        }
    }
    
    /**
     * A null payload only raises a toast; otherwise the promotions are filtered and passed to the
     * grid, the banners and the pop-ups.
     */
    private fun successPromotions(promotions: Promotions.Data?) {
        if (promotions == null) {
            Toast.makeText(requireContext(), "Error teniendo promociones", Toast.LENGTH_LONG).show()
        } else {
            val data = MutableLiveData(promotions.categories)
            val promotionResourceLiveData: LiveData<List<Promotion>?> = MutableLiveData(promotions.promotions)
            var newPyosResourceResponse = PyosSourceResponse(ArrayList(), ArrayList(), ArrayList())
            
            // The view lifecycle is already started when this runs from an observer, so observe()
            // delivers the value right away and newPyosResourceResponse is reassigned before the
            // three calls below use it.
            promotionResourceLiveData.observe(
                viewLifecycleOwner) {
                val allList: List<Promotion> =
                    it!!.filterP2PAndQRPaymentInListPromotion()
                newPyosResourceResponse =
                    PyosSourceResponse(allList, allList.from(4), allList.top(4))
            }
            // The grid, banners and pop-ups all read from the same filtered list built above.
            setPyosList(newPyosResourceResponse)
            setBanners(newPyosResourceResponse)
            setPopPopups(newPyosResourceResponse)
        }
    }
    
    private fun setPyosList(newPyosResourceResponse: PyosSourceResponse) {
        // Four columns: section headers and regular items take the full width, while quick-access
        // tiles take one span each, so six tiles lay out as a row of four and a row of two.
        val gridLayoutManager = GridLayoutManager(requireContext(), 4)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val viewType = pyosAdapter.getItemViewType(position)
                return when (viewType) {
                    PyosSectionViewHolder.resource -> 4
                    PyosViewHolder.resource -> 4
                    PyosQuickAccessViewHolder.resource -> 1
                    else -> 4
                }
            }
        }
        
        binding.frgHomeRvPyos.layoutManager = gridLayoutManager
        binding.frgHomeRvPyos.adapter = pyosAdapter
        pyosAdapter.submitSpecificPromotions(newPyosResourceResponse)
    }
    
    private fun setBanners(newPyosResourceResponse: PyosSourceResponse) {
        val bannerItems = newPyosResourceResponse.allList.getBannerItems()
        // An empty banner list clears the adapter, so banners from an earlier load don't stay on
        // screen.
        if (bannerItems.isEmpty()) {
            pyosBannerAdapter.submitList(null)
        } else {
            // All banners are wrapped into one PyosBanner item, so the vertical list holds a
            // single row that carries every banner.
            pyosBannerAdapter.submitList(
                listOf(
                    PyosBannerItem.PyosBanner(
                        "banner",
                        bannerItems
                    )
                )
            )
        }
        // The layout manager and adapter are reassigned on every promotions load, not only the
        // first.
        binding.frgHomeRvBanners.layoutManager = LinearLayoutManager(requireContext())
        binding.frgHomeRvBanners.adapter = pyosBannerAdapter
    }
    
    private fun setPopPopups(newPyosResourceResponse: PyosSourceResponse) {
        // Rating campaigns are requested at the end whether or not any pop-ups were found.
        val popups = newPyosResourceResponse.allList.getPopUpItems()
        if (popups.isNotEmpty()) {
            homeFragmentViewModel.organizePopUps(popups)
            val organizedPopups = homeFragmentViewModel.organizedPopups
            // Resetting the flag lets a new load start its queue even if an earlier one was
            // stopped while a pop-up was showing.
            isShowingPopup = false
            
            // Relies on organizePopUps having set organizedPopups synchronously; a null value
            // would throw here.
            showPopUps(organizedPopups.value!!)
        }
        getRatingCampaigns()
    }
    
    private fun showPopUps(popUps: List<PopUp>) {
        showNextPopUp(LinkedList(popUps))
    }
    
    // Función recursiva para mostrar los pop-ups uno por uno
    private fun showNextPopUp(list: LinkedList<PopUp>) {
        // Does nothing while a pop-up is showing or once the queue is empty, which is what ends
        // the recursion.
        if (list.isNotEmpty() && !isShowingPopup) {
            isShowingPopup = true
            
            // poll() removes the head, so each call shows the next pop-up; with A, B and C queued,
            // closing A shows B and confirming B shows C.
            val popUp = list.poll()!! // Obtener el siguiente pop-up de la lista
            
            popUp.let {
                val image = it.image
                val miniappUrl = it.miniappUrl
                val miniappId = it.miniappId
                val redirectButtonText = it.redirectButtonText
                
                val modalPopUp = ModalPopUp(
                    parentActivity,
                    requireContext(),
                    image,
                    miniappUrl,
                    redirectButtonText
                )
                
                // Confirming opens the pop-up's miniapp first and then moves on to the next pop-up
                // in the queue.
                modalPopUp.setOnClickListenerButtonOk {
                    modalPopUp.dismiss()
                    baseActivity?.openMiniapp(miniappId!!)
                    isShowingPopup = false
                    showNextPopUp(list)
                }
                
                // Closing just moves on to the next pop-up.
                modalPopUp.setOnClickListenerButtonClose {
                    modalPopUp.dismiss()
                    isShowingPopup = false
                    showNextPopUp(list)
                }
                
                modalPopUp.show()
            }
        }
    }
    
    private fun onSelectedPyos(promotion: Promotion) {
        validatePaymentMethod(promotion)
    }
    
    private fun validatePaymentMethod(promotion: Promotion) {
        // PaymentMethodAlert.evaluate decides which callback runs: the first sends the user to
        // accounts, and the second opens the promotion.
        PaymentMethodAlert(
            { _, names ->
                val accountsFragment = AccountsFragment().apply {
                    val bundle = Bundle().apply {
                        putStringArrayList(AccountsFragment.LIMIT_CREATABLES_TO, names)
                        putString(AccountsFragment.SELECT_ACCOUNT_ON_APPEAR_TOKEN, null)
                    }
                    arguments = bundle
                    
                    // A freshly created fragment isn't added yet, so isVisible is false here and
                    // the title is set.
                    if (!isVisible) {
                        title = this@HomeFragment.getString(R.string.nav_accounts)
                    }
                }
                // The accounts screen goes on the back stack, so pressing back returns to home,
                // and it opens without animation.
                showFragment(
                    accountsFragment,
                    AccountsFragment.TAG,
                    addToBackStack = true,
                    animations = false
                )
                EventsTracker.trackLeadSeeNoPaymentMethodAlert(requireContext(), "no_accounts")
            },
            {
                // The click is tracked before the detail screen opens, and the screen gets the
                // promotion token and an empty string.
                EventsTracker.trackLeadClicksPyos(requireContext(), promotion)
                PromotionDetailActivity.start(requireActivity() as MainActivity, promotion.token, "", null, null)
            }).evaluate(
            requireActivity(),
            promotion
        )
    }
}
