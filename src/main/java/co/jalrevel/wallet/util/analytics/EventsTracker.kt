/*
 * Sends app analytics to Segment and Branch from one singleton. Each public tracker builds a
 * Segment Properties map and passes it to a track overload. That overload stamps a UTC time,
 * checks the event name against VALID_EVENTS, and only then sends the event to Segment and records
 * it as a Branch user action. Identity calls (alias, identify, reset) read the token, phone and
 * profile from UserStorage; login, sign-up, token refresh and profile updates trigger them, and
 * where alias and identify both run, alias comes first. Every entry point is wrapped in
 * executeInTryCatch, so a failure while building or sending an event is logged and never reaches
 * the caller.
 */
package co.jalrevel.wallet.util.analytics

import android.content.Context

import co.jalrevel.wallet.entities.Promotion
import co.jalrevel.wallet.entities.PromotionData
import co.jalrevel.wallet.entities.PromotionPurchaseRequest
import co.jalrevel.wallet.entities.UserLocation
import co.jalrevel.wallet.util.LogJalreVel
import co.jalrevel.wallet.util.system.UserStorage

import com.google.common.base.Strings
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import com.segment.analytics.Traits

import io.branch.referral.Branch

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * This class is use to track an event in the platform Segment
 */
object EventsTracker {
  /**
   * Allow-list checked by every track overload: an event whose name is not one of these four
   * strings is dropped without being sent or logged. The entries are const vals, so using them
   * here, above their declarations, still yields their strings.
   */
  private val VALID_EVENTS = arrayOf(
      try_purchase, lead_sees_store, INSTALL_ATTRIBUTED, ATTRIBUTED_LINK_FIRST)

  private const val INSTALL_ATTRIBUTED = "Install Attributed"
  private const val ATTRIBUTED_LINK_FIRST = "Attributed Link First"
  /**
   * Event sent by trackSignUp after the alias and registration identify steps.
   */
  private const val try_purchase = "api_reg_finished"
  private const val lead_sees_store = "lead_sees_store"
  /**
   * Currency code that trackPurchase puts on every purchase event; it is public, so other code can
   * read it.
   */
  const val COP = "COP"

  /**
   * Builds a new formatter on each call, because SimpleDateFormat holds mutable state and must not
   * be shared across threads. The zone is forced to UTC, so the Z field always renders +0000. The
   * pattern stops at minutes, so two events in the same minute carry the same stamp.
   */
  private fun getDateTimeAsISO(): String {
    val tz = TimeZone.getTimeZone("UTC")
    val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mmZ")
    df.timeZone = tz
    return df.format(Date())
  }

  private fun addPromotionDataToProperties(properties: Properties, promotionData: PromotionData?) {
    val amount = promotionData?.amount
    // isNullOrEmpty has just ruled out null, so the non-null assertion cannot fail here.
    if (!Strings.isNullOrEmpty(amount)) properties.putRevenue(amount!!.toDouble())

    val serviceProvider = promotionData?.serviceProvider
    if (!Strings.isNullOrEmpty(serviceProvider)) properties.putValue("provider", serviceProvider)
  }

  /**
   * Writes the three promotion fields under snake_case keys. trackPurchase and trackStartCheckout
   * both use it, so their events share these keys.
   */
  private fun addPromotionToProperties(properties: Properties, promotion: Promotion) {
    properties.putValue("promotion_type", promotion.promotionType)
    properties.putValue("promotion_slug", promotion.slug)
    properties.putValue("promotion_name", promotion.name)
  }

  /**
   * Builds the Segment traits for identify. With stored user data, each null list becomes an empty
   * list and a missing bonification balance becomes the string "0", so the profile always carries
   * these keys. Without user data, only the phone is sent.
   */
  private fun getUserTraits(phoneAndArea: String): Traits {
    val userData = UserStorage.getUserData()
    return if (userData != null) {
      val saveRoles = userData.roles ?: emptyList()
      val accounts = userData.accounts ?: emptyList()
      val paymentMethods = userData.availablePaymentMethods ?: emptyList()
      val totalBalance = userData.bonificationsDetails?.totalBalance ?: "0"
      Traits()
          .putFirstName(userData.firstName)
          .putLastName(userData.lastName)
          .putEmail(userData.email)
          .putPhone(phoneAndArea)
          .putValue("identificationType", userData.identificationType)
          .putValue("identificationNumber", userData.identificationNumber)
          .putValue("roles", saveRoles)
          .putValue("accounts", accounts)
          .putValue("paymentMethods", paymentMethods)
          .putValue("bonificationBalance", totalBalance)
    } else {
      Traits().putPhone(phoneAndArea)
    }
  }

