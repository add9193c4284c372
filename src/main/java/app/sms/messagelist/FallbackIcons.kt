/*
 * Holds two composable lambdas. Each is built once through v1.b_2.c with its own fixed key and
 * false, and passes an image vector to j3_2.b. The two differ only in key and image.
 */
package app.sms.messagelist

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import app.ui.compose.j3_2

import o1.Composer

object FallbackIcons {
    @JvmField
    val fallbackIcon: v1.a_2 =
        v1.b_2.c(
            -386298904,
            { composer: Composer, changed: Int ->
                if ((changed and 0xb) == 2 && composer.s()) {
                    // Taken when the changed flags masked with 0xb equal 2 and composer.s()
                    // returns true; no image is passed to j3_2.b on this path.
                    composer.v()
                } else {
                    // After the image come null, null, 0L, the composer, then 48 and 12;
                    // fallbackLabelIcon passes the same arguments.
                    j3_2.b(
                        l1.b2_2.a(),
                        null,
                        null,
                        0L,
                        composer, 48, 12
                    )
                }
            },
            false
        )

    /**
     * Draws Icons.AutoMirrored.Filled.ArrowBack where fallbackIcon draws l1.b2_2.a().
     */
    @JvmField
    val fallbackLabelIcon: v1.a_2 =
        v1.b_2.c(
            1240537832,
            { composer: Composer, changed: Int ->
                if ((changed and 0xb) == 2 && composer.s()) {
                    composer.v()
                } else {
                    j3_2.b(
                        Icons.AutoMirrored.Filled.ArrowBack,
                        null,
                        null,
                        0L,
                        composer, 48, 12
                    )
                }
            },
            false
        )
}
