/*
 * Renders the call recordings screen and wires it to a CallRecordingsPageStore.
 * CallRecordingsPage.wired reads the store's state, maps it to a CallRecordingsPageUIModel with
 * buildCallLogState, and turns every UI callback into a CallRecordingsPageEvents dispatch.
 * CallRecordingsPage draws the top bar, a spinner or a swipe-to-refresh list, and a confirmation
 * dialog while the model has isDeleting set. Each list row goes through RecordingItem, which picks
 * the full player row for an active recording and a play-only row for an inactive one. Both rows
 * share RecordingMenu for share and delete. Positions are seconds in the model and milliseconds in
 * position change events.
 */
package app.pagemenu

import android.app.Activity
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import java.io.File
import app.ephone.core.valueObjects.Id
import app.ephone.recording.store.presentation.CallRecordingsPageEvents
import app.calls.CallRecording
import app.recording.eventflow.CallRecordingsPageStore
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import mappers.buildCallLogState
import org.koin.androidx.compose.get
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material.icons.rounded.FastForward
import androidx.compose.material.icons.rounded.FastRewind
import androidx.compose.material.icons.rounded.MoreVert
import androidx.compose.material.icons.rounded.PauseCircleOutline
import androidx.compose.material.icons.rounded.PlayCircleOutline
import androidx.compose.material.icons.rounded.Search
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.calls.CallRecordingsPageUIModel
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import app.prinevik.BackHandler
import app.prinevik.showConfirmDialog
import app.prinevik.LoadingIndicator
import app.cache2.formatDurationWithSeconds
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import app.ui.localizedString
import app.ui.common.ModalDialog

