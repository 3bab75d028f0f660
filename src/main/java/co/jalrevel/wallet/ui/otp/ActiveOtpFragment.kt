/*
 * Shows a live one-time payment code in a bottom sheet, with its countdown and either a barcode or
 * an HTML info panel, and lets the user share a promotion message or cancel the code. When the
 * view is created, the listeners and the view model observers are wired up. After that, the host
 * calls showOTPContent, which resets the views with initViews, starts the timer and then fills
 * either the barcode section or the web view. The timer's finish, or a successful cancel request
 * reported by the view model, leads to showExpiredQRCode: it greys the code out, clears the stored
 * code, blocks barcode expansion and calls main.onOtpExpired. The methods share state through
 * otpCode, otpBarCode, expandBarCodeEnable, the current dialog and the single running timer.
 */
package co.jalrevel.wallet.ui.otp

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.FragmentWallet
import co.jalrevel.wallet.dataSource.remoteDataSource.repositories.OtpRepository
import co.jalrevel.wallet.entities.AlertDataMessage
import co.jalrevel.wallet.entities.ExpireOtp
import co.jalrevel.wallet.entities.OtpResponse
import co.jalrevel.wallet.entities.QRResponse
import co.jalrevel.wallet.extentions.viewModelErrorWithRetry
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.system.Tools
import co.jalrevel.wallet.util.system.UserStorage
import co.jalrevel.wallet.util.view.AlertJalrevel
import co.jalrevel.wallet.util.view.ShowMessageJalrevel
import co.jalrevel.webviewsuite.WebViewSuite
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.qrcode.QRCodeWriter
import org.apache.commons.lang3.StringUtils

/**
 * Implements View.OnClickListener only for the share button; every other listener is a lambda set
 * in onViewCreated.
 */
