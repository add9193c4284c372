package jaldelor

import defaults.ActionDefaults

/**
 * A single shared ActionDefaults instance, created on first access.
 */
object BankJaldeLor {
    val defaults: ActionDefaults = ActionDefaults()
}
