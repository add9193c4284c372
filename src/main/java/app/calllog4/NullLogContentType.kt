/*
 * Gives every SMS match the same null lazy-list content type.
 */
package app.calllog4

val NullLogContentType: (SmsSearchMatchViewModel) -> Any? = { _ -> null }
