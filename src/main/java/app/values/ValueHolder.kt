/*
 * Contract for wrappers that expose their content as one string.
 */
package app.values

interface ValueHolder {
    val value: String
}