  /**
   * Identifies the user under their token in both Branch and Segment, using an empty id when the
   * token is null. It then flushes, so the queued identify is uploaded now rather than with a
   * later batch.
   */
  private fun identifyUser(context: Context) {
    val analytics = Analytics.with(context)
    val userId = UserStorage.getUserData().token ?: ""
    val phoneAndArea = UserStorage.getPhoneAndArea() ?: ""
    val traits = getUserTraits(phoneAndArea)

    Branch.getInstance().setIdentity(userId)
    analytics.identify(userId, traits, null)
    analytics.flush()
    LogJalreVel.d("segment:identifyUser", phoneAndArea)
  }

  /**
   * Same as identifyUser, except the Segment identify uses the anonymous id from the analytics
   * context instead of the token; Branch still gets the token. trackSignUp calls it right after
   * aliasUser has passed the token to alias.
   */
  private fun identifyUserRegistration(context: Context) {
    val analytics = Analytics.with(context)
    val userId = UserStorage.getUserData().token ?: ""
    val phoneAndArea = UserStorage.getPhoneAndArea() ?: ""
    val traits = getUserTraits(phoneAndArea)

    Branch.getInstance().setIdentity(userId)
    analytics.identify(analytics.analyticsContext.traits().anonymousId(), traits, null)
    analytics.flush()
    LogJalreVel.d("segment:identifyUser", phoneAndArea)
  }

  /**
   * Sends a Segment alias for the stored token and flushes it. Every caller runs this before its
   * identify step, so the alias is queued and uploaded first.
   */
  private fun aliasUser(context: Context) {
    val analytics = Analytics.with(context)
    analytics.alias(UserStorage.getUserData().token)
    analytics.flush()
  }

  /**
   * Stores first-touch attribution on the profile under f-prefixed keys. identify with traits
   * alone applies them to whichever user is identified at that moment. entry has no prefix, so
   * first-touch and last-touch calls overwrite the same key and the later call wins.
   */
  private fun addFirstTouchUTMToProfile(context: Context, traits: Traits, medium: String?, source: String?, campaign: String?, entry: String?) {
    traits
        .putValue("fMedium", medium)
        .putValue("fSource", source)
        .putValue("fCampaign", campaign)
        .putValue("entry", entry)

    Analytics.with(context).identify(traits)
  }

  /**
   * Last-touch counterpart with l-prefixed keys, so a profile can hold first-touch and last-touch
   * campaign values side by side.
   */
  private fun addLastTouchUTMToProfile(context: Context, traits: Traits, medium: String?, source: String?, campaign: String?, entry: String?) {
    traits
        .putValue("lMedium", medium)
        .putValue("lSource", source)
        .putValue("lCampaign", campaign)
        .putValue("entry", entry)

    Analytics.with(context).identify(traits)
  }

  /**
   * Runs the block and logs any Exception with its message instead of rethrowing, so a tracking
   * failure never interrupts the caller's flow; Errors are not caught. The calls nest: public
   * trackers wrap track, which wraps its own body again. A failure inside track therefore ends
   * only that inner block, and the caller's later steps still run.
   */
  private fun executeInTryCatch(function: () -> Unit) {
    try {
      function()
    } catch (e: Exception) {
      LogJalreVel.e("segment:executeInTryCatch", e.message, e)
    }
  }

  /**
   * Returns the same array instance, not a copy, so writing into it changes which names
   * check_event_in_valid_events accepts.
   */
  fun getVALID_EVENTS(): Array<String> = VALID_EVENTS

  /**
   * Exact, case-sensitive match: "lead_sees_store" passes, while "Lead_sees_store" or "purchase"
   * does not.
   */
  fun check_event_in_valid_events(event: String): Boolean = VALID_EVENTS.contains(event)

  /**
   * Simplest overload, with no properties and no timestamp. Unlike the other two overloads, it has
   * no null-context check of its own. The name check runs before Analytics is touched, so a
   * rejected name never reaches Analytics.with.
   */
  @JvmStatic fun track(context: Context?, event: String) {
    executeInTryCatch {
      if (check_event_in_valid_events(event)) {
        val analytics = Analytics.with(context)
        analytics.track(event)
        // Each accepted event also goes to Branch as a completed action under the same name.
        Branch.getInstance().userCompletedAction(event)
        LogJalreVel.d("segment:track", event)
      }
    }
  }

