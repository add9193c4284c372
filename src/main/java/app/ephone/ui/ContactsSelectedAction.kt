/*
 * Adapts a no-argument click callback into a call that selects the contacts source.
 */
package app.ephone.ui

import app.permissions.SourceType
import kotlin.Function0
import kotlin.Function1
import kotlin.Unit

class ContactsSelectedAction(
    private val onSelect: Function1<SourceType, Unit>
) : Function0<Unit> {
    override fun invoke() {
        onSelect(SourceType.CONTACTS)
    }
}
