/*
 * Collects stateless helpers used across the Compose UI. They cover bounds checks and pair-wise
 * array copies, modifiers that skip a graphics layer for neutral values, a bridge that suspends
 * until a Task completes, and measuring and selection arithmetic. buildCallLogState turns a
 * CallRecordingsPageState into the page's UI model in two passes: it filters by search, then maps
 * each recording and marks the one that is loaded for playback. The remember helpers tie their
 * state holders to the composition, so they may only be called from composable code.
 */
package app.compose.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Looper
import androidx.appcompat.widget.AppCompatDrawableManager
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.p2_2
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import canvas.CanvasHolder
import canvas.DrawScopeHolder
import canvas.PathProvider
import com.google.android.gms.internal.measurement.zznn
import app.ui.common.ModalDialog
import format.DurationFormatter
import invalidation.InvalidationHelper
import kotlinx.coroutines.i0_2
import kotlinx.coroutines.suspendCancellableCoroutine
import app.lazylayout.pinning.ItemProvider
import lists.rememberListState
import optional.Empty
import optional.Loaded
import model.CallDirection
import app.airtime.CallUsContent
import app.recording.eventflow.CallRecordingsPageState
import recordingsui.CallRecording
import app.calls.CallRecordingsPageUIModel
import saveable.SwipeState
import app.state.ProtoSource
import support.StateChecks
import tasks.DirectExecutor
import tasks.TaskContinuationBridge
import tasks.Task
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.math.max
import kotlin.math.min

/**
 * Builds a CanvasHolder whose canvas draws into the bitmap that PathProvider.toBitmap returns for
 * the given holder.
 */
fun createCanvas(holder: DrawScopeHolder): CanvasHolder =
    CanvasHolder().apply { canvas = android.graphics.Canvas(PathProvider.toBitmap(holder)) }

/**
 * Packs two floats into one long: the first in the high 32 bits, the second in the low 32 bits.
 */
fun packFloats(first: Float, second: Float): Long {
    // Example: first = 1.0f (bits 0x3F800000) and second = 2.0f (bits 0x40000000) give
    // 0x3F80000040000000.
    val high = first.toBits().toLong()
    // The mask is needed because toLong sign-extends a negative bit pattern; without it a second
    // value such as -1.0f (0xBF800000) would fill the high half with ones and wipe out first.
    return (second.toBits().toLong() and 0xffffffffL) or (high shl 32)
}

/**
 * Nothing is composed while visible is false, so the dialog leaves the composition once the flag
 * turns off; onDismiss goes to the dialog and onAction runs on the call click.
 */
@Composable
fun toggleContent(
    visible: Boolean = true,
    onDismiss: () -> Unit = {},
    onAction: () -> Unit = {},
) {
    if (visible) {
        ModalDialog.show(onDismiss) {
            CallUsContent(onCallClick = onAction)
        }
    }
}

/**
 * Checks if an index is valid for a given list and throws if not.
 */
fun checkIndex(index: Int, list: List<*>) {
    val size = list.size
    // Valid indices are 0 until size, so an empty list rejects every index; for a list of 3, index
    // 3 throws.
    if (index < 0 || index >= size) {
        throw IndexOutOfBoundsException(
            "Index " + index + " is out of bounds. The list has " + size + " elements."
        )
    }
}

/**
 * Checks if a range is valid for a given list and throws if not.
 */
fun checkRange(fromIndex: Int, toIndex: Int, list: List<*>) {
    val size = list.size
    // Order is checked before bounds, so a reversed pair fails with IllegalArgumentException even
    // when both ends are also out of range.
    if (fromIndex > toIndex) {
        throw IllegalArgumentException(
            "Indices are out of order. fromIndex (" + fromIndex + ") is greater than toIndex (" + toIndex + ")."
        )
    }
    if (fromIndex < 0) {
        throw IndexOutOfBoundsException("fromIndex ($fromIndex) is less than 0.")
    }
    // toIndex is exclusive and may equal size, and fromIndex == toIndex is a valid empty range;
    // with size 3, (1, 3) passes and (2, 4) throws here.
    if (toIndex > size) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is more than than the list size ($size)")
    }
}

/**
 * Returns a new array two longer and leaves the input untouched; example: [a, b, c, d] with index
 * 2 gives [a, b, first, second, c, d]. index may equal size to append, and any index outside
 * 0..size makes copyInto throw.
 */
