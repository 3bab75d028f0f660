/*
 * Returns the wrapped list if it is non-null. Otherwise it runs the block, then throws.
 */
package co.jalrevel.wallet.extentions

class Chainer<T>(val unwrapped: List<T>?) {
    fun <R> or(block: () -> R): List<T> {
        return if (unwrapped != null) unwrapped
        else {
            block()
            throw RuntimeException("Please return in otherwise block")
        }
    }

}
