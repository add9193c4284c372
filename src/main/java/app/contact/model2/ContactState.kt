package app.contact.model2

import errors.RecordingError

/**
 * Represents the current state of the contact operations.
 */
sealed class ContactState : RecordingError {
    /**
     * A singleton with no data, so every reference is the same instance.
     */
    object Idle : ContactState()
}
