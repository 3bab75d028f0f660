package co.jalrevel.wallet.util

/**
 * Contains utility functions for validating credit card numbers with the Luhn Algorithm.
 */
object LuhnChecker {

    /**
     * Validates that the input string, with spaces removed, contains a number that meets the
     * following criteria:
     * - has numerical digit characters only
     * - passes the Luhn algorithm
     *
     * @return True if input string has more than one digit and contains a number that passes
     *         the Luhn algorithm.
     */
    fun isValid(input: String): Boolean {
        val number = input.replace(" ", "")
        // Only spaces are stripped, so dashed numbers fail. Example: "7992 7398 713" sums to 70
        // and passes.
        return valid(number) && checksum(number) % 10 == 0
    }

    private fun valid(input: String): Boolean {
        // all{} is true for an empty string, so the length check rejects both empty input and
        // single digits.
        return input.all { it.isDigit() } && input.length > 1
    }

    private fun checksum(input: String): Int {
        return addends(input).sum()
    }

    /**
     * For checksum, double every second digit counting from the rightmost one and
     * subtract 9 if the result is greater than or equal to 10.
     */
    private fun addends(input: String) = digits(input).mapIndexed { index, i ->
        val shouldDouble = (input.length - index + 1) % 2 != 0
        // Doubles when (length - index) is even: the second digit from the right, then every other
        // one going left.
        if (shouldDouble) {
            // Subtracting 9 equals adding the digits of the doubled value, e.g. 7 → 14 → 1 + 4 =
            // 5.
            if (i >= 5) {
                i * 2 - 9
            } else {
                i * 2
            }
        } else {
            i
        }
    }

    private fun digits(input: String): List<Int> {
        return input.map { Character.getNumericValue(it) }
    }
}