  /**
   * Does nothing when context is null. It adds a "timestamp" key to the caller's own Properties
   * object, so the caller's map is changed and any timestamp already set is replaced.
   */
  @JvmStatic fun track(context: Context?, event: String, properties: Properties) {
    if (context != null) {
      executeInTryCatch {
        if (check_event_in_valid_events(event)) {
          properties.putValue("timestamp", getDateTimeAsISO())
          val analytics = Analytics.with(context)

          analytics.track(event, properties)
          // Branch receives the same properties, timestamp included, converted to JSON.
          Branch.getInstance().userCompletedAction(event, properties.toJsonObject())
          LogJalreVel.d("segment:track", "$event, ${properties.toStringMap()}")
        }
      }
    }
  }

  /**
   * Wraps one key and value in a new Properties and delegates to the three-argument track. The
   * name is checked here and again there, so the result is the same as calling that overload
   * directly.
   */
  @JvmStatic fun track(context: Context?, event: String, key: String, value: Any) {
    if (context != null) {
      executeInTryCatch {
        if (check_event_in_valid_events(event)) {
          val properties = Properties().putValue(key, value)
          track(context, event, properties)
        }
      }
    }
  }

  /**
   * Kept as an entry point but does nothing: neither argument is used, and the empty block cannot
   * throw.
   */
  @JvmStatic fun screen(context: Context?, viewName: String) {
    // Screen views are not reported
    executeInTryCatch {}
  }

  /**
   * success is true only when the caller's flag is true and the status is exactly "delivered". For
   * example, successful=true with purchaseStatus="pending" reports success=false, while the raw
   * status is still sent. Revenue and provider are added only when successful is true, whatever
   * the status. The event is named "purchase" and, like every name, goes out only if VALID_EVENTS
   * holds it.
   */
  @JvmStatic fun trackPurchase(context: Context, promotionPurchaseRequest: PromotionPurchaseRequest, paymentMethod: String, successful: Boolean, purchaseStatus: String, promotion: Promotion) {
    executeInTryCatch {
      val properties = Properties().apply {
        val isPurchaseSuccess = purchaseStatus == "delivered" && successful
        putValue("success", isPurchaseSuccess)
        putValue("purchase_status", purchaseStatus)
        putValue("payment_method", paymentMethod)
      }
      addPromotionToProperties(properties, promotion)
      // Sets the COP currency code alongside the revenue that may be added next.
      properties.putCurrency(COP)

      if (successful) {
        val promotionData = promotionPurchaseRequest.promotionData
        addPromotionDataToProperties(properties, promotionData)
      }

      track(context, "purchase", properties)
    }
  }

  /**
   * Reuses the caller's event name and adds the error text under "failure"; nothing is sent unless
   * that name is in VALID_EVENTS.
   */
  fun trackFailure(context: Context, event: String, errorMessage: String) {
    executeInTryCatch {
      val properties = Properties()
      properties.putValue("failure", errorMessage)

      track(context, event, properties)
    }
  }

  /**
   * Unlike trackPurchase, this attaches promotion data unconditionally, so revenue here reflects
   * the requested amount before any payment result.
   */
  @JvmStatic fun trackStartCheckout(context: Context, promotionPurchaseRequest: PromotionPurchaseRequest, promotion: Promotion) {
    executeInTryCatch {
      val properties = Properties().apply {
        addPromotionToProperties(this, promotion)

        val promotionData = promotionPurchaseRequest.promotionData
        addPromotionDataToProperties(this, promotionData)
      }
      track(context, "start_checkout", properties)
    }
  }

  /**
   * Only the category id is reported, under "category_type".
   */
  fun trackClickCategory(context: Context, category: Promotion.Category) {
    executeInTryCatch {
      val properties = Properties()
      properties.putValue("category_type", category.id)

      track(context, "click_billpay_category", properties)
    }
  }

  /**
   * A null location is reported as location_permission_enabled=false with no coordinates;
   * otherwise the flag is true, plus latitude, longitude and city. The flag comes from the
   * location alone, not from the permission state.
   */
  @JvmStatic fun trackUserGeoLocation(context: Context, event: String, lastLocation: UserLocation?) {
    executeInTryCatch {
      val properties = Properties()
      if (lastLocation == null) {
        properties.putValue("location_permission_enabled", false)
      } else {
        properties.putValue("location_permission_enabled", true)
            .putValue("lat", lastLocation.latitude)
            .putValue("lon", lastLocation.longitude)
            .putValue("city", lastLocation.city)
      }

      track(context, event, properties)
    }
  }

  /**
   * Order matters: alias runs with the token, identify then sends the profile under that token,
   * and only then is the login event tracked with the single key and value. The alias and identify
   * steps run whether or not "api_login" passes the VALID_EVENTS check.
   */
  fun trackLogin(context: Context, key: String, value: Any) {
    executeInTryCatch {
      aliasUser(context)
      identifyUser(context)
      track(context, "api_login", key, value)
    }
  }

