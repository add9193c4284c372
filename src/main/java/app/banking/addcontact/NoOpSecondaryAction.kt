/*
 * Empty no-argument callback; BackspaceKey uses it as its default long-press handler.
 */
package app.banking.addcontact

object NoOpSecondaryAction : () -> Unit { override fun invoke() {} }
