package co.jalrevel.wallet.extentions

import android.content.Intent
import java.io.Serializable

/**
 * Null when the extra is missing or is not a T.
 */
inline fun <reified T : Serializable> Intent.getSerializableExtraT(name: String): T? {
    return getSerializableExtra(name) as? T
}
