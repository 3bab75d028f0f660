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

/**
 * Both values as a pair in unwrapped when neither is null, else null there.
 */
fun <A, B> guard(a: A?, b: B?): Guard<A, B> = Guard(if (a != null && b != null) Pair(a, b) else null)

class Guard<A, B>(val unwrapped: Pair<A, B>?)
