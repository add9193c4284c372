/*
 * Runs the side effects for SMS-receive events after the reducer has produced the next state. Each
 * event is cast and routed by type. Received SMS are launched on a lazily created scope. Save
 * requests go to the system SMS provider, or to the app's own repositories when the thread is
 * locked, and then dispatch SmsSaved or SmsSaveFailed. Notification events go to the
 * NormalMessageNotification from Koin, and a dismissal can chain into a read-marking event.
 * Interceptions dispatch UnregisterInterceptor events, which the reducer applies.
 */
package app.ephone.defaultsms.store.receiveSms

import android.content.ContentValues
import android.content.Context
import android.provider.Settings
import android.provider.Telephony
import app.ephone.defaultsms.store.DefaultSmsStatusStore
import app.ephone.defaultsms.store.DefaultSmsStatusStoreEvent
import app.ephone.defaultsms.store.receiveSms.SmsReceiveEvents.*
import app.ephone.sms.DefaultSmsChecker
import app.ephone.sms.SaveIncomingEPhoneAction
import app.sms.dao.SmsRepository
import app.sms.dao.ThreadRepository
import crashreport.ErrorReporter
import interceptors.Interceptor as SmsInterceptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import optional.Empty
import optional.Loaded
import ba.NormalMessageNotification
import org.koin.core.component.KoinComponent
import redux.Event
import redux.Middleware
import redux.State
import scopes.CoroutineScopes
import sms.receive.interceptor.InterceptorState
import smsnotification.showSmsNotification
import app.sms.ports.SmsConfigContract

/**
 * Effect handler for sms receiving
 */
