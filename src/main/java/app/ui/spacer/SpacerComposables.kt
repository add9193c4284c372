/*
 * Compose spacers of fixed size. Each numbered variant passes that many dp to heightSpacer or
 * widthSpacer. Those two emit a Spacer sized on one axis only, so it adds a gap inside a Column or
 * a Row.
 */
package app.ui.spacer

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object SpacerComposables {

    @Composable
    fun widthSpacer(width: Dp) {
        // Only the width is set, so the height is the smallest the parent allows.
        Spacer(Modifier.width(width))
    }

    @Composable
    fun heightSpacer64() {
        heightSpacer(64.dp)
    }

    @Composable
    fun heightSpacer32() {
        heightSpacer(32.dp)
    }

    @Composable
    fun heightSpacer24() {
        heightSpacer(24.dp)
    }

    @Composable
    fun heightSpacer16() {
        heightSpacer(16.dp)
    }

    @Composable
    fun heightSpacer8() {
        heightSpacer(8.dp)
    }

    @Composable
    fun heightSpacer4() {
        heightSpacer(4.dp)
    }

    @Composable
    fun heightSpacer(height: Dp) {
        // Only the height is set, so the width is the smallest the parent allows, usually zero.
        Spacer(Modifier.height(height))
    }

    @Composable
    fun widthSpacer8() {
        widthSpacer(8.dp)
    }

    @Composable
    fun widthSpacer16() {
        widthSpacer(16.dp)
    }

    @Composable
    fun widthSpacer32() {
        widthSpacer(32.dp)
    }

}
