/*
 * Closed set of two variants, so a `when` over them can be exhaustive.
 */
package co.jalrevel.wallet.ui.authenticate.paymentAccountAlert

sealed class FICBehavior {
    /**
     * Classes, not objects: instances compare by identity, not by variant.
     */
    class QUESTIONNARIE: FICBehavior()
    class ENROLL: FICBehavior()
}
