/*
 * Describes a tagged, matchable menu goal with its menu items and maxLength; canDirectRunAfter
 * just returns the private directRunAfter flag.
 */
package app.ussd.model

import app.ephone.shared.core.TextMatcher

class MenuGoal(
    override val tag: String,
    override val id: String,
    override val matcher: TextMatcher,
    private val directRunAfter: Boolean,
    val menuItems: List<UssdMenuItem>,
    val maxLength: Int,
) : Matchable,
    TaggedGoal,
    DirectRunnable {
    override val canDirectRunAfter: Boolean
        get() = directRunAfter
}
