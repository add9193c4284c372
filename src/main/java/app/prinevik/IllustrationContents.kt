package app.prinevik

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.f_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import animation.AnimationPlayer
import animation.CompositionSpec
import com.google.android.gms.common.api.internal.u2_2
import com.jalvelio.ephone.R
import layout.ContentScope

object IllustrationContents {
    /**
     * These placeholders draw nothing.
     */
    val placeholderEmpty: @Composable ContentScope.() -> Unit = {
    }

    val placeholderBlank: @Composable ContentScope.() -> Unit = {
    }

    val placeholderContent: @Composable ContentScope.() -> Unit = {
    }

    /**
     * Plays up to 1000 times rather than once.
     */
    val emptySearchAnimation: @Composable ContentScope.() -> Unit = {
        AnimationPlayer(
            composition = u2_2.b0(CompositionSpec.RawResource(R.raw.empty_search)).value,
            modifier = f_2.j(Modifier.padding(vertical = 24.dp), 0f, 200f, 1),
            iterations = 1000
        )
    }

    /**
     * Same setup as emptySearchAnimation, with a different raw resource and size.
     */
    val searchAnimation: @Composable ContentScope.() -> Unit = {
        AnimationPlayer(
            composition = u2_2.b0(CompositionSpec.RawResource(R.raw.search)).value,
            modifier = f_2.j(Modifier.padding(vertical = 24.dp), 0f, 300f, 1),
            iterations = 1000
        )
    }

    val placeholderFooter: @Composable ContentScope.() -> Unit = {
    }
}