fun insertPair(array: Array<Any?>, index: Int, first: Any?, second: Any?): Array<Any?> {
    val copy = arrayOfNulls<Any?>(array.size + 2)
    array.copyInto(copy, 0, 0, index)
    array.copyInto(copy, index + 2, index, array.size)
    copy[index] = first
    copy[index + 1] = second
    return copy
}

/**
 * Inverse of insertPair: [a, b, x, y, c] with index 2 gives [a, b, c]; index must leave two
 * elements to drop, and an array shorter than two fails when the copy is allocated.
 */
fun removePair(index: Int, array: Array<Any?>): Array<Any?> {
    val copy = arrayOfNulls<Any?>(array.size - 2)
    array.copyInto(copy, 0, 0, index)
    array.copyInto(copy, index, index + 2, array.size)
    return copy
}

/**
 * Same copy pattern with one slot removed: [a, b, c] with index 1 gives [a, c].
 */
fun removeAt(index: Int, array: Array<Any?>): Array<Any?> {
    val copy = arrayOfNulls<Any?>(array.size - 1)
    array.copyInto(copy, 0, 0, index)
    array.copyInto(copy, index, index + 1, array.size)
    return copy
}

fun Modifier.withAlpha(alpha: Float): Modifier {
    // At full opacity no graphics layer is added; any other alpha adds a layer that also clips the
    // content to its bounds.
    return if (alpha != 1.0f) this then Modifier.graphicsLayer(alpha = alpha, clip = true) else this
}

suspend fun <T> Task<T>.awaitTask(): T {
    // The fast path returns or throws without suspending when the task has already finished.
    if (this.isComplete) {
        // The exception is checked before the cancel flag, so a failed task rethrows its own
        // exception and never reports a cancellation.
        this.exception?.let { throw it }
        if (this.isCanceled) {
            throw CancellationException("Task $this was cancelled normally.")
        }
        return this.result
    } else {
        // For an unfinished task the coroutine suspends, and the completion listener runs on
        // DirectExecutor, so the bridge gets the continuation on whichever thread completes the
        // task.
        return suspendCancellableCoroutine { cancellableContinuation ->
            this.addOnCompleteListener(
                DirectExecutor.instance,
                TaskContinuationBridge(cancellableContinuation)
            )
        }
    }
}

fun checkMainThread() {
    // Passes the result of isMainThread, together with the message, to StateChecks.checkState.
    StateChecks.checkState("Not in application's main thread", isMainThread())
}

/**
 * constraints is the packed Long form that Constraints wraps. Vertical checks only maxHeight, and
 * every other orientation checks only maxWidth; Int.MAX_VALUE marks an unbounded axis, and a
 * scrolling container cannot be measured along such an axis.
 */
fun checkScrollConstraints(constraints: Long, orientation: Orientation) {
    if (orientation == Orientation.Vertical) {
        if (Constraints(constraints).maxHeight == Int.MAX_VALUE) {
            throw IllegalStateException(
                "Vertically scrollable component was measured with an infinity maximum height constraints, which is disallowed. " +
                        "One of the common reasons is nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). " +
                        "If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyColumn scope. " +
                        "There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, " +
                        "you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. " +
                        "Please try to remove the source of infinite constraints in the hierarchy above the scrolling container."
            )
        }
    } else if (Constraints(constraints).maxWidth == Int.MAX_VALUE) {
        throw IllegalStateException(
            "Horizontally scrollable component was measured with an infinity maximum width constraints, which is disallowed. " +
                    "One of the common reasons is nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). " +
                    "If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyRow scope. " +
                    "There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, " +
                    "you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. " +
                    "Please try to remove the source of infinite constraints in the hierarchy above the scrolling container."
        )
    }
}

/**
 * Mode 1 picks the larger of both scale factors, mode 2 the smaller one; 0 stands for a missing mode.
 */
fun computeScale(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, mode: Int): Double {
    // Example: source 200x100 into 400x400 gives width 2.0 and height 4.0, so mode 1 returns 4.0
    // and mode 2 returns 2.0. A zero source side yields Infinity or NaN rather than an exception,
    // because the division is on doubles.
    val widthScale = dstWidth.toDouble() / srcWidth.toDouble()
    val heightScale = dstHeight.toDouble() / srcHeight.toDouble()
    return when (mode) {
        0 -> throw NullPointerException()
        1 -> max(widthScale, heightScale)
        2 -> min(widthScale, heightScale)
        else -> throw NoWhenBranchMatchedException()
    }
}

