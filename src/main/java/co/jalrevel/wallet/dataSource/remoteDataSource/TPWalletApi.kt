/*
 * Wraps a set of Retrofit endpoint interfaces behind one object, so callers get ready-to-execute
 * Call objects for profile, account, promotion, transaction, bill, OTP and enrollment requests.
 * Every endpoint proxy is built at construction from getAuthAdapter, which configures timeouts,
 * session and wallet interceptors, certificate pinning and Gson conversion. Some methods reshape
 * their arguments before delegating: they unpack request objects into separate parameters, attach
 * the device app secret from UserStorage, or add a deep-link payload. The errorResource family
 * reuses a fresh adapter's Gson converters to turn a failed response's error body into a Resource
 * or GenericResponse.
 */
package co.jalrevel.wallet.dataSource.remoteDataSource

import android.content.Context

import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.Authentication.SessionInterceptor
import co.jalrevel.wallet.common.WalletApplication
import co.jalrevel.wallet.dataSource.remoteDataSource.endpoints.Authenticate
import co.jalrevel.wallet.dataSource.remoteDataSource.endpoints.Bill
import co.jalrevel.wallet.dataSource.remoteDataSource.endpoints.BonificationList
import co.jalrevel.wallet.dataSource.remoteDataSource.endpoints.Coopcentral
import co.jalrevel.wallet.dataSource.remoteDataSource.endpoints.FIC
import co.jalrevel.wallet.dataSource.remoteDataSource.endpoints.Finandina
import co.jalrevel.wallet.dataSource.remoteDataSource.endpoints.GenerateRequest
import co.jalrevel.wallet.dataSource.remoteDataSource.endpoints.InitializeApp
import co.jalrevel.wallet.dataSource.remoteDataSource.endpoints.ManageAccounts
import co.jalrevel.wallet.dataSource.remoteDataSource.endpoints.Otp
import co.jalrevel.wallet.dataSource.remoteDataSource.endpoints.Profile
import co.jalrevel.wallet.dataSource.remoteDataSource.endpoints.PromotionServices
import co.jalrevel.wallet.dataSource.remoteDataSource.endpoints.Referrals
import co.jalrevel.wallet.dataSource.remoteDataSource.endpoints.TermsConditionsCampaigns
import co.jalrevel.wallet.dataSource.remoteDataSource.endpoints.Transactions
import co.jalrevel.wallet.entities.AlertDataMessage
import co.jalrevel.wallet.entities.AppInfo
import co.jalrevel.wallet.entities.BillRequest
import co.jalrevel.wallet.entities.BiometryRequest
import co.jalrevel.wallet.entities.CcValidationRequest
import co.jalrevel.wallet.entities.CoopcentralEnrollRequest
import co.jalrevel.wallet.entities.CreateUserCashinRequest
import co.jalrevel.wallet.entities.Credentials
import co.jalrevel.wallet.entities.CreditCardWallet
import co.jalrevel.wallet.entities.DevicePhone
import co.jalrevel.wallet.entities.EnterpriseRequest
import co.jalrevel.wallet.entities.ExpireOtp
import co.jalrevel.wallet.entities.FicAccountAssociateRequest
import co.jalrevel.wallet.entities.ForgotPasswordData
import co.jalrevel.wallet.entities.ForgotPinRequest
import co.jalrevel.wallet.entities.GenericResponse
import co.jalrevel.wallet.entities.GetFeeValuesRequest
import co.jalrevel.wallet.entities.GradeQuestionnaireRequest
import co.jalrevel.wallet.entities.IdentificationIssueDateRequest
import co.jalrevel.wallet.entities.MiniappPaymentInfoRequest
import co.jalrevel.wallet.entities.OtpRequest
import co.jalrevel.wallet.entities.PinRequest
import co.jalrevel.wallet.entities.ProfileUpdateRequest
import co.jalrevel.wallet.entities.PromotionInfo
import co.jalrevel.wallet.entities.PromotionPurchaseRequest
import co.jalrevel.wallet.entities.AccountToKeepRequest
import co.jalrevel.wallet.entities.PushIdentificationRequest
import co.jalrevel.wallet.entities.Qualified
import co.jalrevel.wallet.entities.ReferenceCode
import co.jalrevel.wallet.entities.SignUp
import co.jalrevel.wallet.entities.TicketRequest
import co.jalrevel.wallet.entities.UserData
import co.jalrevel.wallet.entities.WalletStatusResponse
import co.jalrevel.wallet.entities.WithdrawRequest
import co.jalrevel.wallet.entities.bills.BillUpdateRequest
import co.jalrevel.wallet.entities.referrals.RedeemCodeRequest
import co.jalrevel.wallet.extentions.textOrNull
import co.jalrevel.wallet.util.analytics.DeepLink
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus
import co.jalrevel.wallet.util.system.UserStorage

