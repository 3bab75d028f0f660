/*
 * Distinct integer constants named as request codes, so a handler can tell from a returned code
 * which of these requests it belongs to.
 */
package co.jalrevel.wallet.common

const val CREATE_PIN_REQUEST_CODE = 1
const val DISABLE_PIN_REQUEST_CODE = 2
const val ADD_CREDIT_CARD_CODE = 3
const val GET_PHONE_CONTACT_LIST = 4
const val SCAN_REQUEST_CODE = 111
const val STATIC_QR_SCAN_REQUEST_CODE = 112
const val SCAN_BAR_CODE_REQUEST_CODE = 113
const val CC_VALIDATION_REQUEST_CODE = 114
const val CC_VALIDATION_REQUEST_FAILED = 115
const val CREATE_OTP_REQUEST_CODE = 201
const val REQUEST_CODE_LOCATION = 1001