fun computeSelectionRange(str: String, offset: Int, lastOffset: Int, isStart: Boolean, crossed: Boolean): Long {
    // A lastOffset of 0 collapses the pair to (offset, offset). At either end, and in the general
    // case, isStart puts the computed boundary first and offset second, while the other side puts
    // offset first; crossed swaps which of the two i0_2 calls supplies that boundary.
    return when {
        lastOffset == 0 -> p2_2.k(offset, offset)
        offset == 0 -> {
            val startBoundary = i0_2.F(0, str)
            if (isStart) p2_2.k(startBoundary, 0) else p2_2.k(0, startBoundary)
        }
        offset == lastOffset -> {
            val endBoundary = i0_2.J(lastOffset, str)
            if (isStart) p2_2.k(endBoundary, lastOffset) else p2_2.k(lastOffset, endBoundary)
        }
        else -> {
            if (isStart) {
                if (!crossed) {
                    p2_2.k(i0_2.J(offset, str), offset)
                } else {
                    p2_2.k(i0_2.F(offset, str), offset)
                }
            } else {
                if (!crossed) {
                    p2_2.k(offset, i0_2.F(offset, str))
                } else {
                    p2_2.k(offset, i0_2.J(offset, str))
                }
            }
        }
    }
}

fun findItemIndex(itemProvider: ItemProvider, key: Any?, lastIndex: Int): Int {
    // A null key keeps the previous index without a lookup.
    return if (key == null) {
        lastIndex
    } else if (lastIndex < itemProvider.itemCount && key == itemProvider.getKey(lastIndex)) {
        lastIndex
    } else {
        val index = itemProvider.getIndex(key)
        // When the key is no longer found (-1), the old index is kept; when items have moved, for
        // example the key now at 5 with lastIndex 2, the new index 5 is returned.
        if (index == -1) lastIndex else index
    }
}

@Suppress("DEPRECATION")
fun loadDrawable(context: Context, resId: Int): Drawable? =
    AppCompatDrawableManager.get().getDrawable(context, resId)

fun throwInvalidApplier() {
    throw IllegalStateException("Invalid applier")
}

@Suppress("UNCHECKED_CAST")
fun invokeComposable(composer: Composer, composable: @Composable () -> Unit) {
    val function = composable as Function2<Composer, Int, Unit>
    // The lambda is invoked as a two-argument function with the given composer and 1 as the Int
    // argument, instead of through a normal composable call.
    function(composer, 1)
}

fun isMainThread(): Boolean {
    // Compares the current thread with the main looper's thread, so it can be called from any
    // thread without a prepared Looper.
    return Looper.getMainLooper().thread == Thread.currentThread()
}