import java.io.IOException
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * deviceId is handed to WalletInterceptor, and context to SessionInterceptor, for every client
 * this class builds. Because getAuthAdapter dereferences context with !!, constructing with a null
 * context throws a NullPointerException during field initialisation. The class is open, and
 * getAuthAdapter can be overridden to supply a different Retrofit.
 */
open class TPWalletApi(private val deviceId: String, private val context: Context?) {

    /**
     * Each property below calls getAuthAdapter separately, so every endpoint proxy sits on its own
     * OkHttpClient and Retrofit instance with identical configuration. All of them are created
     * eagerly, in declaration order, when the object is constructed.
     */
    private val mProfile = getAuthAdapter().create(Profile::class.java)
    private val mPromotions = getAuthAdapter().create(PromotionServices::class.java)
    private val mManageAccounts = getAuthAdapter().create(ManageAccounts::class.java)
    private val mTransactions = getAuthAdapter().create(Transactions::class.java)
    private val mAuthenticate = getAuthAdapter().create(Authenticate::class.java)
    private val mInitializeApp = getAuthAdapter().create(InitializeApp::class.java)
    private val finandina = getAuthAdapter().create(Finandina::class.java)
    private val fic = getAuthAdapter().create(FIC::class.java)
    private val coopcentral = getAuthAdapter().create(Coopcentral::class.java)
    private val otp = getAuthAdapter().create(Otp::class.java)
    private val mGenerateRequest = getAuthAdapter().create(GenerateRequest::class.java)
    private val bonificationList = getAuthAdapter().create(BonificationList::class.java)
    private val bill = getAuthAdapter().create(Bill::class.java)
    private val referrals = getAuthAdapter().create(Referrals::class.java)
    private val termsConditionsCampaigns = getAuthAdapter().create(TermsConditionsCampaigns::class.java)

    /**
     * The request object is unpacked into four positional arguments in this exact order: token,
     * amount, provider id, take-fee flag. The argument order must match the Profile-independent
     * PromotionServices signature.
     */
    fun getCashoutDetail(cashoutRequest: WithdrawRequest) = mPromotions.getCashoutDetail(
        cashoutRequest.paymentAccountToken,
        cashoutRequest.amount,
        cashoutRequest.cashoutProviderId,
        cashoutRequest.takeFeeFromAmount
    )

    /**
     * The fields are passed positionally as promotion token (the path, which Retrofit takes before
     * the queries), account token and amount.
     */
    fun getFeeValues(feeValuesRequest: GetFeeValuesRequest) = mPromotions.getFeeValues(
        feeValuesRequest.promotionToken,
        feeValuesRequest.paymentAccountToken,
        feeValuesRequest.amount
    )

    fun validatePhone(phone: DevicePhone) = mAuthenticate.validatePhone(phone)

    fun validateSms(phoneCode: DevicePhone) = mAuthenticate.validateSms(phoneCode)

    fun registerUser(signUp: SignUp) = mAuthenticate.registerUser(signUp)

    fun authMigration(signUp: PinRequest) = mAuthenticate.authMigration(signUp)

    /**
     * The device app secret is read from UserStorage at call time and passed through textOrNull as
     * the first argument, ahead of the PIN body. A secret stored after this call does not affect
     * an already built Call.
     */
    fun refreshSessionToken(pinRequest: PinRequest) = mAuthenticate.refreshSessionToken(UserStorage.getDeviceAppSecret().textOrNull(),pinRequest)

