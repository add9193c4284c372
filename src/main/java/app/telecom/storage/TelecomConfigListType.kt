/*
 * Captures the generic type List<TelecomConfig> so Gson can deserialize such lists.
 */
package app.telecom.storage

import app.ephone.features.telecom.domain.configs.TelecomConfig
import com.google.gson.reflect.TypeToken

internal class TelecomConfigListType : TypeToken<List<TelecomConfig>>()