  /**
   * Does nothing when context is null. It uses the registration identify, which reports traits
   * under the anonymous id. It then sends try_purchase, one of the names VALID_EVENTS accepts,
   * with the caller's properties.
   */
  fun trackSignUp(context: Context?, properties: Properties) {
    if (context != null) {
      executeInTryCatch {
        aliasUser(context)
        identifyUserRegistration(context)
        track(context, try_purchase, properties)
      }
    }
  }

  /**
   * Re-sends the stored traits under the token, with no alias and no event.
   */
  fun trackProfileUpdated(context: Context) {
    executeInTryCatch {
      identifyUser(context)
    }
  }

  /**
   * Repeats the alias and identify steps of login with the current stored token, but sends no
   * event.
   */
  fun trackRefreshToken(context: Context) {
    executeInTryCatch {
      aliasUser(context)
      identifyUser(context)
    }
  }

  /**
   * Clears the identity Segment holds on this device, so later calls are not tied to the previous
   * user until identify runs again.
   */
  @JvmStatic fun resetSegmentDistinctId(context: Context) {
    executeInTryCatch {
      val analytics = Analytics.with(context)
      analytics.reset()
    }
  }

  /**
   * Sends the campaign data as an Install Attributed event, then writes the first-touch keys to
   * the profile. track has its own executeInTryCatch, so a failure there does not stop the profile
   * update. confidence goes only into the event, never onto the profile.
   */
  fun trackAttributionFirstTouch(context: Context, campaign: String, medium: String, source: String, confidence: String, entry: String) {
    executeInTryCatch {
      val properties: Properties = Properties()
          .putValue("campaign", campaign)
          .putValue("medium", medium)
          .putValue("source", source)
          .putValue("confidence", confidence)
          .putValue("entry", entry)

      track(context, INSTALL_ATTRIBUTED, properties)
      addFirstTouchUTMToProfile(context, Traits(), medium, source, campaign, entry)
    }
  }

  /**
   * Sends the same Install Attributed event name as first touch. The two differ only in the
   * profile keys written afterwards, which here are the l-prefixed last-touch ones.
   */
  fun trackAttributionLastTouch(context: Context, campaign: String, medium: String, source: String, confidence: String, entry: String) {
    executeInTryCatch {
      val properties = Properties()
          .putValue("campaign", campaign)
          .putValue("medium", medium)
          .putValue("source", source)
          .putValue("confidence", confidence)
          .putValue("entry", entry)

      track(context, INSTALL_ATTRIBUTED, properties)
      addLastTouchUTMToProfile(context, Traits(), medium, source, campaign, entry)
    }
  }

  /**
   * Link variant: adds the link to the event, named Attributed Link First. Like confidence, the
   * link stays off the profile.
   */
  fun trackAttributionLinkFirstTouch(context: Context, campaign: String, medium: String, source: String, confidence: String, link: String, entry: String) {
    executeInTryCatch {
      val properties = Properties()
          .putValue("campaign", campaign)
          .putValue("medium", medium)
          .putValue("source", source)
          .putValue("confidence", confidence)
          .putValue("link", link)
          .putValue("entry", entry)

      track(context, ATTRIBUTED_LINK_FIRST, properties)
      addFirstTouchUTMToProfile(context, Traits(), medium, source, campaign, entry)
    }
  }

  /**
   * Uses the literal name Attributed Link Last, which is not among VALID_EVENTS, so only the
   * last-touch profile update reaches Segment.
   */
  fun trackAttributionLinkLastTouch(context: Context, campaign: String, medium: String, source: String, confidence: String, link: String, entry: String) {
    executeInTryCatch {
      val properties = Properties()
          .putValue("campaign", campaign)
          .putValue("medium", medium)
          .putValue("source", source)
          .putValue("confidence", confidence)
          .putValue("link", link)
          .putValue("entry", entry)
      track(context, "Attributed Link Last", properties)
      addLastTouchUTMToProfile(context, Traits(), medium, source, campaign, entry)
    }
  }

  /**
   * Attributed Organic is not in VALID_EVENTS, so the event is dropped. The profile still gets all
   * four last-touch values set to "organic".
   */
  fun trackAttributionOrganic(context: Context) {
    executeInTryCatch {
      track(context, "Attributed Organic")
      addLastTouchUTMToProfile(context, Traits(), "organic", "organic", "organic", "organic")
    }
  }

  /**
   * Like most trackers below, this sends a fixed event name with no properties through the
   * two-argument track. It reaches Segment and Branch only if the name is in VALID_EVENTS. The
   * outer executeInTryCatch adds nothing beyond the one inside track.
   */
  fun trackLeadOpensApp(context: Context) {
    executeInTryCatch {
      track(context, "lead_opens_app")
    }
  }

