/*
 * Models input as either literal text or a keyed placeholder segment.
 */
package app.input

sealed class InputSegment {
    data class TextInput(val text: String) : InputSegment()
    data class Placeholder(val key: String) : InputSegment()
}
