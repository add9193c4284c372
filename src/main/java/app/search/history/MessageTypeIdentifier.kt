package app.search.history

/**
 * Kind of a stored search history row, kept by name in the type column.
 */
enum class MessageTypeIdentifier {
    CALL_LOG,
    CONTACT,
    SMS,
}