  /**
   * The use-case id is sent under id_intention.
   */
  fun trackLeadClicksUseCase(context: Context, usecase: String) {
    executeInTryCatch {
      val properties = Properties()
          .putValue("id_intention", usecase)
      track(context, "lead_clicks_intention_page", properties)
    }
  }

  fun trackLeadEntersPhone(context: Context) {
    executeInTryCatch {
      track(context, "lead_enters_phone")
    }
  }

  fun trackLeadEnteredSms(context: Context) {
    executeInTryCatch {
      track(context, "lead_entered_sms")
    }
  }

  /**
   * Returns early on a null context, because the two-argument track it calls has no null check of
   * its own.
   */
  fun trackLeadEntersSignUpData(context: Context?) {
    if (context != null) {
      executeInTryCatch {
        track(context, "lead_enters_registration_data")
      }
    }
  }

  /**
   * Sends lead_sees_store, one of the four names VALID_EVENTS accepts.
   */
  @JvmStatic fun trackLeadSeesStore(context: Context) {
    executeInTryCatch {
      track(context, lead_sees_store)
    }
  }

  /**
   * Identifies the promotion by token, type and slug, using shorter keys than
   * addPromotionToProperties.
   */
  @JvmStatic fun trackLeadClicksPyos(context: Context, promotion: Promotion) {
    executeInTryCatch {
      val properties = Properties()
          .putValue("token", promotion.token)
          .putValue("type", promotion.promotionType)
          .putValue("slug", promotion.slug)
      track(context, "lead_clicks_pyos", properties)
    }
  }

  fun trackLeadCreatesFicSuccessfully(context: Context) {
    executeInTryCatch {
      track(context, "lead_creates_fic_successfully")
    }
  }

  fun trackLeadAcceptsFicTyC(context: Context) {
    executeInTryCatch {
      track(context, "lead_accepts_fic_tyc")
    }
  }

  fun trackLeadSeesExpirationDateView(context: Context) {
    executeInTryCatch {
      track(context, "lead_sees_expiration_date_view")
    }
  }

  fun trackLeadSeesQuestionnaire(context: Context) {
    executeInTryCatch {
      track(context, "lead_sees_questionnaire")
    }
  }

  fun trackLeadSelectsFicAccount(context: Context) {
    executeInTryCatch {
      track(context, "lead_selects_fic_account")
    }
  }

  fun trackLeadCreatesNewFicAccount(context: Context) {
    executeInTryCatch {
      track(context, "lead_creates_new_fic_account")
    }
  }

  /**
   * Generic button click; action and view are free-form strings chosen by the caller.
   */
  @JvmStatic fun trackUserClicksBtn(context: Context, action: String, view: String) {
    executeInTryCatch {
      val properties = Properties()
          .putValue("action", action)
          .putValue("view", view)
      track(context, "user_clicks_btn", properties)
    }
  }

  /**
   * The kind of failure met while resolving duplicated accounts is sent under error.
   */
  fun trackDuplicateAccounts(context: Context, error: String) {
    executeInTryCatch {
      val properties = Properties().putValue("error", error)
      track(context, "user_sees_duplicate_accounts_error", properties)
    }
  }

  fun trackUserSeesPinForm(context: Context, state: String) {
    executeInTryCatch {
      val properties = Properties().putValue("state", state)
      track(context, "user_sees_pin_form", properties)
    }
  }

  /**
   * The step is sent as an Int, so it stays numeric in the event rather than becoming a string.
   */
  fun trackLeadSwipeToNextSlideFIC(context: Context, step: Int) {
    executeInTryCatch {
      val properties = Properties().putValue("step", step)
      track(context, "lead_swipe_to_next_slide_fic", properties)
    }
  }

  @JvmStatic fun trackUserSeesErrorPromotion(context: Context, view: String, tag: String) {
    executeInTryCatch {
      val properties = Properties()
          .putValue("view", view)
          .putValue("tag", tag)

      track(context, "user_sees_error_promo", properties)
    }
  }

  /**
   * Takes a nullable context and passes it straight on; the two-argument track does not check it.
   */
  fun trackUserSelectsCreditCardMethod(context: Context?) {
    executeInTryCatch {
      track(context, "user_selects_credit_card_method")
    }
  }

  fun trackUserSelectsPSEMethod(context: Context?) {
    executeInTryCatch {
      track(context, "user_selects_pse_method")
    }
  }

  fun trackUserSelectsBonification(context: Context?) {
    executeInTryCatch {
      track(context, "user_selects_bonification_method")
    }
  }

