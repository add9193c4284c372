/*
 * Draws account avatars and a switcher button whose dropdown lists every signed-in account.
 * AccountItem picks the avatar content from the profile and draws it with a shared background
 * animation. AccountSwitcher reads the current AccountState from the AccountStore it gets from
 * Koin and shows the active account as the button. It also hands one open/closed flag to the
 * dropdown and to each item's AccountSelectedAction, so choosing an account also closes the menu.
 */
package app.auth2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import account.SignedInAccount
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.state.AccountState
import app.ephone.feature.account.state.account.AccountStore
import app.prinevik.ImageContent.ImageContentSource
import app.prinevik.ImageSource.UrlSource
import app.prinevik.ImageContent.IconContent
import app.prinevik.ImageContent.TextContent
import app.prinevik.showBackgroundAnimation as ShowBackgroundAnimation
import org.koin.androidx.compose.get

object AccountComposables{
    
    @Composable
    fun AccountItem(account: SignedInAccount, active: Boolean = false){
        // Only the active avatar gets a 1dp square border in the primary color; the others get a
        // plain Modifier.
        val backgroundModifier = if (active) Modifier.border(1.dp, MaterialTheme.colors.primary, RectangleShape) else Modifier
        val backgroundColor = MaterialTheme.colors.surface
        val profile = account.profile
        // With no picture URL, a present name without a first letter still shows text (the
        // existing fallback), while an absent name shows the person icon.
        val icon = if (profile.profilePictureURL.isEmpty()) {
            val name = profile.name
            if (name.isPresent()) {
                // First letter of the name, or a crown when there is none
                val firstNameLetter = name.orNull()?.firstName?.firstOrNull()?.toString() ?: "\ud83d\udc51"
                TextContent(firstNameLetter, MaterialTheme.colors.onSurface, 24.sp)
            } else {
                IconContent(Icons.Filled.Person, MaterialTheme.colors.onSurface)
            }
        } else {
            val url = profile.profilePictureURL.orNull() ?: ""
            ImageContentSource(UrlSource(url))
        }
        // Every avatar, active or not, is drawn at 32dp on the surface color.
        ShowBackgroundAnimation(backgroundModifier, 32.dp, backgroundColor = backgroundColor, content = icon)
    }

    @Composable
    fun AccountSwitcher(modifier: Modifier = Modifier){
        val accountStore = get<AccountStore>()
        
        // Remembered so the flag survives recomposition; the button toggles it, and dismissing the
        // menu or choosing an account sets it to false.
        val visibleState = remember { mutableStateOf(false) }
        
        IconButton({ visibleState.value = !visibleState.value }, modifier){
            val accountState: AccountState = accountStore.getCurrentState()
            val activeAccount = accountState.activeAccount.orNull()
            // With no active account, the button draws no content at all.
            activeAccount?.let { AccountItem(it, true) }

            DropdownMenu(visibleState.value, { visibleState.value = false }, Modifier.widthIn(min = 160.dp)){
                // The active account is listed too, and choosing it still dispatches a change
                // event.
                accountState.accounts.forEach { account ->
                    DropdownMenuItem(AccountSelectedAction(accountStore, account, visibleState)){
                        AccountDropdownItem(account)()
                    }
                }
            }
        }
    }
}
