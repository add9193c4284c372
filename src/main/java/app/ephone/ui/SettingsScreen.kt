/*
 * Builds the general settings block. It resolves the theme, localization, quick-actions and
 * drag-and-drop stores from Koin and turns their flows into Compose state. It then lays out one
 * row per setting, with each row's click handler and trailing control sharing the same state
 * objects. The theme, accent and language rows hold remembered expansion flags that their trailing
 * menus read. The other rows pass the screen's coroutine scope and their store to handler classes.
 */
package app.ephone.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import app.ephone.libs.localization.state.LocalizationStore
import app.ephone.theme.application.state.ThemeStore
import app.theme.ThemeColors
import kotlinx.coroutines.flow.flowOf
import dragdrop.DragAndDropStore as DragAndDropSettings
import org.koin.androidx.compose.get
import app.quickaction.notification.QuickActionsNotificationStore
import settings.SettingsBlock
import settings.SettingsBlockItem
import app.redux.flow.observeState
import strings.localizedString

@Composable
fun SettingsScreen() {
    // Collected with an empty list as the initial value, so the language menu has no entries until
    // the first emission arrives.
    val languages = LocalizationStore.observeState().collectAsState(initial = ArrayList())
    val themeStore = get<ThemeStore>()
    val localizationStore = get<LocalizationStore>()
    val quickActionsStore = get<QuickActionsNotificationStore>()
    val themeState = themeStore.observeState()
    val localizationState = localizationStore.observeState()
    // This scope is cancelled when SettingsScreen leaves composition; the quick-setting,
    // arrangement and drag-and-drop handlers receive it.
    val scope = rememberCoroutineScope()
    // getEvents() can return null, in which case flowOf(false) is collected instead; either way
    // the switch reads false until a value arrives.
    val quickSettingEnabled = (quickActionsStore.service.getEvents() ?: flowOf(false)).collectAsState(initial = false)
    // Remembered without keys, so a later theme change does not update it through recomposition
    // alone; the effect below is what resyncs it.
    val accentColor = remember { mutableStateOf(themeState.value.userPreferredAccentColor.getOrReturn(ThemeColors.primary)) }

    SettingsBlock(title = localizedString("app.general")) {
        // Expansion flags start closed, live only inside this block, and survive recompositions.
        val themeMenuExpanded = remember { mutableStateOf(false) }
        val accentMenuExpanded = remember { mutableStateOf(false) }
        val languageMenuExpanded = remember { mutableStateOf(false) }

        // Resyncs the edited accent color with the theme whenever the accent menu opens or closes
        LaunchedEffect(accentMenuExpanded.value) {
            // Also runs once on first composition, because LaunchedEffect starts for its initial
            // key; a key change cancels the running call and starts it again.
            GeneralSettingsLoader(themeState, accentColor)
        }

        // The click handler is remembered with the flag as its key, so recompositions reuse one
        // instance, and the same flag is handed to ThemeSelectionRow.
        SettingsBlockItem(
            title = localizedString("app.theme"),
            onClick = remember(themeMenuExpanded) { FlipBooleanState(themeMenuExpanded) },
            trailing = { ThemeSelectionRow(Modifier, themeMenuExpanded, themeState, themeStore) }
        )

        // This row's flag is also the LaunchedEffect key above, so any change to it reruns the
        // accent resync.
        SettingsBlockItem(
            title = localizedString("app.theme.accent_color"),
            onClick = remember(accentMenuExpanded) { FlipBooleanStateOnClick(accentMenuExpanded) },
            trailing = { AccentColorMenu(accentMenuExpanded, accentColor, themeState, themeStore) }
        )

        // The languages list comes from the LocalizationStore type itself, while localizationState
        // comes from the Koin-resolved instance; both feed LanguageMenu.
        SettingsBlockItem(
            title = localizedString("app.language"),
            onClick = remember(languageMenuExpanded) { FlipBooleanStateOnTap(languageMenuExpanded) },
            trailing = { LanguageMenu(languageMenuExpanded, localizationState, languages) }
        )

        // The row click and the trailing switch get the same quickSettingEnabled state, scope and
        // store.
        SettingsBlockItem(
            title = localizedString("app.notification.quick_setting_title"),
            onClick = QuickSettingItemClickAction(quickSettingEnabled, quickActionsStore, scope),
            trailing = {
                QuickSettingSwitchRow(
                    quickSettingEnabled = quickSettingEnabled,
                    scope = scope,
                    settingsRepository = quickActionsStore
                )
            }
        )

        // These handlers are not wrapped in remember, so a new object is built on every
        // recomposition.
        SettingsBlockItem(
            title = localizedString("app.setting.arrange_services"),
            onClick = ArrangementDialogToggleHandler(scope),
            trailing = { ResetIconButtonLambda(Modifier) }
        )

        // Resolved inside the block content through the import alias for
        // dragdrop.DragAndDropStore; the one instance feeds both the click handler and
        // DragAndDropSwitch.
        val dragAndDropSettings = get<DragAndDropSettings>()
        SettingsBlockItem(
            title = localizedString("app.setting.arrange_drag_and_drop"),
            onClick = DragAndDropItemClickAction(scope, dragAndDropSettings),
            trailing = { DragAndDropSwitch(dragAndDropSettings) }
        )
    }
}
