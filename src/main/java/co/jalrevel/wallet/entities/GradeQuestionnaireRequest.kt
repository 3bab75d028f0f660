/*
 * Holds the chosen answers as a string-to-string map, ready for grading.
 */
package co.jalrevel.wallet.entities

data class GradeQuestionnaireRequest(
    var chosenAnswers: Map<String, String>
)
