package app.call.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Message
import androidx.compose.material.icons.filled.PhoneCallback
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The icons of the ended-call actions (ContactActions). Named as the file names them; each is drawn where
 * EndedCallView shows it: muteIcon on the SMS action, speakerIcon on call-me-back, keypadIcon on transfer
 * balance, holdIcon on share.
 */
val MuteIcon: ImageVector get() = Icons.Filled.Message
val SpeakerIcon: ImageVector get() = Icons.Filled.PhoneCallback
val KeypadIcon: ImageVector get() = Icons.Filled.SwapHoriz
val HoldIcon: ImageVector get() = Icons.Filled.Share
