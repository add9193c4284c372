package converter

import androidx.room.TypeConverter

/**
 * Room type converter for string lists stored as one column, joined by "::". For example
 * "111::222" reads back as ["111", "222"]; a NULL column reads as an empty list.
 */
class AddressListParser {
    companion object {
        @JvmStatic
        @TypeConverter
        fun parseAddresses(value: String?): List<String> =
            if (value.isNullOrEmpty()) emptyList() else value.split("::")

        /** Same reading as [parseAddresses]; the category DAO names it this way. */
        @JvmStatic
        fun fromString(value: String?): List<String> = parseAddresses(value)

        @JvmStatic
        @TypeConverter
        fun toString(list: List<String>): String = list.joinToString("::")
    }
}
