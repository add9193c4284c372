package app.text

import `j$`.util.concurrent.ConcurrentHashMap

import java.util.HashSet

import androidx.compose.runtime.State

/**
 * Holds either the eager instances of a container or a resolved value
 * together with its parent holder.
 */
class DependencyResolutionHolder {
    @JvmField
    val container: Any?

    @JvmField
    val parent: Any?

    @JvmField
    val instances: Any?

    constructor(key: String?, bytes: ByteArray?, value: String?) {
        container = bytes
        parent = key
        instances = value
    }

    constructor(_koin: ia0.b_2) {
        container = _koin
        parent = ConcurrentHashMap<Any, Any>()
        instances = HashSet<ma0.c_2<*>>()
    }

    constructor(resolveResult: State<*>, parent: DependencyResolutionHolder?) {
        container = resolveResult
        this.parent = parent
        instances = resolveResult.value
    }

    fun createEagerInstances() {
        val eagerInstances = instances as HashSet<*>
        if (!eagerInstances.isEmpty()) {
            val koin = container as ia0.b_2
            if (koin.c.d(na0.b_2.DEBUG)) {
                koin.c.a("Creating eager instances ...")
            }
            val context = e40.a_2(koin, koin.a.b, null)
            val it = eagerInstances.iterator()
            while (it.hasNext()) {
                (it.next() as ma0.c_2<*>).b(context)
            }
        }
        eagerInstances.clear()
    }

    // Resolved once the value changed, otherwise only if the parent is resolved
    fun isResolved(): Boolean {
        if ((container as State<*>).value === instances) {
            val resolutionTracker = parent as DependencyResolutionHolder?
            return if (resolutionTracker != null) {
                resolutionTracker.isResolved()
            } else {
                false
            }
        }
        return true
    }
}
