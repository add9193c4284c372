/*
 * Draws one editable nickname row on a rounded, surface-colored background: a person icon, a text
 * field and a remove button. The field's text goes through stateInput, built from the model's
 * current nickname and its change callback. The remove button calls the model's removal callback
 * directly. The placeholder and remove icon come from NickNameSingletons.
 */
package app.contact

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.common.stateInput

object ContactNickNameEditorView {
  @Composable
  fun Content(model: ContactNickNameEditorViewModel) {
    // A transparent field background lets the row's surface color show through, and the unfocused
    // indicator line is drawn at 10% of onSurface.
    val textFieldColors = TextFieldDefaults.textFieldColors(
      backgroundColor = Color.Transparent,
      unfocusedIndicatorColor = MaterialTheme.colors.onSurface.copy(alpha = 0.1f)
    )
    val modifier = Modifier
      .clip(RoundedCornerShape(8.dp))
      .background(MaterialTheme.colors.surface)
      .padding(vertical = 4.dp)

    Row(
      verticalAlignment = Alignment.Top,
      modifier = modifier
    ) {
      // Reads and writes of nickName go through the delegate that stateInput builds from
      // model.nickName and model.onNickNameChanged.
      var nickName by stateInput(model.nickName, model.onNickNameChanged)

      Icon(
        imageVector = Icons.Filled.Person,
        contentDescription = "Person",
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)
      )

      TextField(
        value = nickName,
        onValueChange = { nickName = it },
        modifier = Modifier.weight(1f),
        placeholder = NickNameSingletons.usernameLabel,
        colors = textFieldColors
      )

      IconButton(
        onClick = model.onNickNameRemove,
        modifier = Modifier.padding(horizontal = 8.dp),
        content = NickNameSingletons.removeButton
      )
    }
  }
}
