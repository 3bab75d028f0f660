/*
 * Title and detail shown at the top of the account selection list.
 */
package co.jalrevel.wallet.ui.authenticate.ficCreation

import java.io.Serializable

class FicAccountSelectionHeaderModel(
    var title: String,
    var detail: String
) : Serializable
