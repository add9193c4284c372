/*
 * Adapts a string predicate to country entries by testing each country's code.
 */
package app.account.ui2

import app.country.CountryInfo

class CountryCodeFilter(
    val filter: (String) -> Boolean
) : (CountryInfo) -> Boolean{
    override fun invoke(countryInfo: CountryInfo): Boolean {
        return filter(countryInfo.code)
    }

}
