package util

/**
 * The translate endpoint takes a list of texts; a message goes as one entry.
 */
fun prepareText(text: String): List<String> = listOf(text)
