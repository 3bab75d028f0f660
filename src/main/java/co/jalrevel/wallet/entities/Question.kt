/*
 * Survey question whose user answer is held in the mutable choice id.
 */
package co.jalrevel.wallet.entities

import java.io.Serializable

data class Question(
        val questionId: String,
        val questionText: String,
        val possibleAnswers: List<PossibleAnswer>,
        var userChoiceQuestionId: String?
) : Serializable
