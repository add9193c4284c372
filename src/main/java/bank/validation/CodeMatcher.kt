package bank.validation

/** Stand-alone codes of four to eight digits, such as a one-time password "482913". */
class CodeMatcher : MessageTextMatcher {
    private val codeRegex = Regex("(?<![\\d+])\\d{4,8}(?!\\d)")

    override fun find(text: String): List<String> = codeRegex.findAll(text).map { it.value }.toList()
}
