package app.translation

import result.Result
import com.jalvelio.ephone.modules.sms.application.sms.SmsDeleteThreadAction
import com.jalvelio.ephone.modules.sms.application.sms.SmsReceiveAction
import kotlinx.coroutines.flow.i0_2

import java.util.ArrayList

/**
 * getSmsList and buildSmsBatch run in place; sendSms and receiveSms suspend and must run in a
 * coroutine.
 */
interface SmsRepository {
    fun getSmsList(): ArrayList<*>
    fun buildSmsBatch(batch: List<*>): Result<*, *>
    fun observeSms(query: String): i0_2<*>
    suspend fun sendSms(smsText: String, smsAction: SmsDeleteThreadAction): Any
    suspend fun receiveSms(smsText: String, smsAction: SmsReceiveAction): Any
}
