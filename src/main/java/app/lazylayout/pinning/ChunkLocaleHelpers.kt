/*
 * Gathers static helpers: a binary search over Interval entries, routines that move bytes between
 * a source and a chunk, an Either unwrap, a Compose modifier builder, a saveable-state remember
 * routine and a polling loop. Each chunk routine branches on the runtime type of its source
 * (p60.a_2, p60.c_2, q60.a_2 or another type). Its fallback path either takes a new chunk from
 * q60.a_2.v.J() or passes q60.a_2.v to the chunk's M. The class itself implements four interfaces
 * with locale, ByteBuffer and flag methods, and the companion exposes four shared instances of it.
 */
package app.lazylayout.pinning

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.h2_2
import androidx.datastore.preferences.protobuf.h1_2
import com.google.android.gms.common.api.internal.u2_2
import com.google.android.gms.internal.measurement.zzor
import com.google.android.gms.internal.mlkit_vision_text_common.zzu
import java.nio.ByteBuffer
import java.util.Locale
import androidx.compose.runtime.Composer

/**
 * Declares no fields, so the four companion instances behave alike.
 */
class ChunkLocaleHelpers : dt.v1_2, h3.f_2, zzu, m60.a_2 {
    companion object {
        // Binary search over the entries by their start index
        @JvmStatic
        fun findNearestIndex(
            key: Int,
            list: p1.e_2
        ): Int {
            // Returns mid once key lies between entry mid and the next start. For starts
            // 0,10,20,30 and key 15, index 1 is returned; key 30 gives 3 and key -5 gives 0. An
            // empty list (o = 0) skips the loop and returns 0.
            var lo = 0
            var hi: Int = list.o - 1
            while (lo < hi) {
                val mid = (hi - lo) / 2 + lo
                if (key == (list.m[mid] as Interval).startIndex) return mid else if ((list.m[mid] as Interval).startIndex < key) {
                    lo = mid + 1
                    if (key < (list.m[lo] as Interval).startIndex) return mid
                } else hi = mid - 1
            }
            return lo
        }
        @JvmStatic
        fun releaseChunk(
            previous: p60.s_2,
            current: q60.a_2
        ) {
            // A p60.c_2 source only gets its own a(); any other source goes through ws.a_2.I
            // before current is handed q60.a_2.v.
            if (previous is p60.c_2) previous.a()
            else {
                ws.a_2.I(previous, current)
                current.M(q60.a_2.v)
            }
        }
        @JvmStatic
        fun transferBuffer(
            current: p60.q_2,
            target: q60.a_2
        ) {
            // Passing the same object as both arguments leaves everything unchanged.
            if (target === current) return
            val capacity = target.o
            val targetState = target.n
            if (current is p60.a_2) {
                // When c is not above b, the target is passed whole to current.i.
                if (!(targetState.c > targetState.b)) {
                    current.i(target)
                } else if (capacity - targetState.a < 8) {
                    val nextChunk = target.F()
                    if (nextChunk == null) {
                        current.m(target)
                    } else {
                        val remaining = targetState.c - targetState.b
                        val minSize = Math.min(remaining, 8 - (capacity - targetState.a))
                        val nextState = nextChunk.n
                        // If the next chunk's d is below minSize, the target goes to current.m
                        // unchanged.
                        if (nextState.d < minSize) {
                            current.m(target)
                        } else {
                            nextChunk.i(nextState.b - minSize)
                            val headState = current.n
                            // With more than minSize left, the target stays in place and a is set
                            // to capacity. Otherwise the next chunk replaces it via N, and the
                            // target is reset with z() and handed current.m.
                            if (remaining > minSize) {
                                targetState.a = capacity
                                headState.d = targetState.c
                                current.M(headState.e + minSize)
                            } else {
                                current.N(nextChunk)
                                current.M(headState.e - (nextState.c - nextState.b - minSize))
                                target.z()
                                target.M(current.m)
                            }
                        }
                    }
                } else {
                    // Enough room remains, so only current.n.c is moved to the target's b.
                    current.n.c = targetState.b
                }
                return
            }
            val limit = targetState.a
            val writePosition = targetState.c
            // The size works out to capacity - a + b. For capacity 4096, a 4000, b 10 and c 50
            // that is 106.
            ws.a_2.q(current, capacity - (limit - writePosition) - (writePosition - targetState.b))
            target.M(q60.a_2.v)
        }
        @JvmStatic
        fun obtainReadableChunk(
            pkt: p60.q_2,
            min: Int
        ): q60.a_2? {
            // A p60.a_2 source supplies its own chunk. A q60.a_2 is returned itself only while c
            // exceeds b, and any other source is read into a fresh chunk.
            return if (pkt is p60.a_2) {
                pkt.F(min, pkt.w())
            } else if (pkt is q60.a_2) {
                if (pkt.n.c > pkt.n.b) pkt
                else null
            } else {
                // Reports nothing once t0() is true, before any chunk is taken.
                if (pkt.t0()) return null
                val current = q60.a_2.v.J() as q60.a_2
                val chunkState = current.n
                val backingArr = current.m
                val backingOff = chunkState.c
                val backingLen = chunkState.a - backingOff
                val bytesRead = pkt.G(backingArr, backingOff, 0L, min, backingLen).toInt()
                current.a(bytesRead)
                // A short read, below min, calls d2.f_2.I(min) and then throws instead of
                // returning a partial chunk.
                if (bytesRead < min) {
                    d2.f_2.I(min)
                    throw NullPointerException()
                }

                current
            }
        }
        @JvmStatic
        fun writeToChunk(
            pkt: p60.q_2,
            target: q60.a_2
        ): q60.a_2? {
            // Passing the source as its own target returns it only while c exceeds b.
            if (target === pkt) return with(target) {
                if (n.c > n.b) pkt as q60.a_2
                else null
            }
            if (pkt is p60.a_2) return pkt.i(target)
            val targetState = target.n
            val capacity = target.o
            ws.a_2.q(pkt, capacity - (targetState.a - targetState.c) - (targetState.c - targetState.b))
            // The target is first given capacity - d through m, and only then is the source read
            // into it.
            target.m(capacity - targetState.d)
            if (!pkt.t0()) {
                val limit = targetState.a
                val writePosition = targetState.c
                require(1 <= limit - writePosition) { "Not enough free space in the destination buffer to write the specified minimum number of bytes: min = 1, free = ${targetState.a - targetState.c}." }
                // At least one byte is requested, up to all the free space after c. A read of
                // zero, or a true t0(), releases the target to q60.a_2.v and yields null.
                val bytesRead = pkt.G(target.m, writePosition, 0, 1, if (Int.MAX_VALUE <= limit - writePosition) Int.MAX_VALUE else limit - writePosition).toInt()
                target.a(bytesRead)
                if (bytesRead > 0) return target
            }
            target.M(q60.a_2.v)
            return null
        }
        @JvmStatic
        fun obtainChunkAt(
            pkt: p60.s_2,
            size: Int,
            release: q60.a_2?
        ): q60.a_2? {
            // A p60.c_2 source calls a() only when a release chunk is given, then sizes through E.
            // Other sources reuse the given chunk, or take a new one from q60.a_2.v.J().
            return if (pkt is p60.c_2) {
                if (release != null) pkt.a()
                pkt.E(size)
            } else if (release != null) {
                ws.a_2.I(pkt, release)
                release.m(release.o - release.n.d)
                release
            } else {
                q60.a_2.v.J() as q60.a_2
            }
        }

        @JvmStatic
        fun <T : Any> unwrapRight(value: either.Result<*, T>): T {
            // A Failure throws Error rather than returning, so callers must hold a Success.
            return when (value) {
                is either.Result.Success -> value.value
                is either.Result.Failure -> throw Error("Force get called on a left either")
            }
        }
        @JvmStatic
        fun withTouchHandler(
            block: Modifier,
            onTouchEvent: (Any?) -> Any?,
        ): Modifier {
            // Combines the modifier with h2_2.a_5 and a p2.h0_2 built around the handler.
            return androidx.compose.ui.c_2.a(block, h2_2.a_5, p2.h0_2(null, onTouchEvent))
        }

        @JvmStatic
        fun rememberSaveableState(
            inputs: Array<Any?>,
            saver: x1.n_2?,
            init: () -> Any?,
            c: Composer,
            changed: Int,
        ): Any? {
            var currentSaver = saver
            c.e(441892779)
            // Bit 2 of changed replaces any given saver with x1.m_2.a_5.
            if ((changed and 2) != 0) currentSaver = x1.m_2.a_5
            c.e(1059366469)
            val id = c.A()
            u2_2.v(36)
            // The key is the composer's int id written in base 36; for example, 71 becomes "1z".
            val string = Integer.toString(id, 36)
            c.D()
            val typedSaver = currentSaver as x1.n_2
            val registry =
                c.J(x1.k.a_5) as x1.i_2? // registry provided by the composition local
            val saved = inputs.copyOf()
            c.e(-568225417)
            var changed_ = false
            // Each input is compared on every call, and any single change forces the value to be
            // rebuilt.
            for (input in saved) changed_ = changed_ or c.G(input)
            var restored =
                c.f()
            // A rebuild also happens when the stored slot equals Composer.a_2.a. The registry
            // entry under the key is tried first, and init() is used only when restoring yields
            // null.
            if (changed_ || restored === Composer.a_2.a) {
                val res = if (registry != null) registry.c(string) else null
                restored = if (res != null) typedSaver.b.invoke(res) else null
                if (restored == null) restored = init()
                c.z(restored)
            }
            c.D()
            // Without a registry, the value lives only in the composition and nothing is
            // registered.
            if (registry != null) {
                val saverState = h1_2.g0(typedSaver, c)
                val stateContainer = h1_2.g0(restored, c)
                o1.x0_2.b(registry, string, x1.d_2(registry, string, saverState, stateContainer), c)
            }
            // Closes the group opened with c.e(441892779); the two inner groups were closed
            // earlier in matching order.
            c.D()
            return restored
        }

        // Polls the condition every 50 ms, at most the given number of times
        @JvmStatic
        suspend fun repeatWhileTrue(times: Long, condition: () -> Boolean) {
            // With times at or below zero, condition is never called. Otherwise a 50 ms wait
            // follows every true result, including the last one.
            var i = 0L
            while (i < times) {
                val keepGoing = condition()
                if (!keepGoing) break
                dt.a0_2.t(50L)
                i++
            }
        }

        /**
         * Each of the four instances is built once with the companion and shared by every caller.
         */
        @JvmField
        val primaryInstance = ChunkLocaleHelpers()
        @JvmField
        val secondaryInstance = ChunkLocaleHelpers()
        @JvmField
        val tertiaryInstance = ChunkLocaleHelpers()
        @JvmField
        val quaternaryInstance = ChunkLocaleHelpers()
        @JvmField
        val EMPTY_BYTES = byteArrayOf()
    }


    // locale list holding only the default locale
    override fun a(): h3.d_2 {
        val default = h3.a_2(Locale.getDefault())
        val coding = d2.f_2.C(h3.c_2(default))
        return h3.d_2(coding)
    }

    // allocate ByteBuffer
    override fun c(size: Int): ByteBuffer {
        // Allocated on the heap, so there is nothing for b to free.
        val buffer = ByteBuffer.allocate(size)
        m60.b_2.a
        return buffer
    }

    // heap buffers need no freeing
    override fun b(instance: ByteBuffer) {}

    // locale for a language tag
    override fun d(languageTag: String): h3.a_2 = h3.a_2(Locale.forLanguageTag(languageTag))

    // current flag value
    override fun zza(): Any? {
        // dt.x1_2.a is read before the zzor.zzb() result is returned.
        dt.x1_2.a
        return zzor.zzb()
    }

    // the entry's string, or an empty string when it is null
    override fun zza(input: Any?): Any? = (input as gz.a_2.e_2).a ?: ""

}
