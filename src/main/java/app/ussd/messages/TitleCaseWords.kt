package app.ussd.messages

/**
 * Splits on '_' and '-', e.g. "no_path-found" becomes "No Path Found"; "a__b" keeps an empty word,
 * giving "A  B".
 */
fun String.titleCaseWords(): String =
    split("([_\\-])".toRegex()).joinToString(" ",transform = CapitalizeFirst)