object CallRecordingsPage {
    /**
     * Entry composable: it loads the list once on first composition, then rebuilds the UI model on
     * every store emission. Fast-forward and rewind work out their target here, converting the
     * model's seconds to milliseconds before dispatching a position change.
     */
    @Composable
    fun wired() {
        // The cast throws ClassCastException if the current Context is not an Activity. The
        // activity is needed for the FileProvider URI and the share chooser.
        val activity = LocalContext.current as Activity
        val viewModel = get<CallRecordingsPageStore>()
        // The page state is observed through its own injected store instance
        val stateStore = get<CallRecordingsPageStore>()
        // Every emission of mutableState is mapped through buildCallLogState. The initial value
        // maps currentState, so the first frame already shows the store's current state instead of
        // waiting for an emission.
        val state = stateStore.mutableState.map { it.buildCallLogState() }.collectAsState(
            initial = stateStore.currentState.buildCallLogState()
        )
        // The key true never changes, so the load runs once when the page enters composition and
        // not on recomposition. Leaving and re-entering composition loads again.
        LaunchedEffect(true) { viewModel.dispatch(CallRecordingsPageEvents.LoadRequested) }
        // This scope is tied to the composition, so a share launched from it is cancelled if the
        // page leaves composition.
        val scope = rememberCoroutineScope()
        // onPlay, onPause and onDelete parse the row's string id with Id.fromString. onSeek drops
        // the id, so the position change event carries only milliseconds.
        CallRecordingsPage(
            model = state.value,
            onPlay = { callRecordId ->
                viewModel.dispatch(
                    CallRecordingsPageEvents.PlayRecordingRequested(Id.fromString(callRecordId))
                )
            },
            onPause = { callRecordingId ->
                viewModel.dispatch(
                    CallRecordingsPageEvents.PauseRecordingRequested(Id.fromString(callRecordingId))
                )
            },
            onDelete = { callRecordingId ->
                viewModel.dispatch(
                    CallRecordingsPageEvents.RecordingDeletionRequested(
                        Id.fromString(callRecordingId)
                    )
                )
            },
            onSwitchToSearchMode = {
                viewModel.dispatch(CallRecordingsPageEvents.SwitchedToSearchMode)
            },
            onExitSearchMode = {
                viewModel.dispatch(CallRecordingsPageEvents.ExitedToSearchMode)
            },
            onSearchQueryChanged = { query ->
                viewModel.dispatch(CallRecordingsPageEvents.SearchQueryChanged(query))
            },
            onRefresh = { viewModel.dispatch(CallRecordingsPageEvents.LoadRequested) },
            onSeek = { progress, _ ->
                viewModel.dispatch(CallRecordingsPageEvents.PositionChangeRequested(progress))
            },
            onFF = { callRecordingId ->
                val callRecordingModel = state.value.callRecordings.first {
                    // first throws NoSuchElementException if no recording in the current state has
                    // this id. The safe cast yields null for an inactive recording, and the button
                    // then does nothing.
                    it.id == callRecordingId
                } as? CallRecording.Active
                if (callRecordingModel != null) {
                    // The model position is in seconds, and times 1000 gives milliseconds, e.g. 12
                    // becomes 12000.
                    val position = ((callRecordingModel.currentPosition * 1000).toLong())
                    val duration = ((callRecordingModel.totalDuration * 1000).toLong())
                    // Skip ahead 5 seconds only while that stays within the recording
                    val newPosition = position + 5000
                    // Example: at 12 s of 60 s, 17000 < 60000 and a seek is sent. At 57 s, 62000
                    // is not below 60000, so nothing is sent; the position is not clamped to the
                    // end.
                    if (newPosition < duration) {
                        viewModel.dispatch(
                            CallRecordingsPageEvents.PositionChangeRequested(newPosition)
                        )
                    }
                }
            },
            onRW = { callRecordingId ->
                val callRecordingModel = state.value.callRecordings.first {
                    it.id == callRecordingId
                } as? CallRecording.Active
                if (callRecordingModel != null) {
                    val position = ((callRecordingModel.currentPosition * 1000).toLong())
                    // Example: at 12 s this gives 7000. At 3 s it gives 3000 - 5000 = -2000, which
                    // takeIf turns into 0, the start of the recording.
                    val newPosition = position - 5000
                    viewModel.dispatch(
                        CallRecordingsPageEvents.PositionChangeRequested(
                            newPosition.takeIf { it > 0 } ?: 0
                        )
                    )
                }
            },
            onShare = {
                scope.launch {
                    // The string is the recording's file path, shared as a content URI through the
                    // system chooser.
                    val uri = FileProvider.getUriForFile(activity, "${activity.packageName}.fileprovider", File(it))
                    // getUriForFile throws IllegalArgumentException when the file lies outside the
                    // paths configured for a provider with this authority. The authority must
                    // therefore match a FileProvider declared by the app.
                    ShareCompat.IntentBuilder(activity)
                        .setStream(uri)
                        .setType("audio/mp3")
                        .startChooser()
                }
            }
        )
    }
}


/**
 * Full player row for an Active recording: a slider, rewind, play/pause with the elapsed time,
 * fast-forward and the menu. It is drawn on the primary color with onPrimary content, which sets
 * it apart from idle rows.
 */
