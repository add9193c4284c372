/*
 * Builds a bank-transfer payment step in Compose: PaymentScreen reads every value from a
 * RefillPaymentInput and sends every user action to a RefillPaymentListener. A scrolling column
 * stacks a payment-method dropdown, transfer instructions with a copy button for the account
 * number, and a screenshot picker, and a submit button is pinned at the bottom. The only local UI
 * state is the dropdown's expanded flag. Every other change goes out through a controller callback
 * and comes back as a new model on recomposition. While isSubmitting is true, the picker and the
 * submit button ignore taps.
 */
package app.ephone.payment

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ephone.libs.activity_manager.ActivityManagerStore
import app.ephone.libs.localization.state.LocalizationStore
import app.prinevik.MyImageView as AppImage
import app.prinevik.showOptionalLabel as ErrorField
import app.prinevik.ImageSource
import app.prinevik.LoadingIndicator as Loader
import org.koin.core.context.GlobalContext
import app.ui.common.Spacers

/**
 * Read-only dropdown with no text of its own: choosing an item only reports it through
 * onValueChanged and closes the menu. The caller must pass the new value back in for the field to
 * change.
 */
@Composable
fun PaymentMethodSelector(
    value: String,
    options: List<String>,
    onValueChanged: (String) -> Unit,
) {
    // Kept with remember, so it survives recomposition but not a configuration change, which
    // starts the menu closed.
    var isExpanded by remember { mutableStateOf(false) }

    Box(
        modifier = Modifier
            .clickable {
                // Toggling means a second tap on the box closes an open menu.
                isExpanded = !isExpanded
            }
    ) {
        // Because readOnly is set, typing never calls onValueChange. The menu sits in the
        // trailingIcon slot, so it is laid out next to the arrow icon.
        TextField(
            value = value,
            onValueChange = onValueChanged,
            modifier = Modifier
                .fillMaxWidth(),
            readOnly = true,
            trailingIcon = {
                Icon(Icons.Filled.ArrowDropDown, contentDescription = null)
                DropdownMenu(
                    expanded = isExpanded,
                    onDismissRequest = { isExpanded = false }
                ) {
                    // One row per option. An empty list opens an empty menu, and duplicate strings
                    // show as separate rows that report the same value.
                    options.forEach { item ->
                        DropdownMenuItem(
                            onClick = {
                                onValueChanged(item)
                                isExpanded = false
                            }
                        ) {
                            Text(text = item)
                        }
                    }
                }
            },
            colors = TextFieldDefaults.textFieldColors(backgroundColor = MaterialTheme.colors.surface)
        )
    }
}

/**
 * Shows the transfer amount and target account in a tinted card, with a button that copies only
 * the account number.
 */
@Composable
fun TransferInstructions(
    amount: Double,
    accountName: String,
    accountNumber: String,
) {
    Column(modifier = Modifier
        .clip(RoundedCornerShape(8.dp))
        .background(MaterialTheme.colors.onSurface.copy(alpha = 0.05f))
        .padding(horizontal = 16.dp, vertical = 16.dp), verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The amount is formatted with Double's default toString, so 150.0 shows as "150.0 Birr"
        // and 99.5 as "99.5 Birr".
        Text(
            text = "Step 1: Transfer ${amount} Birr to the following account"
        )

        // Highlighted inner card that groups the account name and number.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(Color(0xFFF7D48F).copy(alpha = 0.9f))
                .padding(vertical = 6.dp)
                .padding(start = 16.dp)
        ) {
            Text(text = accountName)
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(text = accountNumber, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                Spacer(modifier = Modifier.weight(1f))
                // The activity comes from the Koin-registered ActivityManagerStore rather than
                // from LocalContext. If that store has no active record, the tap does nothing.
                IconButton(
                    onClick = {
                        val activity = GlobalContext.get().get<ActivityManagerStore>().getFirstActiveRecord()?.activity

                        activity?.let {
                            // The cast is to a nullable type, so a missing clipboard service skips
                            // setPrimaryClip instead of throwing.
                            val clipboard = it.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                            val clip = ClipData.newPlainText(
                                LocalizationStore.translate("app.name", emptyMap()),
                                accountNumber
                            )
                            // The clip is labelled with the translated app name. Only the account
                            // number goes on the clipboard.
                            clipboard?.setPrimaryClip(clip)
                        }
                    }
                ) {
                    // The icon has no content description, so screen readers announce this button
                    // without a label.
                    Icon(Icons.Outlined.ContentCopy, contentDescription = null)
                }
            }
        }

        Text(
            text = "Step 2: Take screenshot of your transaction and upload it with the field below."
        )
    }
}

