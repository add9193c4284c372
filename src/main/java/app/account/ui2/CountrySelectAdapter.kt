package app.account.ui2

import app.country.CountryInfo

/**
 * Passes a picked country on as (ISO code, dialling code), the ISO code first.
 */
class CountrySelectAdapter(
    val onCountrySelected: (String, String) -> Unit
) : (CountryInfo) -> Unit {

    override fun invoke(acc: CountryInfo) {
        onCountrySelected(acc.code, acc.phoneCode)
    }

}
