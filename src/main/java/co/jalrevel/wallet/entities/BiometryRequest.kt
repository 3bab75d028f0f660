package co.jalrevel.wallet.entities

/**
 * Renews the session with a biometric signature: b64Signature signs timestamp with the key whose
 * public part was sent when the PIN was created.
 */
class BiometryRequest {
    var b64Signature: String? = null
    var timestamp: String? = null
}
