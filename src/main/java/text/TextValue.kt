package text

import optional.Empty
import optional.Loaded
import optional.Optional

/**
 * A text field value of a contact (street, custom label, mime type ...) that holds content.
 */
data class TextValue(val value: String) {
    companion object {
        /**
         * Empty for null or blank input, so blank fields read as absent.
         */
        fun parse(input: String?): Optional<TextValue> =
            if (input.isNullOrBlank()) Empty else Loaded(TextValue(input))
    }
}
