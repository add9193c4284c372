/*
 * Holds one shared ActionDefaults instance, created with its no-argument constructor.
 */
package jaldelor

import defaults.ActionDefaults

object BankActionDefaults {
    val defaults: ActionDefaults = ActionDefaults()
}
