/*
 * Keeps app-wide settings in one preferences file: the Firebase messaging token, whether
 * onboarding was completed, and a map of feature flags stored as a single JSON string.
 * initializeSystemStorage must run first; before that, fcmToken and hasCompletedTheOnboarding
 * throw on their !! asserts, while the other setters quietly do nothing. Feature flags round-trip
 * through Gson: setFeatureFlags serializes the whole map, getFeatureFlags parses it back, and the
 * by-name methods read or change single entries on top of those two.
 */
package co.jalrevel.wallet.util.system

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken

object SystemStorage {

    private var systemPrefs: SharedPreferences? = null
    private var systemEditor: SharedPreferences.Editor? = null

    private const val PREF_FILE_NAME = "JalreVel Wallet Deeplinks"
    private const val PREF_COMPLETED_ONBOARDING = "completed_onboarding"
    private const val PREF_FEATURE_FLAGS = "feature_flags"
    private const val PREF_FIREBASE_TOKEN = "pref_firebase_token"
    const val PREF_BONIFICATION_LIST = "mobileListBonificationsEnabled"


    var fcmToken : String?
        get() = systemPrefs!!.getString(PREF_FIREBASE_TOKEN, "")
        set(token) {
            systemEditor!!.putString(PREF_FIREBASE_TOKEN, token)
            systemEditor!!.commit()
        }

    /**
     * Returns null both when nothing is stored yet and when the stored text fails to parse; a
     * parse failure is also reported to Crashlytics.
     */
    private fun getFeatureFlags(): HashMap<String, Boolean>? {
        val flags = systemPrefs!!.getString(PREF_FEATURE_FLAGS, "")
        return if (flags != null && flags != "") {
            try {
                val typeToken = object : TypeToken<HashMap<String, Boolean>>() {}.type
                Gson().fromJson(flags, typeToken)

            } catch (ex: JsonParseException) {
                CrashLog.logException(ex)
                ex.printStackTrace()
                null
            }

        } else {
            null
        }
    }

    fun initializeSystemStorage(ctx: Context) {
        this.systemPrefs = ObscuredSharedPreferences(ctx, ctx.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE))
        this.systemEditor = systemPrefs!!.edit()
    }

    fun setFeatureFlags(featureFlags: HashMap<*, *>) {
        systemEditor?.putString(PREF_FEATURE_FLAGS, Gson().toJson(featureFlags))
        systemEditor?.commit()
    }


    /**
     * A missing map or a missing key reads as false, and mobileEnableAyvFic always reads as false.
     */
    fun getFeatureFlagByName(name: String): Boolean {
        val flags = getFeatureFlags()

        return if (flags != null) {
            if (name == Flags.mobileEnableAyvFic) {
                return false
            } else {
                flags[name] ?: false
            }

        } else {
            false
        }
    }

    /**
     * Only updates a map that already exists: if no flags were stored yet, or they failed to
     * parse, the call changes nothing.
     */
    fun setFeatureFlagByName(name: String, value: Boolean) {
        val flags = getFeatureFlags()
        if (flags != null) {
            flags[name] = value

            setFeatureFlags(flags)
        }

    }


    fun hasCompletedTheOnboarding(): Boolean {
        return systemPrefs!!.getBoolean(PREF_COMPLETED_ONBOARDING, false)
    }


    fun setHasCompletedTheOnboarding(completed: Boolean) {
        systemEditor?.putBoolean(PREF_COMPLETED_ONBOARDING, completed)
        systemEditor?.commit()
    }

}
