/*
 * Compose helpers that tie store middleware to composition lifetime and expose store state as
 * Compose State. The two effect helpers register a listener when the effect starts and return a
 * disposable that removes that same listener. The observe helpers build a flow over mutableState
 * and collect it into Compose State, starting from the store's current value.
 */
package app.redux.flow

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import redux.Event
import redux.FunctionMiddleware
import redux.State
import redux.Store
import redux.SuspendMiddleware

@Composable
fun <S : State, E : Event> Store<S, E>.DisposableEntityEffect(
    effect: suspend (event: E) -> Unit
) = DisposableEffect(effect) {
    val listener = FunctionMiddleware<S, E>(effect)
    addMiddleware(listener)

    // Holds the same listener that was added, so dispose passes that exact instance back.
    EffectDisposableWithListener(this@DisposableEntityEffect, listener)
}

@Composable
fun <S : State, E : Event> Store<S, E>.DisposableEntityEffectWithKey(
    key: Any? = null,
    effect: suspend (action: E, prevState: S, afterState: S) -> Unit
) = DisposableEffect(key, effect) {
    val listener = SuspendMiddleware<S, E>(effect)
    addMiddleware(listener)
    EffectDisposable(this@DisposableEntityEffectWithKey, listener)
}

@Composable
fun <S : State, E : Event, R> Store<S, E>.observeMapped(mapper: (entityState: S) -> R): androidx.compose.runtime.State<R> {
    // Remembered with no keys, so the flow keeps the first mapper even if a later one differs;
    // distinctUntilChanged drops mapped values equal to the last one.
    val flow = remember { MappedFlow(mutableState) { mapper(it as S) }.distinctUntilChanged() as Flow<R> }
    // Called on every recomposition with the current mapper; it becomes the value shown before the
    // flow emits.
    val beginState = mapper(currentState)
    val lifecycleOwner = LocalLifecycleOwner.current.lifecycle
    // Collection runs only while the lifecycle is at least STARTED.
    return flow.collectAsStateWithLifecycle(
        beginState,
        lifecycleOwner,
        Lifecycle.State.STARTED,
        EmptyCoroutineContext
    )
}

@Composable
fun <S : State, E : Event, R> Store<S, E>.observeMappedRemembered(mapper: (entityState: S) -> R): androidx.compose.runtime.State<R> {
    // Keyed on mapper, so a new mapper instance rebuilds the flow.
    val flow = remember(mapper) { SubscribedFlow(mutableState) { mapper(it as S) }.distinctUntilChanged() as Flow<R> }
    val beginState = mapper(currentState)
    // Collects for as long as this stays in composition, regardless of lifecycle.
    return flow.collectAsState(beginState)
}

@Composable
fun <S : State, E : Event> Store<S, E>.observeState(): androidx.compose.runtime.State<S> {
    val flow = mutableState
    val lifecycleOwner = LocalLifecycleOwner.current.lifecycle
    return flow.collectAsStateWithLifecycle(
        flow.value,
        lifecycleOwner,
        Lifecycle.State.STARTED,
        EmptyCoroutineContext
    )
}
