package format

/**
 * ProcessedSms prints its type code through this name: the same message-type names as
 * [enumnames.MessageTypeNames] (the type name, or the number when no type has that code).
 */
typealias StringFormat = enumnames.MessageTypeNames
