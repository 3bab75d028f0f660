/*
 * Registers a JCA provider that serves an in-memory "AndroidKeyStore" key store and an RSA key
 * pair generator, both backed by the one shared entries map. A caller starts a Generator with a
 * KeyGenParameterSpec, whose alias becomes the map key. generateKeyPair then makes a real RSA pair
 * with the SunRsaSign provider and records it there. Store only reads and deletes from that map:
 * it returns the private key, a one-element chain holding a DeviceCertificate, or a
 * PrivateKeyEntry. Call install before any lookup; uninstall drops the provider and empties the
 * map.
 */
package co.jalrevel.wallet

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap

/**
 * The device's Android key store, which Robolectric does not have: a JCA provider named
 * "AndroidKeyStore" whose RSA key pairs (KeyPairGenerator "RSA" with a KeyGenParameterSpec) stay
 * in memory under their alias, as a device keeps them in its hardware, and come back as private-key
 * entries. [install] gives a device with an empty key store, [uninstall] takes it away again.
 */
object DeviceKeyStore {

    /**
     * Serves as both the provider name, which removeProvider looks up, and the key store type
     * asked for in KeyStore.getInstance.
     */
    private const val NAME = "AndroidKeyStore"
    /**
     * Shared by every Store and Generator instance; a later pair generated under the same alias
     * replaces the earlier one.
     */
    private val entries = ConcurrentHashMap<String, KeyPair>()

    fun install() {
        // Security.addProvider returns -1 and adds nothing when a provider of this name is already
        // installed, so the old one is removed first.
        uninstall()
        // addProvider appends at the lowest priority, so a plain getInstance("RSA") still finds
        // the platform's generators first; only a request naming this provider reaches Generator.
        Security.addProvider(object : Provider(NAME, "1.0", "the device's key store") {
            init {
                // JCA builds these classes by reflection from their names, so each needs a public
                // no-argument constructor.
                put("KeyStore.$NAME", Store::class.java.name)
                put("KeyPairGenerator.RSA", Generator::class.java.name)
            }
        })
    }

    fun uninstall() {
        Security.removeProvider(NAME)
        entries.clear()
    }

    /** What the key store gives for a key pair: the public key, signed by the device (not checked here). */
    class DeviceCertificate(private val key: PublicKey) : Certificate("X.509") {
        /**
         * Gives the public key's own encoding, not a real X.509 certificate encoding.
         */
        override fun getEncoded(): ByteArray = key.encoded
        override fun verify(key: PublicKey?) {}
        override fun verify(key: PublicKey?, sigProvider: String?) {}
        override fun toString() = "device certificate of ${key.algorithm}"
        override fun getPublicKey() = key
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String?, password: CharArray?): Key? = entries[alias]?.private
        override fun engineGetCertificateChain(alias: String?): Array<Certificate>? = engineGetCertificate(alias)?.let { arrayOf(it) }
        override fun engineGetCertificate(alias: String?): Certificate? = entries[alias]?.let { DeviceCertificate(it.public) }
        override fun engineGetCreationDate(alias: String?): Date? = null
        /**
         * Entries can only be added through Generator.
         */
        override fun engineSetKeyEntry(alias: String?, key: Key?, password: CharArray?, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetKeyEntry(alias: String?, key: ByteArray?, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String?, cert: Certificate?) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String?) { entries.remove(alias) }
        /**
         * Copies the keys into a list, so later map changes do not reach an enumeration already
         * handed out.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(entries.keys.toList())
        override fun engineContainsAlias(alias: String?) = entries.containsKey(alias)
        override fun engineSize() = entries.size
        override fun engineIsKeyEntry(alias: String?) = entries.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String?) = false
        override fun engineGetCertificateAlias(cert: Certificate?): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        /**
         * KeyStore requires load before use; it neither reads nor clears entries here.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
        override fun engineGetEntry(alias: String?, protParam: KeyStore.ProtectionParameter?): KeyStore.Entry? =
            entries[alias]?.let { KeyStore.PrivateKeyEntry(it.private, arrayOf(DeviceCertificate(it.public))) }
    }

    class Generator : KeyPairGeneratorSpi() {
        private var alias = ""
        private var size = 2048

        override fun initialize(keysize: Int, random: SecureRandom?) {
            // Changes only the size and keeps any alias set earlier.
            size = keysize
        }

        override fun initialize(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            // A null spec or any other spec type throws ClassCastException.
            val spec = params as KeyGenParameterSpec
            alias = spec.keystoreAlias
            // A non-positive size keeps the current one, for example the 2048 default.
            if (spec.keySize > 0) size = spec.keySize
        }

        /**
         * The SecureRandom given to initialize is not used; the pair is stored as a side effect of
         * generation.
         */
        override fun generateKeyPair(): KeyPair =
            KeyPairGenerator.getInstance("RSA", "SunRsaSign").apply { initialize(size) }.generateKeyPair().also { entries[alias] = it }
    }
}
