/*
 * Builds the account drawer header in Compose: a signed-out prompt, or a signed-in header with the
 * active account and a collapsible list of accounts, plus a theme toggle. AccountSwitcherScreen
 * reads AccountStore state, turns each SignedInAccount into a DrawerAccountUiModel with
 * toAccountItem, and passes an AccountPageState to AccountSwitcher. AccountSwitcher only reports
 * clicks upward through its callbacks, and the screen turns them into store dispatches or
 * navigation. Theme changes bypass that path: AccountSwitcher fetches ThemeStore itself and
 * dispatches to it directly. AccountLabel and AccountSettingsRow are the shared pieces for avatars
 * and list rows.
 */
package app.auth2

import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.LightMode
import androidx.compose.material.icons.filled.ModeNight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Person
import account.SignedInAccount as Account
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ephone.feature.account.state.account.AccountStore
import app.ephone.feature.account.state.account.AccountStoreEvents
import app.ephone.navigation.state.NavigationStore
import app.ephone.theme.application.state.ThemeEvents
import app.ephone.theme.application.state.ThemeStore
import app.balance.ui.renderAvatar as Avatar
import app.image.widget.ImageSource
import localization.translate
import optional.Empty as None
import optional.Loaded as Some
import org.koin.androidx.compose.get
import redux.observeState
import routes.AccountLoginPageRoute
import el.ThemeMode
import app.theme.secondaryTextAlpha as subtitleAlpha

@Composable
fun AccountLabel(
    model: DrawerAccountUiModel,
    size: Dp,
    backgroundColor: Color = MaterialTheme.colors.primary,
    textColor: Color = MaterialTheme.colors.onPrimary,
) {
    // Copied to a local so the null check smart-casts it to a non-null value for ImageSource.UrlImage.
    val profilePictureUrl = model.profilePictureUrl
    // When a picture URL exists, content stays null and the avatar is left to draw the image.
    // Without a URL, a fallback circle of the requested size is passed instead, holding either the
    // name's initial or a person icon.
    val content: (@Composable (Color) -> Unit)? = if (profilePictureUrl == null) {
        if (model.hasName) {
            // First letter of the name as a placeholder
            {
                // If the title is an empty string, take(1) yields an empty string, so the circle
                // shows no text.
                Box(
                    modifier = Modifier.size(size).clip(CircleShape).background(backgroundColor),
                    contentAlignment = Alignment.Center,
                ) { Text(model.title.take(1), color = textColor, fontSize = 16.sp) }
            }
        } else {
            {
                Box(
                    modifier = Modifier.size(size).clip(CircleShape).background(backgroundColor),
                    contentAlignment = Alignment.Center,
                ) { Icon(Icons.Filled.Person, null, tint = textColor) }
            }
        }
    } else null
    Avatar(
        size = size.value,
        name = model.title,
        imageSource = profilePictureUrl?.let { ImageSource.UrlImage(it) },
        content = content,
    )
}

/**
 * Draws the header for the given state and stacks the theme button over its top-end corner. The
 * picker's open state lives only in this composable's remember, so it does not survive leaving the
 * composition.
 */
