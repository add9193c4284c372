/*
 * Stored edge joining two nodes of one graph by id; sourceHandle defaults to null.
 */
package app.ephone.ussd.infrastructure.models.db

import androidx.annotation.Keep

@Keep
data class UssdLinkDBModel(
    val id          : String,
    val graphId     : String,
    val separator   : String,
    val fromNodeId  : String,
    val toNodeId    : String,
    val sourceHandle: String? = null
)