  fun trackUserSeeExpiredDialog(context: Context) {
    executeInTryCatch {
      track(context, "user_sees_expired_dialog")
    }
  }

  fun trackUserLogsOut(context: Context) {
    executeInTryCatch {
      track(context, "user_logs_out")
    }
  }

  @JvmStatic fun trackLeadSeeNoPaymentMethodAlert(context: Context, origin: String) {
    executeInTryCatch {
      val properties = Properties().putValue("origin", origin)
      track(context, "lead_sees_no_payment_method_alert", properties)
    }
  }

  fun trackLeadRechargesPhone(context: Context) {
    executeInTryCatch {
      track(context, "lead_recharges_cell_phone")
    }
  }

  fun trackLeadRechargesSuccessfully(context: Context) {
    executeInTryCatch {
      track(context, "lead_recharges_successfully")
    }
  }

  fun trackUserOpensContactList(context: Context) {
    executeInTryCatch {
      track(context, "user_opens_contact_list")
    }
  }

  fun trackUserSelectsContact(context: Context) {
    executeInTryCatch {
      track(context, "user_selects_contact_list")
    }
  }

  @JvmStatic fun trackLeadAddsCardFromPyos(context: Context) {
    executeInTryCatch {
      track(context, "lead_adds_credit_card_from_pyos")
    }
  }

  @JvmStatic fun trackLeadAddsCardFromAccounts(context: Context) {
    executeInTryCatch {
      track(context, "lead_adds_credit_card_from_accounts")
    }
  }

  fun trackLeadAddsCardSuccessfully(context: Context) {
    executeInTryCatch {
      track(context, "lead_adds_credit_card_successfully")
    }
  }

  @JvmStatic fun trackLeadCreatesOtp(context: Context, account: String) {
    executeInTryCatch {
      val properties = Properties().putValue("account", account)
      track(context, "lead_creates_otp", properties)
    }
  }

  fun trackLeadGoesToSaveBills(context: Context) {
    executeInTryCatch {
      track(context, "lead_goes_to_save_bills")
    }
  }

  fun trackLeadSavesBill(context: Context) {
    executeInTryCatch {
      track(context, "lead_saves_bill")
    }
  }

  fun trackLeadSavesBillSuccessfully(context: Context) {
    executeInTryCatch {
      track(context, "lead_saves_bill_successfully")
    }
  }

  fun trackLeadGoesToBillsList(context: Context) {
    executeInTryCatch {
      track(context, "lead_goes_to_bills_list")
    }
  }

  fun trackLeadGoesToPaySavedList(context: Context) {
    executeInTryCatch {
      track(context, "lead_goes_to_pay_saved_bill")
    }
  }

  /**
   * The caller supplies type, which identifies the kind of bill paid.
   */
  fun trackLeadPaysBill(context: Context, type: String) {
    executeInTryCatch {
      val properties = Properties().putValue("type", type)
      track(context, "lead_pays_bill", properties)
    }
  }

  fun trackLeadDeletesSavedBill(context: Context) {
    executeInTryCatch {
      track(context, "lead_deletes_saved_bill")
    }
  }

  fun trackLeadSeesPublicServicesCategories(context: Context) {
    executeInTryCatch {
      track(context, "lead_sees_public_services_category")
    }
  }

  /**
   * Shares its event name with trackLeadSeesPublicServicesCategories; only the id_category
   * property separates a selection from a view.
   */
  fun trackLeadSelectsPublicServiceCategory(context: Context, idCategory: String) {
    executeInTryCatch {
      val properties = Properties().putValue("id_category", idCategory)
      track(context, "lead_sees_public_services_category", properties)
    }
  }

  fun trackLeadAddsPaymentMethod(context: Context?) {
    executeInTryCatch {
      track(context, "lead_adds_payment_method")
    }
  }

  /**
   * Like trackLeadAddsPaymentMethod, this accepts a null context. Here, though, the three-argument
   * track returns early on null, so nothing is sent.
   */
  fun trackLeadAddsPaymentMethodSuccessfully(context: Context?, paymentMethodType: String) {
    executeInTryCatch {
      val properties = Properties().putValue("payment_method_type", paymentMethodType)
      track(context, "lead_adds_payment_method_successfully", properties)
    }
  }

  /**
   * Sends lead_sees_no_payment_method_warning; the event name is fixed and does not follow the
   * method name.
   */
  fun trackLeadSeesAddPaymentMethodsItem(context: Context?) {
    executeInTryCatch {
      track(context, "lead_sees_no_payment_method_warning")
    }
  }

  fun trackLeadSeesBillInfo(context: Context) {
    executeInTryCatch {
      track(context, "lead_sees_bill_info")
    }
  }

