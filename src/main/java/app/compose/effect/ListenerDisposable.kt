/*
 * Disposal handle that removes an EventEffect middleware from its store when the owning effect
 * ends or restarts.
 */
package app.compose.effect

import androidx.compose.runtime.DisposableEffectResult
import redux.Event
import redux.Middleware
import redux.State
import redux.Store

class ListenerDisposable<S : State, E : Event>(
    private val registry: Store<S, E>,
    effect: EventEffect,
) : DisposableEffectResult {

    /**
     * Kept as the same instance that was added, so removeMiddleware can match it.
     */
    private val observer: Middleware<State, Event> = effect

    override fun dispose() {
        registry.removeMiddleware(observer)
    }
}
