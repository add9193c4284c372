/*
 * Holds the field being edited, the target account id and the saving flag.
 */
package app.account.ui

import account.editaccount.events.EditableField
import app.ui.common.StateListener
import optional.Optional

data class EditUIModel(val editableField: Optional<EditableField>, val accountId: String, val isSaving: Boolean) : StateListener
