package app.contact.model2

import errors.RecordingError

/**
 * Represents contact operation errors in a sealed hierarchy
 */
sealed class ContactError : RecordingError {
    object Empty : ContactError()

    /**
     * The device has no contact for the id that a save was given or produced.
     */
    class NotFound : ContactError()
    
    /**
     * The message falls back to a generic text when the caller gives none.
     */
    data class Unknown(val message: String = "Error creating contact") : ContactError()
}
