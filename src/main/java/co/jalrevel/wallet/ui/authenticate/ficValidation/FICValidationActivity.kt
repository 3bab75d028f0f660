/*
 * Walks the user through a questionnaire one question at a time. Each question and its possible
 * answers are shown in a list, and a continue button appears only once an answer is picked.
 * Choices are stored on the Question objects themselves. After the last question, the picked
 * answers are sent for grading, and a successful grade triggers an enroll call whose status
 * decides whether account selection or the account-created alert opens next. Errors either leave
 * the flow or retry the failed step, and the position and questionnaire survive recreation through
 * saved instance state.
 */
package co.jalrevel.wallet.ui.authenticate.ficValidation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.Injection
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.common.WalletAppCompatActivity
import co.jalrevel.wallet.entities.Account
import co.jalrevel.wallet.entities.AyvEnrollResponse
import co.jalrevel.wallet.entities.GradeQuestionnaireRequest
import co.jalrevel.wallet.entities.Question
import co.jalrevel.wallet.entities.Questionnaire
import co.jalrevel.wallet.extentions.asArrayList
import co.jalrevel.wallet.extentions.getErrorDialog
import co.jalrevel.wallet.models.FICViewModel
import co.jalrevel.wallet.ui.authenticate.ficCreation.FicAccountSelectionActivity
import co.jalrevel.wallet.ui.authenticate.paymentAccountAlert.PaymentAccountAlertActivity
import co.jalrevel.wallet.ui.authenticate.paymentAccountAlert.PaymentAccountAlertMode
import co.jalrevel.wallet.ui.menu.accounts.AccountsFragment
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus
import co.jalrevel.wallet.util.system.UserStorage

class FICValidationActivity : WalletAppCompatActivity() {
    private lateinit var adapter: FICValidationAdapter
    private lateinit var ficViewModel: FICViewModel

    /**
     * Index into questionnaire.questions of the question on screen; it only ever grows, and the
     * adapter reads it through a lambda rather than a copied value.
     */
    private var actualQuestionPosition: Int = 0
    private var actualQuestion: Question? = null
    private var questionnaire: Questionnaire? = null

    /**
     * Taken from the launching intent and handed on to every screen this activity opens next,
     * including the ones opened from error dialogs.
     */
    private var limitCreatablesTo: ArrayList<String>? = null

    /**
     * Yields null when there is no questionnaire or question list; the position stays in range
     * because sendGradeQuestionnaireRequestIfRequired advances only while the next index is below
     * the list size.
     */
    private fun getActualQuestion(): Question? {
        return questionnaire?.questions?.get(actualQuestionPosition)
    }

    /**
     * The single dialog action leaves the flow: to the accounts screen with the limits when the
     * user started from a payment method, otherwise to the main screen, and then this activity
     * closes.
     */
    private fun <T> viewModelError(response: Resource<T>) {
        response.getErrorDialog(this, R.string.dialog_cc_failed_title, R.string.alert_accept,
            { _, _ ->
                if (UserStorage.getUserStartFlowFromPaymentMethod())
                    MainActivity.startMainActivityToAccounts(this, limitCreatablesTo)
                else
                    MainActivity.startMainActivity(this)

                finish()
            }).create()?.show()
    }

    /**
     * enrollQuery picks the step to retry: true reruns only the enroll call, since grading already
     * succeeded, and false resubmits grading, which on the last question rebuilds and sends the
     * same answer map. The second action leaves the flow as in viewModelError.
     */
    private fun <T> viewModelErrorWithRetry(response: Resource<T>, enrollQuery: Boolean) {
        response.getErrorDialog(this, R.string.error_alert, R.string.alert_accept, { _, _ ->

                if (enrollQuery)
                    gradeQuestionnaireViewModelSuccess()
                else
                    sendGradeQuestionnaireRequestIfRequired()
            },
            { _, _ ->
                if (UserStorage.getUserStartFlowFromPaymentMethod())
                    MainActivity.startMainActivityToAccounts(this, limitCreatablesTo)
                else
                    MainActivity.startMainActivity(this)

                finish()
            }
        ).create()?.show()
    }

    private fun accountCreatedSuccess(account: Account) {
        // Enroll already created the account, so account selection is skipped and the success
        // alert opens directly.
        PaymentAccountAlertActivity.startAccountAlertActivitySuccess(this, PaymentAccountAlertMode.FicCreatedSuccess, limitCreatablesTo)
        finish()
    }

