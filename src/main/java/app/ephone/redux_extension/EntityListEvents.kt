/*
 * Events understood by EntityListStore: load and subscribe requests carrying an optional parameter
 * for the store's functions, and the Loaded and LoadFailed outcomes.
 */
package app.ephone.redux_extension

import app.redux.flow.Entity
import app.redux.flow.LoadFailure
import redux.Event

sealed interface EntityListEvents<in P, E : Entity>: Event {

    class LoadRequested<P, E : Entity>(val param: P? = null): EntityListEvents<P, E>

    class SubscribeRequested<P, E : Entity>(val param: P? = null): EntityListEvents<P, E>

    data class Loaded<P, E : Entity>(val entities: List<E>): EntityListEvents<P, E>

    data class LoadFailed<P, E : Entity>(val failure: LoadFailure): EntityListEvents<P, E>
}
