package co.jalrevel.wallet.models

/**
 * An item that a list tells apart from the others by its id (for example in a DiffUtil callback).
 */
interface Identifiable {
    val id: String
}