    /**
     * This mirrors refreshSessionToken, but sends a biometry body instead of a PIN.
     */
    fun refreshSessionBiometry(biometryRequest: BiometryRequest) = mAuthenticate.refreshSessionBiometry(UserStorage.getDeviceAppSecret().textOrNull(),biometryRequest)

    fun validateRegistrationForm(signUp: SignUp) = mAuthenticate.validateRegistrationForm(signUp)

    fun getAccounts() = mManageAccounts.getAccounts()

    fun getAccountsWithoutBalance() = mManageAccounts.getAccountsWithoutUpdate()

    fun getAccountByToken(token: String?) = mManageAccounts.getAccountsByToken(token)

    fun addCreditCard(creditCard: CreditCardWallet?) = mManageAccounts.addCreditCard(creditCard)

    fun deleteAccount(id: String?) = mManageAccounts.deleteAccount(id)

    fun checkValidationCharge(paymentAccountToken: String?, request: CcValidationRequest?) =
        mManageAccounts.checkValidationCharge(paymentAccountToken, request)

    fun newVerificationCharge(paymentAccountToken: String?) = mManageAccounts.newVerificationCharge(paymentAccountToken)

    /**
     * When DeepLink.encodedPayload is non-empty, it is written into the caller's own map under
     * "payload" before the request. The map is mutated rather than copied, so the key stays there
     * afterwards and overwrites any existing "payload" entry. For example, an empty map with a
     * pending payload "abc" goes out as {payload=abc}, while an empty payload leaves the map
     * untouched.
     */
    fun getProfile(params: HashMap<String,Any>): Call<Resource<UserData>> {
        return when (DeepLink.getEncodedPayload().isNotEmpty()) {
            true -> {
                params["payload"] = DeepLink.getEncodedPayload()
                mProfile.getProfile(params)
            }
            false -> {
                mProfile.getProfile(params)
            }
        }

    }

    fun logoutProfile() = mProfile.logoutProfile()

    fun updateProfile(signUp: SignUp?) = mProfile.updateProfile(signUp)

    fun updateProfile(request: ProfileUpdateRequest) = mProfile.updateProfile(request)

    fun setIdentificationIssueAt(identificationIssueDate: IdentificationIssueDateRequest?) =
        mProfile.setIdentificationIssuedAt(identificationIssueDate)

    fun login(credentials: Credentials?) = mProfile.loginProfile(credentials)

    fun recoveryPassword(recoveryPasswordData: ForgotPasswordData?) =
        mProfile.recoveryPassword(recoveryPasswordData)

    fun sendRecoveryPasswordEmail(phoneNumber: DevicePhone?) =
        mProfile.sendRecoveryPasswordEmail(phoneNumber)

    fun createPin(pinRequest: PinRequest) = mProfile.createPin(pinRequest)

    fun disablePin(pinRequest: PinRequest) = mProfile.disablePin(pinRequest)

    fun validatePin(pinRequest: PinRequest) = mProfile.validatePin(pinRequest)

    /**
     * The device app secret is prepended here, as in recoveryPin below, the same way the session
     * refresh calls do it.
     */
    fun sendRecoveryPinEmail(phoneNumber: DevicePhone?) =
        mProfile.sendRecoveryPinEmail(UserStorage.getDeviceAppSecret().textOrNull(),
            phoneNumber
        )

    fun recoveryPin(forgotPinRequest: ForgotPinRequest?) =
        mProfile.recoveryPin(UserStorage.getDeviceAppSecret().textOrNull(),
            forgotPinRequest
        )

    fun createTicket(ticketRequest: TicketRequest) = mInitializeApp.createTicket(ticketRequest)

    /**
     * The seller receiver is stored in UserStorage before the request is built. It therefore stays
     * recorded even if the lookup later fails or is never executed.
     */
    fun getUserByAliasOrPhone(phoneOrAlias: String): Call<Resource<PromotionInfo>> {
        UserStorage.setSellerReceiver(phoneOrAlias)
        return mProfile.getUserByAliasOrPhone(phoneOrAlias)
    }

    fun getUserReferralInfo() = mProfile.getUserReferralInfo()

    fun getPyosList(promotionToken: String) = mPromotions.getPyosList(promotionToken)

