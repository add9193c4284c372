/*
 * Turns an account row model into a callback passing its id.
 */
package app.auth2

internal class AccountSelectAction(
	private val onSelect: (String) -> Unit,
	private val account: AccountUIModel,
) : Function0<Unit> {
	override fun invoke() = onSelect(account.id)
}
