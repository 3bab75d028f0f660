/*
 * Carries a card tokenization result whose property names match snake_case JSON keys directly,
 * because no SerializedName annotations rename them.
 */
package co.jalrevel.wallet.entities

class TokenizerMPResponse(
    val id: String,
    val public_key: String,
    val first_six_digits: String,
    val expiration_month: Int,
    val expiration_year: Int,
    val last_four_digits: String,
    val cardholder: CardHolderMP,
    val status: String,
    val date_created: String,
    val date_last_updated: String,
    val date_due: String,
    val luhn_validation: Boolean,
    val live_mode: Boolean,
    val require_esc: Boolean,
    val card_number_length: Int,
    val security_code_length: Int
)
