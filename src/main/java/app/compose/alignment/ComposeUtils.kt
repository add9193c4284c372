/*
 * A grab bag of Compose and logging helpers plus lookups that turn integer codes into constant
 * names. The name lookups are independent of each other. Each one maps a small range of codes
 * starting at 1, and codes outside that range either throw or return the text "null".
 */
package app.compose.alignment

import android.util.Log
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.CombinedModifier
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import app.ui.subcompose.LayoutResult
import layout.LayoutState

fun createLayoutResult(
    width: Int,
    height: Int,
    measureScope: MeasureScope,
    alignmentLines: Map<AlignmentLine, Int>,
    placementBlock: (Placeable.PlacementScope.() -> Unit)
): LayoutResult =
    LayoutResult(width, height, measureScope, alignmentLines, placementBlock)


/**
 * Combining with the bare Modifier companion returns the receiver unchanged, so chaining an empty
 * modifier adds no CombinedModifier wrapper.
 */
infix fun Modifier.then(other: Modifier): Modifier =
    if (other !== Modifier.Companion) CombinedModifier(this, other)
    else this

/**
 * Returns the LayoutState held in the composer's current remembered slot, creating a fresh one and
 * writing it into that slot when none is present.
 */
fun rememberLayoutState(composer: ComposerImpl): LayoutState {
    val remembered = composer.rememberedValue()
    // Any slot value that is not a LayoutState is overwritten by the new state.
    if (remembered is LayoutState) return remembered
    val state = LayoutState()
    composer.updateRememberedValue(state)
    return state
}

fun reserved() {}
fun logWarning(message: String, value: Int, tag: String) {
    // The value is appended directly after the message with no separator, so the message must
    // carry its own spacing.
    Log.w(tag, StringBuilder(message).append(value).toString())
}
fun reservedNoop() {}
/**
 * Codes outside 1..8 throw NullPointerException here. By contrast, statusName, jsonTokenName and
 * sessionStateName return the string "null" for unknown codes.
 */
fun cameraStateName(state: Int): String = when (state) {
    1 -> "INITIALIZED"
    2 -> "PENDING_OPEN"
    3 -> "OPENING"
    4 -> "OPENED"
    5 -> "CLOSING"
    6 -> "REOPENING"
    7 -> "RELEASING"
    8 -> "RELEASED"
    else -> throw NullPointerException()
}

/**
 * Only codes 1 and 2 have names.
 */
fun statusName(status: Int): String = when (status) {
    1 -> "OK"
    2 -> "BAD_CONFIG"
    else -> {
        "null"
    }
}

/**
 * Covers codes 1 through 10.
 */
fun jsonTokenName(token: Int): String = when (token) {
    1 -> "BEGIN_ARRAY"
    2 -> "END_ARRAY"
    3 -> "BEGIN_OBJECT"
    4 -> "END_OBJECT"
    5 -> "NAME"
    6 -> "STRING"
    7 -> "NUMBER"
    8 -> "BOOLEAN"
    9 -> "NULL"
    10 -> "END_DOCUMENT"
    else -> {
        "null"
    }
}

/**
 * Uses the same code-to-name table as cameraStateName, but returns "null" instead of throwing for
 * unknown codes.
 */
fun sessionStateName(state: Int): String = when (state) {
    1 -> "INITIALIZED"
    2 -> "PENDING_OPEN"
    3 -> "OPENING"
    4 -> "OPENED"
    5 -> "CLOSING"
    6 -> "REOPENING"
    7 -> "RELEASING"
    8 -> "RELEASED"
    else -> {
        "null"
    }
}
