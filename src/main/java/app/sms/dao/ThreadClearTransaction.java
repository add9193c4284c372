/*
 * A function that ignores its completion argument. It locks every message in one thread, clears
 * their platform ids, and then asks onComplete whether to finish. The ids come from a single
 * SmsMessageDao.getMessagesByThread read, and the same list feeds both dao calls, locking first.
 * If onComplete answers false, the function throws IllegalStateException instead of returning
 * Unit.
 */
package app.sms.dao;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.sms.model.MessageDbModel;
import com.jalvelio.ephone.modules.sms.application.sms.SmsDeleteThreadAction;

import java.util.ArrayList;
import java.util.List;

public final class ThreadClearTransaction implements Function1 {
    public final SmsMessageDao dao;

    public final String threadId;

    public final Function0 onComplete;

    public ThreadClearTransaction(final SmsMessageDao dao, final String threadId,
            final SmsDeleteThreadAction onComplete) {
        this.dao = dao;
        this.threadId = threadId;
        this.onComplete = onComplete;
    }

    @Override
    public final Object invoke(final Object $completion) {
        final List<MessageDbModel> messages = ThreadClearTransaction.this.dao
                .getMessagesByThread(ThreadClearTransaction.this.threadId);
        // The list is sized to the message count. An empty thread gives an empty list, and
        // lockMessages and clearPlatformIds are still called with it.
        final ArrayList<String> messageIds = new ArrayList<String>(CollectionsKt.collectionSizeOrDefault(messages, 10));
        final ArrayList<String> $this$mapTo$iv$iv = messageIds;
        for (final MessageDbModel item$iv$iv : messages) {
            final String it = item$iv$iv.getId();
            $this$mapTo$iv$iv.add(it);
        }
        ThreadClearTransaction.this.dao
                .lockMessages(messageIds);
        ThreadClearTransaction.this.dao
                .clearPlatformIds(messageIds);
        // onComplete must return a Boolean, because its result is cast without a check.
        final boolean result = ((Boolean) ThreadClearTransaction.this.onComplete.invoke()).booleanValue();
        if (result) {
            final Object invoke = Unit.INSTANCE;
            return invoke;
        }
        throw new IllegalStateException("After returned false in transaction");
    }
}
