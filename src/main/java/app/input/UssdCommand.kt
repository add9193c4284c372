/*
 * Models a USSD code as a base number plus optional steps. A step is either literal text or a
 * named placeholder filled from a key map. parse turns text such as "*123*<pin>*1#" into this
 * form. toDialString rebuilds the dial string, substituting the placeholder values. Parsed
 * commands always use "*" for both separators.
 */
package app.input

import arrow.core.NonEmptyList

sealed class UssdCommand {
    data class Simple(
        val baseNumber: String,
    ) : UssdCommand()

    data class WithStep(
        val baseNumber: String,
        val steps: NonEmptyList<InputSegment>,
        val supportsOneShotCalling: Boolean,
        val separator: String,
        val separatorLast: String,
    ) : UssdCommand()

    /**
     * A placeholder whose key is missing from keyMap throws Error with an empty message.
     */
    fun toDialString(keyMap: Map<String, String>): String =
        when (this) {
            is Simple -> "*$baseNumber#"
            is WithStep -> {
                // This joins every step except the last; with a single step the sublist is empty
                // and middle is "".
                val middle: String =
                    steps.subList(
                        fromIndex = 0,
                        toIndex = steps.size - 1,
                    ).joinToString(separator = separator) { inputSegment: InputSegment ->
                        when (inputSegment) {
                            is InputSegment.Placeholder -> keyMap[inputSegment.key] ?: throw Error("")
                            is InputSegment.TextInput -> inputSegment.text
                        }
                    }
                val last: String =
                    steps.last().let { inputSegment: InputSegment ->
                        when (inputSegment) {
                            is InputSegment.Placeholder -> keyMap[inputSegment.key] ?: throw Error("")
                            is InputSegment.TextInput -> inputSegment.text
                        }
                    }
                // The separator before the last step appears only when some step precedes it. For
                // example, [pin, "1"] with pin=4567 gives "*123*4567*1#", while the single step
                // ["5"] gives "*100*5#".
                val preLast: String =
                    if (steps.size > 1) {
                        separatorLast
                    } else {
                        ""
                    }
                "*$baseNumber$separator$middle$preLast$last#"
            }
        }

    companion object {
        fun parse(text: String): UssdCommand {
            // The first and last characters are dropped without being checked, so the text needs
            // at least two characters or substring throws.
            val input: String = text.substring(1, text.length - 1)
            // For example, "*123*<pin>*1" gives the core "123*<pin>*1", which splits into ["123",
            // "<pin>", "1"].
            val split: List<String> = input.split("*")
            val baseNumber: String = split[0]
            return if (split.size == 1) {
                Simple(baseNumber = baseNumber)
            } else {
                val steps: NonEmptyList<InputSegment> =
                    NonEmptyList.fromListUnsafe(
                        split.subList(1, split.size).map { key: String ->
                            if (key.startsWith("<") && key.endsWith(">")) {
                                // For example, "<pin>" becomes the placeholder key "pin".
                                val removedBrackets: String = key.substring(1, key.length - 1)
                                InputSegment.Placeholder(key = removedBrackets)
                            } else {
                                InputSegment.TextInput(text = key)
                            }
                        },
                    )
                // This branch runs only when split has at least two items, so the list given to
                // fromListUnsafe is never empty.
                WithStep(
                    baseNumber = baseNumber,
                    steps = steps,
                    supportsOneShotCalling = true,
                    separator = "*",
                    separatorLast = "*",
                )
            }
        }
    }
}
