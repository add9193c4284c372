/*
 * Gives every call-log match the same null lazy-list content type.
 */
package app.calllog4

val NullModelContentType: (CallLogSearchMatchViewModel) -> Any? = { _ -> null }
