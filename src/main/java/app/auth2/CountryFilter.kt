/*
 * Decides whether a country string passes the sign-in page's list of available countries.
 */
package app.auth2

import app.auth2.SignInPageState.SignInPageUIModel

class CountryFilter(private val state: SignInPageUIModel) : Function1<String, Boolean> {
    override fun invoke(it: String): Boolean {
        // An empty list means no restriction, so every country passes.
        return state.availableCountries.isEmpty() || state.availableCountries.contains(it)
    }
}
