/*
 * List helpers for all-or-nothing null checks, index slicing, and filters and lookups over Account
 * lists by payment method, flag, token, name or bank name.
 */
package co.jalrevel.wallet.extentions

import co.jalrevel.wallet.entities.Account
import co.jalrevel.wallet.entities.Promotion

/**
 * Returns null at the first null element; the cast is reached only when none is null, and an empty
 * list comes back empty.
 */
fun <T> List<T?>.getAllItemsOrNil(): List<T>? {
    for (item in this) {
        if (item == null) return null
    }

    @Suppress("UNCHECKED_CAST")
    return this as List<T>
}

inline fun <reified T> List<T>.asArrayList() = ArrayList(this)

/**
 * Keeps indices below count, e.g. count 2 on [a, b, c] gives [a, b]; a count past the size keeps
 * all, zero gives empty.
 */
fun <T> List<T>.top(count: Int): List<T> = indices.filter { it < count }.map { this[it] }

/**
 * The complement of top: count 2 on [a, b, c] gives [c].
 */
fun <T> List<T>.from(count: Int): List<T> = indices.filter { it >= count }.map { this[it] }

//Returns the accounts whose payment method is CreditCard
fun filterAccountArrayList(listToFilter: ArrayList<Account>): ArrayList<Account> {
    val filter = listToFilter.filter { possibleCard: Account ->
        return@filter when (possibleCard.paymentMethod) {
            "CreditCard" -> true
            else -> false
        }
    }
    return ArrayList(filter)
}

//Checks whether the list contains an Account with the FIC payment method
fun <T> listHasFIC(listToFilter: List<T>): Boolean {
    return listToFilter.any {
        it is Account && it.paymentMethod == "FIC-AccionesYValores"
    }
}

/**
 * Takes the first exact name match and turns its code into text; no match gives an empty string.
 */
fun getBankCode(listToFilter: ArrayList<Account.PseBank>, bankName: String): String {
    val index = listToFilter.firstOrNull {
        it.name == bankName
    }?.let { it.code.toString() }
    return index ?: ""
}

fun List<Account>.filterVisibleAccountsByFlag(): List<Account> {
    return this.filter {
        it.showAtPaymentMethodsList
    }.asArrayList()
}

fun ArrayList<Account>.findAccountNameByToken(token: String): String {
    val account = this.firstOrNull { it.token == token }
    return account?.name ?: ""
}

fun ArrayList<Account>.filterAccountWithAccountsString(paymentMethods: List<String>): List<Account> {
    return this.filter {
        it.name in paymentMethods
    }
}

fun List<Promotion>.filterP2PAndQRPaymentInListPromotion(): List<Promotion> {
    return this
}
