/*
 * Supplies each call-log match's id as its lazy-list item key.
 */
package app.calllog4

val ModelKeySelector: (CallLogSearchMatchViewModel) -> Any = { model -> model.id }
