package effects

import androidx.compose.runtime.Composable
import app.redux.flow.DisposableEntityEffect
import redux.Event
import redux.State
import redux.Store

/**
 * Hands each event of the store to [effect] while the caller is in the composition (the contact
 * detail page passes an empty one).
 */
@Composable
fun <S : State, E : Event> EffectHandler(store: Store<S, E>, effect: suspend (event: E) -> Unit) =
    store.DisposableEntityEffect(effect)
