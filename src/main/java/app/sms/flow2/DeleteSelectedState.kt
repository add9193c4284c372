package app.sms.flow2

/** State of the delete-selected action. */
data class DeleteSelectedState(
    /** Flag set while the delete operation is in progress. */
    val isDeleting: Boolean = false,
)
