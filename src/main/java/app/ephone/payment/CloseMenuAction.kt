package app.ephone.payment

import o1.s1_2

/**
 * Only ever sets the flag false, so repeated dismissals are harmless.
 */
class CloseMenuAction(private val expanded: s1_2<Boolean>) : () -> Unit {
    override fun invoke() { expanded.value = false }
}
