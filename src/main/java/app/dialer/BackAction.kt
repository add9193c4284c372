/*
 * A no-argument callback that forwards straight to the model's onAddPerson.
 */
package app.dialer

class BackAction(val model: SmsMessageComposeHeaderModel) : () -> Unit {
    override fun invoke() {
        model.onAddPerson()
    }
}
