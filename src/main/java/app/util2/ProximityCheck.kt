/*
 * Size and semantics checks on BankState values.
 */
package app.util2

import geometry.PackedSize
import geometry.pack
import semantics.BankState
import semantics.SemanticsProperties
import semantics.getOrNull
import kotlin.math.abs

/**
 * Fewer than two entries count as small; otherwise neighbours' absolute width and height
 * differences are packed, folded with combine, and compared height against width.
 */
fun ArrayList<BankState>.isSpreadSmall(): Boolean {
    if (this.size < 2) {
        return true
    }
    val spreadSegments = this
        .zipWithNext { a, b ->
            pack(
                abs(a.bounds.position.width - b.bounds.position.width),
                abs(a.bounds.position.height - b.bounds.position.height)
            )
        }

    val spread = spreadSegments.reduce { acc: PackedSize, next: PackedSize ->
        acc.combine(next)
    }

    return spread.height < spread.width
}

fun BankState.hasPositionData(): Boolean {
    // Returns false only when both PositionInfo and PositionGroup are absent.
    val pos =
        this.semantics.getOrNull(SemanticsProperties.PositionInfo) ?: this.semantics.getOrNull(SemanticsProperties.PositionGroup)
        ?: return false
    return true
}
