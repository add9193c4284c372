/*
 * Renders a note row that switches on model.isOpen between a tappable "add note" text and a
 * multiline text field. The animated alpha goes from 0 to 1 on opening, and it drives both the
 * row's minimum height and the remove button's opacity. When isOpen becomes true, an effect moves
 * focus into the field through a remembered FocusRequester. The leading icon is a vector built on
 * first use and then cached in the object.
 */
package app.contact

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.LaunchedEffect
import app.ui.LocalLocalizer
import app.ui.common.stateInput
import theme.appTextFieldColors

object NoteEditorView {
  @Composable
  fun Content(model: NoteEditorModel) {
    // The animation also runs when isOpen turns false, so closing fades the button out and shrinks
    // the row again; midway, alpha 0.5 gives a minimum height of 0.5*24+56 = 68dp.
    val alpha by animateFloatAsState(if (model.isOpen) 1f else 0f)
    // This source is passed with a null indication, so tapping the add text shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // It is remembered so the same requester stays attached to the TextField across
    // recompositions.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    var note by stateInput(model.note, model.onNoteChanged)

    // Focus the note field once it is opened
    LaunchedEffect(model.isOpen) {
      // The effect is also keyed on closing, so this check skips focus then; when opening, it runs
      // after the composition that adds the TextField, so the requester is already attached.
      if (model.isOpen) focusRequester.requestFocus()
    }

    // Grows from 56dp to 80dp while the editor opens
    val modifier = Modifier
      .fillMaxWidth()
      .clip(RoundedCornerShape(8.dp))
      .background(MaterialTheme.colors.surface)
      .padding(vertical = 4.dp)
      .defaultMinSize(minHeight = (alpha * 24f + 56).dp)

    Row(
      verticalAlignment = Alignment.Top,
      modifier = modifier
    ) {
      Icon(
        imageVector = textFormatIcon,
        contentDescription = "Note",
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)
      )

      Column(Modifier.weight(1f), horizontalAlignment = Alignment.Start) {
        // When closed, tapping anywhere across the text calls model.onAdd; the field appears only
        // once the model reports isOpen as true.
        if (!model.isOpen) {
          Text(
            modifier = Modifier
              .fillMaxWidth()
              .clickable(interactionSource = interactionSource, indication = null, onClick = model.onAdd)
              .padding(vertical = 16.dp),
            text = LocalLocalizer.current("app.contact.add.note", emptyList())
          )
        } else {
          // maxLines limits how many lines the field shows at once; longer notes scroll inside it.
          TextField(
            value = note,
            onValueChange = { note = it },
            modifier = Modifier.focusRequester(focusRequester),
            placeholder = noteLabelContent,
            maxLines = 20,
            colors = appTextFieldColors()
          )
        }
      }

      // The button stays in the row in both states, so the field's width is the same whether open
      // or closed; only its opacity follows alpha.
      IconButton(
        modifier = Modifier
          .padding(horizontal = 8.dp)
          .alpha(alpha),
        onClick = model.onRemove,
        content = removeNoteButtonContent
      )
    }
  }

  /**
   * Holds the built icon; it is null until textFormatIcon is first read.
   */
  private var tf: ImageVector? = null
  /**
   * The first read builds the 24x24 vector and stores it in tf; later reads return that same
   * instance.
   */
  val textFormatIcon: ImageVector
    get() {
      if (tf != null) {
        return tf!!
      }
      // The fill is plain black, but Icon tints the vector with its own color when drawing, so
      // this black does not appear as-is.
      tf = ImageVector.Builder(
        name = "Rounded.TextFormat",
        defaultWidth = 24f.dp,
        defaultHeight = 24f.dp,
        viewportWidth = 24f,
        viewportHeight = 24f
      ).path(
        fill = SolidColor(Color.Black),
      ) {
        moveTo(5f, 18f)
        curveToRelative(0f, 0.55f, 0.45f, 1f, 1f, 1f)
        horizontalLineToRelative(12f)
        curveToRelative(0.55f, 0f, 1f, -0.45f, 1f, -1f)
        reflectiveCurveToRelative(-0.45f, -1f, -1f, -1f)
        lineTo(6f, 17f)
        curveToRelative(-0.55f, 0f, -1f, 0.45f, -1f, 1f)
        close()
        moveTo(9.5f, 12.8f)
        horizontalLineToRelative(5f)
        lineToRelative(0.66f, 1.6f)
        curveToRelative(0.15f, 0.36f, 0.5f, 0.6f, 0.89f, 0.6f)
        curveToRelative(0.69f, 0f, 1.15f, -0.71f, 0.88f, -1.34f)
        lineToRelative(-3.88f, -8.97f)
        curveTo(12.87f, 4.27f, 12.46f, 4f, 12f, 4f)
        curveToRelative(-0.46f, 0f, -0.87f, 0.27f, -1.05f, 0.69f)
        lineToRelative(-3.88f, 8.97f)
        curveToRelative(-0.27f, 0.63f, 0.2f, 1.34f, 0.89f, 1.34f)
        curveToRelative(0.39f, 0f, 0.74f, -0.24f, 0.89f, -0.6f)
        lineToRelative(0.65f, -1.6f)
        close()
        // This separate closed triangle lies inside the previous outline; under the default
        // nonzero fill rule, whether it shows as a hole depends on its winding direction relative
        // to that outline.
        moveTo(12f, 5.98f)
        lineTo(13.87f, 11f)
        horizontalLineToRelative(-3.74f)
        lineTo(12f, 5.98f)
        close()
      }.build()

      // The non-null assertion holds because tf was assigned just above.
      return tf!!
    }
}
