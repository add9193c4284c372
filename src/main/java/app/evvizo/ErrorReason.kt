/*
 * Defines the closed set of error reasons, each of which describes itself by calling the shared
 * `ErrorReasonText.describeReason`. Two reasons are singletons, and `UnknownReason` is a class
 * whose instances all compare equal.
 */
package app.evvizo

sealed interface ErrorReason {
    fun describe(): String

    object CancelledReason: ErrorReason {
        override fun describe() = ErrorReasonText.describeReason(this)
    }

    object DefaultDialerNotFoundReason: ErrorReason {
        override fun describe() = ErrorReasonText.describeReason(this)
    }

    /**
     * Every `UnknownReason` equals every other one, so new instances can be created freely and
     * still match in equality checks and hashed collections.
     */
    class UnknownReason: ErrorReason {
        override fun describe() = ErrorReasonText.describeReason(this)

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is UnknownReason
        }

        // The reason is always absent, so every instance shares one hash.
        override fun hashCode(): Int = 0

        /**
         * The fixed text matches the always-null reason that `describeReason` also reports.
         */
        override fun toString() = "Unknown(reason=null)"
    }

    object ErrorReasonText {
        @JvmStatic
        fun describeReason(reason: ErrorReason): String {
            // This `when` has no `else` and covers the sealed interface's subtypes, so a new
            // reason will not compile until it is given a text here.
            return when(reason) {
                is CancelledReason -> "Cancelled"
                is UnknownReason -> "Unknown: null"
                is DefaultDialerNotFoundReason -> "Default dialer functionality not found"
            }
        }
    }
}
