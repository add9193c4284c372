package app.account.ui2

import model.Country

object AcceptAllFilter {
    /**
     * Default filter for showCountryPicker, keeping every country.
     */
    fun acceptAll(country: Country): Boolean = true
}
