/*
 * Provides the nickname row's placeholder label and red remove icon as composable lambdas held
 * once in the object, so ContactNickNameEditorView receives the same slot instances each time. The
 * label text comes from LocalLocalizer with no arguments.
 */
package app.contact

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Remove
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.LocalLocalizer

object NickNameSingletons {
  @Composable
  private fun UsernameLabelContent() = Text(LocalLocalizer.current("app.contact.username", emptyList()))
  val usernameLabel: @Composable () -> Unit = @Composable { UsernameLabelContent() }


  @Composable
  private fun NickNameRemoveButtonContent() = Icon(
    imageVector = Icons.Filled.Remove,
    contentDescription = "Remove",
    tint = Color.Red
  )
  val removeButton: @Composable () -> Unit = @Composable { NickNameRemoveButtonContent() }
}
