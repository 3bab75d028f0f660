/*
 * Reads a TextInputLayout's text; without an EditText, toString on null yields the string "null",
 * not "".
 */
package co.jalrevel.wallet.extentions

import com.google.android.material.textfield.TextInputLayout

fun TextInputLayout.getValue(): String =
    editText?.text.toString()
