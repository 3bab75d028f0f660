/*
 * Small list helpers for slicing lists, filtering accounts by payment method, visibility or name,
 * and finding accounts or banks by token or name. None of them change the list they are called on;
 * each builds a new list or returns a single value. When nothing matches, the lookups return an
 * empty string instead of null.
 */
@file:JvmName("ListKt")

package co.jalrevel.wallet.extentions

import co.jalrevel.wallet.entities.Account
import co.jalrevel.wallet.entities.Promotion

/** The list itself when it holds no null item, otherwise null. */
val <T> List<T>.allItemsOrNil: List<T>?
    get() = if (any { it == null }) null else this

fun <T> List<T>.asArrayList(): ArrayList<T> = ArrayList(this)
@JvmName("asArrayListOf")
fun <T> asArrayList(list: List<T>): ArrayList<T> = ArrayList(list)

/**
 * Keeps items whose index is below count, so count 3 on five items gives the first three, and a
 * count of zero or less gives an empty list.
 */
fun <T> List<T>.top(count: Int): List<T> =
  this.indices.filter { it < count }.map { this[it] }

/**
 * Complement of top: count 3 on five items keeps indices 3 and 4, and a count past the size gives
 * an empty list.
 */
fun <T> List<T>.from(count: Int): List<T> =
    this.indices.filter { it >= count }.map { this[it] }

/**
 * The match is exact and case-sensitive, so only accounts whose payment method is exactly
 * "CreditCard" are kept.
 */
fun filterAccountArrayList(listToFilter: ArrayList<Account>): ArrayList<Account> = listToFilter
        .filter { it.paymentMethod.equals("CreditCard") }
        .let { ArrayList(it) }

fun <T> listHasFIC(listToFilter: List<T>) =
  listToFilter.any { it is Account && it.paymentMethod == "FIC-AccionesYValores" }

/**
 * Returns the code of the first bank with exactly this name, as text, or an empty string if none
 * matches.
 */
fun getBankCode(listToFilter: ArrayList<Account.PseBank>, bankName: String): String =
  listToFilter.firstOrNull { it.name == bankName }?.let { "${it.code}"} ?: ""

fun List<Account>.filterVisibleAccountsByFlag(): List<Account> =
    this.filter { it.showAtPaymentMethodsList }
        .asArrayList()

/**
 * The first account with a matching token wins, so duplicate tokens return the earlier account's
 * name.
 */
fun ArrayList<Account>.findAccountNameByToken(token: String): String =
    this.firstOrNull { it.token == token }.let { if (it != null) it.name else "" }

fun List<Promotion>.filterP2PAndQRPaymentInListPromotion(): List<Promotion> =
        this.filter { it.showInApp }

fun ArrayList<Account>.filterAccountWithAccountsString(paymentMethods: List<String>): List<Account> =
        this.filter { paymentMethods.contains(it.name) }
