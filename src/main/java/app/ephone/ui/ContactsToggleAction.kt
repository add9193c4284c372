package app.ephone.ui

import androidx.compose.runtime.State
import kotlin.Function0
import kotlin.Unit
import app.permissions.SourceType

/** Reports the inverted checked state for the contacts source. **/
class ContactsToggleAction(
    private val onContactsToggle: Function2<Boolean, SourceType, Unit>,
    private val checked: State<Boolean>
) : Function0<Unit> {
    /**
     * Reports the inverse of checked without writing it, so the caller must update checked.
     */
    override fun invoke() {
        onContactsToggle(!checked.value, SourceType.CONTACTS)
    }
}
