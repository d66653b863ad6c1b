/*
 * Runs a callback on one element and turns anything it throws into an O_2; b passes that result
 * with the context to X2.J_2.a.
 */
@file:JvmName("x_2")

package c3

public fun <E> a(callback: (E) -> Unit, element: E, context: E2.i_2): (Throwable) -> Unit =
    { b(callback, element, context) }

public fun <E> b(callback: (E) -> Unit, element: E, context: E2.i_2) {
    val ex = c(callback, element, null)
    ex?.let { X2.J_2.a(context, it) }
}

// Returns an undeliverable exception (if any)
public fun <E> c(callback: (E) -> Unit, element: E, ex: O_2? = null): O_2? {
    try {
        callback(element)
    } catch (e: Throwable) {
        // A new O_2 is returned when none was given or the callback rethrew ex's own cause;
        // otherwise e is added to ex as suppressed.
        if (ex == null || ex.cause === e) return O_2("Exception in undelivered element handler for $element", e)
        ex.addSuppressed(e)
    }
    return ex
}
