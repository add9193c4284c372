/*
 * Serializable graph edge; evaluate appends its separator between the two nodes' inputs.
 */
package app.ussd

import kotlinx.serialization.Serializable

@Serializable
data class UssdLink(
  val id: String,
  val separator: String,
  val fromNodeId: String,
  val toNodeId: String,
  val sourceHandle: String?
)
