/*
 * Wraps a BasicText call in a class whose invoke draws the annotated text and writes each layout
 * result into valueState, so other code can read line and glyph positions after layout.
 */
package app.balance.ui

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit

class SearchTextFieldLambda(
    private val textStyle: TextStyle,
    private val color: TextUnit,
    private val modifier: Modifier,
    private val textModifier: Modifier,
    private val text: AnnotatedString,
    private val valueState: MutableState<TextLayoutResult>
)
{
    @Composable
    operator fun invoke()
    {
        // color is a TextUnit and overrides the style's fontSize; remember keyed on valueState
        // keeps one TextStateSetter while that state object stays the same.
        BasicText(
            text = text,
            modifier = modifier.then(textModifier),
            style = textStyle.copy(fontSize = color),
            onTextLayout = remember(valueState) { TextStateSetter(valueState) }
        )
    }

}
