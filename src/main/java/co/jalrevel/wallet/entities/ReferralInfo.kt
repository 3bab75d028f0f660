/*
 * Holds a referral code, bonus amounts and banner text; referenceCount is the only field that can
 * be reassigned.
 */
package co.jalrevel.wallet.entities

data class ReferralInfo(
    val referenceCode: String,
    val referenceBonificationAmount: String,
    val totalReferenceBonificationAmount: Int,
    var referenceCount: Int,
    val bannerTitle: String,
    val bannerBody: String,
    val referredBonificationAmount: Int,
)