@Composable
fun AccountSwitcher(
    model: AccountPageState,
    onActiveAccountSwitched: (String) -> Unit,
    onAddAccount: () -> Unit,
) {
    val isAccountPickerVisible = remember {
        mutableStateOf(false)
    }
    // The chevron points right at 0 degrees, so -270 (closed) turns it to point down and -90
    // (open) turns it to point up. The change animates each time the picker toggles.
    val arrowRotation by animateFloatAsState(
        targetValue = if (isAccountPickerVisible.value) -90f else -270f,
    )
    // Both the signed-out and signed-in branches use this so the header stays 200dp tall in either
    // state.
    val headerModifier = Modifier
        .fillMaxWidth()
        .background(MaterialTheme.colors.primary)
        .height(200.dp)
    val themeStore = get<ThemeStore>()
    val themeState by themeStore.observeState()
    Box {
        // Any state other than SignedOut or SignedIn draws no header, leaving only the theme
        // button.
        when (model) {
            is AccountPageState.SignedOut -> {
                Column(
                    modifier = headerModifier,
                    verticalArrangement = Arrangement.Bottom,
                ) {
                    Text(
                        text = translate("app.auth.sign_in"),
                        modifier = Modifier
                            .clickable { onAddAccount() }
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 16.dp, bottom = 16.dp),
                        color = MaterialTheme.colors.onPrimary,
                    )
                }
            }

            is AccountPageState.SignedIn -> {
                Column {
                    Row(
                        modifier = headerModifier,
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxHeight()
                                .weight(1f),
                            verticalArrangement = Arrangement.Bottom,
                        ) {
                            Box(
                                modifier = Modifier
                                    .clickable { }
                                    .padding(horizontal = 16.dp),
                            ) {
                                AccountLabel(
                                    model = model.activeAccount,
                                    size = 84.dp,
                                    backgroundColor = MaterialTheme.colors.onPrimary,
                                    textColor = MaterialTheme.colors.primary,
                                )
                            }
                            Spacer(
                                modifier = Modifier.height(16.dp),
                            )
                            // Tapping the name row is the only way to open or close the account
                            // list below the header.
                            Row(
                                modifier = Modifier
                                    .clickable {
                                        isAccountPickerVisible.value = !isAccountPickerVisible.value
                                    }
                                    .padding(horizontal = 16.dp, vertical = 16.dp)
                                    .fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Column {
                                    val activeAccount = model.activeAccount
                                    Text(
                                        text = activeAccount.title,
                                        color = MaterialTheme.colors.onPrimary,
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.Bold,
                                    )
                                    // The fixed 20dp height keeps the name row the same height
                                    // whether or not a subtitle exists.
                                    Box(
                                        modifier = Modifier.height(20.dp),
                                    ) {
                                        val subtitle = activeAccount.subtitle
                                        if (subtitle != null) {
                                            Text(
                                                text = subtitle,
                                                modifier = Modifier.alpha(subtitleAlpha()),
                                                color = MaterialTheme.colors.onPrimary,
                                            )
                                        }
                                    }
                                }
                                Icon(
                                    Icons.Filled.ChevronRight,
                                    null,
                                    Modifier.rotate(arrowRotation),
                                    MaterialTheme.colors.onPrimary,
                                )
                            }
                        }
                    }
                    // The list animates in and out under the header, so opening it pushes the
                    // content below it down.
                    AnimatedVisibility(
                        visible = isAccountPickerVisible.value,
                    ) {
                        Column {
                            // Each row reports only the account id, and the screen decides what
                            // switching means.
                            model.accounts.forEach { account ->
                                AccountSettingsRow(
                                    onClick = { onActiveAccountSwitched(account.id) },
                                    leading = { AccountLabel(account, 40.dp) },
                                    content = { Text(account.title) },
                                )
                            }
                            // The empty leading slot still takes the 48dp box in
                            // AccountSettingsRow, so the sign-in text lines up with the account
                            // titles above it.
                            AccountSettingsRow(
                                onClick = onAddAccount,
                                leading = { },
                                content = { Text(translate("app.auth.sign_in")) },
                            )
                        }
                    }
                }
            }

            else -> {}
        }
        // Read during composition because isSystemInDarkTheme is composable and cannot be called
        // inside the onClick lambda.
        val isSystemDark = isSystemInDarkTheme()
        // Placed after the header in the Box, so it draws on top of it at the top-end corner.
        // After one press, FOLLOW_SYSTEM is replaced by an explicit LIGHT or DARK, and this button
        // never sets it back.
        IconButton(
            onClick = {
                // Switch to the opposite of the theme that is currently shown
                val preference = when (themeState.userThemePreference) {
                    ThemeMode.LIGHT -> ThemeMode.DARK
                    ThemeMode.DARK -> ThemeMode.LIGHT
                    ThemeMode.FOLLOW_SYSTEM -> if (isSystemDark) ThemeMode.LIGHT else ThemeMode.DARK
                }
                themeStore.dispatch(ThemeEvents.UserChangedThemePreference(preference))
            },
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(8.dp),
        ) {
            // The icon shows the mode a tap will switch to: a night icon while light is in effect,
            // a sun-style icon while dark is. For example, FOLLOW_SYSTEM with a dark system shows
            // LightMode.
            val icon = when (themeState.userThemePreference) {
                ThemeMode.LIGHT -> Icons.Filled.ModeNight
                ThemeMode.DARK -> Icons.Filled.LightMode
                ThemeMode.FOLLOW_SYSTEM -> if (isSystemDark) Icons.Filled.LightMode else Icons.Filled.ModeNight
            }
            Icon(icon, null, tint = MaterialTheme.colors.onPrimary)
        }
    }
}

