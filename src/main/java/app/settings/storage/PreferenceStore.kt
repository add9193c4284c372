/*
 * Wraps one named private SharedPreferences file with typed reads and writes. Reads and writes
 * also copy the value into a per-key MutableStateFlow map, and removal leaves that map unchanged.
 * writeValue throws on types it has no put for.
 */
package app.settings.storage

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import kotlinx.coroutines.flow.MutableStateFlow

class PreferenceStore(context: Context, name: String) {

    private val sharedPref: SharedPreferences by lazy {
        context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    private val cache = MutableStateFlow<MutableMap<String, Any?>>(mutableMapOf())

    fun readAny(key: String): Any? {
        val value = sharedPref.all[key]
        cache.value = cache.value.apply { this[key] = value }
        return value
    }

    fun readString(key: String): String? {
        val value = sharedPref.all[key]
        cache.value = cache.value.apply { this[key] = value }
        // A stored non-string value, e.g. an Int, yields null rather than throwing.
        return value as? String
    }

    /**
     * Double is narrowed to Float and Char is stored as a one-letter string, so reading back gives
     * a Float or String; set elements are stored by toString.
     */
    fun writeValue(key: String, value: Any?) {
        sharedPref.edit {
            when(value){
                is String -> putString(key, value)
                is Long -> putLong(key, value)
                is Char -> putString(key, value.toString())
                is Float -> putFloat(key, value)
                is Double -> putFloat(key, value.toFloat())
                is Int -> putInt(key, value)
                is Boolean -> putBoolean(key, value)
                is Set<*> -> {
                    val strings = mutableSetOf<String>()
                    value.forEach { it.toString().also(strings::add) }
                    putStringSet(key, strings)
                }
                else -> throw IllegalStateException("Only primitives are allowed in shared preference")
            }
            commit()
        }
        cache.value = cache.value.apply { this[key] = value }
    }

    fun removeValue(key: String) = sharedPref.edit {
        remove(key)
    }

}
