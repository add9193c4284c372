/*
 * Filters for the thread list. Each exposes a string value: a fixed label for the three built-in
 * objects, or the id for a custom filter, which also holds thread ids, an optional icon and an
 * order.
 */
package app.message.state

import optional.Optional
import sms.ContactLabel

sealed class ThreadFilter() {
    abstract val value: String

    object AllFilter : ThreadFilter() {
        override val value: String
            get() = "All"
    }

    object ArchivedFilter : ThreadFilter() {
        override val value: String
            get() = "Archived"
    }


    object PrivateFilter : ThreadFilter() {
        override val value: String
            get() = "Private"
    }


    data class CustomFilter(
        val id: String,
        val name: String,
        val icon: Optional<ContactLabel>,
        val threadIds: List<String>,
        val order: Int,
    ) : ThreadFilter() {
        /**
         * Value is the id rather than name, so renaming a custom filter leaves its value
         * unchanged.
         */
        override val value: String
            get() = id
    }


}
