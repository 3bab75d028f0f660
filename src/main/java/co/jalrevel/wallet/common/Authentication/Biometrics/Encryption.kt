/*
 * Encrypts and decrypts strings with a PBEWithMD5AndDES cipher. The password is a fixed constant
 * and the salt is the device's ANDROID_ID, so output can be decrypted only where ANDROID_ID is
 * unchanged. encrypt and decrypt each build a fresh cipher through initializeCipher and run it
 * over the whole value in one doFinal. They convert between text and bytes with UTF-8 and Base64.
 * Crypto failures are rethrown as JalrevelException wrapping the cause, so callers handle one
 * exception type.
 */
package co.jalrevel.wallet.common.Authentication.Biometrics

import android.content.Context
import android.provider.Settings
import android.util.Base64
import co.jalrevel.wallet.ui.menu.accounts.creditcardapi.tools.JalrevelException
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.PBEParameterSpec

class Encryption(private val context: Context) {

    /**
     * Returns the ciphertext of the UTF-8 bytes of value, Base64-encoded on one line. A setup
     * failure is rewrapped with a message naming the operation. Any doFinal failure is wrapped
     * too, and BadPadding, IllegalBlockSize and UnsupportedEncoding get the more specific message.
     */
    @Throws(JalrevelException::class)
    fun encrypt(value: String): String {
        val pbeCipher: Cipher = try {
            initializeCipher(Cipher.ENCRYPT_MODE)
        } catch (e: JalrevelException) {
            throw JalrevelException(
                "Error initializing the Cipher to encrypt next string: '" + value + "'", e
            )
        }

        return try {
            // Base64.encode returns ASCII bytes, which are turned back into a String.
            String(
                Base64.encode(
                    pbeCipher.doFinal(value.toByteArray(Charset.forName(UTF8))),
                    Base64.NO_WRAP
                ), Charset.forName(UTF8)
            )
        } catch (e: Exception) {
            if (e is BadPaddingException || e is IllegalBlockSizeException || e is UnsupportedEncodingException) {
                throw JalrevelException("Error to encrypt $value", e)
            }
            throw JalrevelException("Unknown exception with the encryption $value", e)
        }
    }

    /**
     * Reverses encrypt: it Base64-decodes value, deciphers it and reads the bytes as UTF-8.
     * DEFAULT decoding also accepts the unwrapped form that encrypt writes. Malformed Base64
     * raises IllegalArgumentException, which ends up as the "Unknown exception" JalrevelException.
     */
    @Throws(JalrevelException::class)
    fun decrypt(value: String): String {
        val pbeCipher: Cipher = try {
            initializeCipher(Cipher.DECRYPT_MODE)
        } catch (e: JalrevelException) {
            throw JalrevelException(
                "Error initializing the Cipher to decrypt next string: '" + value + "'", e
            )
        }

        return try {
            String(pbeCipher.doFinal(Base64.decode(value, Base64.DEFAULT)), Charset.forName(UTF8))
        } catch (e: Exception) {
            if (e is BadPaddingException || e is IllegalBlockSizeException || e is UnsupportedEncodingException) {
                throw JalrevelException("Error to decrypt $value", e)
            }
            throw JalrevelException("Unknown exception with the decryption $value", e)
        }
    }

    /**
     * Builds a new cipher on each call from the same password, salt and ITERATION_COUNT, so
     * encrypt and decrypt derive the same key on one device. If getString returns null,
     * toByteArray throws NullPointerException, which propagates unwrapped.
     */
    @Throws(JalrevelException::class)
    private fun initializeCipher(opmode: Int): Cipher {
        return try {
            val skf = SecretKeyFactory.getInstance("PBEWithMD5AndDES")
            val key = skf.generateSecret(PBEKeySpec(SEKRIT))
            val pbeCipher = Cipher.getInstance("PBEWithMD5AndDES")
            // The device's ANDROID_ID is used as salt
            val paramSpec = PBEParameterSpec(
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                    .toByteArray(Charset.forName(UTF8)), ITERATION_COUNT
            )
            pbeCipher.init(opmode, key, paramSpec)
            pbeCipher
        } catch (e: InvalidKeySpecException) {
            throw JalrevelException("Error to generateSecret ", e)
        } catch (e: NoSuchPaddingException) {
            throw JalrevelException("Error to get SecretKeyFactory|Cipher instance", e)
        } catch (e: NoSuchAlgorithmException) {
            throw JalrevelException("Error to get SecretKeyFactory|Cipher instance", e)
        } catch (e: InvalidKeyException) {
            throw JalrevelException("Error to init Cipher", e)
        } catch (e: InvalidAlgorithmParameterException) {
            throw JalrevelException("Error to init Cipher", e)
        } catch (e: UnsupportedEncodingException) {
            throw JalrevelException("Error to init Cipher", e)
        }
    }

    /**
     * Both directions share these values, so changing any of them makes earlier ciphertext
     * undecryptable.
     */
    companion object {
        private val UTF8 = "utf-8"
        private val SEKRIT = "ENCRYPTION_PASSWORD_PLACEHOLDER".toCharArray()
        /**
         * Number of hashing rounds the cipher applies when deriving the key from password and
         * salt.
         */
        private val ITERATION_COUNT = 20
    }
}
