package co.jalrevel.wallet.ui.promotionalBalance

/**
 * A page of the promotional balance pager: a category's balances or its empty state.
 */
interface PromotionalBalanceInterface
