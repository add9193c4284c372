/*
 * Adapts a drawer account into a no-argument callback passing its id.
 */
package app.auth2

class AccountClickAction(
	private val onSelect: (String) -> Unit,
	private val account: DrawerAccountUIModel,
) : Function0<Unit> {
	override fun invoke() = onSelect(account.id)
}
