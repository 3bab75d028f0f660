package co.jalrevel.wallet.ui.ado.fragments.webview

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ServiceWorkerClient
import android.webkit.ServiceWorkerController
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebChromeClient.FileChooserParams
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.FragmentWallet
import co.jalrevel.wallet.extentions.TypePermissions
import co.jalrevel.wallet.extentions.checkIfPermissionExist
import co.jalrevel.wallet.extentions.requestPermission
import co.jalrevel.wallet.ui.ado.interfaces.OnFragmentInteractionListener
import co.jalrevel.wallet.util.analytics.DeepLink
import co.jalrevel.wallet.util.system.UserStorage

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * * Fragment that runs the identity verification flow inside a WebView.
 * *
 * * Key Features:
 * * - Displays the verification WebView with support for camera, gallery, and location permissions.
 * * - Supports file uploads and JavaScript execution within the WebView.
 * * - Manages permissions and file selection.
 *
 */
class IdentityVerificationFragment : FragmentWallet() {

    private var counter: Int = 0
    private var url: String? = null
    private val fns: Functions = Functions()
    private var actResultLauncher: ActivityResultLauncher<Intent>? = null
    private var mRequest: PermissionRequest? = null
    private var fileCallback: ValueCallback<Array<Uri>>? = null
    private var listener: OnFragmentInteractionListener? = null
    private var builder: CameraFileSelectionPopup? = null

