/*
 * A (String) -> Unit callback that ignores every value it receives.
 */
package app.banking.addcontact

private object NoOpStringConsumer : (String) -> Unit {
    override fun invoke(value: String) {
        // no-op
    }
}
