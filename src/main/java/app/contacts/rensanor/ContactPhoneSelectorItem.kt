package app.contacts.rensanor

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.balance.ui.renderAvatar
import app.calllog4.highlightMatch
import app.calllog4.highlightText
import app.image.widget.ImageSource.UriImage
import app.ui.compose.ThemeLocals
import app.ui.util.StringUtil

@Composable
fun ContactPhoneSelectorItem(
    model: ContactPhoneSelectorListItemViewModel,
) {
	val colors = ThemeLocals.themeColors.current

	// Clickable sits before padding, so the whole padded row responds to taps, not just its
	// content.
	Row(Modifier
		.background(colors.surface(), RectangleShape)
		.clickable(onClick = model.onClick)
		.padding(horizontal = 16.dp, vertical = 8.dp)
		, verticalAlignment = Alignment.CenterVertically
	) {
		// A missing profileURI passes a null image, so the avatar renders from the name alone.
		val image = model.profileURI?.let {
			UriImage(Uri.parse(it), 52.toFloat())
		}
		// Keep this size equal to the UriImage size above so the loaded image matches the avatar.
		renderAvatar(
			size = 52.toFloat(), name = model.name,
			imageSource = image,
			content = if (model.selected) SelectedLabelComposable else null,
			useThemeColor = model.selected
		)
		Spacer(Modifier.width(16.dp))

		Column(Modifier.weight(1f)) {
			// A name match shows only the highlighted name; the phone match is shown only when the
			// name has no matches.
			if (model.nameMatches.isNotEmpty()) {
				highlightText(model.name, matches = model.nameMatches, fontSize = 16.sp)
			} else {
				Text(model.name, fontSize = 16.sp)
				Box(Modifier.alpha(StringUtil.contentAlpha()), contentAlignment = Alignment.TopStart){
					model.phoneMatch?.let { highlightMatch(it) }
				}
			}
		}
	}

}