@Composable
fun LoadedRecordingItem(
    model: CallRecording.Active,
    onShare: () -> Unit,
    onDelete: () -> Unit,
    onPlay: () -> Unit,
    onPause: () -> Unit,
    onSeek: (Long) -> Unit,
    onFF: () -> Unit,
    onRW: () -> Unit,
) {
    // Modifier order matters. It applies the outer 16 dp margin, then the border, then the clip so
    // the background fills only the rounded shape, then 8 dp of inner padding. IdleRecordingItem
    // uses the same chain except for the background color.
    Row(
        modifier = Modifier
            .padding(16.dp)
            .border(
                border = BorderStroke(1.dp, Color.DarkGray.copy(alpha = 0.2f)),
                shape = RoundedCornerShape(16.dp),
            )
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colors.primary)
            .padding(8.dp),
    ) {
        // Together the two spacers give a fixed 40 dp left inset before the text column.
        Spacer(modifier = Modifier.width(16.dp))
        Spacer(modifier = Modifier.width(24.dp))
        // weight(1f) gives the column all the width left after the spacers and RecordingMenu.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(top = 16.dp),
        ) {
            Text(
                text = "${model.contactLabel}, ${model.date}",
                color = MaterialTheme.colors.onPrimary,
                fontWeight = FontWeight.Bold,
            )
            Text(
                text = model.callDirection,
                modifier = Modifier.alpha(0.75f),
                color = MaterialTheme.colors.onPrimary,
                fontSize = 14.sp,
            )
            Spacer(modifier = Modifier.height(24.dp))
            // The value is the fraction played. coerceAtLeast(1) keeps the divisor from being zero
            // and coerceAtLeast(0) stops a negative position; e.g. 30 of 120 gives 0.25. On drag,
            // the fraction is turned back into seconds, truncated to whole seconds and scaled:
            // 0.333 of 120 is 39.96, which gives 39000 ms. The Slider calls onValueChange on each
            // drag step, so one drag sends many seeks.
            Slider(
                value = model.currentPosition.coerceAtLeast(0).toFloat() / model.totalDuration.coerceAtLeast(1),
                onValueChange = { fraction ->
                    // the seek target is passed on in milliseconds
                    onSeek((fraction * model.totalDuration).toLong() * 1000L)
                },
                colors = SliderDefaults.colors(
                    thumbColor = MaterialTheme.colors.onPrimary,
                    activeTrackColor = MaterialTheme.colors.onPrimary,
                    inactiveTrackColor = MaterialTheme.colors.onPrimary.copy(alpha = 0.7f),
                ),
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IconButton(onClick = onRW) {
                    Icon(
                        imageVector = Icons.Rounded.FastRewind,
                        contentDescription = null,
                    )
                }
                // One button toggles playback: while paused it calls onPlay, otherwise onPause.
                // The icon below follows the same flag.
                OutlinedButton(
                    onClick = if (model.isPaused) onPlay else onPause,
                    shape = RoundedCornerShape(32.dp),
                    border = BorderStroke(1.dp, MaterialTheme.colors.onPrimary),
                    colors = ButtonDefaults.outlinedButtonColors(
                        backgroundColor = MaterialTheme.colors.primary,
                    ),
                ) {
                    Icon(
                        imageVector = if (model.isPaused) {
                            Icons.Rounded.PlayCircleOutline
                        } else {
                            Icons.Rounded.PauseCircleOutline
                        },
                        contentDescription = "Pause",
                        tint = MaterialTheme.colors.onPrimary,
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    // The label is the elapsed position, read as seconds.
                    Text(
                        text = formatDurationWithSeconds(
                            model.currentPosition.toDuration(DurationUnit.SECONDS),
                            true,
                        ),
                    )
                }
                IconButton(onClick = onFF) {
                    Icon(
                        imageVector = Icons.Rounded.FastForward,
                        contentDescription = null,
                    )
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
        }
        // The menu icon uses onPrimary to match this row's primary background. IdleRecordingItem
        // keeps the default color.
        RecordingMenu(
            onShare = onShare,
            onDelete = onDelete,
            color = MaterialTheme.colors.onPrimary,
        )
    }
}

/**
 * Chooses the row by playback state. The inactive row takes no pause, seek or skip callbacks, so
 * those are dropped for it.
 */
@Composable
fun RecordingItem(
    model: CallRecording,
    onPlay: () -> Unit,
    onPause: () -> Unit,
    onDelete: () -> Unit,
    onSeek: (Long) -> Unit,
    onFF: () -> Unit,
    onRW: () -> Unit,
    onShare: () -> Unit,
) {
    when (model) {
        is CallRecording.Active -> LoadedRecordingItem(
            model = model,
            onShare = onShare,
            onDelete = onDelete,
            onPlay = onPlay,
            onPause = onPause,
            onSeek = onSeek,
            onFF = onFF,
            onRW = onRW,
        )

        is CallRecording.Inactive -> IdleRecordingItem(
            model = model,
            onShare = onShare,
            onDelete = onDelete,
            onPlay = onPlay,
        )
    }
}

/**
 * All per-recording callbacks take the recording's id, but onShare takes its file path. onSeek
 * takes the position in milliseconds first.
 */
@Composable
fun CallRecordingsPage(
    model: CallRecordingsPageUIModel,
    onPlay: (String) -> Unit,
    onPause: (String) -> Unit,
    onDelete: (String) -> Unit,
    onSwitchToSearchMode: () -> Unit,
    onExitSearchMode: () -> Unit,
    onSearchQueryChanged: (String) -> Unit,
    onRefresh: () -> Unit,
    onSeek: (Long, String) -> Unit,
    onFF: (String) -> Unit,
    onRW: (String) -> Unit,
    onShare: (String) -> Unit,
) {
    // Deletion confirmation and cleanup go straight to this view model as events. The
    // other actions go out through the callbacks.
    val viewModel: CallRecordingsPageStore = get()

    // The dialog depends only on model.isDeleting. Confirming or cancelling just dispatches an
    // event, and the dialog stays up until a model arrives with isDeleting false.
    if (model.isDeleting) {
        // ModalDialog gets the same cancel handler as the dialog's cancel button.
        ModalDialog(DeletionCancelHandler(viewModel)) {
            showConfirmDialog(
                localizedString("app.are_you_sure"),
                localizedString("app.call.recording.removing_call_record"),
                false,
                onCancelled = DeletionCancelHandler(viewModel),
                onConfirmed = DeletionConfirmHandler(viewModel),
            )
        }
    }

    // Enabled unconditionally: back leaves search mode, else cleans up and leaves the page.
    BackHandler(true, NavigationBackHandler(model, onExitSearchMode, viewModel))

    Scaffold(
        topBar = {
            TopAppBar(
                backgroundColor = MaterialTheme.colors.surface,
                contentColor = MaterialTheme.colors.onBackground,
                elevation = 0.dp,
            ) {
                // In search mode the bar holds a back arrow and the query field. The arrow only
                // leaves search mode; it does not leave the page, unlike the system back button.
                if (model.isSearchMode) {
                    IconButton(onClick = onExitSearchMode) {
                        Icon(
                            imageVector = Icons.Rounded.ArrowBack,
                            contentDescription = null,
                        )
                    }
                    SearchField(
                        query = model.searchQuery,
                        onSearchQueryChanged = onSearchQueryChanged,
                    )
                } else {
                    // Pushes the search button to the end of the bar.
                    Spacer(modifier = Modifier.weight(1f))
                    IconButton(onClick = onSwitchToSearchMode) {
                        Icon(
                            imageVector = Icons.Rounded.Search,
                            contentDescription = null,
                        )
                    }
                }
            }
        },
        backgroundColor = Color.DarkGray.copy(alpha = 0.06f),
    ) {
        // With no recordings, a spinner shows while loading and nothing shows otherwise.
        // Swipe-to-refresh is only available once the list is non-empty.
        if (model.callRecordings.isEmpty()) {
            if (model.isLoading) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    LoadingIndicator()
                }
            }
        } else {
            // The refresh indicator follows model.isLoading, so it stops only when the store
            // reports that loading is done.
            SwipeRefresh(
                state = rememberSwipeRefreshState(model.isLoading),
                onRefresh = onRefresh,
            ) {
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // Each row's callbacks close over that recording's id. The id is what the
                    // page-level handlers receive to tell rows apart.
                    items(model.callRecordings) { recording ->
                        RecordingItem(
                            model = recording,
                            onPlay = { onPlay(recording.id) },
                            onPause = { onPause(recording.id) },
                            onDelete = { onDelete(recording.id) },
                            onSeek = { position -> onSeek(position, recording.id) },
                            onFF = { onFF(recording.id) },
                            onRW = { onRW(recording.id) },
                            onShare = { onShare(recording.filePath) },
                        )
                    }
                }
            }
        }
    }
}