    fun getCompaniesList() = mPromotions.getCompaniesList()

    fun getReferenceCashInEnterprise(enterpriseRequest: EnterpriseRequest) =
        mPromotions.referenceCashInEnterprise(enterpriseRequest)

    /**
     * A null referenceCode throws a NullPointerException here, before any Call exists, because
     * ReferenceCode is built with !!.
     */
    fun sendRedeemCode(referenceCode: String?) =
        mProfile.sendRedeemCode(ReferenceCode(referenceCode!!))

    fun getReferenceCashInUser(userRequest: CreateUserCashinRequest) =
        mPromotions.referenceCashInUser(userRequest)

    fun getPromotions() = mPromotions.getPromotions()

    fun getPromotion(promotionToken: String?, promotionItem: String?) =
        mPromotions.getPromotion(promotionToken, promotionItem)

    fun promotionPayment(promotionToken: String?, promotion: PromotionPurchaseRequest?) =
        mPromotions.promotionPayment(promotionToken, promotion)

    fun getBillInformation(serviceProvider: String?, referenceNumber: String?) =
        mPromotions.getBillInformation(serviceProvider, referenceNumber)

    fun getInfoPaymentRequest(miniappPaymentInfoRequest: MiniappPaymentInfoRequest?) =
        mPromotions.getInfoPaymentRequest(miniappPaymentInfoRequest)
    fun getMiniappInfo(miniappId: String) =
        mPromotions.getMiniappInfo(miniappId)

    fun getEwalletForm() = mPromotions.getEwalletForm()

    fun generateQRCode(otpRequest: OtpRequest?) = mPromotions.generateOTPcode(otpRequest)

    fun getPois(params: Map<String, Any>?) = mPromotions.getPois(params)

    fun initializeInformation(appInfo: AppInfo) = mInitializeApp.initializeApp(appInfo)

    fun getTransactions() = mTransactions.getTransactions()

    /**
     * A null token throws immediately at the !! rather than producing a failing request.
     */
    fun getTransaction(pyosPurchaseToken: String?) =
        mTransactions.getTransaction(pyosPurchaseToken!!)

    fun createFIXQuestionnaire() = fic.createQuestionnaire()

    fun gradeFIXQuestionnaire(request: GradeQuestionnaireRequest) = fic.gradeQuestionnaire(request)

    fun ayvEnroll() = fic.ayvEnroll()

    /**
     * A null date selects the no-argument coopcentralEnroll overload, and a non-null date is sent
     * through the overload that takes it.
     */
    fun coopcentralEnroll(identityIssueDate: IdentificationIssueDateRequest?) =
        when (identityIssueDate == null) {
            true -> coopcentral.coopcentralEnroll()
            false -> coopcentral.coopcentralEnroll(identityIssueDate)
        }

    fun coopcentralEnroll(request: CoopcentralEnrollRequest) = coopcentral.coopcentralEnroll(request)

    /**
     * The !! makes a null ExpireOtp throw a NullPointerException on the calling thread.
     */
    fun expire(expireOtp: ExpireOtp?) = otp.ExpireOtpCode(expireOtp!!)

    fun ficAssociate(request: FicAccountAssociateRequest) = fic.ficAssociate(request)

    /**
     * urlPost must be non-null; it is forced with !! before being handed to the GenerateRequest
     * proxy.
     */
    fun confirmSendMessageTransferP2P(urlPost: String?) =
        mGenerateRequest.confirmSendMessageTransferP2P(urlPost!!)

    fun getBillsSaved() = bill.getBills()

    /**
     * Both deleteBill and updateBill force their arguments with !!, so null input fails before a
     * Call is created.
     */
    fun deleteBill(token: String?) = bill.deleteBill(token!!)

    fun updateBill(token: String?, billUpdateRequest: BillUpdateRequest?) =
        bill.updateBills(token!!, billUpdateRequest!!)

    fun createNewBill(billRequest: BillRequest) = bill.create(billRequest)

    fun createFinandinaAccount() = finandina.createFinandinaAccount()

    fun getBonifications() = bonificationList.getBonifications()

    fun getCreditCardCreateLimit() = mManageAccounts.getCreditCardCreateLimit()

