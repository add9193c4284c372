package app.common

import androidx.compose.runtime.Immutable

/**
 * A read-only list that Compose treats as stable and that compares by its items, so state holding
 * it can skip recomposition and be compared as a value.
 */
@Immutable
data class StableList<T>(val items: List<T>) : List<T> by items
