/*
 * Sends SMS text through the platform SmsManager and records the outgoing message either in the
 * system Telephony SMS provider or in the app's own repositories. In send, the manager is chosen
 * for the subscription and the text is split into parts. A broadcast receiver collects one result
 * per recipient and part from the sent PendingIntents. Each recipient is submitted, the code polls
 * until every result has arrived, and then a background coroutine saves the message for each
 * recipient. insertSentSms, updateSmsStatus and updateSmsValues write platform rows, while
 * createMessageId and saveSentSms write the app repository. archiveThreads and unarchiveThreads
 * batch-update thread rows and retry under a second authority when the first throws
 * SecurityException.
 */
package app.ephone.sms

import android.app.PendingIntent
import android.content.ContentProviderOperation
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.OperationApplicationException
import android.os.Build
import android.provider.Settings
import android.provider.Telephony
import android.telephony.SmsManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.java.KoinJavaComponent.get

import app.sms.dao.SmsRepository
import app.sms.dao.ThreadRepository

import app.sms.SmsMessageStatus

import result.Result

import sms.SmsFailure

import reporting.ErrorReporter

import threads.ThreadIdLookup

import com.jalvelio.ephone.modules.sms.infrastructure.broadcastReceivers.SmsDeliveryReceiver as DeliveredReceiver

import java.util.Random

object SmsHandler {
    /**
     * Process-wide flag so that the delivery receiver is registered only once, on the application
     * context, across all send calls. Nothing in this object resets it.
     */
    private var deliveredReceiverRegistered = false

    /**
     * Inserts a sent sms into the system database, and returns the id of the inserted row
     */
    fun insertSentSms(
        context: Context,
        address: String,
        body: String?,
        subId: Int?,
        threadId: Long?,
        status: Int?
    ): Long? {
        val resolver = context.contentResolver

        // Insert the sent message into the user's database
        val values = ContentValues()
        values.put(Telephony.Sms.ADDRESS, address)
        values.put(Telephony.Sms.BODY, body)
        values.put(Telephony.Sms.DATE_SENT, System.currentTimeMillis())
        values.put(Telephony.Sms.DATE, System.currentTimeMillis())
        values.put(Telephony.Sms.TYPE, Telephony.Sms.MESSAGE_TYPE_SENT)
        // A null status falls back to STATUS_PENDING. The group path in send passes 0 explicitly.
        values.put(Telephony.Sms.STATUS, status ?: Telephony.TextBasedSmsColumns.STATUS_PENDING)

        // The SUBSCRIPTION_ID column is written only on API 22 and above and only when a
        // subscription was given. Otherwise the column is left unset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && subId != null) {
            values.put(Telephony.Sms.SUBSCRIPTION_ID, subId)
        }

        // When threadId is null the THREAD_ID column is omitted from the insert.
        if (threadId != null) {
            values.put(Telephony.Sms.THREAD_ID, threadId)
        }

        val uri = resolver.insert(Telephony.Sms.CONTENT_URI, values)

        // Notifies observers of the SMS content URI so that anything watching it can reload.
        context.contentResolver.notifyChange(Telephony.Sms.CONTENT_URI, null)

