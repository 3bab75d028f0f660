/*
 * Gives the remote image addresses for the active-state icons of the bottom navigation menu.
 */
package co.jalrevel.wallet.common

/**
 * Each call builds a new list of five addresses.
 */
fun getUrlsIconsMenu() = listOf(
    "https://wallet-resources.example/assets/toolbar/home_active.png",
    "https://wallet-resources.example/assets/toolbar/transfer_active.png",
    "https://wallet-resources.example/assets/toolbar/payment_active.png",
    "https://wallet-resources.example/assets/toolbar/history_active.png",
    "https://wallet-resources.example/assets/toolbar/profile_active.png",
)
