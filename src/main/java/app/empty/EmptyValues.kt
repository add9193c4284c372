package app.empty

object EmptyValues {

    // True when the value holds content: a non-blank string, a list with at least one such element,
    // a map with at least one such value, or any other non-null object.
    fun isEmptyDeep(value: Any?): Boolean {
        // A null value never counts as holding content.
        if (value == null) return false

        when (value) {
            is String -> {
                if (value.isBlank()) {
                    return false
                }
            }

            is List<*> -> {
                if (value.isEmpty()) {
                    return false
                }

                // Recurses, so listOf("", listOf(" ")) gives false, while listOf("", listOf("a"))
                // gives true.
                if (value.any { isEmptyDeep(it) }) {
                    return true
                }
                return false
            }

            is Map<*, *> -> {

                // Only values are checked; keys are ignored.
                val filtered = value.filterValues { isEmptyDeep(it) }

                if (filtered.isEmpty()) {
                    return false
                }

                return true
            }
        }

        return true
    }
}

/**
 * Extension form of EmptyValues.isEmptyDeep: true when this value holds content.
 */
fun Any?.isEmptyDeep(): Boolean = EmptyValues.isEmptyDeep(this)
