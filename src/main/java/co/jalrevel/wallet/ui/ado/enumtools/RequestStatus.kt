/*
 * Names request states, each with a lowercase text form.
 */
package co.jalrevel.wallet.ui.ado.enumtools

enum class RequestStatus(val description: String) {
    STATUS_PENDING("pending"),
    STATUS_APPROVED("approved"),
    STATUS_FAILED("failed"),
    STATUS_EXPIRED("expired"),
    STATUS_NOT_STARTED("not_started"),
    STATUS_SUCCEEDED("succeeded"),
    STATUS_NONE("none");

    /**
     * STATUS_NOT_STARTED prints as not_started, not as its constant name.
     */
    override fun toString(): String {
        return description
    }
}
