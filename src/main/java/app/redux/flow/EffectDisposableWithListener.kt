/*
 * Ties a function middleware to a Compose disposable effect; disposing it passes that same
 * listener instance to the store's removeMiddleware.
 */
package app.redux.flow

import androidx.compose.runtime.DisposableEffectResult
import redux.Event
import redux.FunctionMiddleware
import redux.State
import redux.Store

class EffectDisposableWithListener<S : State, E : Event>(
    private val store: Store<S, E>,
    private val listener: FunctionMiddleware<S, E>
) : DisposableEffectResult {
    override fun dispose() {
        store.removeMiddleware(listener)
    }
}
