/*
 * Callback that takes a key string and ignores it: a do-nothing listener.
 */
package app.banking.addcontact

object NoOpKeyListener : (String) -> kotlin.Unit { override fun invoke(p1: String) {} }
