package app.account.ui2

/**
 * Default filter that accepts every code, so the picker hides no country.
 */
object AcceptAllFilter : (String) -> Boolean {
    val ACCEPT_ALL = this

    override fun invoke(p1: String): Boolean {
        return true
    }

}