  fun trackLeadPaidServiceSuccessfully(context: Context) {
    executeInTryCatch {
      track(context, "lead_paid_public_service_successfully")
    }
  }

  fun trackUserGoesToForgotPin(context: Context) {
    executeInTryCatch {
      track(context, "user_goes_to_forgot_pin")
    }
  }

  fun trackUserGoesToForgotPinSuccessfully(context: Context) {
    executeInTryCatch {
      track(context, "user_goes_to_forgot_pin_successfully")
    }
  }

  /**
   * The status text from the failed request goes under "status"; the reset-code and
   * field-validation trackers below use the same key.
   */
  fun trackUserGoesToForgotPinError(context: Context, statusError: String) {
    executeInTryCatch {
      val properties = Properties()
          .putValue("status", statusError)
      track(context, "user_goes_to_forgot_pin_error", properties)
    }
  }

  fun trackUserValidatesResetCode(context: Context) {
    executeInTryCatch {
      track(context, "user_validates_reset_code")
    }
  }

  fun trackUserValidatesResetCodeSuccessfully(context: Context) {
    executeInTryCatch {
      track(context, "user_validates_reset_code_successfully")
    }
  }

  fun trackUserValidatesResetCodeError(context: Context, statusError: String) {
    executeInTryCatch {
      val properties = Properties()
          .putValue("status", statusError)
      track(context, "user_validates_reset_code_error", properties)
    }
  }

  /**
   * result is also sent under "status", whatever the outcome.
   */
  fun trackAppValidatesFieldsBeforeReset(context: Context, result: String) {
    executeInTryCatch {
      val properties = Properties()
          .putValue("status", result)
      track(context, "app_validates_fields_before_reset", properties)
    }
  }

  fun trackUserSeesAuthenticationError(context: Context, error: String) {
    executeInTryCatch {
      val properties = Properties()
          .putValue("error", error)
      track(context, "user_sees_authentication_error", properties)
    }
  }

  @JvmStatic fun trackReloadProfileShowWhenOtpIsActive(context: Context) {
    executeInTryCatch {
      track(context, "reload_profile_show_when_otp_is_active")
    }
  }

  fun trackAppChangesSliderAutomatically(context: Context) {
    executeInTryCatch {
      track(context, "app_changes_slider_automatically")
    }
  }

  /**
   * As in trackLeadSwipeToNextSlideFIC, the step is sent as an Int.
   */
  fun trackAppUpdatedSlider(context: Context, step: Int) {
    executeInTryCatch {
      val properties = Properties().putValue("step", step)
      track(context, "app_updated_slider", properties)
    }
  }

  fun trackLeadClicksSignUp(context: Context) {
    executeInTryCatch {
      track(context, "lead_clicks_sign_up")
    }
  }

  fun trackLeadClicksLogIn(context: Context) {
    executeInTryCatch {
      track(context, "lead_clicks_log_in")
    }
  }

  fun trackLeadClicksAcceptPhoneInfo(context: Context) {
    executeInTryCatch {
      track(context, "lead_clicks_accept_phone_info")
    }
  }

  fun trackLeadSeesLocationInfo(context: Context) {
    executeInTryCatch {
      track(context, "lead_sees_location_info")
    }
  }

  fun trackLeadAcceptsLocationPermission(context: Context) {
    executeInTryCatch {
      track(context, "lead_accepts_location_permission")
    }
  }

  fun trackLeadDeniesLocationPermission(context: Context) {
    executeInTryCatch {
      track(context, "lead_denies_location_permission")
    }
  }

  @JvmStatic fun trackLeadSelectsTransferOption(context: Context, item: String) {
    executeInTryCatch {
      val properties = Properties().putValue("item_name", item)
      track(context, "lead_selects_transfer_option", properties)
    }
  }

  fun trackLeadSelectsPyosFromList(context: Context, slug: String) {
    executeInTryCatch {
      val properties = Properties().putValue("slug", slug)
      track(context, "lead_selects_pyos_from_list", properties)
    }
  }

  /**
   * amount stays a String here, unlike the revenue in addPromotionDataToProperties, which is
   * parsed to a Double.
   */
  fun trackLeadTopsUpDeposit(context: Context, amount: String) {
    executeInTryCatch {
      val properties = Properties().putValue("amount", amount)
      track(context, "lead_tops_up_deposit", properties)
    }
  }

  fun trackLeadOpensAccountInfo(context: Context) {
    executeInTryCatch {
      track(context, "lead_opens_account_info")
    }
  }

  fun trackLeadCreatesCoopcentral(context: Context) {
    executeInTryCatch {
      track(context, "lead_creates_coopcentral")
    }
  }

