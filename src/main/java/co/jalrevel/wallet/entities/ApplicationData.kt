/*
 * What the backend answers at start-up: whether this version must be updated, how long a session
 * lives without activity, and the feature flags.
 */
package co.jalrevel.wallet.entities

class ApplicationData {
    var forceUpdate: Boolean = false
    var sessionLifetimeTimeStamp: Long = 0
    var featureFlags: HashMap<String, Boolean>? = null
}
