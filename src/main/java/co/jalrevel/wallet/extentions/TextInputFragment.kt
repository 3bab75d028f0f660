/*
 * Two initField overloads set up a TextInputFragment in one call. Each adds a hint, sets the
 * EditText's IME action and input type, then attaches a validator. Only the first overload can
 * also add a label. Both default to plain text input with the Done action.
 */
package co.jalrevel.wallet.extentions

import android.text.InputType
import android.view.inputmethod.EditorInfo
import co.jalrevel.wallet.util.form.TextInputFragment
import co.jalrevel.wallet.util.form.Validator

fun TextInputFragment.initField(
    hint: String,
    label: String?,
    validator: Validator,
    inputType: Int = InputType.TYPE_CLASS_TEXT,
    imeOptions: Int = EditorInfo.IME_ACTION_DONE
) {
    hint.let { this.addHint(it) }
    // When label is null, addLabel is skipped and no label is added.
    label?.let { this.addLabel(it) }
    this.editText.imeOptions = imeOptions
    this.editText.inputType = inputType
    this.addValidator(validator)
}

/**
 * The form without a label, moved over from TextInputFragmentKt.kt (which stands twice).
 */
fun TextInputFragment.initField(
    hint: String,
    validator: Validator,
    inputType: Int = InputType.TYPE_CLASS_TEXT,
    imeOptions: Int = EditorInfo.IME_ACTION_DONE
) {
    // A call with just (hint, validator) resolves here, because a Validator can't fill the first
    // overload's String? label slot.
    addHint(hint)
    editText.imeOptions = imeOptions
    editText.inputType = inputType
    addValidator(validator)
}
