/*
 * Stores favorites through Room as FavoritesItemDTO rows of an id and an external id, both plain
 * integers, so no converter is involved. A single insert replaces on conflict, clearing removes
 * every row, and each write runs in its own transaction. Favorites are read synchronously into a
 * plain list, so the caller gets a snapshot that is not refreshed when the table changes.
 */
package com.app.features.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.app.features.model.FavoritesItemDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FavoritesDao_Impl implements FavoritesDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<FavoritesItemDTO> __insertionAdapterOfFavoritesItemDTO;

    private final SharedSQLiteStatement __preparedStmtOfClearFavorites;

    public FavoritesDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFavoritesItemDTO = new EntityInsertionAdapter<FavoritesItemDTO>(__db) {
            @Override
            public String createQuery() {
                // Here id is the first column and binds to argument 1. nullif turns an id of 0
                // into NULL, so a new row gets no explicit id, while externalId is written as
                // given, 0 included.
                return "INSERT OR REPLACE INTO `FavoritesItemDTO` (`id`,`externalId`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FavoritesItemDTO value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getExternalId());
            }
        };
        this.__preparedStmtOfClearFavorites = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM FavoritesItemDTO";
                return _query;
            }
        };
    }

    @Override
    public void insertFavorites(final FavoritesItemDTO item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfFavoritesItemDTO.insert(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clearFavorites() {
        __db.assertNotSuspendingTransaction();
        // The statement has no WHERE clause and deletes every row; it is acquired once per call
        // and released in finally after the transaction ends.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearFavorites.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearFavorites.release(_stmt);
        }
    }

    @Override
    public List<FavoritesItemDTO> getFavorites() {
        final String _sql = "SELECT * FROM FavoritesItemDTO";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // No transaction is opened for this read; the cursor is closed and the pooled statement
        // released in finally, so both are freed even if reading a column throws.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
            // The list is sized from the row count, so an empty table yields an empty list, not
            // null.
            final List<FavoritesItemDTO> _result = new ArrayList<FavoritesItemDTO>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FavoritesItemDTO _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpExternalId;
                _tmpExternalId = _cursor.getInt(_cursorIndexOfExternalId);
                _item = new FavoritesItemDTO(_tmpId,_tmpExternalId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
