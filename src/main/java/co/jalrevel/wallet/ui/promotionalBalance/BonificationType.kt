/*
 * Lists three states a bonification can be in: available, used or expired.
 */
package co.jalrevel.wallet.ui.promotionalBalance

enum class BonificationType {
  AVAILABLE,
  USED,
  EXPIRED
}
