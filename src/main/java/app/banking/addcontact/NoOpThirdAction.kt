/*
 * Empty no-argument callback; NumPad uses it as its default backspace tap handler.
 */
package app.banking.addcontact

object NoOpThirdAction : () -> Unit { override fun invoke() {} }
