package p3

import e2.c_2
import f1.d1_2
import app.sorting.c0_2

object b_2 {
    // Connection that consumes nothing: every callback returns the zero value.
    val a = object : o2.a_2 {
        override suspend fun U0(size: Long): o3.o_2 {
            return o3.o_2(o3.o_2.b)
        }

        // Gives the same result as U0; size and max are ignored.
        override suspend fun y(size: Long, max: Long): o3.o_2 {
            return o3.o_2(o3.o_2.b)
        }

        override fun b0(min: Int, max: Long): Long {
            return c_2.b
        }

        override fun D0(min: Int, height: Long, width: Long): Long {
            return c_2.b
        }
    }

    // Lays the view out at the node's position, rounded to whole pixels, keeping its measured size.
    fun a_2.a(button: c0_2) {
        val position = s2.o_2.e(button.I.b)
        val left = d1_2.j(c_2.e(position))
        val top = d1_2.j(c_2.f(position))

        // Right and bottom add the measured size to the rounded offsets, so the size is unchanged:
        // left 10 and width 40 give right 50.
        layout(
            left, top, left + measuredWidth, top + measuredHeight
        )
    }
}
