package contactpage

/** A delete of the selected contacts: asked to confirm (false) or running (true). */
data class DeleteState(val isDeleting: Boolean)
