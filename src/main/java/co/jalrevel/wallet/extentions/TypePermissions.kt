/*
 * The permission kinds the app asks for; the _BIG_DIALOG kinds ask through the full-screen dialog.
 */
package co.jalrevel.wallet.extentions

enum class TypePermissions {
    LOCATION,
    CONTACTS,
    CAMERA,
    EXTERNAL_STORAGE,
    READ_EXTERNAL_STORAGE,
    LOCATION_BIG_DIALOG,
    NOTIFICATIONS,
    NOTIFICATIONS_BIG_DIALOG
}
