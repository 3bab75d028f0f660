/*
 * Manages an RSA key pair in the Android Keystore under a fixed alias and uses its private key to
 * sign text. createAndGetPublicKey generates the pair and returns the Base64 public key.
 * getPrivateKeyIfExists reloads the store and looks the entry up.
 * getInitializedSignatureForEncryption binds a caller's Signature to that private key, and
 * encryptData then signs UTF-8 text with it. So the key must exist and the Signature must be
 * initialized before encryptData is called. Failures come back as null or an empty string, except
 * IOException and CertificateException from loading the store, which propagate.
 */
package co.jalrevel.wallet.common.Authentication.Biometrics

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import android.security.keystore.UserNotAuthenticatedException
import android.util.Base64
import co.jalrevel.wallet.util.LogJalreVel
import java.io.IOException
import java.nio.charset.Charset
import java.security.InvalidAlgorithmParameterException
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.Signature
import java.security.UnrecoverableEntryException
import java.security.cert.CertificateException

class CryptographyManagerImpl : CryptographyManager {

    /**
     * Passed both to KeyStore.getInstance and to KeyPairGenerator.getInstance, so keys are
     * generated in the same store they are read from.
     */
    val ANDROID_KEYSTORE = "AndroidKeyStore"

    /**
     * Replaced by a freshly loaded instance on every getPrivateKeyIfExists call; null until the
     * first call.
     */
    var keyStore: KeyStore? = null

    /**
     * KeyStoreWrapper uses the same alias string, so both classes read, create and delete the same
     * entry.
     */
    val ALIAS = "co.jalrevel.keys.BiometricAuthentication"
    /**
     * RSA modulus length in bits for the generated pair.
     */
    private val KEY_SIZE = 2048

    /**
     * Returns the argument only after initSign succeeds with the stored private key. Returns null
     * if no key entry exists, if the argument is null, or if initSign throws.
     */
    @Throws(IOException::class, CertificateException::class)
    override fun getInitializedSignatureForEncryption(signatureUninitialized: Signature?): Signature? {
        val privateKeyEntry = getPrivateKeyIfExists()
        if (privateKeyEntry != null && signatureUninitialized != null) {
            try {
                signatureUninitialized.initSign(privateKeyEntry.privateKey)
                return signatureUninitialized
            } catch (e: Exception) {
                // Every branch logs and returns null, so the caller cannot tell which failure
                // happened. Nothing is deleted here, so an invalidated key stays in the store.
                when (e) {
                    is NoSuchProviderException,
                    is NoSuchAlgorithmException,
                    is InvalidAlgorithmParameterException -> {
                        // Provider, algorithm or parameters are not supported
                        LogJalreVel.d("ASD", e.localizedMessage)
                        return null
                    }
                    is UserNotAuthenticatedException -> {
                        // The user has not been authenticated yet
                        LogJalreVel.d("ASD", e.localizedMessage)
                        return null
                    }
                    is KeyPermanentlyInvalidatedException -> {
                        // The enrolled fingerprints have changed and the key is no longer valid
                        LogJalreVel.d("ASD", e.localizedMessage)
                        return null
                    }
                    else -> {
                        // Something went wrong
                        LogJalreVel.d("ASD", e.localizedMessage)
                        return null
                    }
                }
            }
        }
        // Reached when either the key entry or the argument is null.
        return null
    }

    /**
     * Produces a signature, not ciphertext: the UTF-8 bytes go into the already initialized
     * Signature, and the result is Base64 without line breaks. Any exception gives null, including
     * SignatureException from an uninitialized or unusable Signature.
     */
    override fun encryptData(plaintext: String, signature: Signature): String? {
        var cipherText: String? = null
        try {
            val textBytes = plaintext.toByteArray(charset = charset("UTF-8"))
            // update must come before sign. After sign, the Signature returns to its initialized
            // state and can sign again.
            signature.update(textBytes)
            val signBytes = signature.sign()
            cipherText = Base64.encodeToString(signBytes, Base64.NO_WRAP)
        } catch (e: Exception) {
            return null
        }
        return cipherText
    }

    @Throws(IOException::class, CertificateException::class)
    override fun getPrivateKeyIfExists(): KeyStore.PrivateKeyEntry? {
        var privateKeyEntry: KeyStore.PrivateKeyEntry? = null
        try {
            // A new KeyStore object is fetched on each call and stored in the field, overwriting
            // the earlier one.
            keyStore = KeyStore.getInstance(ANDROID_KEYSTORE)
            // Entries can't be read from the Android Keystore until load(null) runs. IOException
            // or CertificateException from it reach the caller.
            keyStore?.load(null)
            // The as? cast yields null when the alias is missing or the entry is not a private-key
            // entry.
            privateKeyEntry = keyStore?.getEntry(ALIAS, null) as? KeyStore.PrivateKeyEntry
        } catch (e: KeyStoreException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: UnrecoverableEntryException) {
            e.printStackTrace()
        } catch (ex: NullPointerException) {
            ex.printStackTrace()
        }

        return privateKeyEntry
    }

    //If a user disables or changes their secure lock screen method, or fingerprints are added or removed, the key will be invalidated when using the following API
    override fun createAndGetPublicKey(): String {
        // Returns the public key's X.509 encoding in Base64 with DEFAULT flags, which adds line
        // breaks, unlike the NO_WRAP used for signatures. Returns an empty string on any failure.
        val publicKeyString: String
        try {
            // The key may be used to encrypt, decrypt, sign and verify; the shown code only signs.
            val builder = KeyGenParameterSpec.Builder(
                ALIAS,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT or KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY
            )
            builder.apply {
                setKeySize(KEY_SIZE)
                // Adding or removing biometrics permanently invalidates the key. Later this shows
                // up as KeyPermanentlyInvalidatedException from initSign.
                setInvalidatedByBiometricEnrollment(true)
                // The digest and padding must match the algorithm of the Signature that callers
                // pass in, such as SHA256withRSA, or initSign fails.
                setDigests(KeyProperties.DIGEST_SHA256)
                setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                // The store refuses private-key use unless the user has authenticated. The
                // Signature-based flow relies on this.
                setUserAuthenticationRequired(true)
            }
            val keyGenerator = KeyPairGenerator.getInstance("RSA", ANDROID_KEYSTORE)
            keyGenerator.initialize(builder.build())
            val keyPair = keyGenerator.generateKeyPair()
            val publicKey = keyPair.public
            publicKeyString = Base64.encodeToString(publicKey.encoded, Base64.DEFAULT)
        } catch (e: Exception) {
            // Every branch logs and returns an empty string, so callers must treat an empty result
            // as failure.
            when (e) {
                is NoSuchProviderException,
                is NoSuchAlgorithmException,
                is InvalidAlgorithmParameterException -> {
                    // Provider, algorithm or parameters are not supported
                    LogJalreVel.d("ASD", e.localizedMessage)
                    return ""
                }
                is UserNotAuthenticatedException -> {
                    // The user has not been authenticated yet
                    LogJalreVel.d("ASD", e.localizedMessage)
                    return ""
                }
                is KeyPermanentlyInvalidatedException -> {
                    // The enrolled fingerprints have changed and the key is no longer valid
                    LogJalreVel.d("ASD", e.localizedMessage)
                    return ""
                }
                else -> {
                    // Something went wrong
                    LogJalreVel.d("ASD", e.localizedMessage)
                    return ""
                }
            }
        }
        return publicKeyString
    }
}
