package co.jalrevel.wallet.extentions

import android.content.Intent
import android.os.Bundle
import java.io.Serializable

/**
 * Null when the extra is missing or is not a T.
 */
inline fun <reified T : Serializable> Intent.getSerializableExtraT(name: String): T? {
    return getSerializableExtra(name) as? T
}

/**
 * Null when the key is missing or does not hold a T.
 */
inline fun <reified T : Serializable> Bundle.getSerializableT(key: String): T? {
    return getSerializable(key) as? T
}