    private fun ayvAccountListSuccess(ayvEnrollResponse: AyvEnrollResponse) {
        // Enroll returned existing results, so the user picks an account on the next screen.
        FicAccountSelectionActivity.startFicAccountSelectionActivity(this, ayvEnrollResponse, limitCreatablesTo)
        finish()
    }

    /**
     * The loader is dismissed for every status. Success moves on to enroll, a server error offers
     * a grading retry, and statuses not listed are ignored.
     */
    private val gradeQuestionnaireObserver: Observer<Resource<Void>> = Observer { resource ->
        dismissLoaderWallet()

        when (resource!!.resourceStatus) {
            ResourceStatus.SUCCESS -> gradeQuestionnaireViewModelSuccess()
            ResourceStatus.APPLICATION_ERROR -> viewModelError(resource)
            ResourceStatus.SERVER_ERROR -> viewModelErrorWithRetry(resource, false)
            ResourceStatus.NETWORK_ERROR -> showResponseError(resource.error)

            else -> {
            }
        }
    }


    /**
     * OK and ALREADY_REPORTED open account selection, while CREATED opens the alert only if the
     * response carries a payment account. Missing data just leaves the user here with the loader
     * dismissed.
     */
    private val ayvEnrollObserver: Observer<Resource<AyvEnrollResponse>> = Observer { resource ->
        dismissLoaderWallet()

        when (resource!!.resourceStatus) {
            ResourceStatus.OK, ResourceStatus.ALREADY_REPORTED -> resource.data?.let { ayvAccountListSuccess(it) }
            ResourceStatus.CREATED -> resource.data?.paymentAccount?.let { accountCreatedSuccess(it) }
            ResourceStatus.APPLICATION_ERROR -> viewModelError(resource)
            ResourceStatus.SERVER_ERROR -> viewModelErrorWithRetry(resource, true)
            ResourceStatus.NETWORK_ERROR -> showResponseError(resource.error)

            else -> {
            }
        }
    }

    /**
     * Each call observes a fresh LiveData, so a retry re-registers the observer against the new
     * request.
     */
    private fun gradeQuestionnaireViewModelSuccess() {
        showLoaderWallet(R.string.loader_loading)
        ficViewModel.ayvEnroll().observe(this, ayvEnrollObserver)
    }

    /**
     * Rebuilds the list as the question row followed by one row per possible answer. A null
     * question leaves the list unchanged.
     */
    private fun refreshUIByQuestion(question: Question?) {
        question?.let {

            adapter.questionnaire = questionnaire

            adapter.items.clear()

            adapter.items.add(ItemValidationAdapter(it.questionId, R.layout.fic_question_item, it))

            val possibleAnswers = it.possibleAnswers

            val answers = possibleAnswers.map { answer ->
                ItemValidationAdapter(answer.answerId,  R.layout.fic_possible_answer_item, answer, isSelected = it.userChoiceQuestionId == answer.answerId)
            }

            adapter.items.addAll(answers.asArrayList())

            val recyclerView = findViewById<RecyclerView>(R.id.container_recycler_view)
            // The whole item list was replaced, so a full refresh is used. The adapter must
            // already be attached by setupRecyclerView.
            recyclerView.adapter!!.notifyDataSetChanged()


            refreshContinueButtonUI()
        }
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(ACTUAL_QUESTION_POSITION, actualQuestionPosition)
        // The questionnaire carries the user's choices, so saving it keeps answers as well as the
        // position.
        outState.putSerializable(QUESTIONNAIRE, questionnaire)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored state wins over the intent. On a first launch, a missing QUESTIONNAIRE extra
        // makes the non-null cast throw.
        if (savedInstanceState != null) {
            actualQuestionPosition = savedInstanceState.getInt(ACTUAL_QUESTION_POSITION)
            questionnaire = savedInstanceState.getSerializable(QUESTIONNAIRE) as Questionnaire?
        } else {
            this.questionnaire = intent.getSerializableExtra(QUESTIONNAIRE) as Questionnaire
        }
        setContentView(R.layout.activity_fic_validation)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_white)

        // Read from the intent on every creation rather than from saved state.
        limitCreatablesTo = AccountsFragment.getLimits(intent)

