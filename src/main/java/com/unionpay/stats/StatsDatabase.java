/*
 * Stores usage statistics (sessions, activities, app events and error reports) in one SQLite file
 * behind a lazily created singleton. open() opens or creates the file and counts nested opens in
 * refCount; close() decrements it and closes the shared static handle only at zero, so every
 * reader and writer needs a matching open() first. Values are passed through Codec.encode before
 * storage and Codec.decode on reading, and most readers skip rows that fail to decode. saveError
 * either inserts a new error row or, when the first three lines match a stored error, increments
 * that row's repeat count.
 */
package com.unionpay.stats;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class StatsDatabase extends DataStore {
    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly built object
     * to another thread.
     */
    private static volatile StatsDatabase instance;
    /**
     * Operation selectors for executeWrite; any other value leaves the transaction empty and
     * returns 0.
     */
    private final int modeInsert = 1;
    private final int modeUpdate = 2;
    private final int modeDelete = 3;
    /**
     * Static and shared by all callers; it is null until the first successful openDatabase and
     * again after the last releaseDatabase.
     */
    private static SQLiteDatabase database;
    /**
     * Number of outstanding open() calls; the database is closed only when it reaches zero.
     */
    private static int refCount;

    /**
     * Runs one insert, update or delete in its own transaction. The result is the new row id for
     * an insert (SQLiteDatabase.insert gives -1 on failure) or the affected row count for an
     * update or delete. It is 0 for an empty table name, an unknown mode, or an exception thrown
     * before the assignment.
     */
    private synchronized long executeWrite(String tableName, ContentValues values, String whereClause,
            String[] whereArgs, int mode) {
        long id = 0;
        if (!StringUtils.isEmpty(tableName)) {
            database.beginTransaction();
            try {
                if (mode != this.modeInsert) {
                    if (mode != this.modeUpdate) {
                        if (mode == this.modeDelete) {
                            id = database.delete(tableName, whereClause, whereArgs);
                        }
                    } else {
                        id = database.update(tableName, values, whereClause, whereArgs);
                    }
                } else {
                    id = database.insert(tableName, null, values);
                }
                // Reached only when the operation did not throw, so a swallowed exception ends the
                // transaction unmarked and rolls it back.
                database.setTransactionSuccessful();
            } catch (Throwable th) {
            }
            // Commits only if setTransactionSuccessful ran; it sits outside the try so the
            // transaction is always ended.
            database.endTransaction();
        }
        return id;
    }

    // Errors are matched on their first three lines
    private synchronized long findErrorId(String message, ErrorRecord record, StringBuffer shortHashCode) {
        // Returns the _id of the first stored error, in _id order, whose first three lines equal
        // the message's, or 0 when there is none. As a side effect it fills shortHashCode and
        // leaves record holding the decoded fields of the last row it read.
        Cursor cursor = null;
        try {
            cursor = database.query("error_report", ErrorReportTable.columns,
                    null, null, null, null, "_id");
            // The split is on CRLF only, and trailing empty strings are dropped, so "a\r\nb\r\n"
            // gives two lines and is never matched. Such a message returns 0 with shortHashCode
            // left empty.
            String[] lines = message.split("\r\n");
            if (lines.length < 3) {
                if (cursor != null) {
                    cursor.close();
                }
                return 0;
            } else {
                String hashCodeSrc = lines[0] + "\r\n" + lines[1]
                        + "\r\n" + lines[2];
                // Filled before the scan so that saveError can store the hash when no row matches.
                shortHashCode.append(StringUtils.shortHash(hashCodeSrc));
                if (cursor.moveToFirst()) {
                    while (!cursor.isAfterLast()) {
                        try {
                            // Rows whose time or repeat cannot be decoded are skipped. On a match,
                            // record.repeat holds that row's count, which saveError increments.
                            record.time = Long.parseLong(Codec.decode(cursor
                                    .getString(1)));
                            record.message = cursor.getBlob(2);
                            record.repeat = Integer.parseInt(Codec.decode(cursor
                                    .getString(3)));
                        } catch (Throwable th) {
                            cursor.moveToNext();
                            continue;
                        }
                        String errMsg = new String(record.message, "UTF-8");
                        // A stored message shorter than the three-line key cannot start with the
                        // same three lines, so it is skipped without splitting.
                        if (errMsg.length() < hashCodeSrc.length()) {
                            cursor.moveToNext();
                        } else {
                            lines = errMsg.split("\r\n");
                            if (lines.length < 3) {
                                cursor.moveToNext();
                            } else {
                                String storedHashCodeSrc = lines[0] + "\r\n"
                                        + lines[1] + "\r\n"
                                        + lines[2];
                                if (storedHashCodeSrc.equals(hashCodeSrc)) {
                                    // Column 0 is _id, following the order of
                                    // ErrorReportTable.columns.
                                    long id = cursor.getLong(0);
                                    if (cursor != null) {
                                        cursor.close();
                                    }
                                    return id;
                                }
                                cursor.moveToNext();
                            }
                        }
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                return 0;
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            return 0;
        }
    }

    /**
     * Reads the event parameter blob: an int entry count, then for each entry a UTF key, an int
     * type tag and a value. The result is null for a null or empty blob, an unknown tag or a
     * truncated stream. Example: count 1, key "k", tag 66, then 8 bytes of the double 2.5, gives
     * {k=2.5}. A repeated key keeps the later value.
     */
    private static Map decodeMap(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        ByteArrayInputStream in = null;
        DataInputStream din = null;
        try {
            Map result = new HashMap();
            in = new ByteArrayInputStream(data);
            din = new DataInputStream(in);
            int count = din.readInt();
            for (int i = 0; i < count; i++) {
                String key = din.readUTF();
                int type = din.readInt();
                Object value;
                // Type tag 66 marks a double value, 88 a string value
                if (type == 66) {
                    value = Double.valueOf(din.readDouble());
                } else if (type == 88) {
                    value = din.readUTF();
                } else {
                    // Any other tag means the remaining bytes can't be parsed, so the whole map is
                    // discarded rather than returned partly.
                    closeQuietly(in);
                    closeQuietly(din);
                    return null;
                }
                result.put(key, value);
            }
            closeQuietly(in);
            closeQuietly(din);
            return result;
        } catch (Throwable th) {
            closeQuietly(in);
            closeQuietly(din);
            return null;
        }
    }

    /**
     * Close failures are ignored so that cleanup never replaces the method's result.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable th) {
            }
        }
    }

    private StatsDatabase() {
    }

    /**
     * Double-checked locking: the unsynchronized first check keeps later calls cheap, and the
     * second check inside the lock stops two threads from both constructing.
     */
    static StatsDatabase getInstance() {
        if (instance == null) {
            synchronized (StatsDatabase.class) {
                if (instance == null) {
                    instance = new StatsDatabase();
                }
            }
        }
        return instance;
    }

    /**
     * The first call opens the file and sets refCount to 1, and later calls only increment it.
     * With no application context nothing happens and refCount is unchanged. Every exception is
     * swallowed.
     */
    private synchronized void openDatabase() {
        File file;
        try {
            if (ContextHolder.appContext != null) {
                if (database == null) {
                    file = new File(ContextHolder.appContext.getFilesDir(),
                            "UPtcagent.db");
                    // Read before openOrCreateDatabase, which creates the file and would make
                    // every database look existing.
                    boolean isNewDB = !file.exists();
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    database = SQLiteDatabase.openOrCreateDatabase(file, null);
                    // Since 8089600 exceeds 6144000, this holds only when the file is over 8089600
                    // bytes. Such a file has all four tables dropped and recreated before the size
                    // cap is set.
                    if (file.length() > 6144000 && file.length() > 8089600) {
                        dropTables();
                        createTables();
                    }
                    database.setMaximumSize(8192000);
                    refCount = 1;
                    // An existing file with schema version below 6 loses its data and is rebuilt.
                    // A new file only gets tables. After a size reset the version is already 6, so
                    // the tables are not rebuilt a second time.
                    if (!isNewDB) {
                        if (6 > database.getVersion()) {
                            dropTables();
                            createTables();
                        }
                    } else {
                        createTables();
                    }
                } else {
                    refCount++;
                }
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Also stamps version 6, so a later version check sees the current schema.
     */
    private static void dropTables() {
        database.setVersion(6);
        SessionTable.drop(database);
        ActivityTable.drop(database);
        AppEventTable.drop(database);
        ErrorReportTable.drop(database);
    }

    private static void createTables() {
        database.setVersion(6);
        SessionTable.create(database);
        ActivityTable.create(database);
        AppEventTable.create(database);
        ErrorReportTable.create(database);
    }

    /**
     * Clamped at zero so extra close() calls can't drive the count negative. At zero the handle is
     * closed and nulled, so the next open() reopens the file.
     */
    private synchronized void releaseDatabase() {
        refCount--;
        refCount = Math.max(0, refCount);
        if (refCount == 0) {
            if (database != null) {
                database.close();
                database = null;
            }
        }
    }

    /**
     * Example: the first message "E\r\nat a\r\nat b\r\nat c" inserts a row with repeat 1 and
     * returns its id. A later message with the same first three lines rewrites error_time, sets
     * repeat to 2 and returns the update count, normally 1, keeping the stored message. A null
     * message or any failure returns 0.
     */
    final synchronized long saveError(long eventTime, String message) {
        long errorId = 0;
        ContentValues values = new ContentValues();
        values.put("error_time", Codec.encode(String.valueOf(eventTime)));
        ErrorRecord record = new ErrorRecord();
        StringBuffer shortHashCode = new StringBuffer("");
        try {
            errorId = findErrorId(message, record, shortHashCode);
            if (0 == errorId) {
                values.put("message", message.getBytes("UTF-8"));
                values.put("repeat", Codec.encode("1"));
                values.put("shorthashcode", Codec.encode(shortHashCode.toString()));
                return executeWrite("error_report", values, null, null, this.modeInsert);
            }
            // record.repeat was filled by findErrorId from the matched row.
            values.put("repeat", Codec.encode(String.valueOf(record.repeat + 1)));
            return executeWrite("error_report", values, "_id=?", new String[]{String.valueOf(errorId)}, this.modeUpdate);
        } catch (Throwable th) {
            return 0;
        }
    }

    @Override
    final synchronized long getLastActivityId(List session) {
        long id = 0;
        int size = session.size();
        if (size == 0) {
            return 0;
        }
        for (int i = size - 1; i >= 0; i--) {
            Cursor cursor = null;
            try {
                cursor = database.rawQuery(
                        "SELECT MAX(_id) from activity where duration != 0 and session_id =?",
                        new String[]{Codec.encode(((SessionItem) session.get(i)).sessionId)});
                if (cursor.moveToFirst()) {
                    id = cursor.getLong(0);
                }
                if (cursor != null) {
                    cursor.close();
                }
                if (id != 0) {
                    return id;
                }
            } catch (Throwable th) {
                if (cursor != null) {
                    cursor.close();
                }
                break;
            }
        }
        return id;
    }

    @Override
    final synchronized List getErrorReports(long maxId) {
        List result = new ArrayList();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(
                    "SELECT error_time,message,repeat, shorthashcode from error_report where _id<=?",
                    new String[]{String.valueOf(maxId)});
            if (cursor.moveToFirst()) {
                // Computed once before the loop, so all reports in one call share the same session
                // id.
                String sessionId = ContextHolder.appContext != null ? String.valueOf(SessionManager.getSessionId()) : "";
                while (!cursor.isAfterLast()) {
                    try {
                        ErrorReportItem item = new ErrorReportItem();
                        item.type = 3;
                        ErrorRecord record = new ErrorRecord();
                        record.time = Long.parseLong(Codec.decode(cursor
                                .getString(0)));
                        record.message = cursor.getBlob(1);
                        record.repeat = Integer.parseInt(Codec.decode(cursor
                                .getString(2)));
                        record.shortHashCode = Codec.decode(cursor.getString(3));
                        record.sessionId = sessionId;
                        item.error = record;
                        result.add(item);
                        cursor.moveToNext();
                    } catch (Throwable th) {
                        cursor.moveToNext();
                    }
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    @Override
    final synchronized List getActivities(String sessionId) {
        List result = new ArrayList();
        Cursor cursor = null;
        try {
            cursor = database.query("activity", ActivityTable.columns,
                    "session_id=? AND duration !=? ",
                    new String[]{Codec.encode(sessionId), Codec.encode("0")}, null, null, "_id");
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    try {
                        ActivityItem activity = new ActivityItem();
                        activity.name = Codec.decode(cursor.getString(1));
                        activity.startTime = Long.parseLong(Codec.decode(cursor
                                .getString(2)));
                        activity.duration = Integer.parseInt(Codec.decode(cursor
                                .getString(3)));
                        // Column 5 is refer, following ActivityTable.columns; column 4,
                        // session_id, is not read.
                        activity.refer = Codec.decode(cursor.getString(5));
                        result.add(activity);
                        cursor.moveToNext();
                    } catch (Throwable th) {
                        cursor.moveToNext();
                    }
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    @Override
    final synchronized long getLastEventId(List session) {
        long id = 0;
        int size = session.size();
        if (size == 0) {
            return 0;
        }
        Cursor cursor = null;
        for (int i = size - 1; i >= 0; i--) {
            try {
                cursor = database.rawQuery(
                        "SELECT MAX(_id) from app_event where session_id =?",
                        new String[]{Codec.encode(((SessionItem) session.get(i)).sessionId)});
                if (cursor.moveToFirst()) {
                    id = cursor.getLong(0);
                }
                if (cursor != null) {
                    cursor.close();
                }
                if (id != 0) {
                    return id;
                }
            } catch (Throwable th) {
                if (cursor != null) {
                    cursor.close();
                }
                return 0;
            }
        }
        return id;
    }

    @Override
    final synchronized List getEvents(String sessionId) {
        Cursor cursor = null;
        List result = new ArrayList();
        try {
            cursor = database.rawQuery(
                    "SELECT COUNT(_id), MAX(occurtime), event_id, event_label, paramap from app_event where session_id = ? group by event_id, event_label, paramap",
                    new String[]{Codec.encode(sessionId)});
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    try {
                        EventItem item = new EventItem();
                        item.count = cursor.getInt(0);
                        item.time = Long.parseLong(Codec.decode(cursor
                                .getString(1)));
                        item.eventId = Codec.decode(cursor
                                .getString(2));
                        item.label = Codec.decode(cursor
                                .getString(3));
                        item.params = null;
                        // Null when the blob is empty or can't be parsed; the event is still
                        // reported.
                        item.params = decodeMap(cursor
                                .getBlob(4));
                        result.add(item);
                        cursor.moveToNext();
                    } catch (Throwable th) {
                        cursor.moveToNext();
                    }
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    @Override
    final void close() {
        releaseDatabase();
    }

    @Override
    final synchronized long getMaxId(String tableName) {
        long id = 0;
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT MAX(_id) from " + tableName, null);
            if (cursor.moveToFirst() && !cursor.isAfterLast()) {
                id = cursor.getLong(0);
            }
            if (cursor != null) {
                cursor.close();
            }
            return id;
        } catch (Throwable th) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    @Override
    final synchronized List getSessions() {
        List result = new ArrayList();
        Cursor cursor = null;
        try {
            cursor = database.query("session", SessionTable.columns, null, null,
                    null, null, "_id", "10");
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    SessionItem session = new SessionItem();
                    try {
                        session.sessionId = Codec.decode(cursor
                                .getString(1));
                        session.startTime = Long.parseLong(Codec.decode(cursor
                                .getString(2)));
                        session.duration = Integer.parseInt(Codec.decode(cursor
                                .getString(3)));
                        String isLaunch = Codec.decode(cursor
                                .getString(4));
                        if (isLaunch == null
                                || isLaunch.equals("null")
                                || Integer.parseInt(isLaunch) != 0) {
                            session.type = session.duration == 0 ? 2
                                    : 3;
                        } else {
                            session.type = 1;
                        }
                    } catch (Throwable th) {
                        // A row whose core fields or is_launch can't be decoded is skipped.
                        cursor.moveToNext();
                        continue;
                    }
                    // For type 1 the duration is replaced by the interval in whole seconds, with a
                    // negative interval clamped to 0. Example: an interval of 4500 gives 4. A
                    // parse failure here or in is_connected is outside the inner try, so it ends
                    // the whole read and returns the rows collected so far.
                    if (1 == session.type) {
                        session.interval = Integer.parseInt(Codec
                                .decode(cursor.getString(5)));
                        if (session.interval < 0) {
                            session.interval = 0;
                        }
                        session.duration = session.interval / 1000;
                    }
                    session.connected = Integer.parseInt(Codec
                                .decode(cursor.getString(6)));
                    result.add(session);
                    cursor.moveToNext();
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    @Override
    final void open() {
        openDatabase();
    }

    /**
     * Readers use positional indexes into these column arrays, so the order of each columns array
     * must not change.
     */
    final static class SessionTable implements BaseColumns {
        final static String[] columns = new String[]{"_id", "session_id", "start_time", "duration", "is_launch", "interval", "is_connected"};

        final static void create(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE session (_id INTEGER PRIMARY KEY autoincrement,session_id TEXT,start_time LONG,duration INTEGER,is_launch INTEGER,interval LONG, is_connected INTEGER)");
        }

        final static void drop(SQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS session");
        }
    }

    final static class ActivityTable implements BaseColumns {
        final static String[] columns = new String[]{"_id", "name", "start_time", "duration", "session_id", "refer", "realtime"};

        final static void create(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE activity (_id INTEGER PRIMARY KEY autoincrement,name TEXT,start_time LONG,duration INTEGER,session_id TEXT,refer TEXT,realtime LONG)");
        }

        final static void drop(SQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS activity");
        }
    }

    final static class AppEventTable implements BaseColumns {
        final static String[] columns = new String[]{"_id", "event_id", "event_label", "session_id", "occurtime", "paramap"};

        final static void create(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE app_event (_id INTEGER PRIMARY KEY autoincrement,event_id TEXT,event_label TEXT,session_id TEXT,occurtime LONG,paramap BLOB)");
        }

        final static void drop(SQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS app_event");
        }
    }

    /**
     * findErrorId reads indexes 0 to 3 of these columns as id, time, message and repeat.
     */
    final static class ErrorReportTable implements BaseColumns {
        final static String[] columns = new String[]{"_id", "error_time", "message", "repeat", "shorthashcode"};

        final static void create(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE error_report (_id INTEGER PRIMARY KEY autoincrement,error_time LONG,message BLOB,repeat INTERGER,shorthashcode TEXT)");
        }

        final static void drop(SQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS error_report");
        }
    }
}
