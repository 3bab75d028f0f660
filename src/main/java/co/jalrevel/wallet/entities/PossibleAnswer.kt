/*
 * Pairs an answer id with its text, and is Serializable so it can pass through Java serialization.
 */
package co.jalrevel.wallet.entities

import java.io.Serializable

data class PossibleAnswer(
    val answerId: String,
    val answerText: String
) : Serializable
