package bank.validation

/** Dates written with digits, such as "12/05/2024", "12-05-24" or "2024-05-12". */
class DateMatcher : MessageTextMatcher {
    private val dateRegex = Regex("\\b(\\d{1,2}[/.-]\\d{1,2}[/.-]\\d{2,4}|\\d{4}-\\d{1,2}-\\d{1,2})\\b")

    override fun find(text: String): List<String> = dateRegex.findAll(text).map { it.value }.toList()
}
