/*
 * Serializable account detail state, which stays uninitialized until an Initialize event arrives.
 */
package app.ephone.feature.account.state.accountDetail

import kotlinx.serialization.Serializable

import redux.State

@Serializable
data class AccountDetailState(
    val initialized: Boolean = false,
    val currentAccountId: String = "",
) : State
