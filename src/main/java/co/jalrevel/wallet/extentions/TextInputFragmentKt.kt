/*
 * Configures a TextInputFragment in one call: sets its hint, keyboard action and input type, then
 * attaches a validator, with defaults giving a plain text field and a Done key.
 */
@file:JvmName("TextInputFragmentKt")

package co.jalrevel.wallet.extentions

import android.text.InputType
import android.view.inputmethod.EditorInfo
import co.jalrevel.wallet.util.form.TextInputFragment
import co.jalrevel.wallet.util.form.Validator

fun TextInputFragment.initField(
    hint: String,
    validator: Validator,
    inputType: Int = InputType.TYPE_CLASS_TEXT,
    imeOptions: Int = EditorInfo.IME_ACTION_DONE
) {
    addHint(hint)
    editText.imeOptions = imeOptions
    editText.inputType = inputType
    addValidator(validator)
}
