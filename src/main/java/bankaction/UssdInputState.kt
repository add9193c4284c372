/*
 * Pairs a bank action with its input nodes as one value; the data class supplies equality, and
 * hashCode and toString are overridden.
 */
package bankaction

import app.ephone.banking.core.domain.models.BankAction
import app.ephone.core.models.nodes.UssdInputNode

data class UssdInputState(
	val bankAction: BankAction.Action,
	val inputNodes: List<UssdInputNode>,
) {
	// inputNodes comes first here, unlike in the constructor
	override fun hashCode(): Int = inputNodes.hashCode() * 31 + bankAction.hashCode()

	/**
	 * Prints the fields in the same order that hashCode combines them.
	 */
	override fun toString(): String = "UssdInputState(inputNodes=$inputNodes, bankAction=$bankAction)"
}
