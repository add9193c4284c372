package rensanor

/**
 * FROM_CONTACTS is the default tab in RensaNorState.
 */
enum class RensaNorTab {
    FROM_CONTACTS,
    FROM_CALL_LOGS,
}
