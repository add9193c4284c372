/*
 * Draws a phone dial pad as four rows of three keys: 1 to 9, then star, 0 and hash. Every key gets
 * the same weighted modifier, so each row's keys split its width equally. Star and hash are
 * replaceable slots. showLetters and showPlus only change the labels passed to the keys, and only
 * the 0 key uses onKeyLongClicked.
 */
package app.ephone.keypad

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * The default star and hash lambdas close over onKeyClicked, so they report taps through the same
 * callback as the digit keys. onKeyLongClicked defaults to a no-op, so leaving it out makes that
 * action on 0 do nothing.
 */
@Composable
fun Keypad(
    modifier: Modifier = Modifier,
    showPlus: Boolean = true,
    showLetters: Boolean = true,
    onKeyClicked: (String) -> Unit,
    onKeyLongClicked: (String) -> Unit = { },
    starKey: @Composable (modifier: Modifier) -> Unit = { mod ->
        LabeledTextField(
            mod,
            "*",
            "*".uppercase(),
            label = "",
            onKeyClick = onKeyClicked,
        )
    },
    hashKey: @Composable (modifier: Modifier) -> Unit = { mod ->
        LabeledTextField(
            mod,
            "#",
            label = "",
            onKeyClick = onKeyClicked,

        )
    }
) {
    Column(modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Every key shares this weight of 1f, so in each Row the three keys take a third of the
        // width each; a custom starKey or hashKey that ignores the modifier it is given loses that
        // equal share.
        val boxModifier = Modifier.weight(1f)
        // Each Row fills the Column's full width, which gives the weighted keys the whole width to
        // divide.
        val rowModifier = Modifier.fillMaxWidth(1f)
        Row(rowModifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            // Key 1 always gets a blank label of three spaces, while keys 2 to 9 get null when
            // showLetters is false.
            LabeledTextField(
                boxModifier,
                "1",
                label = "   ",
                onKeyClick = onKeyClicked,
            )
            LabeledTextField(
                boxModifier,
                "2",
                label = if (showLetters) "ABC" else null,
                onKeyClick = onKeyClicked,
            )
            LabeledTextField(
                boxModifier,
                "3",
                label = if (showLetters) "DEF" else null,
                onKeyClick = onKeyClicked,
            )
        }
        Row(rowModifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            LabeledTextField(
                boxModifier,
                "4",
                label = if (showLetters) "GHI" else null,
                onKeyClick = onKeyClicked,
            )
            LabeledTextField(
                boxModifier,
                "5",
                label = if (showLetters) "JKL" else null,
                onKeyClick = onKeyClicked,
            )
            LabeledTextField(
                boxModifier,
                "6",
                label = if (showLetters) "MNO" else null,
                onKeyClick = onKeyClicked,
            )
        }
        Row(rowModifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            LabeledTextField(
                boxModifier,
                "7",
                label = if (showLetters) "PQRS" else null,
                onKeyClick = onKeyClicked,
            )
            LabeledTextField(
                boxModifier,
                "8",
                label = if (showLetters) "TUV" else null,
                onKeyClick = onKeyClicked,
            )
            LabeledTextField(
                boxModifier,
                "9",
                label = if (showLetters) "WXYZ" else null,
                onKeyClick = onKeyClicked,
            )
        }
        Row(rowModifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            starKey(boxModifier)
            // When showPlus is true, the 0 key gets "+" as both label and supportingText, and
            // onKeyLongClicked is passed as its onTextClick. When showPlus is false, both texts
            // are null but onTextClick is still passed.
            LabeledTextField(
                boxModifier,
                "0",
                label = if (showPlus) "+" else null,
                supportingText = if (showPlus) "+" else null,
                onKeyClick = onKeyClicked,
                onTextClick = onKeyLongClicked
            )
            // hashKey gets the same boxModifier as the other keys, so the bottom row lines up with
            // the three digit rows above it.
            hashKey(boxModifier)
        }
    }
}
