/*
 * Ignores its string argument; DigitKey uses it as its default click handler.
 */
package app.banking.addcontact

object NoOpStringAction : (String) -> Unit { override fun invoke(it: String) {} }
