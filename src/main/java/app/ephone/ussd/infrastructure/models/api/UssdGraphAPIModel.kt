/*
 * An API payload for a whole USSD graph, holding its base node, other nodes, helper nodes and
 * links, plus flags and an updatedOn number.
 */
package app.ephone.ussd.infrastructure.models.api

import androidx.annotation.Keep

@Keep
data class UssdGraphAPIModel(
    val id: String,
    val name: String,
    val description: String,
    val active: Boolean,
    val baseNode: UssdNodeAPIModel,
    val nodes: List<UssdNodeAPIModel>,
    val helperNodes: List<UssdNodeAPIModel>,
    val links: List<UssdLinkAPIModel>,
    val supportsDirectRun: Boolean,
    val updatedOn: Long
)
