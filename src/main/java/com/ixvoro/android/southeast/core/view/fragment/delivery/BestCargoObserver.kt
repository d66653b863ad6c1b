/*
 * Wraps a plain function as a LiveData Observer that forwards every emitted value to it, and
 * counts as equal to any observer adapter holding the same function.
 */
package com.ixvoro.android.southeast.core.view.fragment.delivery

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class BestCargoObserver(private val function: (Any?) -> Any?) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Equality and hashCode both rest on the wrapped function, so two wrappers around one
        // lambda count as the same observer in any equals-based lookup.
        return other is Observer<*> && other is FunctionAdapter && this.functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(t: Any?) {
        function(t)
    }
}
