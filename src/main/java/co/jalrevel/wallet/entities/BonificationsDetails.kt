package co.jalrevel.wallet.entities

import java.io.Serializable

/**
 * The promotional balance; totalBalance is a decimal amount kept as text.
 */
class BonificationsDetails : Serializable {
    var totalBalance: String = "0"
}
