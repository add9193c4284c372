package app.common

import app.message.state.SmsContact
import arrow.core.NonEmptyList
import arrow.core.toNonEmptyListOrNull

/**
 * A thread's recipients (SmsThread.profiles). A thread always has at least one address, so an
 * empty list throws.
 */
fun SmsProfiles(contacts: List<SmsContact>): NonEmptyList<SmsContact> =
    requireNotNull(contacts.toNonEmptyListOrNull()) { "A thread has at least one recipient" }
