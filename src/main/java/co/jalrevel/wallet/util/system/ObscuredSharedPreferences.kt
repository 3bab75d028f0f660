/*
 * SharedPreferences that keep their keys as they are but store every value obscured: the value's
 * text is encrypted with AES under a key derived from this device's id and the app's package, and
 * Base64-encoded with its IV in front. Reads decrypt it and parse it back to the type asked for,
 * so the file itself shows no value.
 */
package co.jalrevel.wallet.util.system

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

class ObscuredSharedPreferences(context: Context, private val delegate: SharedPreferences) : SharedPreferences {

    /**
     * The AES key used by every read and write. It depends on ANDROID_ID, so a different id gives
     * a different key, and values written before no longer decrypt.
     */
    private val key: SecretKeySpec

    init {
        @SuppressLint("HardwareIds")
        val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        // PBKDF2 takes the package name as password, the device id plus the package name as salt,
        // 1000 iterations and a 128-bit output, which gives an AES-128 key.
        val spec = PBEKeySpec(context.packageName.toCharArray(), (deviceId + context.packageName).toByteArray(), 1000, 128)
        key = SecretKeySpec(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).encoded, "AES")
    }

    private fun obscure(value: String): String {
        // A fresh random 16-byte IV is used for each write, so the same value stored twice gives
        // different text. For a 5-byte value, padding makes 16 bytes of ciphertext; IV plus
        // ciphertext is 32 bytes, or 44 Base64 characters.
        val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(iv))
        return Base64.encodeToString(iv + cipher.doFinal(value.toByteArray()), Base64.NO_WRAP)
    }

    private fun reveal(value: String): String {
        val bytes = Base64.decode(value, Base64.NO_WRAP)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        // The first 16 bytes are the IV written by obscure, and the rest is the ciphertext; a
        // stored string that obscure did not write fails to decode or decrypt and throws.
        cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(bytes, 0, 16))
        return String(cipher.doFinal(bytes, 16, bytes.size - 16))
    }

    private fun read(key: String): String? = delegate.getString(key, null)?.let { reveal(it) }

    /**
     * Values come back as text, so a number stored with putInt(key, 42) appears here as the String
     * "42", not as an Int.
     */
    override fun getAll(): Map<String, *> = delegate.all.mapValues { (_, value) ->
        when (value) {
            is String -> reveal(value)
            is Set<*> -> value.map { reveal(it as String) }.toSet()
            else -> value
        }
    }

    override fun getString(key: String, defValue: String?): String? = read(key) ?: defValue

    override fun getStringSet(key: String, defValues: Set<String>?): Set<String>? =
        delegate.getStringSet(key, null)?.map { reveal(it) }?.toSet() ?: defValues

    /**
     * Stored text that is not a number makes toInt throw NumberFormatException; defValue is used
     * only when the key is absent.
     */
    override fun getInt(key: String, defValue: Int): Int = read(key)?.toInt() ?: defValue

    override fun getLong(key: String, defValue: Long): Long = read(key)?.toLong() ?: defValue

    override fun getFloat(key: String, defValue: Float): Float = read(key)?.toFloat() ?: defValue

    /**
     * toBoolean gives true only for "true" in any letter case, so any other stored text reads as
     * false.
     */
    override fun getBoolean(key: String, defValue: Boolean): Boolean = read(key)?.toBoolean() ?: defValue

    /**
     * Keys are stored as given, so they can be checked on the delegate without decrypting.
     */
    override fun contains(key: String): Boolean = delegate.contains(key)

    override fun edit(): SharedPreferences.Editor = Editor(delegate.edit())

    /**
     * Listeners are registered on the delegate, so the SharedPreferences passed to them is the
     * delegate, whose values are still obscured.
     */
    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) =
        delegate.registerOnSharedPreferenceChangeListener(listener)

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) =
        delegate.unregisterOnSharedPreferenceChangeListener(listener)

    inner class Editor(private val editor: SharedPreferences.Editor) : SharedPreferences.Editor {

        /** A null value removes the key, as with plain SharedPreferences. */
        override fun putString(key: String, value: String?) = apply {
            if (value == null) editor.remove(key) else editor.putString(key, obscure(value))
        }

        override fun putStringSet(key: String, values: Set<String>?) = apply {
            if (values == null) editor.remove(key) else editor.putStringSet(key, values.map { obscure(it) }.toSet())
        }

        // Each typed put goes through putString, so the delegate holds only Strings and String
        // sets, which the typed getters parse back.
        override fun putInt(key: String, value: Int) = putString(key, value.toString())

        override fun putLong(key: String, value: Long) = putString(key, value.toString())

        override fun putFloat(key: String, value: Float) = putString(key, value.toString())

        override fun putBoolean(key: String, value: Boolean) = putString(key, value.toString())

        override fun remove(key: String) = apply { editor.remove(key) }

        override fun clear() = apply { editor.clear() }

        override fun commit(): Boolean = editor.commit()

        override fun apply() = editor.apply()
    }
}