@Composable
fun isDarkTheme(): Boolean {
    // Reading LocalConfiguration makes callers recompose when the configuration changes.
    val configuration = LocalConfiguration.current
    // Only the night bits are compared, so UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED both give
    // false.
    return (configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES
}

fun buildCallLogState(state: CallRecordingsPageState): CallRecordingsPageUIModel {

    val isLoading = state.isLoading
    // Only the failure's message is carried forward; it is null when there is no failure or when
    // the failure has no message.
    val loadFailure = state.loadFailure?.message

    // 1. SEARCH FILTERING
    val allRecordings = state.recordings
    val filteredRecordings = if (state.isOnSearchMode) {
        allRecordings.filter {
            val name = (it.contactName ?: it.contactPhoneNumber)
            // Both sides are lowercased with Locale.ROOT, so "ann" matches "Anna". A recording
            // matches on its display name (contact name, or the number when there is none) or on
            // its number, and an empty query matches every recording.
            name.lowercase(Locale.ROOT).contains(state.searchQuery.lowercase(Locale.ROOT)) ||
                    it.contactPhoneNumber.lowercase(Locale.ROOT).contains(state.searchQuery.lowercase(Locale.ROOT))
        }
    } else {
        allRecordings
    }

    // 2. UI MODEL MAPPING WITH PLAYING STATE MERGE
    val recordingList = filteredRecordings.map { recording ->
        val contactName = recording.contactName ?: recording.contactPhoneNumber

        // Any direction other than incoming or outgoing is shown as an empty string.
        val callDirection = when (recording.callDirection) {
            CallDirection.INCOMING -> "Incoming"
            CallDirection.OUTGOING -> "Outgoing"
            else -> ""
        }

        val print =
            SimpleDateFormat("MMM d, yyyy hh:mm aaa", Locale.getDefault()).format(Date(recording.date.toEpochMilliseconds()))
        val recordingDuration = DurationFormatter.format(recording.duration)

        // Build the base UI Model
        val baseRecordingModel = CallRecording.InactiveCallRecording(
            recordingId = recording.recordingId,
            contactName = contactName,
            contactPhotoUri = recording.contactPhotoUri,
            callDirection = callDirection,
            print = print,
            recordingDuration = recordingDuration,
            filePath = recording.filePath,
        )

        // THE MERGE: Check if this specific recording is currently active/playing
        val playingState = state.playingState
        // Any playing state other than idle or Loaded throws, so a new state kind must be handled
        // here before this mapping will accept it.
        if (playingState != Empty.IdleState && playingState !is Loaded) {
            throw NoWhenBranchMatchedException()
        }
        // Only the recording whose id matches the loaded value turns active; integer division
        // truncates, so a totalDuration of 125400 ms becomes 125 s.
        if (playingState != Empty.IdleState && playingState is Loaded && playingState.value.recordingId == recording.recordingId) {
            // Overwrite with ActiveCallRecording, converting ms to seconds
            CallRecording.ActiveCallRecording(
                recordingId = recording.recordingId,
                contactName = contactName,
                contactPhotoUri = recording.contactPhotoUri,
                callDirection = callDirection,
                print = print,
                recordingDuration = recordingDuration,
                filePath = recording.filePath,
                playbackDuration = playingState.value.totalDuration / 1000L,
                playbackProgress = playingState.value.actualPosition / 1000L,
                isPaused = playingState.value.paused
            )
        } else {
            baseRecordingModel
        }
    }

    // 3. BUILD FINAL UI MODEL
    return CallRecordingsPageUIModel(
        isLoading = isLoading,
        loadFailure = loadFailure,
        callRecordingList = recordingList,
        isOnSearchMode = state.isOnSearchMode,
        searchQuery = state.searchQuery,
        isOnDeleteMode = state.deletionState.isDeleting
    )
}

@OptIn(InternalComposeApi::class)
@Composable
fun rememberStateHolder(): CompositionContext {
    // Returns the CompositionContext that the current composer builds at this call site; this
    // needs the InternalComposeApi opt-in.
    return currentComposer.buildContext()
}

@Composable
fun rememberReorderableState(
    onMove: (Int, Int) -> Unit
): ListDragState {
    val listState = rememberListState()
    val dragCallback = DefaultDragCallback(0)
    // 20dp is converted with the current density, for example 40 px at density 2.0.
    val scrollThreshold = with(LocalDensity.current) { 20.dp.toPx() }
    val scope = rememberCoroutineScope()
    // The state is rebuilt only when listState changes, so it keeps the onMove and dragCallback
    // from its first composition, and later values are not picked up.
    val state = remember(listState) {
        ListDragState(listState, scope, scrollThreshold, onMove, null, null, dragCallback)
    }
    // Both effects are keyed on the state, so auto-scroll and list tracking run side by side for
    // its lifetime and are cancelled when the state changes or leaves the composition.
    LaunchedEffect(state) {
        state.runAutoScroll()
    }
    LaunchedEffect(state) {
        state.trackListState(listState)
    }
    return state
}

@Composable
fun rememberSwipeState(): SwipeState {
    // Restored through SwipeState.saver across recreation; parentRegistry is reassigned on every
    // composition so that it follows the current registry.
    val remember = rememberSaveable(saver = SwipeState.saver) { SwipeState() }
    remember.parentRegistry = LocalSaveableStateRegistry.current
    return remember
}

fun Modifier.withRotation(degrees: Float): Modifier {
    // A zero angle adds no graphics layer and returns the modifier unchanged.
    return if (degrees != 0.0f) {
        this then Modifier.graphicsLayer(rotationZ = degrees)
    } else {
        this
    }
}

/**
 * A single object serves as a ProtoSource, and its default value comes from zznn.zzu.
 */
object ComposeUtils : ProtoSource {

    override fun getDefaultValue(): Any {
        return zznn.zzu()
    }

    /**
     * JvmField exposes the one InvalidationHelper instance to Java as a plain field, and every
     * caller shares it.
     */
    @JvmField
    val helper = InvalidationHelper()
}
