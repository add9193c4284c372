/*
 * Draws one account row: a circular avatar of the given size beside the account's name and phone
 * number. When no picture is set, the avatar shows a grey person icon; otherwise Coil loads the
 * picture asynchronously. The text column takes whatever width the avatar and spacer leave.
 */
package app.auth2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter

internal class AccountRowContent(
    private val avatarSize: Dp,
    private val account: AccountUIModel,
) {
    @Composable
    operator fun invoke() {
            // The outer row spans the full width and adds 10 dp of vertical padding; the inner row
            // holds the avatar and text.
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp),
                verticalAlignment = Alignment.Top,
            ) {
                Row(modifier = Modifier.fillMaxWidth()) {
                    // Clipping to CircleShape before the background makes both the surface fill
                    // and any picture circular.
                    Box(
                        modifier = Modifier.size(avatarSize).clip(CircleShape).background(MaterialTheme.colors.surface),
                        contentAlignment = Alignment.Center,
                    ) {
                        // A null picture falls back to the icon, which stays 36 dp whatever
                        // avatarSize is.
                        if (account.picture == null) {
                            Icon(
                                imageVector = Icons.Filled.Person,
                                contentDescription = "Person",
                                modifier = Modifier.size(36.dp),
                                tint = Color.LightGray
                            )
                        } else {
                            // FillWidth scales the image to the avatar's width; any extra height
                            // is cut off by the circle clip.
                            Image(
                                painter = rememberAsyncImagePainter(account.picture),
                                contentDescription = "ProfilePicture",
                                modifier = Modifier.size(avatarSize),
                                contentScale = ContentScale.FillWidth,
                            )
                        }
                    }
                    Spacer(Modifier.width(5.dp))
                    // weight(1f, true) gives this column all the remaining row width. For example,
                    // with a 48 dp avatar the column gets the full width minus 53 dp.
                    Column(modifier = Modifier.alignByBaseline().weight(1f, true)) {
                        // A null fullName shows the literal "Unknown Name".
                        Text(
                            text = account.fullName?.value ?: "Unknown Name",
                            fontWeight = FontWeight.Medium,
                            fontSize = 18.sp,
                            modifier = Modifier.fillMaxWidth(),
                        )
                        // The phone number is drawn at medium content alpha, so it reads dimmer
                        // than the name.
                        Text(
                            modifier = Modifier.alpha(ContentAlpha.medium).fillMaxWidth(),
                            text = account.phoneNumber,
                        )
                    }
                }
            }
    }
}
