/*
 * Builds the app's error alert dialogs from a Resource and returns the builder without showing it,
 * so callers can still adjust it. Every overload uses R.string.error_alert when the title is null.
 * Where a button label can be null, it falls back to R.string.alert_msg_continue. Overloads
 * without a description take the message from status!!.responseMessage, so status must be non-null
 * there or a NullPointerException is thrown. The overload with an Int description hands off to the
 * first overload when the description is null.
 */
package co.jalrevel.wallet.extentions

import android.content.Context
import android.content.DialogInterface

import co.jalrevel.wallet.R
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.view.AlertDialogJalrevel

/**
 * let returns its lambda's result, so the call yields the builder; the receiver is used only for
 * its status.
 */
fun <T> Resource<T>.getErrorDialog(
    context: Context, titleResource: Int?, buttonResource: Int?, onPositiveButton: (DialogInterface?, Int) -> Unit
) = let {
    AlertDialogJalrevel.Builder(context).setPositiveButton(buttonResource ?: R.string.alert_msg_continue,
        onPositiveButton).setTitle(titleResource ?: R.string.error_alert).setMessage(status!!.responseMessage)
}

fun <T> Resource<T>.getErrorDialog(
    context: Context,
    titleResource: Int?,
    buttonResource: Int?,
    onPositiveButton: (DialogInterface?, Int) -> Unit,
    onNegativeButton: (DialogInterface?, Int) -> Unit
) = let {
    AlertDialogJalrevel.Builder(context)
        .setPositiveButton(R.string.cancel, onNegativeButton)
        .setNegativeButton(R.string.btn_retry, onPositiveButton)
        .setTitle(titleResource ?: R.string.error_alert).setMessage(status!!.responseMessage)
}

fun <T> Resource<T>.getErrorDialog(
    context: Context,
    titleResource: Int?,
    buttonResource: Int?,
    onPositiveButton: (DialogInterface?, Int) -> Unit,
    description: Int?
):
        AlertDialogJalrevel.Builder {
    // A non-null string-resource description becomes the message, and the dialog ignores touches
    // outside it. With a null description, the first overload builds the dialog and shows status's
    // responseMessage, still cancelable on an outside touch.
    description?.let {
        return AlertDialogJalrevel.Builder(context)
            .setPositiveButton(buttonResource ?: R.string.alert_msg_continue, onPositiveButton)
            .setTitle(titleResource ?: R.string.error_alert)
            .setMessage(it)
            .setCanceledOnTouchOutside(false)
    } ?: return getErrorDialog(context, titleResource, buttonResource, onPositiveButton)
}

fun <T> Resource<T>.getErrorDialog(
    context: Context,
    titleResource: Int?,
    positiveButtonResource: Int?,
    negativeButtonResource: Int?,
    onPositiveButton: (DialogInterface?, Int) -> Unit,
    onNegativeButton: (DialogInterface?, Int) -> Unit,
    description: String
) = let {
    AlertDialogJalrevel.Builder(context)
        .setPositiveButton(positiveButtonResource ?: R.string.alert_msg_continue, onPositiveButton)
        .setNegativeButton(negativeButtonResource ?: R.string.alert_msg_continue, onNegativeButton)
        .setTitle(titleResource ?: R.string.error_alert)
        .setMessage(description)
}

fun <T> Resource<T>.getErrorDialog(
    context: Context,
    titleResource: Int?,
    buttonResource: Int?,
    onPositiveButton: (DialogInterface?, Int) -> Unit,
    description: String
): AlertDialogJalrevel.Builder =
    AlertDialogJalrevel.Builder(context)
        .setPositiveButton(buttonResource ?: R.string.alert_msg_continue, onPositiveButton)
        .setTitle(titleResource ?: R.string.error_alert)
        .setMessage(description)

/**
 * The same dialogs for callers that pass the response first, from Kotlin and from Java:
 * ResourceExtension.getErrorDialog(response, context, ...).
 */
object ResourceExtension {
    @JvmStatic
    fun <T> getErrorDialog(
        response: Resource<T>?, context: Context?, title: Int?, okButtonText: Int?,
        okButtonOnClickListener: (DialogInterface?, Int) -> Unit
    ) = response!!.getErrorDialog(context!!, title, okButtonText, okButtonOnClickListener)

    @JvmStatic
    fun <T> getErrorDialog(
        response: Resource<T>?, context: Context?, title: Int?, okButtonText: Int?,
        okButtonOnClickListener: (DialogInterface?, Int) -> Unit, message: Int?
    ) = response!!.getErrorDialog(context!!, title, okButtonText, okButtonOnClickListener, message)

    @JvmStatic
    fun <T> getErrorDialog(
        response: Resource<T>?, context: Context?, title: Int?, okButtonText: Int?,
        okButtonOnClickListener: (DialogInterface?, Int) -> Unit, cancelButtonOnClickListener: (DialogInterface?, Int) -> Unit
    ) = response!!.getErrorDialog(context!!, title, okButtonText, okButtonOnClickListener, cancelButtonOnClickListener)

    @JvmStatic
    fun <T> getErrorDialog(
        response: Resource<T>, context: Context, title: Int?, positiveButtonText: Int?, negativeButtonText: Int?,
        onPositiveButton: (DialogInterface?, Int) -> Unit, onNegativeButton: (DialogInterface?, Int) -> Unit,
        description: String
    ) = response.getErrorDialog(context, title, positiveButtonText, negativeButtonText, onPositiveButton, onNegativeButton, description)
}
