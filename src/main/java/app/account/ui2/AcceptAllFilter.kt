/*
 * Supplies a filter that answers true for every country or string.
 */
package app.account.ui2

import model.Country

object AcceptAllFilter : (String) -> Boolean {
    val ACCEPT_ALL = this

    fun acceptAll(country: Country): Boolean = true

    override fun invoke(p1: String): Boolean {
        return true
    }

}
