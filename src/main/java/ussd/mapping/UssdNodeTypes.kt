/*
 * Lists the node type strings the graph mapper treats as supported when filtering links.
 */
package ussd.mapping

object UssdNodeTypes {
    val types = listOf("base", "menu", "inputNode", "result", "collector", "goal", "smsResult")
}