/**
 * Compact row for an Inactive recording. It has the labels, a play button showing the duration
 * text, and the menu, on the surface color with default content colors.
 */
@Composable
fun IdleRecordingItem(
    model: CallRecording.Inactive,
    onShare: () -> Unit,
    onDelete: () -> Unit,
    onPlay: () -> Unit,
) {
    Row(
        modifier = Modifier
            .padding(16.dp)
            .border(
                border = BorderStroke(1.dp, Color.DarkGray.copy(alpha = 0.2f)),
                shape = RoundedCornerShape(16.dp),
            )
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colors.surface)
            .padding(8.dp),
    ) {
        Spacer(modifier = Modifier.width(16.dp))
        Spacer(modifier = Modifier.width(24.dp))
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(top = 16.dp),
        ) {
            Text(
                text = "${model.contactLabel}, ${model.date}",
                fontWeight = FontWeight.Bold,
            )
            Text(
                text = model.callDirection,
                modifier = Modifier.alpha(0.75f),
                fontSize = 14.sp,
            )
            Spacer(modifier = Modifier.height(24.dp))
            // The only playback control on this row. Pressing it starts play for this row's id
            // through the page callback.
            OutlinedButton(
                onClick = onPlay,
                shape = RoundedCornerShape(32.dp),
            ) {
                Icon(
                    imageVector = Icons.Rounded.PlayCircleOutline,
                    contentDescription = "Play",
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(text = model.duration)
            }
            Spacer(modifier = Modifier.height(8.dp))
        }
        RecordingMenu(
            onShare = onShare,
            onDelete = onDelete,
        )
    }
}

