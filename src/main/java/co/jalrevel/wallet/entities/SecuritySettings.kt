package co.jalrevel.wallet.entities

/**
 * The user's security switches by name (for example whether the PIN is required).
 */
class SecuritySettings {
    var securitySettings: HashMap<String, Boolean>? = null
}
