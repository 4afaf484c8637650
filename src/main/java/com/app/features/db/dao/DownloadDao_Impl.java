/*
 * Keeps downloaded sessions through Room as DownloadedSessionItem rows, each a SessionItem
 * serialized to text by DataConverter plus an id. Inserts replace on conflict, and deletes go by
 * id, each in its own transaction. A third write deletes by matching the serialized text of a
 * SessionItem, so a caller holding only the session, not its row id, can remove it. Reads come
 * back as LiveData that reruns its query whenever the DownloadedSessionItem table changes.
 */
package com.app.features.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.app.features.db.DataConverter;
import com.app.features.model.DownloadedSessionItem;
import com.app.features.model.SessionItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class DownloadDao_Impl implements DownloadDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<DownloadedSessionItem> __insertionAdapterOfDownloadedSessionItem;

    private final EntityDeletionOrUpdateAdapter<DownloadedSessionItem> __deletionAdapterOfDownloadedSessionItem;

    private final SharedSQLiteStatement __preparedStmtOfRemoveSessionItemFromDownload;

    private final DataConverter __dataConverter = new DataConverter();

    public DownloadDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDownloadedSessionItem = new EntityInsertionAdapter<DownloadedSessionItem>(__db) {
            @Override
            public String createQuery() {
                // nullif maps an id of 0 to NULL, so an item not yet given an id is inserted
                // without one. A nonzero id is written as is and, through OR REPLACE, replaces a
                // conflicting row.
                return "INSERT OR REPLACE INTO `DownloadedSessionItem` (`session`,`id`) VALUES (?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DownloadedSessionItem value) {
                final String _tmp;
                _tmp = __dataConverter.fromSessionItemToString(value.getSession());
                // A null converter result is stored as NULL, which the read path below rejects.
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp);
                }
                stmt.bindLong(2, value.getId());
            }
        };
        this.__deletionAdapterOfDownloadedSessionItem = new EntityDeletionOrUpdateAdapter<DownloadedSessionItem>(__db) {
            @Override
            public String createQuery() {
                // Rows are matched on id alone; the session text of the passed item plays no part.
                return "DELETE FROM `DownloadedSessionItem` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DownloadedSessionItem value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__preparedStmtOfRemoveSessionItemFromDownload = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No wildcards are added, so a row matches when its stored text equals the
                // argument, except that LIKE treats any % or _ inside that text as a wildcard and
                // ignores ASCII letter case.
                final String _query = "DELETE FROM DownloadedSessionItem WHERE session LIKE ?";
                return _query;
            }
        };
    }

    @Override
    public void addSessionToDownload(final DownloadedSessionItem sessionItem) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfDownloadedSessionItem.insert(sessionItem);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void removeSessionFromDownload(final DownloadedSessionItem sessionItem) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfDownloadedSessionItem.handle(sessionItem);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void removeSessionItemFromDownload(final SessionItem sessionItem) {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and returned in finally after it
        // ends, so it is released whether the delete succeeds or throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveSessionItemFromDownload.acquire();
        int _argIndex = 1;
        final String _tmp;
        // The session must serialize to the same text it was stored with, or no row matches; a
        // null result binds NULL, and LIKE NULL matches no rows.
        _tmp = __dataConverter.fromSessionItemToString(sessionItem);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        __db.beginTransaction();
        try {
            // The count of removed rows returned here is dropped, so callers cannot tell whether
            // anything matched.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfRemoveSessionItemFromDownload.release(_stmt);
        }
    }

    @Override
    public LiveData<List<DownloadedSessionItem>> getDownloadList() {
        final String _sql = "SELECT * FROM DownloadedSessionItem";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table name decides which changes rerun the callable, and true runs it on the
        // transaction executor to match the transaction it opens.
        return __db.getInvalidationTracker().createLiveData(new String[]{"DownloadedSessionItem"}, true, new Callable<List<DownloadedSessionItem>>() {
            @Override
            public List<DownloadedSessionItem> call() throws Exception {
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                    try {
                        final int _cursorIndexOfSession = CursorUtil.getColumnIndexOrThrow(_cursor, "session");
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final List<DownloadedSessionItem> _result = new ArrayList<DownloadedSessionItem>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final DownloadedSessionItem _item;
                            final com.app.features.model.SessionItem _tmpSession;
                            final String _tmp;
                            if (_cursor.isNull(_cursorIndexOfSession)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfSession);
                            }
                            if (_tmp == null) {
                                _tmpSession = null;
                            } else {
                                _tmpSession = __dataConverter.fromStringToSessionItem(_tmp);
                            }
                            // A row with NULL session text, or text the converter maps to null,
                            // fails the whole read with this exception.
                            if (_tmpSession == null) {
                                throw new IllegalStateException("Expected non-null com.app.features.model.SessionItem, but it was null.");
                            }
                            _item = new DownloadedSessionItem(_tmpSession);
                            // The id is not a constructor argument, so it is set after the item is
                            // built.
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

            // The pooled statement is released only once this callable is finalized, because every
            // rerun of the LiveData reuses it.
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
