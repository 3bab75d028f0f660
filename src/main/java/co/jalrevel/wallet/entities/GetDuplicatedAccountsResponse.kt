/*
 * Says whether several accounts were found and lists them, defaulting to false and an empty list.
 */
package co.jalrevel.wallet.entities

import java.util.ArrayList

data class GetDuplicatedAccountsResponse(
        val multipleAccounts: Boolean = false,
        val accounts: ArrayList<String> = arrayListOf()
)