class ActiveOtpFragment : FragmentWallet(), View.OnClickListener {
    /**
     * Holds the latest cancel-confirmation or error dialog made here, so showExpiredQRCode can
     * dismiss it; each new dialog overwrites the reference.
     */
    private var alertJalrevel: AlertJalrevel? = null
    /**
     * At most one timer runs, because countDownTimerStart cancels the old one before replacing it.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set by initViewModel in onViewCreated; the cancel dialog's positive button needs it to be
     * set first.
     */
    lateinit private var otpViewModel: OtpViewModel
    private val expiredAlpha = 0.2f
    private val noAlpha = 1.0f
    /**
     * The code sent to expireCode when the user confirms cancellation; showOTPContent sets it for
     * every new code.
     */
    var otpCode = ""
    /**
     * Set only in showOTPData, so on the HTML path it keeps the value an earlier call left.
     */
    var otpBarCode = ""
    /**
     * True after initViews and false after showExpiredQRCode; it gates opening the barcode screen.
     */
    private var expandBarCodeEnable = true

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.otp_bottom_sheet, container, false)
    }

    /**
     * initViewModel runs first, so the observers exist before any click can reach the view model.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // init view model
        initViewModel()

        // share OTP buttom
        requireView().findViewById<Button>(R.id.wire_transfer_share_button)?.setOnClickListener(this)

        // up/down arrown
        requireView().findViewById<View>(R.id.otp_header_layout)?.setOnClickListener {
            main.onClickBottomSheetBehavior()
        }

        // Only close view with close button
        requireView().findViewById<Button>(R.id.close_sheet)?.setOnClickListener {
            main.closeActiveOtpView()
            Tools.hideKeyboard(activity)

        }

        // cancel Otp Code with close ui
        requireView().findViewById<TextView>(R.id.cancel_active_bottom)?.setOnClickListener{
            cancelOtpCodeAlert()
        }

        // Tapping the card opens the barcode screen only while the code has not expired or been
        // cancelled.
        requireView().findViewById<CardView>(R.id.barcode_card_view)?.setOnClickListener {
            if (expandBarCodeEnable) {
                context?.let {
                    BarcodeClass.startBarcodeClass(it, otpBarCode)
                }
            }
        }
    }

    /**
     * Compares the clicked id with the share button's id, looked up again on each click; a missing
     * button gives null, and nothing happens.
     */
    override fun onClick(v: View) {
        val id = v.id

        if (id == requireView().findViewById<Button>(R.id.wire_transfer_share_button)?.id) {
            // shareMessage
            UserStorage.getOtpCode()?.let {
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_TEXT, it.promotionData.wireTransferSharingMessage)
                startActivity(Intent.createChooser(shareIntent, resources.getString(R.string.nav_share)))
            }
        }
    }

    companion object {
        val TAG: String = ActiveOtpFragment::class.java.simpleName
    }

    /**
     * Shows the arrow and hides the invisible header; showUpArrown below does the reverse.
     */
    fun showDownArrown(){
        requireView().findViewById<ImageView>(R.id.qr_code_arrow)?.visibility = VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.invisible_header)?.visibility = GONE
    }

    fun showUpArrown() {
        requireView().findViewById<ImageView>(R.id.qr_code_arrow)?.visibility = GONE
        requireView().findViewById<RelativeLayout>(R.id.invisible_header)?.visibility = VISIBLE
    }

    /**
     * Entry point for a new code: it resets the expired state, shows the code, starts the
     * countdown, sets the instruction and share visibility, then hands off to the barcode or HTML
     * branch. It needs the view to exist, because every lookup goes through requireView.
     */
    fun showOTPContent(qrResponse: QRResponse.Data, showQrOnBottomSheet: Boolean, infoHtml: String?) {
        // The bottom sheet open wit OTP view, restore for start OTP stuff.
        initViews()

        // Hide content while it is being set.
        requireView().findViewById<View>(R.id.qr_code_layout)?.visibility =  View.GONE

        /* Set Code. All view start with this */
        requireView().findViewById<TextView>(R.id.otp_code_content)?.text =
                qrResponse.code
        // Kept for the cancel request, which sends this exact code.
        otpCode = qrResponse.code
        context?.let{
            val color = ContextCompat.getColor(it, R.color.blue)
            requireView().findViewById<TextView>(R.id.otp_code_content)?.setTextColor(color)
        }
        requireView().findViewById<TextView>(R.id.otp_code_content)?.visibility = VISIBLE
        requireView().findViewById<TextView>(R.id.msg_otp_expired)?.visibility = GONE
        requireView().findViewById<TextView>(R.id.otp_code_content)?.alpha = noAlpha
        requireView().findViewById<TextView>(R.id.otp_code_count_down)?.visibility = VISIBLE
        requireView().findViewById<View>(R.id.qr_code_layout)?.visibility = View.VISIBLE

        // Add timer to bottom sheet header and count down timer.
        countDownTimerStart(qrResponse.secondsLeft() * 1000)

        /* Instructions */
        if (qrResponse.instructionsHtml != null && qrResponse.instructionsHtml.isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.instructions)?.visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.instructions)?.visibility = View.VISIBLE
        }

        /* Share button */
        if (qrResponse.promotionData?.wireTransferSharingMessage != null &&
                qrResponse.promotionData?.wireTransferSharingMessage?.isNotEmpty()!!) {
            requireView().findViewById<Button>(R.id.wire_transfer_share_button)?.visibility = View.VISIBLE
        }

        if (showQrOnBottomSheet) {
            showOTPData(qrResponse)
        } else {
            showHtmlInfo(infoHtml, qrResponse)
        }
    }

    /**
     * Shows the web view panel in place of the barcode choices and writes the authorized amount
     * into the instructions text.
     */
    private fun showHtmlInfo(infoHtml: String?, qrResponse: QRResponse.Data) {
        requireView().findViewById<LinearLayout>(R.id.web_view_layout)?.visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.scan_choices)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.otp_detail)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.instructions)?.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.instructions)?.text =
                getString(R.string.msg_otp_valid, Tools.getFormatedCurrency(qrResponse.authorizedAmount))

        // On API 21 and 22 a WebViewSuite renders the HTML in place of the plain WebView; in each
        // branch exactly one of the two is made visible.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP ||
                Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            requireView().findViewById<WebViewSuite>(R.id.web_view_suite)?.visibility = View.VISIBLE
            requireView().findViewById<WebView>(R.id.web_view)?.visibility = View.GONE
            requireView().findViewById<WebViewSuite>(R.id.web_view_suite)?.isVerticalScrollBarEnabled = true
            requireView().findViewById<WebViewSuite>(R.id.web_view_suite)?.verticalScrollbarPosition = 50
            if (infoHtml != null && !TextUtils.isEmpty(infoHtml)) {
                requireView().findViewById<WebViewSuite>(R.id.web_view_suite)?.startLoadData(infoHtml,
                        "text/html; charset=utf-8", "utf-8")
            } else {
                // No HTML layout
                requireView().findViewById<NestedScrollView>(R.id.wrapper_qr_html_layout)?.visibility = GONE
            }
        } else {
            requireView().findViewById<WebView>(R.id.web_view)?.visibility = View.VISIBLE
            requireView().findViewById<WebViewSuite>(R.id.web_view_suite)?.visibility = View.GONE
            requireView().findViewById<WebView>(R.id.web_view)?.isVerticalScrollBarEnabled = true
            requireView().findViewById<WebView>(R.id.web_view)?.verticalScrollbarPosition = 50
            if (infoHtml != null && !TextUtils.isEmpty(infoHtml)) {
                // Loads the HTML with a null base URL and a null history URL.
                requireView().findViewById<WebView>(R.id.web_view)?.
                        loadDataWithBaseURL(null, infoHtml, "text/html", "utf-8", null)
            } else {
                // No HTML layout
                requireView().findViewById<NestedScrollView>(R.id.wrapper_qr_html_layout)?.visibility = GONE
            }
        }
    }

    /**
     * @param qrResponse Qr data response
     */
    private fun showOTPData(qrResponse: QRResponse.Data) {
        // Any failure, such as in barcode generation, is logged and swallowed; views changed
        // before the exception keep their new state.
        try {
            requireView().findViewById<LinearLayout>(R.id.scan_choices)?.visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.web_view_layout)?.visibility = View.GONE

            // Remembered so a tap on the barcode card can open the barcode screen with the same
            // code.
            otpBarCode = qrResponse.code
            // Barcode
            requireView().findViewById<ImageView>(R.id.barcode_image_view)?.setImageBitmap(
                    generateBarcode(qrResponse.code, 400, 200)
            )
            requireView().findViewById<ImageView>(R.id.barcode_image_view)?.alpha = noAlpha
            requireView().findViewById<TextView>(R.id.otp_detail)?.text =
                    getString(R.string.msg_otp_valid_complete, Tools.getFormatedCurrency(qrResponse.authorizedAmount))
            requireView().findViewById<TextView>(R.id.instructions)?.text = getString(R.string.msg_otp_instructions)
        }
        catch (e: Exception) {
            ShowMessageJalrevel.logError(e)
            e.printStackTrace()
        }
    }

    /**
     * Count down timer ot to bottom sheet header and real count down timer field.
     * @param milliseconds time left of the OTP code.
     */
    private fun countDownTimerStart(milliseconds: Int) {
        // Without this cancel, an earlier timer would keep writing the text and would later fire
        // its own expiry over the new code.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(milliseconds.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // As for the expiry below: the screen may have gone while the timer still runs.
                if (!isAdded) return
                // Ticks every 1000 ms; for example, 75000 ms becomes 75.0 seconds before Tools
                // splits it into minutes and seconds.
                val seconds = millisUntilFinished.toDouble()/1000
                val minutes = Tools.getMinutes(seconds, "")
                val secondsText = Tools.getSeconds(seconds, "")
                // Each part is left-padded with zeros to two characters, so parts "1" and "5"
                // become "01:05"; the same text goes to the header and to the countdown field.
                val message = "%s:%s".format(StringUtils.leftPad(minutes, 2, "0"),
                        StringUtils.leftPad(secondsText, 2, "0"))
                requireView().findViewById<TextView>(R.id.timer_hide)?.text = message
                requireView().findViewById<TextView>(R.id.otp_code_count_down)?.text = message
            }

            override fun onFinish() {
                // The expiry runs only while the fragment is attached, since showExpiredQRCode
                // needs the view and the resources.
                if (isAdded) {
                    showExpiredQRCode()
                }
            }
        }
        (countDownTimer as CountDownTimer).start()
    }

    /**
     * OTP was expired.
     * @param expired, flog bollean for response string; user cancel or system expire.
     */
    private fun showExpiredQRCode(expired: Boolean = false) {
        requireView().findViewById<TextView>(R.id.timer_hide)?.text = "0:0"
        requireView().findViewById<TextView>(R.id.otp_code_count_down)?.text = "0:0"

        requireView().findViewById<TextView>(R.id.otp_code_content)?.setTextColor(
                resources.getColor(R.color.gray_lines)
        )

        requireView().findViewById<TextView>(R.id.otp_code_content)?.alpha = expiredAlpha
        requireView().findViewById<TextView>(R.id.otp_code_count_down)?.visibility = View.GONE
        requireView().findViewById<NestedScrollView>(R.id.wrapper_qr_html_layout)?.setBackgroundColor(
                resources.getColor(R.color.spinner_background)
        )
        requireView().findViewById<LinearLayout>(R.id.information_layout)?.setBackgroundColor(
                resources.getColor(R.color.spinner_background)
        )
        requireView().findViewById<Button>(R.id.close_sheet)?.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.cancel_active_bottom)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.msg_otp_expired)?.visibility = VISIBLE
        requireView().findViewById<TextView>(R.id.msg_otp_expired)?.text = if (expired) {
            resources.getString(R.string.msg_otp_cancel)
        } else {
            resources.getString(R.string.msg_otp_expired)
        }
        // The barcode is dimmed to the same alpha as the code text.
        requireView().findViewById<ImageView>(R.id.barcode_image_view)?.alpha = expiredAlpha

        // Closes any open confirmation, so the user cannot cancel a code that is already dead.
        alertJalrevel?.dismiss()
        expandBarCodeEnable = false
        // Clearing the stored code makes the share action do nothing from now on.
        UserStorage.setOtpCode(null)
        main.onOtpExpired()
    }

    /**
     * Set view to default params
     */
    private fun initViews() {
        requireView().findViewById<TextView>(R.id.otp_code_content)?.setTextColor(
                resources.getColor(R.color.blue)
        )
        requireView().findViewById<TextView>(R.id.otp_code_content)?.alpha = noAlpha
        requireView().findViewById<TextView>(R.id.otp_code_count_down)?.visibility = VISIBLE
        requireView().findViewById<NestedScrollView>(R.id.wrapper_qr_html_layout)?.alpha = noAlpha
        requireView().findViewById<Button>(R.id.close_sheet)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.cancel_active_bottom)?.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.msg_otp_expired)?.visibility = GONE
        requireView().findViewById<ImageView>(R.id.barcode_image_view)?.alpha = noAlpha
        requireView().findViewById<Button>(R.id.wire_transfer_share_button)?.visibility = View.GONE

        requireView().findViewById<NestedScrollView>(R.id.wrapper_qr_html_layout)?.
                setBackgroundColor(resources.getColor(R.color.white))
        requireView().findViewById<LinearLayout>(R.id.information_layout)?.
                setBackgroundColor(resources.getColor(R.color.white))

        expandBarCodeEnable = true
    }

    /**
     * AlertDialog to cancel current OTP code.
     */
    private fun cancelOtpCodeAlert() {
        context?.let{
            alertJalrevel = AlertJalrevel.create(
                    it,
                    getString(R.string.cancel_code_tittle),
                    getString(R.string.cancel_code_message),
                    getString(R.string.accept),
                    getString(R.string.back),
                    null,
                    R.drawable.ic_expire_code_otp
            )

            alertJalrevel?.cancelable(true)

            alertJalrevel?.negativeButtonOnClickListener {
                alertJalrevel?.dismiss()
            }

            alertJalrevel?.positiveButtonOnClickListener {
                alertJalrevel?.dismiss()
                otpViewModel.expireCode(ExpireOtp(otpCode))
            }

            alertJalrevel?.configureBackgroundPositiveButton(R.drawable.blue_button_no_shadow)
            alertJalrevel?.visibilityInputLayout = false
            alertJalrevel?.show()
        }
    }

    /**
     * A successful expire request puts the sheet into the cancelled state.
     */
    private val successEnrollObserver = Observer<Unit> {
        countDownTimer?.cancel()
        showExpiredQRCode(true)
    }

    /**
     * Passes the resource's error to showResponseError, and only when one is present.
     */
    private val networkErrorObserver = Observer<Resource<OtpResponse>> {
        it.error?.let {
            showResponseError(it)
        }
    }

    /**
     * Hands server errors to viewModelErrorWithRetry with a null third argument, and only while an
     * activity is attached.
     */
    private val serverErrorObserver = Observer<Resource<OtpResponse>> { resourceResponse ->
        activity?.let {
            viewModelErrorWithRetry(it, resourceResponse, null)
        }
    }

    /**
     * A non-blank confirmUrl selects the two-button dialog; any other alert data gets the
     * single-button dialog; missing alert data shows the generic server error.
     */
    private val alertErrorObserver = Observer<Resource<OtpResponse>> {
        val alertDataMessage = it.alertDataMessage
        if (alertDataMessage != null) {
            if (alertDataMessage.confirmUrl != null && alertDataMessage.confirmUrl.isNotBlank()) {
                showAlertMessageError(alertDataMessage)
            } else {
                cancelOtpCodeErrorAlert(alertDataMessage)
            }
        } else {
            context?.let { ShowMessageJalrevel.showAlertServerError(it) }
        }
    }

    /** CONFIGURE ALERTS */
    private fun initViewModel() {
        val repository = OtpRepository()
        otpViewModel = OtpViewModel(repository, this)
        otpViewModel.successEnroll.observe(this, successEnrollObserver)
        otpViewModel.networkError.observe(this, networkErrorObserver)
        otpViewModel.serverError.observe(this, serverErrorObserver)
        otpViewModel.alertError.observe(this, alertErrorObserver)
    }

    /**
     * The positive button clears the stored code, calls main.onOtpExpired and closes the sheet;
     * the negative button only dismisses the dialog.
     */
    private fun showAlertMessageError(alertDataMessage: AlertDataMessage) {
        context?.let {
            val alertMessageError = AlertJalrevel.create(
                    it,
                    alertDataMessage.title,
                    alertDataMessage.message,
                    alertDataMessage.yesLabel,
                    alertDataMessage.noLabel,
                    null,
                    R.drawable.ic_info_letter
            )

            alertMessageError.visibilityInputLayout = false

            alertMessageError.negativeButtonOnClickListener {
                alertMessageError.dismiss()
            }

            alertMessageError.positiveButtonOnClickListener {
                UserStorage.setOtpCode(null)
                main.onOtpExpired()
                alertMessageError.dismiss()
                main.closeActiveOtpView()
                Tools.hideKeyboard(activity)
            }

            alertMessageError.cancelable(true)
            alertMessageError.show()
        }
    }

    /**
     * A single middle-button dialog, stored in alertJalrevel so a later expiry can dismiss it. Its
     * button clears the stored code, calls main.onOtpExpired and closes the sheet, the same as the
     * positive button in showAlertMessageError.
     */
    private fun cancelOtpCodeErrorAlert(alertDataMessage: AlertDataMessage) {
        context?.let{
            alertJalrevel = AlertJalrevel.create(
                    it,
                    alertDataMessage.title,
                    alertDataMessage.message,
                    null,
                    null,
                    alertDataMessage.buttonLabel,
                    R.drawable.ic_info_letter
            )

            alertJalrevel?.cancelable(true)

            alertJalrevel?.middleButtonOnClickListener {
                UserStorage.setOtpCode(null)
                main.onOtpExpired()
                alertJalrevel?.dismiss()
                main.closeActiveOtpView()
                Tools.hideKeyboard(activity)
            }

            alertJalrevel?.visibilityInputLayout = false
            alertJalrevel?.show()
        }
    }
}

/**
 * Renders a string as a bitmap, either as a CODE_128 barcode or as a QR code, by letting ZXing
 * encode a bit matrix and copying each cell into one pixel. Set cells become black; the barcode
 * leaves the other pixels transparent, while the QR code paints them white.
 */
fun generateBarcode(code: String, width: Int, height: Int): Bitmap {
    val bitMatrix = MultiFormatWriter().encode(code, BarcodeFormat.CODE_128, width, height)
    val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    for (x in 0 until width) {
        for (y in 0 until height) {
            bmp.setPixel(x, y, if (bitMatrix.get(x, y)) Color.BLACK else Color.TRANSPARENT)
        }

    }
    return bmp

}

fun generateQR(code: String, width: Int, height: Int): Bitmap {
    val bitMatrix = QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, width, height)
    val matrixWidth = bitMatrix.width
    val matrixHeight = bitMatrix.height
    // The QR bitmap is sized from the encoded matrix itself, not from the requested width and
    // height.
    val bmp = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.RGB_565)
    for (x in 0 until matrixWidth) {
        for (y in 0 until matrixHeight) {
            bmp.setPixel(x, y, if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE)
        }

    }
    return bmp

}
