/*
 * Describes one menu row: an Identifier that chooses where a tap navigates, the displayed title,
 * and the drawable resource id of its icon.
 */
package co.jalrevel.wallet.ui.myaccount

data class Recipe(val id: Identifier, val title: String, val image: Int) {

    sealed class Identifier {
        object Accounts: Identifier()
        object Profile : Identifier()
        object Security : Identifier()
        object Help : Identifier()
        object Share : Identifier()
        object About : Identifier()
        object Logout : Identifier()
        object Merchant : Identifier()
    }

}
