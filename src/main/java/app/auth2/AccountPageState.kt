/*
 * The account page is either signed out or signed in with an account list and an active account.
 */
package app.auth2

sealed interface AccountPageState {
    object SignedOut : AccountPageState
    data class SignedIn(
        val accounts: List<DrawerAccountUiModel>,
        val activeAccount: DrawerAccountUiModel,
    ) : AccountPageState
}
