/*
 * Wraps a MutableState behind a read-only State view. Each call to invoke reads state.value at
 * that moment, so it returns the current callback or null.
 */
package app.core

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.call.ui.ChildBalanceEventSource

class StateValueGetter(state: MutableState<Function1<ChildBalanceEventSource, Unit>?>) : () -> Any? {

    private val state: State<Function1<ChildBalanceEventSource, Unit>?> = state

    override fun invoke(): Any? {
        return state.value
    }
}
