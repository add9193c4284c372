/*
 * Key selector that returns null for every item, so all list items share one content type.
 */
package app.wallet.ui2

val ItemKeyNone: (Any?) -> Any? = { _: Any? ->
    null
}
