// Stand-in for the device's SMS/MMS provider (authorities "sms" and "mms-sms", Telephony.Sms / Telephony.Threads),
// which Robolectric lacks. Test scope only. Written from the app's callers (SmsHandler, SmsThreadLockEffect,
// SmsThreadRepositoryImpl, SmsMessageSource, ConversationSource, SmsIncomingReceiver, threads.ThreadIdLookup):
// an in-memory SQLite database with an "sms" and a "threads" table that answers query/insert/update/delete with the
// given selection and args, the box URIs (content://sms/inbox, /sent ...), content://mms-sms/conversations and the
// thread lookup content://mms-sms/threadID?recipient=... that Telephony.Threads.getOrCreateThreadId asks, notifying
// its changes as the platform's does.
// Register one instance for both authorities in a test:
// ShadowContentResolver.registerProviderInternal("mms-sms", Robolectric.setupContentProvider(SmsMmsProvider.class, "sms")).
package device.sms;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.Telephony;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class SmsMmsProvider extends ContentProvider {
    private static final int SMS = 1;
    private static final int SMS_ID = 2;
    private static final int SMS_BOX = 3;
    private static final int THREADS = 4;
    private static final int THREAD_ID_LOOKUP = 5;

    private final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        matcher.addURI("sms", null, SMS);
        matcher.addURI("sms", "#", SMS_ID);
        matcher.addURI("sms", "*", SMS_BOX);
        matcher.addURI("mms-sms", "conversations", THREADS);
        matcher.addURI("mms-sms", "threadID", THREAD_ID_LOOKUP);
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE sms (_id INTEGER PRIMARY KEY AUTOINCREMENT, thread_id INTEGER, address TEXT,"
                + " person TEXT, date INTEGER, date_sent INTEGER DEFAULT 0, protocol INTEGER, read INTEGER DEFAULT 0,"
                + " seen INTEGER DEFAULT 0, status INTEGER DEFAULT -1, type INTEGER, reply_path_present INTEGER,"
                + " subject TEXT, body TEXT, service_center TEXT, locked INTEGER DEFAULT 0, sub_id INTEGER DEFAULT -1,"
                + " error_code INTEGER DEFAULT 0, creator TEXT, hidden INTEGER DEFAULT 0, secret_mode INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE threads (_id INTEGER PRIMARY KEY AUTOINCREMENT, date INTEGER DEFAULT 0,"
                + " message_count INTEGER DEFAULT 0, recipient_ids TEXT, snippet TEXT, snippet_cs INTEGER DEFAULT 0,"
                + " read INTEGER DEFAULT 1, archived INTEGER DEFAULT 0, type INTEGER DEFAULT 0, error INTEGER DEFAULT 0,"
                + " has_attachment INTEGER DEFAULT 0)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Like the platform, messages come newest first unless the caller sorts them.
        String messageOrder = TextUtils.isEmpty(sortOrder) ? Telephony.Sms.DEFAULT_SORT_ORDER : sortOrder;
        switch (matcher.match(uri)) {
            case SMS:
                return db.query("sms", projection, selection, selectionArgs, null, null, messageOrder);
            case SMS_ID:
                return db.query("sms", projection, and("_id=" + ContentUris.parseId(uri), selection), selectionArgs,
                        null, null, messageOrder);
            case SMS_BOX:
                return db.query("sms", projection, and("type=" + boxType(uri), selection), selectionArgs,
                        null, null, messageOrder);
            case THREADS:
                return db.query("threads", projection, selection, selectionArgs, null, null, sortOrder);
            case THREAD_ID_LOOKUP: {
                MatrixCursor cursor = new MatrixCursor(new String[]{"_id"});
                cursor.addRow(new Object[]{threadFor(uri.getQueryParameters("recipient"))});
                return cursor;
            }
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = matcher.match(uri);
        if (match != SMS && match != SMS_BOX) throw new IllegalArgumentException("Unknown URI " + uri);
        ContentValues row = new ContentValues(values);
        if (match == SMS_BOX) row.put("type", boxType(uri));
        if (!row.containsKey("date")) row.put("date", System.currentTimeMillis());
        // Like the platform, every message that is not an inbox message is stored read.
        Integer type = row.getAsInteger("type");
        if (type != null && type != Telephony.Sms.MESSAGE_TYPE_INBOX) row.put("read", 1);
        // Like the platform, a message without thread_id goes to the thread of its address.
        if (row.getAsLong("thread_id") == null) {
            String address = row.getAsString("address");
            List<String> recipients = new ArrayList<>();
            if (address != null) for (String a : address.split(" ")) if (!a.isEmpty()) recipients.add(a);
            row.put("thread_id", threadFor(recipients));
        }
        long id = db.insert("sms", null, row);
        updateThread(row.getAsLong("thread_id"));
        Uri inserted = ContentUris.withAppendedId(Telephony.Sms.CONTENT_URI, id);
        notifyChange(inserted);
        return inserted;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count;
        switch (matcher.match(uri)) {
            case SMS:
                count = db.update("sms", values, selection, selectionArgs);
                break;
            case SMS_ID:
                count = db.update("sms", values, and("_id=" + ContentUris.parseId(uri), selection), selectionArgs);
                break;
            case THREADS:
                count = db.update("threads", values, selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        if (count > 0) notifyChange(uri);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count;
        switch (matcher.match(uri)) {
            case SMS:
                count = db.delete("sms", selection, selectionArgs);
                break;
            case SMS_ID:
                count = db.delete("sms", and("_id=" + ContentUris.parseId(uri), selection), selectionArgs);
                break;
            case THREADS:
                count = db.delete("threads", selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        if (count > 0) notifyChange(uri);
        return count;
    }

    @Override
    public void shutdown() {
        db.close();
    }

    @Override
    public String getType(Uri uri) {
        return matcher.match(uri) == SMS_ID ? "vnd.android.cursor.item/sms" : "vnd.android.cursor.dir/sms";
    }

    /** As the platform's SMS provider: a change of the messages notifies content://mms-sms/ and its conversations too. */
    private void notifyChange(Uri uri) {
        ContentResolver resolver = getContext().getContentResolver();
        resolver.notifyChange(uri, null);
        if (!"sms".equals(uri.getAuthority())) return;
        resolver.notifyChange(Telephony.MmsSms.CONTENT_URI, null);
        resolver.notifyChange(Uri.parse("content://mms-sms/conversations/"), null);
    }

    /** The id of the thread of exactly these recipients (sorted, space-joined), created when missing. */
    private long threadFor(List<String> recipients) {
        List<String> sorted = new ArrayList<>(recipients);
        java.util.Collections.sort(sorted);
        String key = TextUtils.join(" ", sorted);
        try (Cursor c = db.query("threads", new String[]{"_id"}, "recipient_ids=?", new String[]{key},
                null, null, null)) {
            if (c.moveToFirst()) return c.getLong(0);
        }
        ContentValues thread = new ContentValues();
        thread.put("recipient_ids", key);
        thread.put("date", System.currentTimeMillis());
        return db.insert("threads", null, thread);
    }

    /** Keeps a thread's date, snippet, count and read flag in step with its newest message. */
    private void updateThread(long threadId) {
        String[] args = {String.valueOf(threadId)};
        try (Cursor c = db.rawQuery("SELECT date, body, (SELECT COUNT(*) FROM sms WHERE thread_id=?1),"
                + " (SELECT MIN(read) FROM sms WHERE thread_id=?1) FROM sms WHERE thread_id=?1"
                + " ORDER BY date DESC LIMIT 1", args)) {
            if (!c.moveToFirst()) return;
            ContentValues thread = new ContentValues();
            thread.put("date", c.getLong(0));
            thread.put("snippet", c.getString(1));
            thread.put("message_count", c.getInt(2));
            thread.put("read", c.getInt(3));
            db.update("threads", thread, "_id=?", args);
        }
    }

    /** content://sms/inbox -> MESSAGE_TYPE_INBOX, and so on for the other boxes. */
    private static int boxType(Uri uri) {
        switch (uri.getLastPathSegment()) {
            case "inbox": return Telephony.Sms.MESSAGE_TYPE_INBOX;
            case "sent": return Telephony.Sms.MESSAGE_TYPE_SENT;
            case "draft": return Telephony.Sms.MESSAGE_TYPE_DRAFT;
            case "outbox": return Telephony.Sms.MESSAGE_TYPE_OUTBOX;
            case "failed": return Telephony.Sms.MESSAGE_TYPE_FAILED;
            case "queued": return Telephony.Sms.MESSAGE_TYPE_QUEUED;
            default: throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    private static String and(String clause, String selection) {
        return TextUtils.isEmpty(selection) ? clause : clause + " AND (" + selection + ")";
    }
}
