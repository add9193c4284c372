/*
 * Renders the screen shown after a call ends. It shows a header with the duration and an ended
 * label, and the caller's name, number, SIM badge and optional image. Below that are a contact
 * button, a block button and two rows of circular action buttons. EndedCallView reads all values
 * from an EndedCallUIModel and sends every tap to a CallActions method. ContactInfo is drawn only
 * when the profile view model is a SingleCallProfileViewModel, and ActionButton takes the
 * enclosing RowScope so each button can claim an equal weight of its row.
 */
package app.call.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import android.net.Uri
import app.balance.ui.FieldContent
import app.balance.ui.SearchField
import app.call.profile.SingleCallProfileViewModel
import app.image.widget.ImageSource
import app.ui.LocalLocalizer
import app.ui.common.Spacers
import app.ui.compose.ThemeLocals
import app.ui.localizeComposable
import app.ui.spacer.SpacerComposables
import com.jalvelio.ephone.R
import app.ui.util.StringUtil

/**
 * The RowScope is passed in explicitly because weight can only be called inside a RowScope. With
 * weight 1f, each of the three buttons in a row gets an equal share of the width. The column is
 * clipped to a circle before clickable, so the touch ripple stays circular. The content lambda
 * receives a modifier that centres it inside the 48dp surface-coloured circle.
 */
@Composable
fun ActionButton(
	scope: RowScope,
	text: String,
	onClick: () -> Unit,
	content: @Composable (Modifier) -> Unit,
) {
	val colors = ThemeLocals.colors.current
	Column(
		modifier = with(scope) { Modifier.weight(1f) }.clip(CircleShape).size(96.dp)
			.clickable { onClick() },
		verticalArrangement = Arrangement.Center,
		horizontalAlignment = Alignment.CenterHorizontally
	) {
		Box(
			modifier = Modifier.clip(CircleShape).size(48.dp).background(colors.surface)
				.padding(4.dp),
			contentAlignment = Alignment.TopStart
		) {
			content(Modifier.align(Alignment.Center))
		}
		SpacerComposables.heightSpacer8()
		// The label is capped at 60dp wide, so longer text wraps onto more lines instead of
		// widening the button.
		androidx.compose.material.Text(
			text = text, modifier = Modifier.alpha(StringUtil.contentAlpha())
				.widthIn(min = 0.dp, max = 60.dp), color = colors.onPrimary,
			fontSize = 12.sp,
			textAlign = TextAlign.Center
		)
	}
}

@Composable
fun ContactInfo(
	model: SingleCallProfileViewModel
) {
	val colors = ThemeLocals.colors.current
	// Falls back to the number when there is no name. In that case the number appears only once,
	// because the number row below is drawn only when a name exists.
	val contactName = model.callerName ?: model.callerNumber
	Column(
		horizontalAlignment = Alignment.CenterHorizontally
	) {
		Text(
			text = contactName,
			modifier = Modifier.fillMaxWidth(),
			color = colors.onSurface,
			fontSize = 32.sp,
			fontWeight = FontWeight.W500,
			textAlign = TextAlign.Center
		)
		if (model.callerName != null) {
			Row(
				verticalAlignment = Alignment.CenterVertically
			) {
				Text(
					text = model.callerNumber,
					color = colors.onSurface,
					modifier = Modifier.alpha(0.75f)
						.padding(top = 4.dp)
				)
				Spacers.spacerHeight16()
				// The badge adds one to simSlotId, so slot 0 is labelled 1 and slot 1 is labelled
				// 2. The icon tint falls back to simDefault when simTint is null.
				model.simSlotId?.let {
					Box(
						contentAlignment = Alignment.TopStart
					) {
						Icon(
							painter = painterResource(R.drawable.ic_sim),
							contentDescription = "SimCard",
							modifier = Modifier.size(24.dp),
							tint = model.simTint ?: colors.simDefault,
						)
						// The digit shares the icon's 24dp box and is shifted down 3dp so it sits
						// inside the icon.
						Text(
							text = (it + 1).toString(),
							modifier = Modifier.size(24.dp)
								.offset(y = 3.dp),
							color = Color.Unspecified,
							fontSize = 12.sp,
							textAlign = TextAlign.Center
						)
					}
				}
			}
		}
		Spacer(modifier = Modifier.height(12.dp))
		// A null or blank URL skips the image entirely. Otherwise the string is parsed into a Uri
		// and shown at 160dp.
		model.imageUrl?.takeIf { it.isNotBlank() }?.let {
			val uri = Uri.parse(it)
			SearchField(
				Modifier.size(160.dp), padding = 0f,
				content = FieldContent.Image(ImageSource.UriImage(uri))
			)
		}
	}
}