    fun getReferralCode() = referrals.getReferralCode()

    fun getValidateShareReferralCode() = referrals.getValidateShareReferralCode()

    fun getReferralHistory() = referrals.getReferralHistory()

    fun getEventInfo() = referrals.getEventInfo()

    fun postRedeemCode(redeemCodeRequest: RedeemCodeRequest) = referrals.postRedeemCode(redeemCodeRequest)

    fun getTermsConditionsCampaigns() = termsConditionsCampaigns.getTermsConditionsCampaigns()

    fun secondPromotionPayment(promotionToken: String?, promotion: PromotionPurchaseRequest?) =
        mPromotions.secondPromotionPayment(promotionToken, promotion)

    suspend fun getVerificationUrl() = mProfile.getVerificationUrl()

    suspend fun getStatus() = mProfile.getStatus()

    suspend fun getIDClaroValidator() = mProfile.getIDClaroValidator()

    fun rateApp(qualified: Qualified) = mProfile.rateApp(qualified)

    fun getRatingCampaigns() = mProfile.getRatingCampaigns()

    fun setAccountToKeep(accountToKeepRequest: AccountToKeepRequest) = mProfile.setAccountToKeep(accountToKeepRequest)

    fun sendPushIdentification(pushIdentificationRequest: PushIdentificationRequest) =
        mProfile.sendPushIdentification(pushIdentificationRequest)

    fun getDuplicatedAccounts() = mProfile.getDuplicatedAccounts()

