/*
 * Empty no-argument callback; NumPad uses it as its default backspace long-press handler.
 */
package app.banking.addcontact

object NoOpFourthAction : () -> Unit { override fun invoke() {} }