class SmsReceiveHandler(
    internal val context: Context,
    private val smsProcessor: SmsConfigContract,
    private val smsMessageDao: SmsRepository,
    internal val smsThreadDao: ThreadRepository
) : Middleware<State, Event>, KoinComponent {

    /**
     * The scope is built on first use, that is, on the first SmsReceived. The ScopeFactory
     * instance is a shared initializer, but each handler calls it and so gets its own scope.
     */
    private val scope by lazy(ScopeFactory.instance)

    /**
     * Implements the function type () -> CoroutineScope so that one instance can be passed
     * straight to lazy as its initializer.
     */
    private class ScopeFactory : () -> CoroutineScope {

        override fun invoke(): CoroutineScope {
            return CoroutineScopes.scopeOf(
                Dispatchers.Main,
                Dispatchers.Main
            )
        }

        companion object {
            val instance = ScopeFactory()
        }

    }

    /**
     * Read once at construction from ANDROID_ID; it is used only as the prefix for
     * SaveIncomingEPhoneAction in the locked-thread save path.
     */
    internal val deviceId: String = Settings.Secure.getString(
        context.contentResolver,
        Settings.Secure.ANDROID_ID
    )

    /**
     * Both casts are unchecked. Any event that is not SmsReceiveEvents, or any state that is not
     * InterceptorState, throws ClassCastException, so this middleware may only be attached to the
     * SMS receive store.
     */
    override suspend fun onEvent(
        dispatch: (Event) -> Unit,
        event: Event,
        state: State,
        nextState: State
    ) {
        handleEvent(dispatch, event as SmsReceiveEvents, nextState as InterceptorState)
    }

    private suspend fun handleEvent(
        dispatch: (Event) -> Unit,
        event: SmsReceiveEvents,
        nextState: InterceptorState
    ) {
        when (event) {

            is SmsReceived -> {
                // launch returns at once, so handleEvent does not wait for onEventDispatched;
                // later events can be handled before it finishes, and it sees nextState as it was
                // for this event.
                scope.launch(
                    block = {
                        onEventDispatched(
                        event,
                        nextState,
                        dispatch
                    ) }

                )
            }
            // Passes Empty for both ids, unlike the per-notification branch below, which passes
            // the event's own ids.
            DismissSmsNotificationGroupRequested -> getKoin().get<NormalMessageNotification>()
                .cancelNotifications(notificationId = Empty, threadId = Empty)

            is ShowSmsNotificationRequested -> {

                // return leaves handleEvent entirely, so no notification is shown unless
                // DefaultSmsChecker reports this app as the default SMS app.
                if (!DefaultSmsChecker.isDefaultSmsApp(context)) {
                    return
                }
                getKoin().get<NormalMessageNotification>().showSmsNotification(
                    processedSms = event.processedSms
                )
            }

            is SmsReceiveEvents.DismissSmsNotificationRequested -> {
                getKoin().get<NormalMessageNotification>().cancelNotifications(
                    notificationId = event.notificationId,
                    threadId = event.threadId
                )

                // Read-marking is not done here; a MarkSmsAsReadRequested is dispatched instead,
                // so it passes through that branch's default-SMS check. The thread id is converted
                // with toLong, and messageId is Empty.
                if (event.markAsRead) {
                    event.threadId
                        .map { threadId ->
                            val action = MarkSmsAsReadRequested(
                                threadId = threadId.toLong(),
                                messageId = Empty
                            )
                            dispatch(
                                action
                            )
                        }
                }
            }

            is SmsReceiveEvents.MarkSmsAsReadRequested -> {

                // This check uses DefaultSmsStatusStore's cached state rather than
                // DefaultSmsChecker. Android lets only the default SMS app write to the SMS
                // provider.
                if (!DefaultSmsStatusStore.currentState.isDefaultSms) {
                    return
                }

                // The selection matches the whole thread, not one message; for example, threadId
                // 42L becomes "42", and every row with thread_id 42 gets read=1 and seen=1.
                val threadIdSafe = event.threadId.toString()

                context.contentResolver.update(
                    Telephony.Sms.CONTENT_URI,
                    ContentValues().apply {
                        put("read", 1)
                        put("seen", 1)
                    },
                    "thread_id=?",
                    arrayOf(threadIdSafe)
                )
                // Tells observers of the SMS URI to reload the rows that were just updated.
                context.contentResolver.notifyChange(Telephony.Sms.CONTENT_URI, null)
            }
            is SmsSaveRequested -> {

                // A null or unlocked thread is saved to the system provider, and a locked thread
                // is saved to the app's repositories. In this branch the "hidden" value put below
                // is therefore always false.
                if (event.thread?.isLocked != true) {

                    // When platformId is null, no thread_id column is written and the provider is
                    // left to set it.
                    val threadId = event.thread?.platformId

                    val messageId = runCatching {

                        context.contentResolver.insert(
                            Telephony.Sms.CONTENT_URI,
                            ContentValues().apply {
                                put("address", event.message.address)
                                put("body", event.message.body)
                                put("date_sent", event.message.date)
                                put("status", 0)
                                put("date", System.currentTimeMillis())
                                put("type", Telephony.Sms.MESSAGE_TYPE_INBOX) // type for received sms
                                put("hidden", event.thread?.isLocked == true)
                                threadId?.let { put("thread_id", it) }
                            }
                        ).also {
                            // force notify changes to sms database
                            context.contentResolver.notifyChange(
                                Telephony.Sms.CONTENT_URI,
                                null
                            )
                        }
                    }
                        .mapCatching { uri ->
                            uri?.lastPathSegment?.toLong()
                        }
                        .getOrElse { error0 ->
                            ErrorReporter.getInstance().reportError(error0)
                            // fall back to the inbox uri
                            runCatching {
                                // Same values as the first insert; only the URI differs, both for
                                // the insert and for the change notification.
                                context.contentResolver.insert(
                                    Telephony.Sms.Inbox.CONTENT_URI,
                                    ContentValues().apply {
                                        put("address", event.message.address)
                                        put("body", event.message.body)
                                        put("date_sent", event.message.date)
                                        put("status", 0)
                                        put("date", System.currentTimeMillis())
                                        put("type", Telephony.Sms.MESSAGE_TYPE_INBOX) // type for received sms
                                        put("hidden", event.thread?.isLocked == true)
                                        threadId?.let { put("thread_id", it) }
                                    }
                                ).also {
                                    // force notify changes to sms database
                                    context.contentResolver.notifyChange(
                                        Telephony.Sms.Inbox.CONTENT_URI,
                                        null
                                    )
                                }?.lastPathSegment?.toLong()
                            }
                                .getOrElse { error1 ->
                                    ErrorReporter.getInstance().reportError(error1)

                                    // Only when both attempts failed with NullPointerException is
                                    // the device flagged to DefaultSmsStatusStore as unsupported
                                    // for default SMS.
                                    if (error0 is NullPointerException
                                        && error1 is NullPointerException
                                    ) {
                                        DefaultSmsStatusStore.dispatch(
                                            DefaultSmsStatusStoreEvent.UnsupportedDeviceForDefaultSMS(
                                                error0,
                                                error1
                                            )
                                        )
                                    }

                                    // After both attempts fail, the id is 0L, so
                                    // SmsSaved(Loaded(0)) is dispatched rather than SmsSaveFailed,
                                    // with the same id the locked path uses.
                                    0L
                                }
                        }

                    // messageId is null only when an insert returned no URI or no last segment;
                    // that case, and only that case, produces SmsSaveFailed.
                    messageId?.let { id ->
                        dispatch(SmsSaved(Loaded(id)))
                    } ?: dispatch(
                        SmsSaveFailed(
                            sms = event.message,
                            failure = kotlin.IllegalStateException("Message Id is null")
                        )
                    )
                } else {

                    // The else branch runs only when isLocked == true, which requires a non-null
                    // thread, so thread!! cannot throw here. The repository write runs on the IO
                    // dispatcher and finishes before SmsSaved is dispatched.
                    withContext(Dispatchers.IO) {
                        SaveIncomingEPhoneAction(
                            message = event.message,
                            store = smsMessageDao,
                            updater = smsThreadDao,
                            thread = event.thread!!,
                            prefix = deviceId
                        )()
                    }

                    dispatch(
                        SmsSaved(
                            messageId = Loaded(
                                0L // message id is set to 0
                            )
                        )
                    )
                }
            }
            is SmsSaveFailed -> {
                // A fixed message is reported; the failure and sms carried by the event are not
                // included.
                ErrorReporter.getInstance().reportError(IllegalStateException("Message id is null on SmsReceived effect"))
            }
            is RegisterInterceptor -> Unit
            is SmsIntercepted -> {
                // Only interceptors that implement WithId are unregistered after they intercept;
                // the rest stay in the state's interceptor set.
                event.interceptions
                    .map { interception ->
                        interception.interceptor
                    }
                    .filterIsInstance<SmsInterceptor.WithId>()
                    .forEach { interceptor ->
                        dispatch(UnregisterInterceptor(interceptor.id))
                    }

            }
            is UnregisterInterceptor -> Unit
            is SmsSaved -> Unit
        }
    }
}