/**
 * Maps a signed-in account to the drawer model. The phone is the title when there is no name, and
 * the subtitle only when there is one, so it never appears twice.
 */
fun Account.toAccountItem(): DrawerAccountUiModel {
    // Unwraps the name's inner wrapper so that name is an optional of the plain value used as the
    // title.
    val name = when (val profileName = this.profile.name) {
        is None -> profileName
        is Some -> Some(profileName.value.value)
    }
    // Without a name the phone number is shown as the title
    val title = when (name) {
        is None -> phone
        is Some -> name.value
    }
    return DrawerAccountUiModel(
        id = this.accountId,
        title = title,
        subtitle = if (this.profile.name.isPresent()) phone else null,
        profilePictureUrl = this.profile.profilePictureURL.valueOrNull(),
        hasName = this.profile.name.isPresent(),
    )
}

/**
 * Each new AccountStore state recomposes the screen and rebuilds the whole model from scratch.
 */
@Composable
fun AccountSwitcherScreen() {
    val s = get<AccountStore>()
    val state by s.observeState()

    // No active account means signed out, even if state.accounts is not empty.
    val model = when (val activeAccount = state.activeAccount) {
        None -> AccountPageState.SignedOut
        is Some -> AccountPageState.SignedIn(
            accounts = state.accounts.sortedBy { it.phone }.map { it.toAccountItem() },
            activeAccount = activeAccount.value.toAccountItem(),
        )
    }

    AccountSwitcher(
        model = model,
        onActiveAccountSwitched = {
            s.dispatch(AccountStoreEvents.AccountSetAsActive(it))
        },
        onAddAccount = {
            NavigationStore.pushRoute(AccountLoginPageRoute.route, null)
        },
    )
}

/**
 * A 52dp clickable row with an 8dp gap, a 48dp centred leading slot and a 16dp gap, so content
 * always starts 72dp from the row's start.
 */
@Composable
fun AccountSettingsRow(
    onClick: () -> Unit,
    leading: @Composable () -> Unit,
    content: @Composable () -> Unit,
) = Row(
    modifier = Modifier
        .clickable { onClick() }
        .height(52.dp)
        .fillMaxWidth(),
    verticalAlignment = Alignment.CenterVertically,
) {
    Spacer(modifier = Modifier.width(8.dp))
    Box(
        modifier = Modifier.size(48.dp),
        contentAlignment = Alignment.Center,
    ) {
        leading()
    }
    Spacer(modifier = Modifier.width(16.dp))
    content()
}

/**
 * Draws a 20dp filled circle with a 12dp tick inside and a 1.5dp ring in the background colour.
 * The border comes before the background in the chain, so the ring is drawn over the fill's edge.
 */
@Composable
fun TickMarkIcon() = Box {
    Box(
        modifier = Modifier
            .size(20.dp)
            .clip(CircleShape)
            .border(1.5.dp, MaterialTheme.colors.background, CircleShape)
            .background(Color(0xFF0099FF)),
        contentAlignment = Alignment.Center,
    ) {
        Icon(Icons.Filled.Done, "Tick Mark", Modifier.size(12.dp), MaterialTheme.colors.onPrimary)
    }
}
