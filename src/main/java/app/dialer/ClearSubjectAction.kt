/*
 * A no-argument callback that clears the model's current destination text.
 */
package app.dialer

class ClearSubjectAction(val model: SmsMessageComposeHeaderModel) : () -> Unit {
    override fun invoke() {
        model.onCurrentDestinationChanged("")
    }
}