        // The row id is the numeric last path segment of the inserted URI, so an insert returning
        // .../42 yields 42. A null URI yields null.
        return uri?.lastPathSegment?.toLong()
    }

    /**
     * Updates the status of the message that was previously inserted into the provider
     */
    fun updateSmsStatus(context: Context, id: Long, status: Int) {
        // The "id" entry only selects the row and is never written as a column. The date is reset
        // to the current time along with the status.
        updateSmsValues(
            context, mapOf(
                "id" to id,
                "status" to status,
                "date" to System.currentTimeMillis()
            )
        )
    }

    /**
     * Copies the map into ContentValues. The "id" key and null values are skipped, and booleans
     * become 1 or 0. Other listed primitive, String and ByteArray values are put as is, and values
     * of any other type are dropped without error.
     */
    fun updateSmsValues(context: Context, values: Map<String, Any?>) {
        val resolver = context.contentResolver
        val uri = Telephony.Sms.CONTENT_URI

        val args = ContentValues()
        values.forEach { (key, value) ->
            when (key) {
                "id" -> {} // do nothing
                else -> when (value) {
                    null -> {} // do nothing
                    is String -> args.put(key, value)
                    is Long -> args.put(key, value)
                    is Int -> args.put(key, value)
                    is Boolean -> args.put(key, if (value) 1 else 0)
                    is Float -> args.put(key, value)
                    is Double -> args.put(key, value)
                    is ByteArray -> args.put(key, value)
                    is Short -> args.put(key, value)
                    is Byte -> args.put(key, value)
                }
            }
        }

        // The id's string form is placed in an IN clause, so id 42 gives "_id IN (42)". No
        // selection arguments are used.
        resolver.update(uri, args, "${Telephony.Sms._ID} IN (${values["id"]})", null)
    }

    /**
     * Archives the given threads
     */
    fun archiveThreads(context: Context, ids: List<String>) {
        // Builds one update per thread id that sets ARCHIVED to true on the row whose _id matches.
        val operations = ids.map { id ->
            ContentProviderOperation.newUpdate(Telephony.Threads.CONTENT_URI)
                .withSelection("${Telephony.Threads._ID}=?", arrayOf(id))
                .withValue(Telephony.Threads.ARCHIVED, true)
                .build()
        }

        try {
            val results = context.contentResolver.applyBatch("mms-sms", ArrayList(operations))
            context.contentResolver.notifyChange(Telephony.Threads.CONTENT_URI, null)
            results.all { result -> (result.count ?: 0) > 0 }
        } catch (e: Throwable) {
            // On SecurityException the same operations are applied again under the "sms"
            // authority, and any exception from that retry propagates.
            // OperationApplicationException is swallowed, and any other throwable is rethrown.
            if (e is SecurityException){
                val results = context.contentResolver.applyBatch("sms", ArrayList(operations))
                context.contentResolver.notifyChange(Telephony.Threads.CONTENT_URI, null)
                results.all { result -> (result.count ?: 0) > 0 }
            } else if (e !is OperationApplicationException) {
                throw e
            }
        }
    }

    /**
     * Mirrors archiveThreads, setting ARCHIVED to false, with the same authority fallback and
     * exception handling.
     */
    fun unarchiveThreads(context: Context, ids: List<String>) {
        val operations = ids.map { id ->
            ContentProviderOperation.newUpdate(Telephony.Threads.CONTENT_URI)
                .withSelection("${Telephony.Threads._ID}=? ", arrayOf(id))
                .withValue(Telephony.Threads.ARCHIVED, false)
                .build()
        }

        try {
            val results = context.contentResolver.applyBatch("mms-sms", ArrayList(operations))
            context.contentResolver.notifyChange(Telephony.Threads.CONTENT_URI, null)
            results.all { result -> (result.count ?: 0) > 0 }
        } catch (e: Throwable) {
            if (e is SecurityException){
                val results = context.contentResolver.applyBatch("sms", ArrayList(operations))
                context.contentResolver.notifyChange(Telephony.Threads.CONTENT_URI, null)
                results.all { result -> (result.count ?: 0) > 0 }
            } else if (e !is OperationApplicationException) {
                throw e
            }
        }
    }

    /** Gets the SMS manager for the given subscription ID*/
    fun getSmsManager(context: Context, stableId: Int?): SmsManager {
        // A null id returns the default manager: the system service on API 31 and above,
        // SmsManager.getDefault below that.
        stableId ?: return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            context.getSystemService(SmsManager::class.java)!!
        } else {
            SmsManager.getDefault()
        }
        // With an id, API 31 and above derives a per-subscription manager from the system service.
        // API 22 to 30 uses getSmsManagerForSubscriptionId. Older versions yield null and fall
        // through to the default manager below.
        val manager = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ->
                context.getSystemService(SmsManager::class.java)!!.createForSubscriptionId(stableId)

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 ->
                SmsManager.getSmsManagerForSubscriptionId(stableId)

            else -> null
        }

        return manager ?: if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            context.getSystemService(SmsManager::class.java)!!
        } else {
            SmsManager.getDefault()
        }
    }

    /**
     * Result of SaveSmsForAddressAction. send checks internalSmsId first and uses platformId only
     * when it is null.
     */
    data class SmsSaveResult(
        val platformId: Long? = null,
        val internalSmsId: String? = null,
    )

    /**
     * Creates an internal id for the message and saves the sending message in the repository
     * */
    suspend fun createMessageId(context: Context, address: String, body: String?, subscriptionId: Int? = null, threadId: Long, isMms: Boolean = true): String {
        val smsRepo = get<SmsRepository>(SmsRepository::class.java)
        val androidId = Settings.Secure.getString(
            context.contentResolver, Settings.Secure.ANDROID_ID
        )

        val now = System.currentTimeMillis()
        /**
         * The id joins the device ANDROID_ID, the thread id and the current millis, so thread 7
         * saved at 1000 ms ends in "_7_1000". Two calls for the same thread in the same
         * millisecond produce the same id.
         */
        val internalSmsId = "${androidId}_${threadId}_${now}"

        withContext(Dispatchers.IO){
            // Saving runs on the IO dispatcher, and a null body is stored as an empty string.
            SaveSendingEPhoneAction(smsRepo, internalSmsId, subscriptionId, now, androidId, threadId, body.orEmpty(), address, isMms)()
        }

        return internalSmsId
    }

    /**
     * Updates the repository status by internal id on the IO dispatcher and returns 0 in every
     * case.
     */
    suspend fun saveSentSms(messageId: String, status: SmsMessageStatus): Long {
        val smsRepo = get<SmsRepository>(SmsRepository::class.java)

        withContext(Dispatchers.IO){
            smsRepo.updateStatus(messageId, status)
        }

        return 0L
    }

    /**
     * Send an SMS message and write a sent SMS to the database
     *
     * @param context the context
     * @param subId the subscription id
     * @param address the address(es) to send to
     * @param text the body to send
     * @param isAccountAddress save group messages through [createMessageId] instead of the system database
     */
    suspend fun send(
        context: Context,
        address: List<String>,
        text: String?,
        subId: Int?,
        threadId: Long?,
        isAccountAddress: Boolean,
    ): Result<SmsFailure, Long> {
        val threadRepo = get<ThreadRepository>(ThreadRepository::class.java)

        // first, get the SmsManager for the given subscription
        val manager = getSmsManager(context, subId)
        // then, divide the message into parts
        val bodies = manager.divideMessage(text)

        // Keyed by (recipient, part). A repeated recipient or identical parts share one entry, so
        // totalLength below counts distinct recipients and parts.
        val results = mutableMapOf<Pair<String, String>, Result<SmsFailure, Long>>()

        // Stores each sent result under the address and body extras of its intent. A missing extra
        // becomes the string "null" through toString.
        val sentReceiver = SmsResultReceiver { intent, result ->
            val address = intent.getStringExtra("address").toString()
            val body = intent.getStringExtra("body").toString()

            results[address to body] = result
        }

        // register the receivers for the sent and delivered results
        context.registerReceiver(sentReceiver, IntentFilter("app.examplemessenger.sms.SENT"))

        // The delivery receiver goes on the application context so it outlives this call, unlike
        // sentReceiver.
        if (!deliveredReceiverRegistered) {
            context.applicationContext.registerReceiver(DeliveredReceiver(), IntentFilter("examplemessenger.intent.action.SMS_DELIVERED"))
            deliveredReceiverRegistered = true
        }

        // save the message for group messages.
        if (address.size > 1) {
            // With more than one address, one combined record with the addresses joined by spaces
            // is saved before sending. Account addresses go through createMessageId and are
            // skipped when no thread id can be found.
            if (isAccountAddress){
                val tid = threadId ?: ThreadIdLookup.findThreadId(context, address).getOrNull()
                if (tid != null){
                    // TODO why are both the recipient address and the body saved in the account?
                    createMessageId(context, address.joinToString(" "), text, subId, tid)
                }
            } else {
                // Otherwise the group row goes to the system provider with status 0. The thread id
                // is looked up when none is given, and may stay null.
                insertSentSms(context, address.joinToString(" "), text, subId, if (threadId == null) {
                    ThreadIdLookup.findThreadId(context, address).getOrNull()
                } else {
                    threadId
                }, 0)
            }

        }

        // send the message to each recipient.
        // this doesn't strip out duplicate recipients.
        for (recipient in address) {
            // create a list of pending intents waiting for result
            val intents = mutableMapOf<PendingIntent, PendingIntent>()

            for (part in bodies) {
                val sentIntent = Intent("app.examplemessenger.sms.SENT")
                sentIntent.putExtra("address", recipient)
                sentIntent.putExtra("body", part)
                // Extras let the sent receiver key the result and know whether the message was
                // split or sent to a group.
                sentIntent.putExtra("isMultiBody", bodies.size > 1)
                sentIntent.putExtra("isGroupSms", address.size > 1)

                // API 23 and above use FLAG_IMMUTABLE, while older versions use FLAG_ONE_SHOT.
                val intentFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_ONE_SHOT
                }

                val random = Random()
                // A fresh request code per part keeps PendingIntents that share the same action
                // distinct, since getBroadcast would otherwise return an existing matching
                // PendingIntent with its old extras.
                val requestCode = random.nextInt()

                val sentPI = PendingIntent
                    .getBroadcast(context, requestCode, sentIntent, intentFlag)
                val deliveredPI = PendingIntent
                    .getBroadcast(context, requestCode, Intent("examplemessenger.intent.action.SMS_DELIVERED"), intentFlag)
                // mutableMapOf keeps insertion order, so the key and value lists passed below line
                // up with the order of the parts.
                intents[sentPI] = deliveredPI
            }

            try {
                manager.sendMultipartTextMessage(
                    recipient, null, bodies, ArrayList(intents.keys), ArrayList(intents.values)
                )
            } catch (e: SecurityException) {
                // A permission error marks every part for this recipient as failed. That lets the
                // wait loop reach its target without any broadcast.
                for (body in bodies) {
                    results[recipient to body] = Result.Failure(SmsFailure.PermissionDeniedFailure)
                }
            } catch (e: Exception) {
                // Other exceptions are reported and then mark every part for this recipient with
                // GenericFailure.
                ErrorReporter.getInstance().report(e)

                for (body in bodies) {
                    results[recipient to body] = Result.Failure(SmsFailure.GenericFailure)
                }
            }
        }

        // wait until there is a result for every address and message body part
        val totalLength = (address.distinct().size * bodies.distinct().size)
        // Polls every 100 ms until the map is full. For example, 2 distinct recipients and 3
        // distinct parts need 6 entries.
        while (results.size < totalLength) {
            delay(100)
        }

        // The sent receiver is removed only after all results have arrived.
        context.unregisterReceiver(sentReceiver)

        // if there were no errors, return the first result
        val done = results.isEmpty() || results.values.all { it.isSuccess() }

        // On full success each recipient is saved in its own unawaited IO coroutine, so send
        // returns before those saves finish.
        if (done) {
            for (address in address) {
                CoroutineScope(Dispatchers.IO).launch {
                    val result = withContext(Dispatchers.IO) {
                        SaveSmsForAddressAction(threadRepo, address, threadId, context, text.orEmpty(), subId)()
                    }

                    // A repository-saved message gets COMPLETE by internal id, and a provider row
                    // gets STATUS_COMPLETE by row id.
                    if (result.internalSmsId != null) {
                        saveSentSms(result.internalSmsId, SmsMessageStatus.COMPLETE)
                    } else if (result.platformId != null) {
                        updateSmsStatus(context, result.platformId, Telephony.TextBasedSmsColumns.STATUS_COMPLETE)
                    }
                }
            }

            // Returns the first stored result in insertion order.
            return results.values.first()
        }

        // otherwise, return the first failure
        CoroutineScope(Dispatchers.IO).launch {
            // A single background coroutine saves each distinct recipient once. A recipient counts
            // as failed if any of its parts failed.
            for (address in address.distinct()) {
                val failed = results.any { (pair, result) -> pair.first == address && result.isFailure() }

                // Each saved row carries the full text for its recipient.
                val saveResult = withContext(Dispatchers.IO) {
                    SaveSmsForAddressAction(threadRepo, address, threadId, context, text.orEmpty(), subId)()
                }

                if (saveResult.internalSmsId != null) {
                    // The repository status is FAILED or COMPLETE per recipient, so a partial
                    // failure still marks recipients whose parts all succeeded as complete.
                    saveSentSms(saveResult.internalSmsId, if (failed) SmsMessageStatus.FAILED else SmsMessageStatus.COMPLETE)
                } else if (saveResult.platformId != null) {
                    updateSmsStatus(context, saveResult.platformId, if (failed) Telephony.Sms.STATUS_FAILED else Telephony.Sms.STATUS_COMPLETE)
                }
            }
        }

        // Returns the first failure in insertion order, while the saves continue in the
        // background.
        return results.values.first { it.isFailure() }
    }
}
