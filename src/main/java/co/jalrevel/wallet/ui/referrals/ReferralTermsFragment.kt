/*
 * Shows the referral terms and conditions as a PDF inside the referral activity. onCreateView
 * inflates the binding, then onViewCreated caches the host activity and the PDF view before
 * calling setupUI, so that order must hold. setupUI shows a loader, opens the PDF URL on a
 * background thread and posts the resulting stream back to the main thread for the PDF view to
 * render. The loader is dismissed either when the PDF reports it has loaded or when the stream
 * fails to open.
 */
package co.jalrevel.wallet.ui.referrals

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.FragmentWallet
import co.jalrevel.wallet.databinding.CashbackReferralsTermnsConditionsBinding
import co.jalrevel.wallet.util.view.AlertDialogJalrevel

import com.github.barteksc.pdfviewer.PDFView

import java.io.IOException
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ReferralTermsFragment : FragmentWallet() {

    /**
     * Assigned in onViewCreated before setupUI runs, which is the first place it is read.
     */
    private lateinit var webView: PDFView

    private var _binding: CashbackReferralsTermnsConditionsBinding? = null
    private var termsAndConditionsURL = "https://resources.example/referrals/terms-and-conditions.pdf"

    /**
     * Throws NullPointerException if read before onCreateView sets _binding.
     */
    private val binding get() = _binding!!
    companion object {
        val TAG: String = ReferralTermsFragment::class.java.simpleName

        fun newInstance() = ReferralTermsFragment()
    }

    /**
     * Set by a cast in onViewCreated, so hosting this fragment in any other activity throws
     * ClassCastException.
     */
    private lateinit var activity: ReferralActivity

    private fun setupUI() {
        activity.showLoaderWallet(R.string.loading)

        // The URL is opened on a new single worker thread because Android rejects network access
        // on the main thread.
        val executor: ExecutorService = Executors.newSingleThreadExecutor()
        // Both the loader and the PDF view are UI objects, so all work touching them is posted
        // through this main-thread handler.
        val handler = Handler(Looper.getMainLooper())
        executor.execute {
            val stream = try {
                val url = URL(termsAndConditionsURL)
                url.openStream()
            } catch (e: IOException) {
                // The loader is dismissed and the task returns, so nothing is loaded into the
                // view.
                handler.post { activity.dismissLoaderWallet() }
                return@execute
            }
            handler.post {
                // When the stream opens, the loader started in setupUI is dismissed once the PDF
                // reports it has loaded.
                webView.fromStream(stream)
                    .onLoad { activity.dismissLoaderWallet() }
                    .load()
            }
        }
        // Lets the one queued download finish but accepts no more tasks, so the thread ends after
        // it.
        executor.shutdown()
    }

    private fun showUrlErrorAlert() {
        if (!activity.isFinishing) {
            val termsAlertDialog: AlertDialogJalrevel? = AlertDialogJalrevel.Builder(this.activity)
                .setPositiveButton(R.string.accept, null)
                .setMessage(R.string.url_not_secure)
                .setCancelable(true)
                .create()
            termsAlertDialog?.show()
        }
    }

    private fun blockLoadUrl(url: String?): Boolean {
        return if (!url.isNullOrEmpty() && url.startsWith("https")) {
            true
        } else {
            activity.dismissLoaderWallet()
            showUrlErrorAlert()
            false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CashbackReferralsTermnsConditionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must run before setupUI, which calls the loader methods on this activity.
        activity = requireActivity() as ReferralActivity
        webView = binding.cashbackReferralsTermsConditionsWv
        setupUI()
        super.onViewCreated(view, savedInstanceState)
    }
}
