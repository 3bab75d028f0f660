/*
 * Immutable serializable value holding a bill's name, service provider and reference number.
 */
package co.jalrevel.wallet.entities

import java.io.Serializable

data class BillRequest (
    val name: String,
    val serviceProvider: String,
    val referenceNumber: String
        ): Serializable
