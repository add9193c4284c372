package app.ussd.model

data class Tag(
    val value: String,
) {
    companion object {
        // A tag has either one part or two parts separated by ':'.
        fun validate(tag: String) {
            val parts = tag.split(":")
            // "vip" and "vip:gold" pass; "a:b:c" throws IllegalArgumentException.
            require(parts.size == 1 || parts.size == 2) { "Invalid tag: $tag" }
        }
    }
}
