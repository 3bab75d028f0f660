package co.jalrevel.wallet.common.Authentication.Biometrics

import java.security.KeyStore
import java.security.Signature

/**
 * Signs with the key pair kept in the Android key store for biometric sessions.
 * CryptographyManagerImpl does the work.
 */
interface CryptographyManager {

    fun getInitializedSignatureForEncryption(signatureUninitialized: Signature?): Signature?

    fun encryptData(plaintext: String, signature: Signature): String?

    fun getPrivateKeyIfExists(): KeyStore.PrivateKeyEntry?

    fun createAndGetPublicKey(): String
}

fun CryptographyManager(): CryptographyManager = CryptographyManagerImpl()
