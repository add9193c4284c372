/*
 * Holds the input nodes that one action of a graph needs filled in.
 */
package tortevik

import app.ephone.core.models.nodes.UssdInputNode

data class UssdInputState(
  val inputNodes: List<UssdInputNode>,
  val graphId: String,
  val actionId: String
)
