/*
 * Maps one of four account-advantage modes to string and drawable resource ids and resolves them
 * into text through the given Context. Each public text method calls its matching resource method
 * and reads that string, and the terms and data-policy texts are parsed as HTML into Spanned
 * values so their markup survives. The mode is fixed at construction, so every call on one
 * instance answers for the same mode. The StringDef annotation limits which constants callers pass
 * only during static checks; at runtime any string reaches the when branches.
 */
package co.jalrevel.wallet.ui.authenticate.userIntention

import android.content.Context
import android.text.Html
import android.text.Spanned

import androidx.annotation.StringDef

import co.jalrevel.wallet.R

/**
 * mode is checked only by lint through AccountAdvantagesMode, so a string outside the four
 * constants falls into each when's else branch.
 */
class AccountAdvantagesModeAnnotation(val context: Context, @AccountAdvantagesMode val mode: String) {

    companion object {
        const val FIC = "FIC"
        const val CATS = "CATS"
        const val COOPCENTRAL = "COOPCENTRAL"
        const val ABOUT = "ABOUT"
    }

    /**
     * SOURCE retention keeps the annotation for lint and compile-time checks only; nothing of it
     * exists at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(FIC, CATS, ABOUT, COOPCENTRAL)
    annotation class AccountAdvantagesMode

    fun buttonText(enable: Boolean): String {
        return context.resources.getString(buttonResource(enable))
    }

    /**
     * The label depends on the button state: for FIC and CATS a disabled button asks the user to
     * accept the terms, and an enabled one names the action, e.g. CATS with enable true gives
     * create_new_account; ABOUT and COOPCENTRAL return 0.
     */
    fun buttonResource(enable: Boolean): Int {
        return when (mode) {
            FIC -> {
                if (enable) {
                    R.string.agree
                } else {
                    R.string.acept_terms_and_conditions
                }
            }
            CATS -> {
                if (enable) {
                    R.string.create_new_account
                } else {
                    R.string.acept_terms_and_conditions
                }
            }
            else -> 0
        }
    }

    fun imageResource(): Int {
        return when (mode) {
            FIC -> R.drawable.oval_fic
            CATS -> R.drawable.oval_cats
            else -> 0
        }
    }

    private fun termConditionsTextResource(): Int {
        return when (mode) {
            FIC -> R.string.fic_text_term_conditions
            CATS -> R.string.cats_text_term_conditions
            ABOUT -> R.string.terms_and_conditions
            COOPCENTRAL -> R.string.coopcentral_text_term_conditions
            else -> 0
        }
    }

    /**
     * The string is parsed as HTML so tags in the resource become styled spans, which a TextView
     * with LinkMovementMethod can make clickable.
     */
    fun termConditionsText(): Spanned {
        val text: String = context.resources.getString(termConditionsTextResource())
        return Html.fromHtml(text)
    }

    /**
     * Unlike the other lookups, an unknown mode falls back to the data-processing policy instead
     * of 0, and FIC and CATS share that same text.
     */
    private fun dataPolicyResource(): Int {
        return when (mode) {
            FIC -> R.string.ayv_data_processing_policy
            CATS -> R.string.ayv_data_processing_policy
            COOPCENTRAL -> R.string.deposit_advantage_restrictions
            ABOUT -> R.string.privacy_policy
            else -> R.string.ayv_data_processing_policy
        }
    }

    fun dataPolicyText(): Spanned {
        val text: String = context.resources.getString(dataPolicyResource())
        return Html.fromHtml(text)
    }

    fun titleText(): String {
        return context.resources.getString(titleResource())
    }

    fun titleResource(): Int {
        return when (mode) {
            FIC -> R.string.fic_advantages_title
            CATS -> R.string.cats_advantages_title
            else -> 0
        }
    }

    fun advantages(): List<String> {
        return advantagesResources().map { context.resources.getString(it) }
    }

    /**
     * Array order is the order advantages() returns the strings in; modes other than FIC and CATS
     * give a single 0 entry.
     */
    fun advantagesResources(): Array<Int> {
        return when (mode) {
            FIC -> arrayOf(
                R.string.fic_advantage_1,
                R.string.fic_advantage_2,
                R.string.fic_advantage_3,
                R.string.fic_advantage_4
            )
            CATS -> arrayOf(
                R.string.cats_advantage_1,
                R.string.cats_advantage_2,
                R.string.cats_advantage_3
            )
            else -> arrayOf(0)
        }
    }
}
