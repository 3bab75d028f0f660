package co.jalrevel.wallet.entities

/**
 * A support ticket.
 */
class TicketRequest {
    var subject: String? = null
    var description: String? = null
}
