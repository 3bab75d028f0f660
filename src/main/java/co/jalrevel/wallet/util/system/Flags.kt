/*
 * Feature-flag key names, each constant's value spelled exactly like its identifier. They are the
 * keys looked up in the JSON map that SystemStorage persists, where getFeatureFlagByName treats a
 * missing key or a missing map as false.
 */
package co.jalrevel.wallet.util.system

object Flags {
    const val mobileListContactEnable: String = "mobileListContactEnable"
    const val mobileBillsRegistrationEnabled: String = "mobileBillsRegistrationEnabled"
    const val mobileTokenizeInMPAndJalrevel: String = "mobileTokenizeInMPAndJalrevel"
    const val mobileUseCreditCardApiv2Enabled: String = "mobileUseCreditCardApiv2Enabled"
    const val mobileReferralsEnable: String = "mobileReferralsEnable"
    const val mobileReferralsUIEnabled: String = "mobileReferralsUIEnabled"
    const val mobileCoopcentralAccountCreationEnabled: String =
        "mobileCoopcentralAccountCreationEnabled"
    const val mobileCcBillPaymentsWithFee: String = "mobileCcBillPaymentsWithFee"
    const val mobileChargePyoSFeeEnabled: String = "mobileChargePyoSFeeEnabled"
    const val mobileEnableBiometryAuthenticationAndroid: String =
        "mobileEnableBiometryAuthenticationAndroid"
    const val mobileEnableFinandinaCats: String = "mobileEnableFinandinaCats"
    /**
     * SystemStorage.getFeatureFlagByName always returns false for this key, whatever value is
     * stored under it.
     */
    const val mobileEnableAyvFic: String = "mobileEnableAyvFic"
    const val mobileWidgetQrEnabled: String = "mobileWidgetQrEnabled"
}
