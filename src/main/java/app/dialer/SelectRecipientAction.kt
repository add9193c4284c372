/*
 * A no-argument callback that removes its captured recipient from the model; each recipient chip
 * gets one.
 */
package app.dialer

import app.ephone.defaultsms.store.pelviVio.ComposeDestination

class SelectRecipientAction(val model: SmsMessageComposeHeaderModel, val recipient: ComposeDestination) : () -> Unit {
    override fun invoke() {
        model.onRemoveDestination(recipient)
    }
}
