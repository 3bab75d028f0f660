package co.jalrevel.wallet.entities

/**
 * A PIN; when biometry is switched on it also carries the public key (and its encoding) that
 * later checks the biometric signatures.
 */
class PinRequest {
    var pin: String? = null
    var base64BiomPublicKey: String? = null
    var biomPublicKeyEncoding: String? = null
}
