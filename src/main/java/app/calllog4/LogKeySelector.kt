/*
 * Supplies each SMS match's id as its lazy-list item key.
 */
package app.calllog4

val LogKeySelector: (SmsSearchMatchViewModel) -> Any = { log -> log.id }