/**
 * Wires model fields to the child composables and controller callbacks. It holds no payment state
 * itself, only the scroll position.
 */
@Composable
fun PaymentScreen(
    model: RefillPaymentInput,
    controller: RefillPaymentListener
) {
    val scrollState = rememberScrollState()
    // The column fills the whole Box, and the button is declared after it. The button is therefore
    // drawn on top of the column's bottom edge instead of taking its own space.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomCenter
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
        ) {
            Text(
                text = "Step 2:  Payment",
                fontSize = 18.sp
            )
            Spacers.spacerHeight8()
            Text(
                text = "Lorem ipsum dolor sit amet, consetetur sadipscing elitr",
                modifier = Modifier.alpha(ContentAlpha.medium),
                fontSize = 14.sp
            )
            Spacers.spacerHeight24()
            // Method changes are routed to the listener's onPhoneChanged, which is the only place
            // the chosen payment method is reported.
            PaymentMethodSelector(
                value = model.paidVia,
                options = model.paidViaOptions,
                onValueChanged = controller::onPhoneChanged
            )

            Spacers.spacerHeight16()
            TransferInstructions(
                amount = model.amount,
                accountNumber = model.accountNumber,
                accountName = model.accountName.orEmpty()
            )
            Spacers.spacerHeight24()
            // Disabling the picker during submission keeps the attached screenshot from changing
            // while a submit is in flight.
            ScreenshotUpload(
                uri = model.screenshotFileUri,
                error = model.screenshotError,
                enabled = !model.isSubmitting,
                onScreenshotFileUriChanged = controller::onScreenshotSelected
            )

            Spacers.spacerHeight24()
        }
        // The button itself stays enabled. Repeated submits are blocked only by the isSubmitting
        // check inside onClick.
        Button(
            onClick = {
                if (!model.isSubmitting) {
                    controller.onSubmit()
                }
            },
            modifier = Modifier
                .padding(bottom = 24.dp)
                .height(50.dp)
                .fillMaxWidth(),
            elevation = ButtonDefaults.elevation(defaultElevation = 1.dp),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primary)
        ) {
            // During submission the label is swapped for a loader, so the button keeps its 50dp
            // height but shows no text.
            if (model.isSubmitting) {
                Loader(color = MaterialTheme.colors.onPrimary)
            } else {
                Text(text = "Continue", color = MaterialTheme.colors.onPrimary)
            }
        }
    }
}

/**
 * Opens the system content picker for an image and shows either a prompt or a preview of the
 * chosen Uri inside a bordered box.
 */
@Composable
fun ScreenshotUpload(uri: Uri?, error: String?, enabled: Boolean, onScreenshotFileUriChanged: (Uri) -> Unit){
    val activity = LocalContext.current as Activity
    // The result is read as an Intent's data Uri. A cancelled pick, or a result without data,
    // calls nothing, so the previously chosen uri stays displayed.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { activityResult ->
            activityResult.data?.data?.let { selectedImage ->
                onScreenshotFileUriChanged(selectedImage)
            }
        }
    )

    // The content lambda receives hasError, which here drives only the border colour.
    ErrorField(error) { hasError ->
        // Border turns to the error color while the field reports an error
        val borderColor = if (hasError) {
            MaterialTheme.colors.error
        } else {
            MaterialTheme.colors.onSurface.copy(alpha = 0.2f)
        }
        Box(
            modifier = Modifier
                .border(2.dp, borderColor, RectangleShape)
                .background(MaterialTheme.colors.surface)
                .fillMaxWidth()
                .height(160.dp)
                .clickable {
                    if (enabled) {
                        launcher.launch(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"))
                    }
                },
            contentAlignment = Alignment.Center
        ) {
            // With no uri the box shows the upload prompt. Once a uri exists, the image replaces
            // the prompt and stays clickable for picking again.
            if (uri == null ) {
                Text(
                    "Click here to upload screenshot",
                    color = MaterialTheme.colors.onSurface.copy(alpha = 0.4f)
                )
            } else {
                // ContentScale.Fit keeps the screenshot's aspect ratio inside the 160dp-high box,
                // so tall images leave side margins.
                AppImage(Modifier.matchParentSize(), ImageSource.SizedUriSource(uri), ContentScale.Fit)
            }
        }
    }
}
