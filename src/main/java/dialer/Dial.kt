package dialer

import telephony.CallScreenItem

/**
 * Dials a contact's number (see telephony.dial), marked as coming from a contact action.
 */
suspend fun dial(phoneNumber: String, iccId: String?) =
    telephony.dial(phoneNumber, iccId, CallScreenItem.ContactAction)
