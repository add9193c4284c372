/*
 * Runtime exception whose message is one fixed text.
 */
package arrow.fx.coroutines

class ArrowInternalException : RuntimeException(
    "Arrow-kt internal error. Please let us know and create a ticket at https://github.com/arrow-kt/arrow/issues/new/choose"
) {
    /**
     * Same text as the constructor argument.
     */
    override val message: String =
        "Arrow-kt internal error. Please let us know and create a ticket at https://github.com/arrow-kt/arrow/issues/new/choose"
}
