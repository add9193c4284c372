package smsmodel

/**
 * An address that cannot be answered: a sender name (letters, as operators and services send from) rather than a
 * number.
 */
fun String.isSpecialNumber(): Boolean = any { it.isLetter() }
