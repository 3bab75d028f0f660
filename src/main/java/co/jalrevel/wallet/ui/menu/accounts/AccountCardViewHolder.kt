/*
 * Account card row holder that adds nothing to AccountViewHolder.
 */
package co.jalrevel.wallet.ui.menu.accounts

import android.view.View

class AccountCardViewHolder(itemView: View): AccountViewHolder(itemView) {

}
