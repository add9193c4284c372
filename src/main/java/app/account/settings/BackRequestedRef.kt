/*
 * Adapts a controller into a click callback that requests back navigation.
 */
package app.account.settings

class BackRequestedRef(private val controller: AccountDetailController) : () -> Unit {
    override fun invoke() { controller.onBackRequested() }
}
