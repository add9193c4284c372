package app.store

import androidx.compose.runtime.Composable
import app.redux.flow.collectAsState
import app.redux.flow.collectMapAsState
import redux.State
import redux.Store

/**
 * The store's state as Compose state (the home page's name for [collectAsState]).
 */
@Composable
fun <S : State> collectStoreState(store: Store<S, *>): androidx.compose.runtime.State<S> =
    store.collectAsState()

/**
 * One value picked from the store's state as Compose state; recomposes when the picked value changes.
 */
@Composable
fun <S : State, R> selectAsState(store: Store<S, *>, selector: (S) -> R): androidx.compose.runtime.State<R> =
    store.collectMapAsState(selector)
