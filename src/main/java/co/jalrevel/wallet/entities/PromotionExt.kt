/*
 * Derives UI-facing views of promotions: banners from promotions that have an image URL, and the
 * payment-method settings a user may use. Those settings are narrowed in stages, from the
 * promotion's list through the P2P origin rule to the methods in the stored user data. Fee checks
 * combine a system feature flag with each setting's fee, and settings are paired with user
 * accounts by method name.
 */
package co.jalrevel.wallet.entities

import co.jalrevel.wallet.extentions.textOrNull
import co.jalrevel.wallet.util.system.SystemStorage
import co.jalrevel.wallet.util.system.UserStorage

/**
 * Promotions with no style or no image URL yield no banner, and the others keep their order.
 */
fun List<Promotion>.getBannerItems(): List<Banner> = this.map { promotion ->
    promotion.style?.bannerImageUrl?.textOrNull()?.let{
        Banner(it, promotion)
    }
}.filterNotNull()

val Promotion.allowedP2pPaymentMethodSettingsOrigin: List<Promotion.PaymentMethodSettings> get() {
val typeData = typeData ?: return ArrayList()
        // Each allowed P2P type maps to the first setting named after its origin method, and
        // unmatched types are dropped.
        return typeData.allowedP2pPaymentMethodTypes?.mapNotNull { p2pPaymentMethods -> paymentMethods.firstOrNull { paymentMethodSettings -> paymentMethodSettings.name == p2pPaymentMethods.originPaymentMethod } } ?: ArrayList()
    }

/**
 * distinct() removes repeats when several P2P types share one origin method.
 */
val Promotion.originAllowedP2PPaymentMethodSettings: List<Promotion.PaymentMethodSettings> get() = if (promotionType == "P2P") allowedP2pPaymentMethodSettingsOrigin.distinct() else paymentMethods

val Promotion.availablePaymentMethodsSettings: List<Promotion.PaymentMethodSettings> get() {
// Without stored user data this list is empty, so no setting passes the filter.
val availablePaymentMethods = UserStorage.getUserData()?.availablePaymentMethods ?: ArrayList()
        return originAllowedP2PPaymentMethodSettings.filter { 
availablePaymentMethods.any { paymentMethodId ->
paymentMethodId == it.name
            }
        }
    }
//Solo pueden crear tarjetas de credito
fun Promotion.getCreatablesReadyPaymentAccountTypes(): List<Promotion.PaymentMethodSettings> = availablePaymentMethodsSettings.filter { it.name == "CreditCard" }

fun Promotion.isFeeBy(paymentMethodName: String?): Boolean {
// With the flag off, no method counts as having a fee.
if (!SystemStorage.getFeatureFlagByName("mobileChargePyoSFeeEnabled")) return false
return paymentMethods.settingBy(paymentMethodName)?.isFee ?: false
}

val Promotion.PaymentMethodSettings.isFee: Boolean
    get() = (fee.isNotEmpty() && fee.toFloat() > 0)

fun List<Promotion.PaymentMethodSettings>.settingBy(paymentMethodName: String?): Promotion.PaymentMethodSettings? = if (paymentMethodName == null) null else firstOrNull { it.name == paymentMethodName }

val List<Promotion.PaymentMethodSettings>.allowCreditCard: Boolean get() = any { it.name == "CreditCard" }

/**
 * Accounts without a matching setting are skipped, so two accounts with only one method configured
 * yield one pair.
 */
fun List<Promotion.PaymentMethodSettings>.settingAccountsBy(paymentAccounts: List<Account>): List<SettingAccount> = paymentAccounts.mapNotNull { account -> val setting = settingBy(account.paymentMethod) ?: return@mapNotNull  null
        SettingAccount(setting, account)
    }

fun List<Promotion.PaymentMethodSettings>.feeSettingAccountsBy(paymentAccounts: List<Account>): List<SettingAccount> = settingAccountsBy(paymentAccounts).filter { it.setting.isFee }

val List<Promotion>.showablesInApp: List<Promotion> get() {
    return filter { it.showInApp }
}

/**
 * Promotions with a pop-up image yield a pop-up, in order; its button opens the promotion's miniapp.
 */
fun List<Promotion>.getPopUpItems(): List<PopUp> = mapNotNull { promotion ->
    promotion.style?.popupImageUrl?.textOrNull()?.let {
        PopUp(it, promotion, promotion.name, promotion.typeData?.entryUrl, promotion.promotionType,
            promotion.typeData?.miniappId, promotion.style.redirectButtonText)
    }
}
