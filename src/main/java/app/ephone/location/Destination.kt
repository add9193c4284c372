/*
 * Sealed set of app screens: loading, welcome, login with an in-progress flag, and home with the
 * user profile.
 */
package app.ephone.location

import uber.UberUserProfile

sealed interface Destination {
    object Loading : Destination
    object Welcome : Destination
    data class Login(val isLoggingIn: Boolean) : Destination
    data class Home(val user: UberUserProfile) : Destination
}
