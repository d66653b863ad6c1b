/*
 * Equality and hash come from the wrapped function, so a new wrapper around the same function
 * counts as equal to an earlier one wherever observers are compared with equals.
 */
package com.ixvoro.android.southeast.core.view.fragment.address

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Wraps a Kotlin function as a LiveData observer
internal class FunctionObserver constructor(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(p0: Any?) {
        function.invoke(p0)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        // Equality is not limited to FunctionObserver: any Observer that is also a FunctionAdapter
        // with an equal delegate matches.
        return other is Observer<*> && other is FunctionAdapter && this.getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return this.getFunctionDelegate().hashCode()
    }
}