/**
 * Overflow menu for one row. Its open flag is local to each instance, so opening one row's menu
 * leaves the others closed.
 */
@Composable
fun RecordingMenu(
    onShare: () -> Unit,
    onDelete: () -> Unit,
    color: Color = MaterialTheme.colors.onBackground,
) {
    val expanded = remember {
        mutableStateOf(false)
    }

    // remember(expanded) keeps the same click lambda across recompositions, because expanded is
    // the same state object for the whole life of the menu.
    IconButton(
        onClick = remember(expanded) {
            { expanded.value = true }
        },
    ) {
        Icon(
            imageVector = Icons.Rounded.MoreVert,
            contentDescription = null,
            tint = color,
        )
        // The dropdown sits inside the IconButton content, so it is anchored to the button.
        // Tapping outside closes it without running any action.
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false },
        ) {
            // Each item closes the menu first and then runs its action.
            DropdownMenuItem(
                onClick = {
                    expanded.value = false
                    onShare()
                },
            ) {
                Text(text = "Share")
            }
            DropdownMenuItem(
                onClick = {
                    expanded.value = false
                    onDelete()
                },
            ) {
                Text(text = "Delete")
            }
        }
    }
}

/**
 * The RowScope receiver is needed for weight, which gives the field the row width left after the
 * back arrow.
 */
@Composable
fun RowScope.SearchField(
    query: String,
    onSearchQueryChanged: (String) -> Unit,
) {
    // Edits go straight to onSearchQueryChanged; the field shows the query as the page model
    // holds it.
    val focusRequester = remember {
        FocusRequester()
    }

    OutlinedTextField(
        value = query,
        onValueChange = onSearchQueryChanged,
        modifier = Modifier
            .weight(1f, fill = true)
            .focusRequester(focusRequester),
        placeholder = {
            Icon(
                imageVector = Icons.Default.Search,
                contentDescription = null,
            )
        },
        trailingIcon = {
            if (query.isNotEmpty()) {
                // Shown only while the query from the page model is non-empty. Clearing sends an
                // empty query.
                IconButton(
                    onClick = {
                        onSearchQueryChanged("")
                    },
                ) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = null,
                    )
                }
            }
        },
        colors = TextFieldDefaults.outlinedTextFieldColors(
            backgroundColor = Color.Transparent,
        ),
    )

    // Unit never changes, so this runs once each time the field enters composition, i.e. each time
    // search mode is turned on. It runs after composition, when the focusRequester modifier is
    // already attached, so the field gets focus right away.
    LaunchedEffect(key1 = Unit) {
        focusRequester.requestFocus()
    }
}
