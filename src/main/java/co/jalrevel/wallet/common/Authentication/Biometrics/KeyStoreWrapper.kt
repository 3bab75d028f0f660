/*
 * Manages the same Android Keystore RSA signing key as CryptographyManagerImpl, through static
 * members on a companion object. getSharedKeyStore loads one KeyStore and caches it for all later
 * calls. getPrivateKeyIfExists and initializeSignature read the key under ALIAS and bind a
 * Signature to it, and checkIfExistsAlias chains them into one existence test.
 * signatureUninitialized runs once: it creates the key pair when that test fails, then yields a
 * Signature for the caller.
 */
package co.jalrevel.wallet.common.Authentication.Biometrics

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import android.security.keystore.UserNotAuthenticatedException
import co.jalrevel.wallet.util.LogJalreVel
import java.security.InvalidAlgorithmParameterException
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.Signature
import java.security.UnrecoverableEntryException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

@Suppress("MagicNumber")
class KeyStoreWrapper {

    companion object {

        private val TAG = co.jalrevel.wallet.common.Authentication.Biometrics.KeyStoreWrapper::class.qualifiedName

        /**
         * Cached store shared by all callers in the process. It is assigned only in
         * getSharedKeyStore and never cleared.
         */
        private var mKeyStore: KeyStore? = null

        const val ANDROIDKEYSTORETYPE = "AndroidKeyStore"

        const val ALIAS = "co.jalrevel.keys.BiometricAuthentication"
        const val PUBLIC_KEY_FORMAT = "X.509"

        /**
         * Returns the cached instance when present, or creates, loads and caches one. Only
         * KeyStoreException is caught and turned into null; other exceptions from load propagate.
         */
        fun getSharedKeyStore(): KeyStore? {
            val keyStore = mKeyStore
            if (keyStore != null) {
                return keyStore
            }

            try {
                mKeyStore = KeyStore.getInstance(ANDROIDKEYSTORETYPE)
                mKeyStore?.load(null)
            } catch (e: KeyStoreException) {
                LogJalreVel.d(TAG, e.localizedMessage)
                return null
            }

            return mKeyStore ?: return null
        }

        /**
         * Works like CryptographyManagerImpl.getInitializedSignatureForEncryption, but on the
         * cached store. It returns the argument after initSign with the private key, or null when
         * the key or argument is missing or initSign throws.
         */
        fun initializeSignature(signature: Signature?): Signature? {
            val privateKeyEntry = getPrivateKeyIfExists(getSharedKeyStore())
            if (privateKeyEntry != null && signature != null) {
                try {
                    signature.initSign(privateKeyEntry.privateKey)
                    return signature
                } catch (e: Exception) {
                    // Every branch returns null. The SDK check only guards references to keystore
                    // exception types that exist from API 23.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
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
                                return null
                            }
                        }
                    }
                    return null
                }
            }
            return null
        }

        /**
         * Because && short-circuits, the checks run in order: the store loads, it contains alias,
         * a private-key entry exists under ALIAS, and that key can initialize signature. The entry
         * lookups use ALIAS whatever alias is passed. A true result leaves signature initialized.
         * Any exception gives false.
         */
        fun checkIfExistsAlias(alias: String, signature: Signature?): Boolean {
            val keyStore = getSharedKeyStore()
            if (keyStore == null) {
                return false
            } else {
                try {
                    return keyStore.containsAlias(alias) && getPrivateKeyIfExists(keyStore) != null && initializeSignature(
                        signature
                    ) != null
                } catch (e: Exception) {
                    return false
                }
            }
        }

        /**
         * Reads without loading, so the caller must pass a loaded store such as getSharedKeyStore
         * returns. A null store, a missing alias, a non-private-key entry or a listed exception
         * each give null.
         */
        fun getPrivateKeyIfExists(keyStore: KeyStore?): KeyStore.PrivateKeyEntry? {
            var privateKeyEntry: KeyStore.PrivateKeyEntry? = null
            try {
                privateKeyEntry =
                    keyStore?.getEntry(ALIAS, null) as? KeyStore.PrivateKeyEntry
            } catch (e: KeyStoreException) {
                e.printStackTrace()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            } catch (e: UnrecoverableEntryException) {
                e.printStackTrace()
            } catch (e: java.lang.UnsupportedOperationException) {
                e.printStackTrace()
            } catch (ex: NullPointerException) {
                ex.printStackTrace()
            }
            return privateKeyEntry
        }

        /**
         * A null store or a KeyStoreException is only logged, so the caller gets no sign of
         * failure from these.
         */
        fun removeAndroidKeyStoreKey(alias: String) {
            try {
                val keyStore = getSharedKeyStore()
                keyStore?.deleteEntry(alias)
            } catch (e: KeyStoreException) {
                LogJalreVel.d(TAG, e.localizedMessage)
            }
        }

        /**
         * Formats in UTC to the minute and drops seconds, so 14:05:59 UTC ends in "T14:05Z". A new
         * formatter is made per call because SimpleDateFormat is not thread-safe.
         */
        fun toISO8601UTC(date: Date): String {
            val tz = TimeZone.getTimeZone("UTC")
            val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'")
            df.timeZone = tz
            return df.format(date)
        }

        /**
         * Computed on first access and then cached for the process lifetime, a null result
         * included. Normally the result is a new, uninitialized SHA256withRSA Signature.
         */
        val signatureUninitialized by lazy {
            val keyStore = getSharedKeyStore()
            var signature: Signature? = null
            try {
                // The check initializes its own Signature instance, which is then discarded.
                val key = checkIfExistsAlias(ALIAS, Signature.getInstance("SHA256withRSA"))
                if (!key) {
                    // Below API 23 no key is generated, yet a Signature is still returned.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        val parameterSpec = KeyGenParameterSpec.Builder(
                            ALIAS,
                            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT or KeyProperties.PURPOSE_SIGN
                        ).run {
                            // Same key settings as CryptographyManagerImpl.createAndGetPublicKey,
                            // except that PURPOSE_VERIFY is not requested.
                            setKeySize(2048)
                            setInvalidatedByBiometricEnrollment(true)
                            setDigests(KeyProperties.DIGEST_SHA256)
                            setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                            setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                            setUserAuthenticationRequired(true)
                            build()
                        }

                        // Generate the key
                        KeyPairGenerator.getInstance(
                            KeyProperties.KEY_ALGORITHM_RSA, ANDROIDKEYSTORETYPE
                        )
                            .apply {
                                // generateKeyPair stores the pair under ALIAS. The returned pair
                                // is not kept, because later lookups go through the store.
                                initialize(parameterSpec)
                            }.generateKeyPair()
                    }

                }
                signature = Signature.getInstance("SHA256withRSA")
            } catch (genError: Exception) {
                // On any earlier exception, the key under ALIAS is deleted and the result is
                // whatever initializeSignature returns for a fresh Signature. With the key
                // removed, that is normally null.
                try {
                    signature = Signature.getInstance("SHA256withRSA")
                    keyStore?.deleteEntry(ALIAS)
                    signature = initializeSignature(signature)
                } catch (e: NoSuchAlgorithmException) {
                    // Null also results if SHA256withRSA is unavailable.
                    signature = null
                }

            }
            return@lazy signature
        }
    }
}
