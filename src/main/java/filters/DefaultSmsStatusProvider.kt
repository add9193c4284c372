package filters

import analytics.StateFlowSource
import app.ephone.defaultsms.store.DefaultSmsStatusStore
import app.ephone.libs.analytics.core.annotations.UpdateStrategy
import app.ephone.libs.analytics.core.domain.models.UserProperty
import datatype.toType
import jsonformat.JsonFormat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.encodeToJsonElement

/**
 * The default-SMS status as a "default_sms" user property, like the dialer's "default_dialer"
 * (app.evvizo.StatusFlowProvider): one property per change, after the state settled for 5 s.
 */
object DefaultSmsStatusProvider : StateFlowSource {
    override fun getStateFlow(): Flow<UserProperty> =
        DefaultSmsStatusStore.state
            .debounce(5000L)
            .map { it.isDefaultSms }
            .distinctUntilChanged()
            .map { value ->
                val rawValue = JsonFormat.encodeToJsonElement<Boolean>(value)
                UserProperty("default_sms", rawValue, rawValue.toType(), UpdateStrategy.REPLACE, false, false)
            }
}