        setupRecyclerView()

        findViewById<Button>(R.id.continue_button).setOnClickListener {
            sendGradeQuestionnaireRequestIfRequired()
        }

        title = resources.getString(R.string.validation)

        // Hides the button until the current question has a choice; setUpViewModel then redraws
        // the question and re-evaluates it.
        refreshContinueButtonUI()

        setUpViewModel()
    }

    private fun setUpViewModel() {
        val ficViewModelFactory = Injection.ficViewModelFactory()
        ficViewModel = ViewModelProviders.of(this, ficViewModelFactory).get(FICViewModel::class.java)

        // refreshUIByQuestion uses the adapter, so setupRecyclerView must run before this in
        // onCreate.
        if (questionnaire != null)
            refreshUIByQuestion(getActualQuestion())
    }

    private fun setupRecyclerView() {
        with(findViewById<RecyclerView>(R.id.container_recycler_view)) {
            layoutManager = LinearLayoutManager(this.context)

            this@FICValidationActivity.adapter = FICValidationAdapter(items = arrayListOf())

            this.adapter = this@FICValidationActivity.adapter

            // A click stores the choice and updates the button; the rows themselves are not
            // redrawn here.
            this@FICValidationActivity.adapter.onClickedViewHolder = { viewHolder, position ->
                markUserAnswerChoice(viewHolder)
                refreshContinueButtonUI()
            }

            // A lambda lets the adapter see the new index after each advance without being
            // reassigned.
            this@FICValidationActivity.adapter.actualQuestionPosition = { actualQuestionPosition }
        }
    }

    private fun updateDataToNextQuestion() {
        actualQuestionPosition++

        refreshUIByQuestion(getActualQuestion())
    }

    private fun markUserAnswerChoice(viewHolder: RecyclerView.ViewHolder) {
        // If the clicked holder is not an answer row, the cast yields null, the stored choice
        // becomes null and the continue button hides.
        val possibleAnswerUI = viewHolder as? FICPossibleAnswerViewHolder

        getActualQuestion()?.userChoiceQuestionId = possibleAnswerUI?.item?.answerId
    }

    private fun refreshContinueButtonUI() {
        val continueButton = findViewById<Button>(R.id.continue_button)

        continueButton.visibility = if (getActualQuestion()?.userChoiceQuestionId != null) View.VISIBLE
        else View.GONE
    }

    private fun sendGradeQuestionnaireRequestIfRequired() {
        // With 3 questions, position 1 gives next 2 < 3, so the screen advances; position 2 gives
        // next 3, so grading is sent.
        val nextQuestionPosition = actualQuestionPosition + 1

        val totalCount = questionnaire?.questions?.size ?: 0

        if (nextQuestionPosition < totalCount) {
            updateDataToNextQuestion()
        } else {
            // Only answered questions enter the map, keyed by questionId. A null questionnaire
            // stops the chain, so nothing is sent.
            questionnaire?.questions
                ?.filter { it.userChoiceQuestionId != null }
                ?.associate { Pair(it.questionId, it.userChoiceQuestionId!!) }
                ?.let { map ->
                    showLoaderWallet(R.string.loader_loading)

                    ficViewModel.gradeQuestionnaire(GradeQuestionnaireRequest(map))
                        .observe(this, gradeQuestionnaireObserver)
                }
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // From a payment-method flow the screen just closes. Otherwise the main activity
                // is brought up with the stack above it cleared, and this screen is not finished
                // explicitly.
                if (UserStorage.getUserStartFlowFromPaymentMethod())
                    finish()
                else {
                    val intent = Intent(this, MainActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        private const val ACTUAL_QUESTION_POSITION = "ACTUAL_QUESTION_POSITION"
        private const val QUESTIONNAIRE = "QUESTIONNAIRE"

        /**
         * The keys match those read in onCreate. Nothing starts when a is null.
         */
        fun startFICValidationActivity(a: Activity?, questionnaire: Questionnaire, viewToRedirect: String?, limitCreatablesTo: ArrayList<String>?) {
            val intent = Intent(a, FICValidationActivity::class.java)
            intent.putExtra(QUESTIONNAIRE, questionnaire)
            intent.putExtra(AccountsFragment.LIMIT_CREATABLES_TO, limitCreatablesTo)
            a?.startActivity(intent)
        }
    }
}
