/*
 * Serializable list of questions forming one questionnaire.
 */
package co.jalrevel.wallet.entities

import java.io.Serializable

data class Questionnaire(
    val questions: List<Question>) : Serializable
