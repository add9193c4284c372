/*
 * Forwards country changes to the controller. It receives the iso code first and the dialing code
 * second, but passes the dialing code first.
 */
package app.auth2

import account.controllers.AccountSettingsController

class CountryChangedReference(
    private val receiver: AccountSettingsController,
) : Function2<String, String, Unit> {
    override fun invoke(
        iso: String,
        dialingCode: String,
    ) = receiver.onPairChanged(dialingCode, iso)
}
