package smsnotification

import ba.NormalMessageNotification
import optional.Empty
import sms.ProcessedSms

/**
 * Shows a received SMS in its thread's notification (the thread's stored id is reused).
 */
fun NormalMessageNotification.showSmsNotification(processedSms: ProcessedSms) {
    showNotification(
        processedSms = processedSms,
        notificationId = Empty,
        isSilent = false
    )
}
