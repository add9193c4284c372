/*
 * Serializable recursive tree: each action holds optional success and failure subtrees, null by
 * default.
 */
package app.ephone.action.core.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class ActionTree(
    val action: String,
    val successTree: ActionTree? = null,
    val failureTree: ActionTree? = null
)
