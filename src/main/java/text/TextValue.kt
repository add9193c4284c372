package text

import result.Result

/**
 * A piece of text that is not blank: contact labels, name parts, address fields, image URIs. parse is the only way
 * in, so a held value is never empty. The contact files also name it PhoneContact (see the typealiases).
 */
@JvmInline
value class TextValue private constructor(val value: String) {

    /** The text given to parse was null or blank. */
    object BlankText

    companion object {
        fun parse(text: String?): Result<BlankText, TextValue> =
            if (text.isNullOrBlank()) Result.Failure(BlankText) else Result.Success(TextValue(text))
    }
}
