package app.empty

/**
 * The check the analytics filters apply before a value becomes a user property: the value holds
 * content (EmptyValues.isEmptyDeep).
 */
object ValueValidator {
    fun isValid(value: Any?): Boolean = EmptyValues.isEmptyDeep(value)
}
