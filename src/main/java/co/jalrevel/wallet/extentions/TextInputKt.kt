/*
 * Reads the layout's text; with no EditText this yields the string "null".
 */
@file:JvmName("TextInputValueKt")

package co.jalrevel.wallet.extentions

import com.google.android.material.textfield.TextInputLayout

val TextInputLayout.value: String
    get() = editText?.text.toString()
