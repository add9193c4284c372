package rensanor

/**
 * FROM_CONTACTS is the default tab in PhoneSelectorState.
 */
enum class PhoneSelectorTab {
    FROM_CONTACTS,
    FROM_CALL_LOGS,
}
