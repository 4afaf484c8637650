/*
 * Stores and reads `SessionItem` rows through a Room database. `addSessionsToDB` writes a whole
 * list in one transaction through a single insertion adapter. The adapter uses INSERT OR REPLACE,
 * so an item whose key already exists overwrites the stored row instead of failing.
 * `getSessionListFromDB` returns LiveData tied to the invalidation tracker, which re-runs the
 * SELECT and rebuilds the full list each time the `SessionItem` table changes. Both paths rely on
 * the same twelve columns: the insert binds them by position, and the read maps them back by name
 * into the constructor.
 */
package com.app.features.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.app.features.model.SessionItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SessionDao_Impl implements SessionDao {
  // The one database instance shared by the insertion adapter, the write transaction and the
  // LiveData query.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert, so the INSERT text is prepared only
  // once per DAO instance.
  private final EntityInsertionAdapter<SessionItem> __insertionAdapterOfSessionItem;

  public SessionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSessionItem = new EntityInsertionAdapter<SessionItem>(__db) {
      @Override
      public String createQuery() {
        // Bind positions 1 to 12 in `bind` must follow this column order exactly; reordering
        // either side silently stores values in the wrong columns.
        return "INSERT OR REPLACE INTO `SessionItem` (`id`,`category`,`audioFileUrl`,`audioFileName`,`sessionImageUrl`,`categoryOrder`,`sessionOrder`,`autoPlay`,`free`,`categoryImageUrl`,`duration`,`sessionInfo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionItem value) {
        // Every nullable wrapper is checked before binding, because unboxing a null `Integer`,
        // `Boolean` or `Float` would throw a NullPointerException; a null becomes SQL NULL
        // instead.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategory());
        }
        if (value.getAudioFileUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAudioFileUrl());
        }
        if (value.getAudioFileName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAudioFileName());
        }
        if (value.getSessionImageUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSessionImageUrl());
        }
        if (value.getCategoryOrder() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getCategoryOrder());
        }
        if (value.getSessionOrder() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getSessionOrder());
        }
        // Booleans are stored as integers with three states: true becomes 1, false becomes 0, and
        // null stays NULL, so a missing value survives the round trip.
        final Integer _tmp;
        if (value.getAutoPlay() == null) {
          _tmp = null;
        } else {
          _tmp = value.getAutoPlay() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        final Integer _tmp_1;
        if (value.getFree() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getFree() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_1);
        }
        if (value.getCategoryImageUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCategoryImageUrl());
        }
        // The duration is written as a double but read back with `getFloat`, so only float
        // precision comes back out.
        if (value.getDuration() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getDuration());
        }
        if (value.getSessionInfo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSessionInfo());
        }
      }
    };
  }

  @Override
  public void addSessionsToDB(final List<SessionItem> sessionItem) {
    // Room's check that this blocking write is not being made from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list. If any insert throws, `setTransactionSuccessful` is
    // skipped and `endTransaction` rolls back every row of the batch. An empty list commits with
    // no rows written.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSessionItem.insert(sessionItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<SessionItem>> getSessionListFromDB() {
    final String _sql = "SELECT * FROM SessionItem";
    // The query has no bind arguments. The statement is held for as long as the LiveData exists
    // and is released only in `finalize` below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The observed table name decides when the callable re-runs. The `true` flag asks for the
    // query to run in a transaction, which matches the explicit `beginTransaction` inside `call`.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SessionItem"}, true, new Callable<List<SessionItem>>() {
      @Override
      public List<SessionItem> call() throws Exception {
        // Reading inside a transaction gives the cursor one consistent snapshot while concurrent
        // writes happen.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Columns are looked up by name, so their order in `SELECT *` does not matter. A
            // column missing from the table makes this throw rather than read the wrong data.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfAudioFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audioFileUrl");
            final int _cursorIndexOfAudioFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "audioFileName");
            final int _cursorIndexOfSessionImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionImageUrl");
            final int _cursorIndexOfCategoryOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryOrder");
            final int _cursorIndexOfSessionOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionOrder");
            final int _cursorIndexOfAutoPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "autoPlay");
            final int _cursorIndexOfFree = CursorUtil.getColumnIndexOrThrow(_cursor, "free");
            final int _cursorIndexOfCategoryImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryImageUrl");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfSessionInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionInfo");
            // The list is sized to the row count up front. An empty table yields an empty list,
            // never null.
            final List<SessionItem> _result = new ArrayList<SessionItem>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final SessionItem _item;
              final Integer _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getInt(_cursorIndexOfId);
              }
              final String _tmpCategory;
              if (_cursor.isNull(_cursorIndexOfCategory)) {
                _tmpCategory = null;
              } else {
                _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
              }
              final String _tmpAudioFileUrl;
              if (_cursor.isNull(_cursorIndexOfAudioFileUrl)) {
                _tmpAudioFileUrl = null;
              } else {
                _tmpAudioFileUrl = _cursor.getString(_cursorIndexOfAudioFileUrl);
              }
              final String _tmpAudioFileName;
              if (_cursor.isNull(_cursorIndexOfAudioFileName)) {
                _tmpAudioFileName = null;
              } else {
                _tmpAudioFileName = _cursor.getString(_cursorIndexOfAudioFileName);
              }
              final String _tmpSessionImageUrl;
              if (_cursor.isNull(_cursorIndexOfSessionImageUrl)) {
                _tmpSessionImageUrl = null;
              } else {
                _tmpSessionImageUrl = _cursor.getString(_cursorIndexOfSessionImageUrl);
              }
              final Integer _tmpCategoryOrder;
              if (_cursor.isNull(_cursorIndexOfCategoryOrder)) {
                _tmpCategoryOrder = null;
              } else {
                _tmpCategoryOrder = _cursor.getInt(_cursorIndexOfCategoryOrder);
              }
              final Integer _tmpSessionOrder;
              if (_cursor.isNull(_cursorIndexOfSessionOrder)) {
                _tmpSessionOrder = null;
              } else {
                _tmpSessionOrder = _cursor.getInt(_cursorIndexOfSessionOrder);
              }
              final Boolean _tmpAutoPlay;
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfAutoPlay)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfAutoPlay);
              }
              // Any nonzero stored value reads back as true, for example 2 becomes true, and NULL
              // reads back as null.
              _tmpAutoPlay = _tmp == null ? null : _tmp != 0;
              final Boolean _tmpFree;
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfFree)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfFree);
              }
              // The same three-state mapping as `autoPlay`: 0 becomes false, any other integer
              // becomes true, and NULL becomes null.
              _tmpFree = _tmp_1 == null ? null : _tmp_1 != 0;
              final String _tmpCategoryImageUrl;
              if (_cursor.isNull(_cursorIndexOfCategoryImageUrl)) {
                _tmpCategoryImageUrl = null;
              } else {
                _tmpCategoryImageUrl = _cursor.getString(_cursorIndexOfCategoryImageUrl);
              }
              final Float _tmpDuration;
              if (_cursor.isNull(_cursorIndexOfDuration)) {
                _tmpDuration = null;
              } else {
                _tmpDuration = _cursor.getFloat(_cursorIndexOfDuration);
              }
              final String _tmpSessionInfo;
              if (_cursor.isNull(_cursorIndexOfSessionInfo)) {
                _tmpSessionInfo = null;
              } else {
                _tmpSessionInfo = _cursor.getString(_cursorIndexOfSessionInfo);
              }
              // The constructor's argument order must match the entity's own parameter order; the
              // values are passed positionally.
              _item = new SessionItem(_tmpId,_tmpCategory,_tmpAudioFileUrl,_tmpAudioFileName,_tmpSessionImageUrl,_tmpCategoryOrder,_tmpSessionOrder,_tmpAutoPlay,_tmpFree,_tmpCategoryImageUrl,_tmpDuration,_tmpSessionInfo);
              _result.add(_item);
            }
            // The transaction is marked successful only after every row has been mapped, so an
            // exception during mapping ends it without that mark.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query statement goes back only when this callable is garbage collected, not
        // when observers detach.
        _statement.release();
      }
    });
  }

  // Empty because every type conversion, including booleans, is done inline above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
