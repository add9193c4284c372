package optional

/**
 * A value that may not be there yet: Loaded holds it, Empty stands for none. Some and None are the same two
 * cases under the names that some callers use.
 */
sealed class Optional<out T> {
    typealias Loaded<T> = optional.Loaded<T>
    typealias Empty = optional.Empty
    typealias Some<T> = optional.Loaded<T>
    typealias None = optional.Empty

    fun orNull(): T? = (this as? Loaded)?.value

    fun valueOrNull(): T? = orNull()

    /** The value, or [default] when Empty. */
    fun getOrDefault(default: @UnsafeVariance T): T = if (this is Loaded) value else default

    fun getOrNull(): T? = orNull()

    fun isEmpty(): Boolean = this is Empty

    fun isPresent(): Boolean = this is Loaded

    /** The package store's name for isEmpty: nothing loaded yet (Empty is also IdleState). */
    fun isIdle(): Boolean = this is Empty

    // The value or null, under the names that the SIM stores read it by.
    fun get(): T? = orNull()

    fun value(): T? = orNull()

    /** Loaded(f(value)), or Empty as it was. */
    inline fun <R> map(f: (T) -> R): Optional<R> = if (this is Loaded) Loaded(f(value)) else Empty

    inline fun <R> flatMap(f: (T) -> Optional<R>): Optional<R> = if (this is Loaded) f(value) else Empty

    fun getOrReturn(default: @UnsafeVariance T): T = orNull() ?: default

    /** Runs [f] on the value when Loaded; nothing when Empty (the balance-transfer effects check a request this way). */
    inline fun doWhen(f: (T) -> Unit) {
        if (this is Loaded) f(value)
    }

    /** The value, or null when Empty. */
    open val value: T? get() = orNull()
}

data class Loaded<out T>(override val value: T) : Optional<T>()

/** The one value with nothing in it; `Empty()` and IdleState are the same object. */
data object Empty : Optional<Nothing>() {
    val IdleState: Empty get() = this

    operator fun invoke(): Empty = this
}

typealias Some<T> = Loaded<T>
typealias None = Empty

val IdleState: Empty get() = Empty

fun <T> T?.toOptional(): Optional<T> = if (this == null) Empty else Loaded(this)

/** The value, or what [default] gives when Empty. */
inline fun <T> Optional<T>.orDefault(default: () -> T): T = if (this is Loaded) value else default()

/** map with the loaded value as receiver (the SMS thread reducer copies nested states this way). */
inline fun <T, R> Optional<T>.mapLoaded(f: T.() -> R): Optional<R> = map { it.f() }

inline fun <T> Optional<T>.getOrElse(default: () -> T): T = orDefault(default)

// The value's answer when loaded, else the default's (wallet.WalletHandler).
inline fun <T, R> Optional<T>.maybeFold(value: (T) -> R, default: () -> R): R = if (this is Loaded) value(this.value) else default()

// The same as getOrElse, under the name lanrazo.RequestingInfoFlow calls.
inline fun <T> Optional<T>.otherwise(default: () -> T): T = orDefault(default)
