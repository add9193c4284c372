package redux

import app.ephone.contacts.core.store.discriminator.ContactItemDiscriminatorReducer
import app.ephone.contacts.core.store.discriminator.ContactItemDiscriminatorState
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps one state and reduces every dispatched event in a single collector. It then passes the
 * event, old state and new state to each middleware.
 */
open class Store<S : State, E : Event>(initialState: S, val reducer: Reducer<S, E>, middleware: Middleware<S, E>? = null) {
    constructor(initial: ContactItemDiscriminatorState.Idle) : this(
        initialState = initial as S,
        reducer = ContactItemDiscriminatorReducer as Reducer<S, E>,
        null
    )
    private val middlewares = CopyOnWriteArrayList<Middleware<S, E>>()
    private val storeScope by lazy { CoroutineScope(Dispatchers.Default + SupervisorJob()) }
    // One at a time, so events dispatched one after another reach the collector in that order.
    private val dispatchScope by lazy { CoroutineScope(Dispatchers.Default.limitedParallelism(1) + SupervisorJob()) }
    // One at a time too, so an event's middlewares start after those of the events before it (an effect that
    // cancels the open work, such as UnloadThread's, no longer overtakes the load that a later event starts).
    private val initScope by lazy { CoroutineScope(Dispatchers.Default.limitedParallelism(1) + SupervisorJob()) }
    private val effectScope by lazy { CoroutineScope(Dispatchers.Default + SupervisorJob()) }
    internal val mutableState by lazy { MutableStateFlow(initialState) }
    protected val eventChannel by lazy { MutableSharedFlow<E>() }
    val state: Flow<S> by lazy { mutableState }
    @get:JvmName("eventFlowValue")
    val eventFlow: SharedFlow<E> by lazy { eventChannel }
    private val job: CompletableJob = Job()
    val currentState: S
        @JvmName("currentStateValue") get() = mutableState.value

    // The same values under the getter names that callers written against the Java shape use.
    fun getCurrentState(): S = currentState

    fun getStateFlow(): StateFlow<S> = mutableState

    fun getEventFlow(): Flow<E> = eventFlow

    init {
        middleware?.let {
            middlewares.add(it)
        }
        storeScope.launch {
            eventChannel.onSubscription {
                // The shared flow has no replay, so emissions made before this subscription would
                // be lost. dispatch waits on this job for that reason.
                job.complete()
            }.onEach { event: E ->
                try {
                    val namespace = event::class.java
                    val packageName = namespace.`package`?.name ?: ""
                    // For class a.b.Foo in package a.b, this leaves ".Foo".
                    val className = namespace.name.replace(packageName, "")
                    println("StoreEvent: Event Dispatched: $className")
                } catch (e: Exception) {}
                val oldState = currentState
                val newState = reducer.reduce(oldState, event)
                // Equal states are not published, so state collectors only see changes.
                if (oldState != newState) {
                    mutableState.value = newState
                }
                // Iterates over a copy, so middlewares added or removed meanwhile only affect
                // later events. Each one runs in its own coroutine and may dispatch back into the
                // store.
                middlewares.toTypedArray().forEach { c: Middleware<S, E> ->
                    initScope.launch {
                        c.onEvent({
                            dispatch(it)
                        }, event, oldState, newState)
                    }
                }
                interceptors?.forEach { i: StoreMiddleware ->
                    effectScope.launch {
                        // These get a no-op dispatch, so they cannot feed events back.
                        i.onEvent({

                        }, event, oldState, newState)
                    }
                }
            }.collect()
        }
    }

    fun dispatch(event: E) {
        // Returns at once; each call emits from its own coroutine, in the order of the calls.
        dispatchScope.launch {
            // Wait until the event collector has subscribed before emitting
            if (!job.isCompleted) {
                job.join()
            }
            eventChannel.emit(event)
        }
    }

    fun addMiddleware(effect: Middleware<S, E>) {
        middlewares.add(effect)
    }

    fun removeMiddleware(effect: Middleware<S, E>) {
        middlewares.remove(effect)
    }

    // The names the activity and several stores register and drop their effects by.
    fun addEffect(effect: Middleware<S, E>) = addMiddleware(effect)

    fun removeEffect(effect: Middleware<S, E>) = removeMiddleware(effect)

    companion object {
        // Set once by the application at start; every store passes each event to these too.
        var interceptors: List<StoreMiddleware>? = null
    }
}
