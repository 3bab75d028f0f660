/*
 * Event names kept as compile-time constants so every caller shares one spelling.
 */
package co.jalrevel.wallet.common

const val CHECKOUT_STARTED = "checkoutStarted"
const val REGISTRATION_COMPLETE = "registrationCompleted"
const val LOGIN_STARTED = "loginStarted"
const val PURCHASE_COMPLETE = "purchaseCompleted"
