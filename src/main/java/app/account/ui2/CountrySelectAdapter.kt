package app.account.ui2

import app.country.CountryInfo

/**
 * Passes a picked country on as (name, code), with the name first.
 */
class CountrySelectAdapter(
    val onCountrySelected: (String, String) -> Unit
) : (CountryInfo) -> Unit {

    override fun invoke(acc: CountryInfo) {
        onCountrySelected(acc.name, acc.code)
    }

}