    lateinit var photoPath: String

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            // The host activity must implement the listener, because validation completion is
            // reported through it.
            throw RuntimeException("$context debe implementar OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared on detach so the activity is not held. A deep link arriving afterwards then
        // reports nothing.
        listener = null
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_identity_verification, container, false)
        walletAppCompatActivity?.showLoaderWallet(R.string.loading)
        setupSmartWebView(rootView)
        return rootView
    }

    /**
     * Sets up the SmartWebView with initial configurations and loads the specified URL.
     *
     * @param rootView The root view where the WebView will be embedded.
     */
    private fun setupSmartWebView(rootView: View) {
        // requireArguments throws if the fragment was not created through newInstance.
        url = requireArguments().getString(ARG_URL)
        setupActivityResultLauncher()
        configureOrientation()
        setupServiceWorkerClient()
        initializeWebView(rootView)
        // Must run after initializeWebView, which assigns SmartWebView.asw_view. Before that the
        // settings call would fail.
        setupWebSettings(SmartWebView.asw_view.getSettings())
        setupWebChromeClient()
        fetchUrlFromRemoteConfigAndLoadWebView() // Load the URL passed in the arguments
    }

    /**
     * Loads the URL passed in the fragment arguments into the WebView.
     * If the URL is not null or blank, it sets the WebView's URL and loads it.
     */
    private fun fetchUrlFromRemoteConfigAndLoadWebView() {
        val urlFromRemoteConfig = url
        if (!urlFromRemoteConfig.isNullOrBlank()) {
            // These are shared static fields, so the last fragment to load sets the URL for all
            // users of SmartWebView.
            SmartWebView.ASWV_URL = urlFromRemoteConfig
            SmartWebView.CURR_URL = urlFromRemoteConfig
            fns.aswm_view(
                SmartWebView.ASWV_URL,
                SmartWebView.ASWP_EXTURL,
                SmartWebView.asw_error_counter,
                requireContext()
            )
        }
    }

    /**
     * Sets up an ActivityResultLauncher for handling camera and file upload actions.
     */
    private fun setupActivityResultLauncher() {
        actResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            val window = requireActivity().window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Reapplied each time an external activity returns a result.
            window.statusBarColor = resources.getColor(R.color.red)
            val resultUris = if (result.resultCode == Activity.RESULT_OK) {
                getResultUris(result)
            } else null
            // A non-OK result passes null. The field is then cleared so the same callback is never
            // answered twice.
            SmartWebView.asw_file_path?.onReceiveValue(resultUris)
            SmartWebView.asw_file_path = null
        }
    }

    /**
     * Determines the URIs from a successful ActivityResult.
     *
     * @param result The ActivityResult from the camera or file picker.
     * @return An array of URIs or null if none are available.
     */
    private fun getResultUris(result: ActivityResult): Array<Uri>? {
        // Order matters. clipData holds multi-selection, dataString holds a single pick, and only
        // when neither is present does the camera path apply.
        val clipData = result.data?.clipData
        val dataString = result.data?.dataString
        return when {
            clipData != null -> Array(clipData.itemCount) { clipData.getItemAt(it).uri }
            dataString != null -> arrayOf(Uri.parse(dataString))
            // With no stored camera path, the small thumbnail in the "data" extra is inserted into
            // MediaStore. When both paths are set, the pcam one wins.
            SmartWebView.asw_pcam_message == null && SmartWebView.asw_vcam_message == null -> {
                captureCameraPhoto(result)
            }
            else -> {
                arrayOf(Uri.parse(SmartWebView.asw_pcam_message ?: SmartWebView.asw_vcam_message))
            }
        }
    }

    /**
     * Notifies the listener that user identity validation is complete.
     */
    private fun onFinishUserValidation() {
        listener?.onFinishUserIdentityValidation()
    }

    /**
     * Captures a photo from the camera and returns its URI.
     *
     * @param result The ActivityResult from the camera.
     * @return An array containing the URI of the captured photo or null if an error occurs.
     */
    private fun captureCameraPhoto(result: ActivityResult): Array<Uri>? {
        return try {
            val bitmap = result.data?.extras?.get("data") as? Bitmap
            val bos = ByteArrayOutputStream()
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, bos)
            arrayOf(
                Uri.parse(
                    MediaStore.Images.Media
                        .insertImage(requireActivity().contentResolver, bitmap, null, null)
                )
            )
        } catch (e: Exception) {
            // Any failure, including a missing bitmap, yields null, which WebView treats as a
            // cancelled selection.
            null
        }
    }

    /**
     * Configures the screen orientation of the fragment.
     *
     */
    private fun configureOrientation() {
        fns.set_orientation(1, false, requireContext())
    }

    /**
     * Sets up a ServiceWorkerClient for handling service worker page load requests
     * on Android N (API 24) and above.
     */
    private fun setupServiceWorkerClient() {
        // ServiceWorkerController exists only from API 24. Returning null lets every service
        // worker request proceed unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ServiceWorkerController.getInstance().setServiceWorkerClient(object : ServiceWorkerClient() {
                override fun shouldInterceptRequest(request: WebResourceRequest): WebResourceResponse? {
                    return null
                }
            })
        }
    }

    /**
     * Initializes the SmartWebView with the view references and applies necessary configurations.
     *
     * @param rootView The root view of the fragment.
     */
    private fun initializeWebView(rootView: View) {
        SmartWebView.asw_view = rootView.findViewById(R.id.msw_view)
        SmartWebView.asw_progress = rootView.findViewById(R.id.msw_progress)

        // Get additional information from a helper method
        fns.get_info()

        // Configure WebView properties
        SmartWebView.asw_view.apply {
            // Consuming long clicks suppresses text selection and the context menu on long press.
            setOnLongClickListener { true }
            isHapticFeedbackEnabled = false
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            isVerticalScrollBarEnabled = false
            webViewClient = Callback()
        }
    }

    /**
     * Sets the WebSettings for the WebView.
     *
     * @param webSettings The WebSettings to be applied.
     */
    private fun setupWebSettings(webSettings: WebSettings) {
        webSettings.apply {
            // Reads the current agent before anything overrides it. With both flags set, the
            // postfix is appended to the custom agent rather than to the default one.
            userAgentString = buildUserAgentString(this)
            javaScriptEnabled = SmartWebView.ASWP_JSCRIPT
            saveFormData = SmartWebView.ASWP_SFORM
            setSupportZoom(SmartWebView.ASWP_ZOOM)
            setGeolocationEnabled(SmartWebView.ASWP_LOCATION)
            allowFileAccess = true
            allowContentAccess = true
            // File URLs may not read other files or other origins. allowFileAccess and
            // allowContentAccess still let picked and captured content URIs load.
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            useWideViewPort = true
            domStorageEnabled = true
            // Media can start without a tap, for example a camera stream shown by the page.
            mediaPlaybackRequiresUserGesture = false
        }
    }

    /**
     * Builds the user agent string based on the configured settings.
     *
     * @param webSettings The WebSettings instance.
     * @return The user agent string.
     */
    private fun buildUserAgentString(webSettings: WebSettings): String {
        var userAgent = webSettings.userAgentString
        if (SmartWebView.OVERRIDE_USER_AGENT) {
            userAgent = SmartWebView.CUSTOM_USER_AGENT
        }
        if (SmartWebView.POSTFIX_USER_AGENT) {
            userAgent += " " + SmartWebView.USER_AGENT_POSTFIX
        }
        return userAgent
    }

    /**
     * Sets up the WebChromeClient to handle various WebView interactions,
     * such as file choosers, progress updates, and permissions.
     */
    private fun setupWebChromeClient() {
        SmartWebView.asw_view.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // Returning true takes ownership of the callback. It must later get exactly one
                // onReceiveValue call, with null on cancel, or the page cannot open another
                // chooser.
                fileCallback = filePathCallback
                handleFileChooser(fileChooserParams)
                return true
            }

            override fun onProgressChanged(view: WebView, p: Int) {
                if (SmartWebView.ASWP_PBAR) {
                    SmartWebView.asw_progress.progress = p
                    // At 100 the loader shown in onCreateView is dismissed and the bar is reset
                    // for the next load.
                    if (p == 100) {
                        walletAppCompatActivity?.dismissLoaderWallet()
                        SmartWebView.asw_progress.progress = 0
                    }
                }
            }

            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun onPermissionRequest(request: PermissionRequest) {
                // Kept so that permissionsResultCallback can grant this same request after the
                // user answers the system dialog.
                mRequest = request
                handlePermissionRequest(request)
            }

            override fun onGeolocationPermissionsShowPrompt(
                origin: String,
                callback: GeolocationPermissions.Callback
            ) {
                handleGeolocationPermission(origin, callback)
            }
        }
    }

    /**
     * Handles file chooser intents and shows a dialog if necessary.
     *
     * @param fileChooserParams The parameters for the file chooser.
     */
    private fun handleFileChooser(fileChooserParams: FileChooserParams?) {
        fileChooserParams?.let {
            if (it.isCaptureEnabled) {
                builder = CameraFileSelectionPopup.create(requireContext(), it.isCaptureEnabled)
                builder?.let { popup ->
                    popup.galleryOptionOnClickListener { openGallery(it) }
                    popup.cameraOptionOnClickListener { openCamera() }
                    // Dismissing without a choice answers null, which releases the pending
                    // chooser.
                    popup.clickCancelOutside { fileCallback?.onReceiveValue(null) }
                    popup.show()
                }
            } else {
                openGallery(it)
            }
        }
    }

    /**
     * Handles permission requests for resources like camera or location.
     *
     * @param request The permission request.
     */
    private fun handlePermissionRequest(request: PermissionRequest) {
        // If camera permission is already held, every resource in the request is granted, not only
        // video capture.
        if (request.resources.contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE) ) {
            if (requireContext().checkIfPermissionExist(TypePermissions.CAMERA)) {
                request.grant(request.resources)
                return
            }
        }

        // Any other request, including one without video capture, leads to a camera permission
        // request. A later grant then grants all resources of mRequest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requireActivity().requestPermission(
                TypePermissions.CAMERA,
                permissionsResultCallback
            )
        }
    }


    /**
     * Handles geolocation permission requests.
     *
     * @param origin The origin requesting permission.
     * @param callback The callback to invoke with the permission result.
     */
    private fun handleGeolocationPermission(
        origin: String,
        callback: GeolocationPermissions.Callback
    ) {
        // Counts geolocation prompts since the last grant. The system permission is requested only
        // on the first one, so repeated prompts do not stack dialogs.
        counter++
        if (requireActivity().checkIfPermissionExist(
                TypePermissions.LOCATION
            ) && UserStorage.getAskUserLocation()
        ) {
            counter = 0
            // Allows this origin without retaining the decision, so WebView prompts again next
            // time and the permission and stored flag are rechecked.
            callback.invoke(origin, true, false)
        } else {
            // Answered without retaining, so WebView prompts again once permission is granted.
            callback.invoke(origin, false, false)
            if (counter == 1) requireActivity().requestPermission(TypePermissions.LOCATION)
        }
    }


    /**
     * Opens the camera to capture a photo, requesting the needed permissions first.
     */
    private fun openCamera() {
        val activity = requireActivity()

        // Verificar si el permiso de cámara ha sido concedido
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Solicitar el permiso de cámara si no ha sido concedido
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.CAMERA),
                MY_PERMISSIONS_REQUEST_CAMERA
            )
            // The pending chooser is answered with null so the page can open it again.
            fileCallback?.onReceiveValue(null)
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // Solicitar el permiso de escritura externa si estamos en versiones anteriores a Android 13
            if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    MY_PERMISSIONS_REQUEST_WRITE_STORAGE
                )
            } else {
                takePhoto()
            }
        } else {
            // A partir de Android 13 no se solicita el permiso de escritura
            takePhoto()
        }

        // The popup is dismissed on every branch, including when a permission dialog is shown
        // instead of the camera.
        builder?.dismiss()
    }

    /**
     * Dispara la cámara para que el usuario pueda tomar una foto, guarda la imagen en un archivo y muestra el
     * resultado en el WebView usando la URI de la imagen capturada.
     */
    private fun takePhoto() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val activity = requireActivity()
        if (takePictureIntent.resolveActivity(activity.packageManager) != null) {
            val photoFile = try {
                createImageFile()
            } catch (ex: IOException) {
                Log.e("MiniAppActivity", ex.toString())
                null
            }

            photoFile?.let {
                // The authority must match a FileProvider declared in the manifest, and the file
                // must lie under one of its configured paths, or getUriForFile throws
                // IllegalArgumentException.
                val photoUri = FileProvider.getUriForFile(
                    activity,
                    "co.jalrevel.wallet.fileprovider",
                    it
                )
                // With EXTRA_OUTPUT the camera writes the full-size image into photoFile and
                // returns no image in the intent. That is why cameraCallback reads photoPath
                // instead of the result data.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                cameraCallback.launch(takePictureIntent)
            } ?: fileCallback?.onReceiveValue(null)
        } else {
            fileCallback?.onReceiveValue(null)
        }
    }

    /**
     * Crea un archivo para guardar la imagen capturada por la cámara en un directorio específico
     * y guarda su ruta en [photoPath].
     *
     * @return El archivo de imagen creado o null en caso de error.
     */
    private fun createImageFile(): File? {
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        // If this directory does not exist or cannot be written, createTempFile throws and null is
        // returned, so no camera intent is launched.
        val storageDir: File? = File(Environment.getExternalStorageDirectory(), "DCIM/Camera")
        return try {
            // createTempFile inserts a unique number between prefix and suffix, so two shots in
            // the same second get different names. photoPath is set only when creation succeeds.
            File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir).apply {
                photoPath = absolutePath
            }
        } catch (e: IOException) {
            Log.e("createImageFile", "Error creating file", e)
            null
        }
    }



    /**
     * Opens the gallery to select files.
     *
     * @param fileChooserParams The parameters for file selection.
     */
    private fun openGallery(fileChooserParams: FileChooserParams?) {
        // The params serve only as a presence check. The picker always offers both images and
        // videos, whatever accept types the page declared.
        fileChooserParams?.let {
            pickMedia.launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo)
            )
        }
        builder?.dismiss()
    }

    /**
     * Permission launcher for requesting permissions from the user.
     */
    private val permissionsResultCallback =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                // Grants every resource the stored request asked for, mirroring the
                // immediate-grant path above.
                mRequest?.grant(mRequest?.resources)
            }
        }

    /**
     * Activity result launcher for camera operations.
     */
    private val cameraCallback =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // photoPath is lateinit and may be unset if the fragment was recreated while the
                // camera was open, so its initialization is checked before reading it.
                if (::photoPath.isInitialized && photoPath.isNotEmpty()) {
                    val photoUri = MediaStore.Images.Media.insertImage(
                        requireActivity().contentResolver,
                        BitmapFactory.decodeFile(photoPath),
                        null,
                        null
                    )
                    fileCallback?.onReceiveValue(arrayOf(Uri.parse(photoUri)))
                } else {
                    fileCallback?.onReceiveValue(null)
                }
                // Cleared after each OK result, so a later result that finds the path empty
                // answers the page with null.
                photoPath = ""  // Limpiar la ruta de la foto
            } else {
                fileCallback?.onReceiveValue(null)
            }
        }

    /**
     * Photo picker launcher for selecting an image or video from the gallery.
     * */
    private val pickMedia =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                fileCallback?.onReceiveValue(arrayOf(uri))
                // Cleared after delivery so a stale callback is not answered by a later result.
                fileCallback = null
            } else {
                Log.d("PhotoPicker", "No media selected")
                fileCallback?.onReceiveValue(null)
                fileCallback = null
            }
        }

    override fun onResume() {
        super.onResume()
        // Resumes the WebView's timers and media, which the shared view needs after the fragment
        // returns to the foreground.
        SmartWebView.asw_view.onResume()
    }

    private inner class Callback : WebViewClient() {

        override fun onPageFinished(view: WebView, url: String) {}

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {}

        override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String,
            failingUrl: String
        ) {
        }

        /**
         * The older overload only records the URL and lets the WebView load it. Deep-link handling
         * exists only in the API 24+ overload below.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            SmartWebView.CURR_URL = url
            return false
        }

        @RequiresApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url.toString()
            SmartWebView.CURR_URL = url

            // Returning true keeps the WebView from loading the deep link. Validation is reported
            // as finished instead.
            return if (isDeepLink(url)) {
                DeepLink.analizeDataString(url)
                onFinishUserValidation()
                true
            } else {
                fns.url_actions(
                    view,
                    url,
                    requireContext()
                )
            }
        }

        private fun isDeepLink(url: String): Boolean {
            // Lista de dominios para verificar si la URL es un deep link
            val deepLinkDomains = listOf("msg.wallet.example", "srv.wallet.example")

            // Retorna true si el host de la URL corresponde a alguno de los dominios en la lista
            val host = Uri.parse(url).host ?: return false
            // Matches the exact host or a subdomain. For example, "a.msg.wallet.example" matches,
            // while "xmsg.wallet.example" does not, because the leading dot is required.
            return deepLinkDomains.any { domain ->
                host.equals(domain, ignoreCase = true) ||
                    host.endsWith(".$domain", ignoreCase = true)
            }
        }

        override fun onReceivedSslError(
            view: WebView,
            handler: SslErrorHandler,
            error: SslError
        ) {
            // The default WebViewClient implementation cancels the request, so in both branches a
            // page with a certificate error is not loaded.
            if (SmartWebView.ASWP_CERT_VERI) super.onReceivedSslError(view, handler, error) else handler.cancel()
        }
    }

    companion object {
        private const val ARG_URL = "ARG_URL"
        /**
         * Request codes identify these results in the host activity's onRequestPermissionsResult,
         * because ActivityCompat.requestPermissions is called with the activity.
         */
        private const val MY_PERMISSIONS_REQUEST_CAMERA = 103
        private const val MY_PERMISSIONS_REQUEST_WRITE_STORAGE = 104

        @JvmStatic
        fun newInstance(url: String): IdentityVerificationFragment {
            val fragment = IdentityVerificationFragment()
            val args = Bundle()
            args.putString(ARG_URL, url)
            fragment.arguments = args
            return fragment
        }
    }
}