@Composable
fun EndedCallView(model: EndedCallUIModel, actions: CallActions) {
	// A local copy of the duration. remember has no key, so the model value is read only on first
	// composition. After that, the effect copies in only non-null values, so a later null duration
	// keeps the last value on screen instead of hiding it.
	var displayDuration by remember { mutableStateOf(model.callDuration) }
	LaunchedEffect(model.callDuration) {
		model.callDuration?.let { displayDuration = it }
	}
	val colors = ThemeLocals.colors.current
	Column(
		modifier = Modifier.fillMaxSize().padding(horizontal = 24.dp, vertical = 16.dp)
		, horizontalAlignment = Alignment.CenterHorizontally
	) {
		Spacer(modifier = Modifier.height(42.dp))
		Row(
			horizontalArrangement = Arrangement.spacedBy(8.dp),
			verticalAlignment = Alignment.CenterVertically
		) {
			Icon(
				painter = painterResource(R.drawable.ic_end_call),
				contentDescription = "Localized description",
				modifier = Modifier.size(21.dp),
				tint = colors.secondary
			)
			displayDuration?.let {
				Text(
					text = it,
					color = colors.secondary
				)
			}
			Text(
				text = localizeComposable("app.call.ended"),
				color = colors.secondary,
				fontSize = 14.sp
			)
		}
		SpacerComposables.heightSpacer24()
		(model.callProfileViewModel as? SingleCallProfileViewModel)?.let {
			ContactInfo(it)
		}
		// The weight 4f spacer shares leftover height with the weighted spacer at the bottom,
		// which pushes the button block down the screen.
		Spacer(modifier = Modifier.weight(4f))
		Row(
			modifier = Modifier.fillMaxWidth(),
			verticalAlignment = Alignment.CenterVertically,
			horizontalArrangement = Arrangement.Center
		) {
			// Exactly one of the view and add buttons is shown, chosen by isContactSaved.
			if (model.isContactSaved) {
				OutlinedButton(
					onClick = actions::onViewContact,
					modifier = Modifier.widthIn(min = 175.dp),
					shape = RoundedCornerShape(50)
				) {
					viewContactButton()
				}
			} else {
				OutlinedButton(
					onClick = actions::onAddContact,
					modifier = Modifier.widthIn(min = 175.dp),
					shape = RoundedCornerShape(50)
				) {
					addToContactsButton()

				}
			}
			SpacerComposables.widthSpacer32()
			OutlinedButton(
				onClick = actions::onToggleBlock,
				modifier = Modifier.widthIn(min = 175.dp),
				shape = RoundedCornerShape(50),
				colors = ButtonDefaults.outlinedButtonColors(contentColor = colors.secondary)
			) {
				// The label follows the current state: a blocked contact shows the unblock text,
				// otherwise the block text. onToggleBlock handles both cases.
				Text(
					LocalLocalizer.current.translate(
						if (model.isContactBlocked) "app.sms.unblock" else "app.sms.block",
						emptyMap()
					)
				)
			}
		}
		SpacerComposables.heightSpacer24()
		Row (
			modifier = Modifier.fillMaxWidth(),
			horizontalArrangement = Arrangement.SpaceEvenly,
			verticalAlignment = Alignment.Top
		) {
			// Here this is the Row's RowScope, which ActionButton needs to apply its equal weight.
			ActionButton(
				this,
				localizeComposable("app.contact.action.call"), actions::onCallAgain
			) {
				phoneIcon(it)
			}
			ActionButton(
				this,
				localizeComposable("app.contact.action.sms"), actions::onSendSms
			) {
				muteIcon(it)
			}
			ActionButton(
				this,
				localizeComposable("app.contact.action.call_me_back"), actions::onSendCallMeBack
			) {
				speakerIcon(it)
			}
		}
		SpacerComposables.heightSpacer24()
		// Labels in this row put each word on its own line
		Row (
			modifier = Modifier.fillMaxWidth(),
			horizontalArrangement = Arrangement.SpaceEvenly,
			verticalAlignment = Alignment.Top
		) {
			// Each space becomes a line break, so a label like "Send package" renders as two
			// lines. Consecutive spaces would produce empty lines.
			ActionButton(
				this,
				localizeComposable("app.tele.transfer_balance").split(" ").let { words ->
					words.joinToString("\n")
				}, actions::onTransferBalance
			) {
				keypadIcon(it)
			}
			ActionButton(
				this,
				localizeComposable("app.tele.send_package").split(" ").let { words ->
					words.joinToString("\n")
				}, actions::onSendPackage
			) {
				bluetoothIcon(it)
			}
			ActionButton(
				this,
				localizeComposable("app.contact.action.share").split(" ").let { words ->
					words.joinToString("\n")
				}, actions::onShare
			) {
				holdIcon(it)
			}
		}
		// Uses the same cast and blank check as the image in ContactInfo. With an image, leftover
		// height splits 4 : 2.8, giving the bottom about 41%. Without one, it splits 4 : 1.8,
		// giving about 31%, which keeps the buttons lower.
		val imageHeight = (model.callProfileViewModel as? SingleCallProfileViewModel)?.imageUrl?.takeUnless {
			it.isBlank()
		}?.let { 2.8f } ?: 1.8f
		Spacer(modifier = Modifier.weight(imageHeight))
	}
}
