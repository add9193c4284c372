/*
 * Combines the side effects for received SMS into one stream. It looks up the SmsReceiveStore in
 * Koin's global context and reads its event flow once. That same stream is passed to ten filter
 * objects, and each filter is wrapped in its matching flow object. The ten resulting flows are
 * merged into the single Flow that getEventFlow returns.
 */
package app.ephone.defaultsms.store.receiveSms

import analytics.EventFlowSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge
import org.koin.core.context.GlobalContext
import sms.receive.interceptor.DismissGroupFlow
import sms.receive.interceptor.DismissSmsNotificationGroupMapFlow
import sms.receive.interceptor.MarkAsReadFilter
import sms.receive.interceptor.MarkSmsAsReadFlow
import sms.receive.interceptor.RegisterInterceptorFilter
import sms.receive.interceptor.RegisterInterceptorFlow
import sms.receive.interceptor.ShowNotificationFilter
import sms.receive.interceptor.ShowSmsNotificationMapFlow
import sms.receive.interceptor.SmsInterceptedFilter
import sms.receive.interceptor.SmsInterceptedFlow
import sms.receive.interceptor.SmsReceivedFilter
import sms.receive.interceptor.SmsReceivedFlow
import sms.receive.interceptor.SmsSaveFailedFilter
import sms.receive.interceptor.SmsSaveFailedMapFlow
import sms.receive.interceptor.SmsSaveRequestedFilter
import sms.receive.interceptor.SmsSaveRequestedMapFlow
import sms.receive.interceptor.SmsSavedFilter
import sms.receive.interceptor.SmsSavedMapFlow
import sms.receive.interceptor.UnregisterInterceptorFilter
import sms.receive.interceptor.UnregisterInterceptorFlow

object SmsReceiveEffects : EventFlowSource {

    override fun getEventFlow(): Flow<*> {

        // GlobalContext.get() throws if Koin has not been started, so this method must only be
        // called after Koin startup has registered SmsReceiveStore.
        val stream = GlobalContext.get().get<SmsReceiveStore>()
            .getEventFlow()

        // merge collects all ten flows concurrently and passes on their emissions in whatever
        // order they arrive, so no ordering holds between entries; the merged flow completes only
        // after every inner flow has completed.
        return merge(
            RegisterInterceptorFlow(
                RegisterInterceptorFilter(stream),
            ),
            UnregisterInterceptorFlow(
                UnregisterInterceptorFilter(stream)
            ),
            SmsInterceptedFlow(
                SmsInterceptedFilter(stream)
            ),
            SmsReceivedFlow(
                SmsReceivedFilter(stream)
            ),
            SmsSaveRequestedMapFlow(
                SmsSaveRequestedFilter(
                    stream
                )
            ),
            SmsSaveFailedMapFlow(
                SmsSaveFailedFilter(
                    stream
                )
            ),
            SmsSavedMapFlow(
                SmsSavedFilter(
                    stream
                )
            ),
            ShowSmsNotificationMapFlow(
                ShowNotificationFilter(
                    stream
                )
            ),
            DismissSmsNotificationGroupMapFlow(
                DismissGroupFlow(
                    stream
                )
            ),
            MarkSmsAsReadFlow(
                MarkAsReadFilter(
                    stream
                )
            )
        )

    }
}
