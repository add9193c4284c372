/*
 * A function that ignores its completion argument. From one thread's messages it picks those with
 * no platform id, a deviceId equal to address, and not yet deleted. It unlocks the picked messages
 * and marks them deleted through SmsMessageDao, then passes the picked models to onResult. The
 * Boolean that onResult returns decides the outcome: true returns Unit, and false throws
 * IllegalStateException.
 */
package app.sms.dao;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.sms.model.MessageDbModel;
import com.jalvelio.ephone.modules.sms.application.sms.ThreadDeleteCallback;

import java.util.ArrayList;
import java.util.List;

public final class ThreadDeleteTransaction implements Function1 {
    public final SmsMessageDao dao;

    public final String threadId;

    /**
     * Compared with each message's deviceId using Intrinsics.areEqual, which is null-safe. A null
     * address therefore picks only messages whose deviceId is also null.
     */
    public final String address;

    public final Function1 onResult;

    public ThreadDeleteTransaction(final SmsMessageDao dao, final String threadId,
            final String address, final ThreadDeleteCallback onResult) {
        this.dao = dao;
        this.threadId = threadId;
        this.address = address;
        this.onResult = onResult;
    }

    @Override
    public final Object invoke(final Object $completion) {
        final List<MessageDbModel> messages = ThreadDeleteTransaction.this.dao
                .getMessagesByThread(ThreadDeleteTransaction.this.threadId);
        final List<MessageDbModel> deletedMessages = new ArrayList<MessageDbModel>();
        for (final Object element : messages) {
            final MessageDbModel it = (MessageDbModel) element;
            // only messages of this device without a platform id that are not deleted yet
            if (it.getPlatformId() == null && Intrinsics.areEqual(it.getDeviceId(), ThreadDeleteTransaction.this.address)
                    && !it.isDeleted()) {
                deletedMessages.add(it);
            }
        }
        // Ids of the picked messages. If nothing is picked, unlockMessages and markDeleted are
        // still called with empty lists, and onResult gets an empty list.
        final ArrayList<String> deletedMessageIds = new ArrayList<String>(CollectionsKt.collectionSizeOrDefault(deletedMessages, 10));
        final ArrayList<String> $this$mapTo$iv$iv = deletedMessageIds;
        for (final MessageDbModel item$iv$iv : deletedMessages) {
            final String it2 = item$iv$iv.getId();
            $this$mapTo$iv$iv.add(it2);
        }
        ThreadDeleteTransaction.this.dao
                .unlockMessages(deletedMessageIds);
        // A second id list with the same contents in the same order. It goes to markDeleted, which
        // runs after unlockMessages.
        final ArrayList<String> $this$mapTo$iv$iv$iv = new ArrayList<String>(CollectionsKt.collectionSizeOrDefault(deletedMessages, 10));
        final ArrayList<String> $this$map$iv$iv$iv = $this$mapTo$iv$iv$iv;
        for (final MessageDbModel item$iv$iv$iv : deletedMessages) {
            final String it3 = item$iv$iv$iv.getId();
            $this$map$iv$iv$iv.add(it3);
        }
        ThreadDeleteTransaction.this.dao
                .markDeleted($this$mapTo$iv$iv$iv);
        // onResult gets the picked model objects themselves, not their ids, and must return a
        // Boolean for the cast to succeed.
        final boolean callbackResult = ((Boolean) ThreadDeleteTransaction.this.onResult
                .invoke(deletedMessages)).booleanValue();
        if (callbackResult) {
            final Object invoke = Unit.INSTANCE;
            return invoke;
        }
        throw new IllegalStateException("After returned false in transaction");
    }
}
