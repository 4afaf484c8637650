/*
 * Stores ActivitySessionItem rows through Room: each row holds a SessionItem serialized to text by
 * DataConverter, a play time, an optional percent listened and an id. Two adapters are built once
 * in the constructor, one inserting or replacing and one deleting by id, and each write runs in
 * its own transaction. Reads come back as LiveData whose query reruns when the ActivitySessionItem
 * table changes, turning every row back into an object through the same converter.
 */
package com.app.features.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.app.features.db.DataConverter;
import com.app.features.model.ActivitySessionItem;
import com.app.features.model.SessionItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ActivityDao_Impl implements ActivityDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<ActivitySessionItem> __insertionAdapterOfActivitySessionItem;

    private final EntityDeletionOrUpdateAdapter<ActivitySessionItem> __deletionAdapterOfActivitySessionItem;

    /**
     * One converter instance serves both the insert binding and the LiveData read, so text written
     * to sessionItem is parsed back by the same object's reverse method.
     */
    private final DataConverter __dataConverter = new DataConverter();

    public ActivityDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfActivitySessionItem = new EntityInsertionAdapter<ActivitySessionItem>(__db) {
            @Override
            public String createQuery() {
                // Values bind by position in this column order, so id is argument 4. nullif turns
                // an id of 0 into NULL, so an unsaved item is written without an explicit id. An
                // id of 12 is written as 12 and, through OR REPLACE, replaces any row it conflicts
                // with.
                return "INSERT OR REPLACE INTO `ActivitySessionItem` (`sessionItem`,`timePlayed`,`percentListened`,`id`) VALUES (?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ActivitySessionItem value) {
                final String _tmp;
                _tmp = __dataConverter.fromSessionItemToString(value.getSessionItem());
                // A null string from the converter is stored as SQL NULL, which the read path
                // below rejects with an exception.
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp);
                }
                stmt.bindLong(2, value.getTimePlayed());
                // percentListened is nullable, so a missing value stays NULL instead of becoming
                // 0.
                if (value.getPercentListened() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getPercentListened());
                }
                stmt.bindLong(4, value.getId());
            }
        };
        this.__deletionAdapterOfActivitySessionItem = new EntityDeletionOrUpdateAdapter<ActivitySessionItem>(__db) {
            @Override
            public String createQuery() {
                // Rows are matched on id alone; the other fields of the passed item are ignored,
                // and an id with no row deletes nothing.
                return "DELETE FROM `ActivitySessionItem` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ActivitySessionItem value) {
                stmt.bindLong(1, value.getId());
            }
        };
    }

    @Override
    public void addSessionToActivity(final ActivitySessionItem activitySessionItem) {
        // The transaction is marked successful only after the insert returns; if the insert
        // throws, endTransaction in finally rolls it back.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfActivitySessionItem.insert(activitySessionItem);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void removeSessionFromActivity(final ActivitySessionItem activitySessionItem) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfActivitySessionItem.handle(activitySessionItem);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<List<ActivitySessionItem>> getActivityList() {
        final String _sql = "SELECT * FROM ActivitySessionItem";
        // The query takes no arguments, and this one pooled statement is reused on every rerun of
        // the callable below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table name tells the invalidation tracker which changes rerun the callable, and true
        // runs it on the transaction executor to match the transaction it opens itself.
        return __db.getInvalidationTracker().createLiveData(new String[]{"ActivitySessionItem"}, true, new Callable<List<ActivitySessionItem>>() {
            @Override
            public List<ActivitySessionItem> call() throws Exception {
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                    try {
                        final int _cursorIndexOfSessionItem = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionItem");
                        final int _cursorIndexOfTimePlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "timePlayed");
                        final int _cursorIndexOfPercentListened = CursorUtil.getColumnIndexOrThrow(_cursor, "percentListened");
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final List<ActivitySessionItem> _result = new ArrayList<ActivitySessionItem>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final ActivitySessionItem _item;
                            final SessionItem _tmpSessionItem;
                            final String _tmp;
                            if (_cursor.isNull(_cursorIndexOfSessionItem)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfSessionItem);
                            }
                            if (_tmp == null) {
                                _tmpSessionItem = null;
                            } else {
                                _tmpSessionItem = __dataConverter.fromStringToSessionItem(_tmp);
                            }
                            // A NULL sessionItem column, or text the converter maps to null,
                            // aborts the whole read instead of skipping the row.
                            if (_tmpSessionItem == null) {
                                throw new IllegalStateException("Expected non-null com.app.features.model.SessionItem, but it was null.");
                            }
                            final long _tmpTimePlayed;
                            _tmpTimePlayed = _cursor.getLong(_cursorIndexOfTimePlayed);
                            final Integer _tmpPercentListened;
                            if (_cursor.isNull(_cursorIndexOfPercentListened)) {
                                _tmpPercentListened = null;
                            } else {
                                _tmpPercentListened = _cursor.getInt(_cursorIndexOfPercentListened);
                            }
                            // The constructor takes no id, so it is set afterwards from the id
                            // column.
                            _item = new ActivitySessionItem(_tmpSessionItem,_tmpTimePlayed,_tmpPercentListened);
                            _item.setId(_cursor.getInt(_cursorIndexOfId));
                            _result.add(_item);
                        }
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            // The pooled query is released only when this callable is finalized, because the
            // LiveData may rerun it for as long as it lives.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns an empty list; DataConverter is created inside this class rather than supplied to
     * it.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
