/*
 * Mutable alert content whose text fields default to empty strings; only
 * referredBonificationAmount must be passed, and it is read-only afterwards.
 */
package co.jalrevel.wallet.entities

class AlertDataMessage
constructor(
    yesLabel: String = "",
    noLabel: String = "",
    message: String = "",
    title: String = "",
    confirmUrl: String = "",
    userReferenceCode: String = "",
    val referredBonificationAmount: String,
    buttonLabel: String = ""
) {

    var yesLabel = yesLabel
    var noLabel = noLabel
    var message = message
    var title = title
    var confirmUrl = confirmUrl
    var userReferenceCode = userReferenceCode
    var buttonLabel = buttonLabel
}