    /**
     * @return Retrofit configured service adapter
     */
    open fun getAuthAdapter(): Retrofit {
        // Every invocation builds a brand-new OkHttpClient and Retrofit instance. Nothing is
        // cached, which includes each call from the error-conversion methods.
        val builder = OkHttpClient.Builder()
        val interceptor = HttpLoggingInterceptor()
        // With level NONE, the logging interceptor passes requests through without writing
        // anything.
        interceptor.level = HttpLoggingInterceptor.Level.NONE
        // Connect, write and read each get a 60-second limit, independently of one another.
        builder.connectTimeout(60, TimeUnit.SECONDS)
        builder.writeTimeout(60, TimeUnit.SECONDS)
        builder.readTimeout(60, TimeUnit.SECONDS)
        // Application interceptors run in the order they are added: the session interceptor first,
        // then WalletInterceptor, then logging. Context must be non-null here because of the !!.
        builder.addInterceptor(SessionInterceptor(context!!))
        builder.addInterceptor(WalletInterceptor(deviceId))
        builder.addInterceptor(interceptor)
        // Each add call pins a host to one SHA-256 public-key hash. A host with several entries
        // accepts a certificate chain matching any of them. A pinned host whose chain matches none
        // fails with SSLPeerUnverifiedException, while hosts not listed are not pinned.
        val certificatePinner = CertificatePinner.Builder()
            .add(
                "alpha.example",
                "sha256/fREsj5iO0twMXylyMlaUU1Z6LrO++joJPhz8j+arFyg="
            )
            .add(
                "alpha.example",
                "sha256/AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA="
            )
            .add(
                "beta.example",
                "sha256/Zw848B/T6YBEDmaZQUMJoQGYgT4HCyPm+MgOYoK1RVU="
            )
            .add(
                "gamma.example",
                "sha256/A9ef/zfA386kH3vLOo021zOv1LZ3hyxXt8M1b/uav1U="
            )
            .add(
                "delta.example",
                "sha256/Zw848B/T6YBEDmaZQUMJoQGYgT4HCyPm+MgOYoK1RVU="
            )
            .add(
                "epsilon.example",
                "sha256/A9ef/zfA386kH3vLOo021zOv1LZ3hyxXt8M1b/uav1U="
            )
            .build()
        // The pinner applies to every request made by this client, including requests to hosts
        // other than the base URL.
        builder.certificatePinner(certificatePinner)
        val client = builder.build()
        // The base URL ends with a slash, so relative endpoint paths resolve beneath its path
        // rather than replacing its last segment. Responses are decoded with a default Gson
        // instance.
        return Retrofit.Builder()
            .baseUrl(System.getProperty("wallet.api.url", "https://alpha.example/api/v1/"))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * @param errorBody error body returned by the server
     * @return the error body parsed as a [Resource]
     * @see Resource
     */
    @Deprecated("This method doesn't manage correctly generic types.")
    fun errorResource(errorBody: ResponseBody?): Resource<*> {
        // Gson is asked for a converter for the raw Resource class with no annotations, so the
        // body is parsed without knowing Resource's type argument. A NullPointerException during
        // conversion, such as from a null errorBody, yields a local Resource with the
        // error_reading_response message and APPLICATION_ERROR status. An IOException is rethrown
        // as IllegalArgumentException, and any other exception propagates unchanged.
        return try {
            getAuthAdapter().responseBodyConverter<Resource<*>>(
                Resource::class.java,
                arrayOfNulls(0)
            ).convert(errorBody)!!
        } catch (e: NullPointerException) {
            // This fallback Resource is built locally and never touches the network.
            Resource<Any>(
                WalletStatusResponse.create(R.string.error_reading_response),
                ResourceStatus.APPLICATION_ERROR
            )
        } catch (ignore: IOException) {
            throw IllegalArgumentException("error body can't be serialized")
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> errorResource(errorBody: ResponseBody?, type : Type): Resource<T> {
        return try {
            // The caller passes the full Type, for example a parameterised Resource, so the type
            // argument is honoured. The result is cast to Resource, so a Type that does not
            // describe a Resource ends in a ClassCastException. The NullPointerException and
            // IOException handling matches the one-argument errorResource.
            getAuthAdapter().responseBodyConverter<Any>(type, arrayOfNulls(0)).convert(errorBody) as Resource<T>
        } catch (e: NullPointerException) {
            Resource(
                WalletStatusResponse.create(R.string.error_reading_response),
                ResourceStatus.APPLICATION_ERROR
            )
        } catch (ignore: IOException) {
            throw IllegalArgumentException("error body can't be serialized")
        }
    }

    fun <T> errorResourceWithAlertData(errorBody: ResponseBody?): Resource<T> {
        return try {
            // The error body is parsed as an AlertDataMessage rather than as a Resource. It is
            // then attached to an otherwise default Resource, so only alertDataMessage carries
            // server data, and every other field keeps its default value.
            var resource: Resource<T> = Resource()
            resource.alertDataMessage = getAuthAdapter().responseBodyConverter<AlertDataMessage>(
                AlertDataMessage::class.java,
                arrayOfNulls(0)
            ).convert(errorBody)
            // A null body takes the same NullPointerException path as the other converters and
            // returns the APPLICATION_ERROR fallback.
            resource
        } catch (e: NullPointerException) {
            Resource(
                WalletStatusResponse.create(R.string.error_reading_response),
                ResourceStatus.APPLICATION_ERROR
            )
        } catch (ignore: IOException) {
            throw IllegalArgumentException("error body can't be serialized")
        }
    }

    /**
     * @param errorBody error body with the structure of [GenericResponse]
     * @return a [GenericResponse] error body
     */
    @Deprecated("This method is used by deprecated presenter classes and\n" + "      it doesn't manage correctly generic types.")
    fun errorResponse(errorBody: ResponseBody?): GenericResponse? {
        return try {
            // The body is parsed directly as a GenericResponse. A NullPointerException is answered
            // with a GenericResponse wrapping the error_reading_response status, and an
            // IOException becomes an IllegalArgumentException.
            getAuthAdapter().responseBodyConverter<GenericResponse>(
                GenericResponse::class.java,
                arrayOfNulls(0)
            ).convert(
                errorBody
            )
        } catch (e: NullPointerException) {
            // Unlike the Resource variants, this fallback sets no ResourceStatus and only wraps
            // the WalletStatusResponse.
            GenericResponse.create(WalletStatusResponse.create(R.string.error_reading_response))
        } catch (ignore: IOException) {
            throw IllegalArgumentException("error body can't be serialized")
        }
    }

    companion object {
        private val TAG = TPWalletApi::class.java.simpleName

        fun errorResponses(responseBody: ResponseBody?): GenericResponse? = WalletApplication.api.errorResponse(responseBody)
    }
}
