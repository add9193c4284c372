/*
 * Renders a row of one-character cells for a verification code whose full text is held by the
 * caller and passed in as verificationCode. Each cell shows one character, and every edit rebuilds
 * the whole string and reports it through onVerificationCodeChanged. Focus follows the code's
 * length: after each change the cell at that length gets focus, and focus is cleared once the code
 * is full. Backspace in an empty cell removes the last character, so deleting moves focus back one
 * cell.
 */
package app.account.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.max

/**
 * 验证码输入框
 *
 * @param verificationCode 验证码
 * @param length 验证码长度
 * @param onVerificationCodeChanged 验证码改变回调
 * @param onFilled 验证码填满回调
 */
@Composable
fun verificationCodeTextField(
    verificationCode: String,
    length: Int,
    onVerificationCodeChanged: (String) -> Unit,
    onFilled: (String) -> Unit
) {
    // One requester per cell, kept across recompositions, so the effect below and each cell's
    // modifier refer to the same objects.
    val focusRequesters = remember {
        List(length) { FocusRequester() }
    }
    val values = remember {
        mutableStateOf((0 until length).map { index -> verificationCode.getOrNull(index)?.toString() }
            .toTypedArray())
    }
    val focusManager = LocalFocusManager.current
    // Reruns on every new code. For a length-4 code "12", nextIndex is 2 and the third cell is
    // focused; once the code is full getOrNull returns null and no cell is focused.
    LaunchedEffect(key1 = verificationCode) {
        // 输入code后，自动focus为下一个code输入框
        val nextIndex = verificationCode.length
        focusRequesters.getOrNull(nextIndex)?.requestFocus()
    }
    Row(
        modifier = Modifier
            .height(50.dp)
            .fillMaxWidth()
    ) {
        // Each cell is drawn from the caller's string, not from local state, so what is shown
        // always matches the last reported code.
        for (index in 0 until length) {
            val value = verificationCode.getOrNull(index)?.toString() ?: ""
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .background(MaterialTheme.colors.surface)
                    .border(1.dp, SolidColor(MaterialTheme.colors.primary), RoundedCornerShape(8.dp))
                    .alignByBaseline()
            ) {
                BasicTextField(
                    value = value,
                    onValueChange = { newValue ->
                        val newCode = (if (index >= verificationCode.length) {
                            // A cell at or past the current end appends its input. For example,
                            // with code "12", typing "3" in the fourth cell gives "123".
                            verificationCode + newValue
                        } else {
                            // Replaces the single character at this cell with whatever the field
                            // now holds, which may be empty or several characters. With code
                            // "1234" and length 4, turning "2" into "27" gives "12734", which is
                            // then cut to "1273".
                            verificationCode.replaceRange(index, index + 1, newValue)
                        }).let { it.substring(0, if (it.length > length) length else it.length) }
                        if (verificationCode != newCode) {
                            // Only real changes are reported, so re-entering the same character
                            // sends no callback.
                            onVerificationCodeChanged(newCode)
                            if (newCode.length == length) {
                                // Clears focus once the last position is filled.
                                focusManager.clearFocus()
                            }
                        }
                    },
                    modifier = Modifier.padding(0.dp).onPreviewKeyEvent { keyEvent ->
                        // 当前位为空时，退格删除上一位
                        if (keyEvent.type == KeyEventType.KeyDown && keyEvent.key == Key.Backspace && verificationCode.getOrNull(index) == null) {
                            // Fires only when this cell has no character. It drops the last
                            // character of the whole code, so with "12", backspace in the third
                            // cell gives "1". The effect above then focuses the second cell. The
                            // max call keeps an empty code at "".
                            onVerificationCodeChanged(
                                verificationCode.substring(
                                    0, max(0, verificationCode.length - 1)
                                )
                            )
                        }
                        // Returns false so the field still receives the key event after this
                        // handler runs.
                        return@onPreviewKeyEvent false
                    }.align(Alignment.Center).focusRequester(focusRequesters[index]),
                    textStyle = MaterialTheme.typography.body2.copy(
                        color = MaterialTheme.colors.onSurface,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    ),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.NumberPassword,
                        imeAction = ImeAction.Next
                    ),
                    singleLine = true,
                    cursorBrush = SolidColor(MaterialTheme.colors.primary)
                )
            }
            // Adds a fixed 15dp gap after each cell.
            Spacer(modifier = Modifier.width(15.dp))
        }
    }
}
