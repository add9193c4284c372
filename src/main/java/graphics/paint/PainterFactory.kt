/*
 * Builds an `a_2` from a bitmap, `h_2.b` and `k.a` of its width and height, then stores
 * `filterQuality` in `u`.
 */
package graphics.paint

import f2.e0_2
import graphics.paint.a_2
import o3.h_2
import o3.k

object PainterFactory {
    @JvmStatic
    fun create(bitmap: e0_2, filterQuality: Int): a_2 {
        return a_2(
            bitmap,
            h_2.b,
            k.a(bitmap.width, bitmap.height)
        ).apply { this.u = filterQuality }
    }
}
