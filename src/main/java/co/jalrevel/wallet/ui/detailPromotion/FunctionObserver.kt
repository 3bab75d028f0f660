/*
 * Wraps a one-argument lambda as a lifecycle Observer whose onChanged forwards each value
 * unchanged, and whose identity is that lambda.
 */
package co.jalrevel.wallet.ui.detailPromotion

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    // Two observers are equal when they wrap the same function
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()

    /**
     * Hashes the wrapped function, consistent with equals, which also accepts any other Observer
     * that is a FunctionAdapter.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
