/*
 * Enumerates two permission kinds, location and contacts, as plain constants.
 */
package co.jalrevel.wallet.extentions

enum class TypePermissions {
    LOCATION,
    CONTACTS
}
