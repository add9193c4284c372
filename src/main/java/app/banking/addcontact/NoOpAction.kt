/*
 * Empty no-argument callback; BackspaceKey uses it as its default tap handler.
 */
package app.banking.addcontact

object NoOpAction : () -> Unit { override fun invoke() {} }
