package app.lock.ui2

import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.f_2
import androidx.compose.ui.Modifier
import composition.ComposableLambdas
import dimens.Dimensions
import material.MaterialIcon
import app.ui.compose.ThemeColors
import app.ui.compose.ThemeLocals
import o1.Composer
import sizemodifiers.SizeModifiers
import vectoricons.LockPageFirstIcon
import vectoricons.LockPageFourthIcon
import vectoricons.LockPageMainIcon
import vectoricons.LockPageSecondIcon
import vectoricons.LockPageThirdIcon

/**
 * Five lock page icons. Each is tinted with the theme's icon color, and its modifier passes
 * through f_2.o with 16 before sizing.
 */
object LockPageIcons {
    val rotatedIcon = ComposableLambdas.composableLambda(-440386235, RotatedIconLambda, false)
    val firstIcon = ComposableLambdas.composableLambda(84419876, FirstIconLambda, false)
    val secondIcon = ComposableLambdas.composableLambda(609225987, SecondIconLambda, false)
    val thirdIcon = ComposableLambdas.composableLambda(1134032098, ThirdIconLambda, false)
    val fourthIcon = ComposableLambdas.composableLambda(1658838209, FourthIconLambda, false)

    object RotatedIconLambda : (Composer, Int) -> Unit {
        override fun invoke(composer: Composer, changed: Int) {
            // Skips when nothing changed and the composer allows skipping.
            if ((changed and 0xb) == 2 && composer.s()) {
                composer.v()
            } else {
                // Only this icon uses a fixed 45.0f size, and it passes 432 where the others pass
                // 48.
                MaterialIcon.icon(
                    LockPageMainIcon.vector(),
                    "",
                    SizeModifiers.size(Modifier.size(16.dp), 45.0f),
                    (composer.J(ThemeLocals.localColors) as ThemeColors).iconTint(),
                    composer,
                    432,
                    0
                )
            }
        }
    }

    object FirstIconLambda : (Composer, Int) -> Unit {
        override fun invoke(composer: Composer, changed: Int) {
            if ((changed and 0xb) == 2 && composer.s()) {
                composer.v()
            } else {
                // The other four icons share one layout and differ only by vector. Their size
                // comes from Dimensions.iconSize, so keep all four in step when changing size or
                // tint.
                MaterialIcon.icon(
                    LockPageFirstIcon.vector(),
                    "",
                    SizeModifiers.sizeBy(Modifier.size(16.dp), Dimensions.iconSize(composer, 0)),
                    (composer.J(ThemeLocals.localColors) as ThemeColors).iconTint(),
                    composer,
                    48,
                    0
                )
            }
        }
    }

    object SecondIconLambda : (Composer, Int) -> Unit {
        override fun invoke(composer: Composer, changed: Int) {
            if ((changed and 0xb) == 2 && composer.s()) {
                composer.v()
            } else {
                MaterialIcon.icon(
                    LockPageSecondIcon.vector(),
                    "",
                    SizeModifiers.sizeBy(Modifier.size(16.dp), Dimensions.iconSize(composer, 0)),
                    (composer.J(ThemeLocals.localColors) as ThemeColors).iconTint(),
                    composer, 48, 0
                )
            }
        }
    }

    object ThirdIconLambda : (Composer, Int) -> Unit {
        override fun invoke(composer: Composer, changed: Int) {
            if ((changed and 0xb) == 2 && composer.s()) {
                composer.v()
            } else {
                MaterialIcon.icon(
                    LockPageThirdIcon.vector(),
                    "",
                    SizeModifiers.sizeBy(Modifier.size(16.dp), Dimensions.iconSize(composer, 0)),
                    (composer.J(ThemeLocals.localColors) as ThemeColors).iconTint(),
                    composer,
                    48,
                    0
                )
            }
        }
    }

    object FourthIconLambda : (Composer, Int) -> Unit {
        override fun invoke(composer: Composer, changed: Int) {
            if ((changed and 0xb) == 2 && composer.s()) {
                composer.v()
            } else {
                MaterialIcon.icon(
                    LockPageFourthIcon.vector(),
                    "",
                    SizeModifiers.sizeBy(Modifier.size(16.dp), Dimensions.iconSize(composer, 0)),
                    (composer.J(ThemeLocals.localColors) as ThemeColors).iconTint(),
                    composer,
                    48,
                    0
                )
            }
        }
    }
}
