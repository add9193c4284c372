/*
 * Builds the settings screen in Compose from four pieces: a titled block container, a clickable
 * row for entries, the account screen that stacks every settings section, and the backup sync
 * status line. AccountSection reads the active account from the injected account store. It shows
 * either a login prompt or an account card above a fixed list of sections, then passes the same
 * account value on to the backup section. SettingsBlockItem falls back to NoOpAction when no click
 * handler is given, and the login prompt triggers OpenLoginAction. BackupSyncStatus draws only
 * from the sync state it receives and reports taps through its callback.
 */
package sync

import app.ephone.ui.BackupScreen
import app.ephone.ui.BankingLockContent
import app.ephone.ui.SmsSettings
import app.ephone.ui.SettingsScreen
import app.ephone.ui.SimSettingsScreen
import app.ephone.ui.WalletLockContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ephone.feature.account.state.account.AccountStore
import app.ephone.features.services.backup.state.BackupStore
import app.ephone.navigation.state.NavigationStore
import app.ui.util.StringUtil.contentAlpha
import app.prinevik.LoadingIndicator
import java.util.Locale
import kotlinx.datetime.Clock
import app.ui.localized
import optional.Empty
import optional.Loaded
import org.koin.androidx.compose.get
import app.redux.flow.observeState
import app.account.ui2.AccountCard
import app.account.ui2.LoginContent
import app.cache2.formatDuration as formatElapsed

/**
 * Shared text sizes: small for block titles, medium for subtitles and status text, and large for
 * item titles.
 */
val SmallFontSize = 12.sp

val LargeFontSize = 16.sp

val MediumFontSize = 14.sp

/**
 * Draws an uppercased, faded title row with an icon slot on the right, then the caller's content
 * on a surface-coloured column; the icon receives a 16 dp padding modifier to apply.
 */
@Composable
fun SettingsBlock(
    modifier: Modifier = Modifier,
    blockTitle: String,
    enabled: Boolean = false,
    leadingIcon: @Composable (Modifier) -> Unit = {},
    content: @Composable () -> Unit,
) {
    Column(
        modifier = modifier.padding(vertical = 0.dp).fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .background(MaterialTheme.colors.background)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = blockTitle.uppercase(),
                modifier = Modifier
                    .padding(16.dp)
                    .alpha(contentAlpha())
                    .background(MaterialTheme.colors.background),
                color = MaterialTheme.colors.onBackground,
                fontSize = SmallFontSize,
                fontWeight = FontWeight.W500,
            )
            leadingIcon(Modifier.padding(16.dp))
        }

        // The content is dimmed while the flag is set
        Column(
            modifier = Modifier
                .background(MaterialTheme.colors.surface)
                .alpha(if (enabled) 0.7f else 1.0f),
        ) {
            content()
        }
    }
}

/**
 * Draws one tappable row in which the whole row, including the content slot on the right, runs
 * onClick. The content receives a padding modifier it is expected to apply. The subtitle line
 * appears only when it holds non-whitespace text, so the empty default hides it.
 */
@Composable
fun SettingsBlockItem(
    modifier: Modifier = Modifier,
    blockItemTitle: String,
    blockItemSubtitle: String = "",
    onClick: () -> Unit = NoOpAction,
    trailing: @Composable () -> Unit = {},
    content: @Composable (Modifier) -> Unit,
) {

    Row(
        modifier = modifier
            .clickable { onClick() }
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column {
            Text(
                text = blockItemTitle,
                fontSize = LargeFontSize,
                fontWeight = FontWeight.W500,
            )
            if (blockItemSubtitle.isNotBlank()) {
                Text(
                    text = blockItemSubtitle,
                    modifier = Modifier
                        .alpha(0.52f),
                    color = MaterialTheme.colors.onSurface,
                    fontWeight = FontWeight.W200,
                    fontSize = MediumFontSize
                )
            }
        }
        content(
            Modifier.padding(start = 16.dp, bottom = 16.dp, top = 16.dp)
        )
    }
    // Called after the Row, not inside it, so the trailing content lands below the row in whatever
    // layout encloses this call.
    trailing()
}

/**
 * Composes the whole settings page in one vertical scroll: a header with a back button, the
 * account area, then each settings section separated by 16 dp spacers.
 */
@Composable
fun AccountSection(
    modifier: Modifier = Modifier
) {
    val navigationStore: NavigationStore = get()
    val accountStore: AccountStore = get()
    // Reads the active account, an optional value, from the account store's observed state.
    val accountOpt = accountStore.observeState().value.activeAccount

    Column(
        modifier = modifier.verticalScroll(rememberScrollState())
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 0.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Back removes the top destination from the injected navigation store.
            IconButton(onClick = navigationStore::pop) {
                Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
            }
            Spacer(Modifier.width(8.dp))
            Text(text = localized("app.settings"), fontSize = 21.sp)
        }
        Spacer(Modifier.height(16.dp))
        // With no account the login prompt is shown, and its click pushes the login page.
        if (accountOpt.isEmpty()) {
            LoginContent(
                onLoginClicked = OpenLoginAction
            )
        } else {
            // Only the Loaded case draws the card; the Empty branch draws nothing.
            when(accountOpt){
                is Loaded -> {
                    val account = accountOpt.value
                    AccountCard(
                        modifier = Modifier.background(MaterialTheme.colors.background),
                        account = account,
                        background = MaterialTheme.colors.surface,
                    )
                }
                is Empty -> {}
            }

        }
        SettingsScreen()
        Spacer(Modifier.height(16.dp))
        SimSettingsScreen()
        Spacer(Modifier.height(16.dp))
        SmsSettings()
        Spacer(Modifier.height(16.dp))
        BankingLockContent()
        Spacer(Modifier.height(16.dp))
        WalletLockContent()
        Spacer(Modifier.height(16.dp))
        // Receives the account optional as read above, whether empty or loaded.
        BackupScreen(accountOpt, modifier =  modifier)

    }
}
/**
 * Shows a sync button, or a 32-size loading indicator while syncing so the button cannot be tapped
 * mid-sync, and below it a status line.
 */
@Composable
internal fun BackupSyncStatus(syncState: BackupStore.SyncState, onSync: () -> Unit) {
    // The status line subtracts lastSync from the current clock instant, so a sync 90 seconds ago
    // gives a 90-second duration to formatElapsed. In the failed state the failure message in the
    // error colour replaces it. Nothing here schedules a refresh, so the elapsed time changes only
    // when this recomposes.
    Column(modifier = Modifier.padding(horizontal = 16.dp)) {
        Box(modifier = Modifier.padding(top = 16.dp)) {
            if (syncState.syncing) {
                LoadingIndicator(
                    modifier = Modifier.padding(0.dp),
                    size = 32f,
                )
            } else {
                Text(
                    modifier = Modifier.clickable { onSync() },
                    text = localized("app.backup.sync").uppercase(Locale.ENGLISH),
                    color = MaterialTheme.colors.primary,
                    fontSize = 13.sp,
                )
            }
        }
        // Time since the last sync, or the failure message
        Text(
            modifier = Modifier
                .alpha(0.7f)
                .padding(top = 8.dp),
            text = if (!syncState.failed) formatElapsed(
                Clock.System.now() - syncState.lastSync
            ) else localized("app.backup.sync_failed"),
            color = if (!syncState.failed) MaterialTheme.colors.onSurface else MaterialTheme.colors.error,
            fontSize = MediumFontSize,
            fontWeight = FontWeight.W200,
        )
    }
}
