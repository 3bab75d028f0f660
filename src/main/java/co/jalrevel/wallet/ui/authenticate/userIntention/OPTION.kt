/*
 * A fixed set of user-intention options, each mapped to an integer from 1 to 7.
 */
package co.jalrevel.wallet.ui.authenticate.userIntention

enum class OPTION(val value: Int) {
    CATS(1),
    TC(2),
    FIC(3),
    DE(4),
    DISBURSEMENT(5),
    PASSING_BY(6),
    MERCHANT(7)
}
