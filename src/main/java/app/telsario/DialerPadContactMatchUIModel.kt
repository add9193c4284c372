package app.telsario

import androidx.compose.ui.text.TextRange

/**
 * When matchedPhone is null, the views show the first of phoneNumbers instead.
 */
data class DialerPadContactMatchUIModel(
  val id: String,
  val name: String,
  val phoneNumbers: List<String>,
  val profileURI: String?,
  val nameMatchRanges: List<TextRange>,
  val matchedPhone: String?,
  val phoneMatchRange: TextRange?,
) : DialerItem
