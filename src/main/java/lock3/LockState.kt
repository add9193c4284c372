/*
 * Redux state holding a boolean flag per string key and an optional error.
 */
package lock3

import redux.State

data class LockState(
    val lockStatus: MutableMap<String, Boolean> = mutableMapOf(),
    val lockError: String? = null,
) : State