  fun trackLeadAcceptsCoopcentralTyC(context: Context) {
    executeInTryCatch {
      track(context, "lead_accepts_coopcentral_tyc")
    }
  }

  fun trackLeadEntersIDInfo(context: Context) {
    executeInTryCatch {
      track(context, "lead_enters_id_info")
    }
  }

  fun trackLeadCreatesCoopcentralAccountSuccesfully(context: Context) {
    executeInTryCatch {
      track(context, "lead_creates_coopcentral_successfully")
    }
  }

  fun trackLeadAcceptsCoopcentralCreated(context: Context) {
    executeInTryCatch {
      track(context, "lead_accepts_coopcentral_created")
    }
  }

  fun trackLeadSeesFeeWarning(context: Context) {
    executeInTryCatch {
      track(context, "lead_sees_fee_warning")
    }
  }

  /**
   * This tracker and the next two build the same provider, amount and payment_method map and
   * differ only in event name; amount is sent as given, without parsing.
   */
  fun trackLeadChecksBillRef(context: Context, provider: String, amount: String, paymentMethod: String) {
    executeInTryCatch {
      val properties = Properties()
          .putValue("provider", provider)
          .putValue("amount", amount)
          .putValue("payment_method", paymentMethod)
      track(context, "lead_checks_bill_ref", properties)
    }
  }

  fun trackLeadAcceptsFee(context: Context, provider: String, amount: String, paymentMethod: String) {
    executeInTryCatch {
      val properties = Properties()
          .putValue("provider", provider)
          .putValue("amount", amount)
          .putValue("payment_method", paymentMethod)
      track(context, "lead_accepts_fee", properties)
    }
  }

  fun trackLeadReturnsAfterFeeWarning(context: Context, provider: String, amount: String, paymentMethod: String) {
    executeInTryCatch {
      val properties = Properties()
          .putValue("provider", provider)
          .putValue("amount", amount)
          .putValue("payment_method", paymentMethod)
      track(context, "lead_returns_after_fee_warn", properties)
    }
  }

  fun trackLeadSeesCoopcentralAccountOption(context: Context) {
    executeInTryCatch {
      track(context, "lead_sees_coopcentral_account_option")
    }
  }

  fun trackLeadSeesCoopcentralTransferOption(context: Context) {
    executeInTryCatch {
      track(context, "lead_sees_coopcentral_transfer_option")
    }
  }

  fun trackLeadSeesCreateCoopcentralOption(context: Context) {
    executeInTryCatch {
      track(context, "lead_sees_create_coopcentral_option")
    }
  }

  fun trackLeadSeesTopUpCoopcentralOption(context: Context) {
    executeInTryCatch {
      track(context, "lead_sees_top_up_coopcentral_option")
    }
  }

  fun trackAppHasCoopcentralFlagFalse(context: Context) {
    executeInTryCatch {
      track(context, "app_has_coopcentral_flag_false")
    }
  }

  /**
   * The nullable context passes through to the three-argument track, which skips a null one; the
   * availability flag is sent as a Boolean.
   */
  @JvmStatic fun trackAppUpdatesCoopcentralAccountAvailability(context: Context?, isAccountAvailable: Boolean) {
    executeInTryCatch {
      val properties = Properties()
          .putValue("is_account_available", isAccountAvailable)
      track(context, "app_updates_coopcentral_account_avail", properties)
    }
  }

  /**
   * The three PSE alert trackers reuse the provider, amount and payment_method map of the
   * fee-warning trackers and differ only in event name.
   */
  fun trackUserSeesPSEWhenCcFailAlert(context: Context, provider: String, amount: String, paymentMethod: String) {
    executeInTryCatch {
      val properties = Properties()
          .putValue("provider", provider)
          .putValue("amount", amount)
          .putValue("payment_method", paymentMethod)
      track(context, "user_sees_pse_when_cc_fail_alert", properties)
    }
  }

  fun trackUserReturnsAfterPSEWhenCcFailAlert(context: Context, provider: String, amount: String, paymentMethod: String) {
    executeInTryCatch {
      val properties = Properties()
          .putValue("provider", provider)
          .putValue("amount", amount)
          .putValue("payment_method", paymentMethod)
      track(context, "user_returns_after_pse_failed_cc_alert", properties)
    }
  }

  fun trackUserAcceptsPSEWhenCcFailAlert(context: Context, provider: String, amount: String, paymentMethod: String) {
    executeInTryCatch {
      val properties = Properties()
          .putValue("provider", provider)
          .putValue("amount", amount)
          .putValue("payment_method", paymentMethod)
      track(context, "user_accepts_pse_failed_cc_alert", properties)
    }
  }
}
