/*
 * Persists user progress counters (sessions, day streak, seconds and streak freezes) in the
 * `UserAchievementActivity` table. Whole-row insert and delete go through entity adapters. Four
 * shared prepared statements each set one column on the row whose id is 1. Reads use ORDER BY id
 * ASC LIMIT 1, so they return the lowest-id row, which is the row those updates change only when
 * that row's id is 1. `getUserAchievementActivity` is observable LiveData, `getSessions` and
 * `getSeconds` are blocking one-shot reads, and `addSession` and `addSeconds` hand off to the
 * interface's default implementations.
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

import com.app.features.useCase.UserAchievementActivity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserAchievementActivityDao_Impl implements UserAchievementActivityDao {
  private final RoomDatabase __db;

  // Prepares the whole-row INSERT OR REPLACE, so inserting an object with an id already stored
  // replaces that row.
  private final EntityInsertionAdapter<UserAchievementActivity> __insertionAdapterOfUserAchievementActivity;

  // Deletes by primary key only; the other fields of the object passed in are ignored.
  private final EntityDeletionOrUpdateAdapter<UserAchievementActivity> __deletionAdapterOfUserAchievementActivity;

  // Each of the four shared statements is compiled once and handed out through `acquire`, and it
  // must be returned with `release` before it can be reused.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSessions;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDayStreak;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSeconds;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFreezeStreakNum;

  public UserAchievementActivityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserAchievementActivity = new EntityInsertionAdapter<UserAchievementActivity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `UserAchievementActivity` (`sessions`,`dayStreak`,`seconds`,`numStreakFreeze`,`id`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserAchievementActivity value) {
        // `sessions`, `dayStreak` and `seconds` are primitives and always bound as numbers; only
        // `numStreakFreeze` can be NULL.
        stmt.bindLong(1, value.getSessions());
        stmt.bindLong(2, value.getDayStreak());
        stmt.bindLong(3, value.getSeconds());
        if (value.getNumStreakFreeze() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getNumStreakFreeze());
        }
        // The id is bound like any other value, so inserting with id 1 twice leaves one row
        // holding the second object's values.
        stmt.bindLong(5, value.getId());
      }
    };
    this.__deletionAdapterOfUserAchievementActivity = new EntityDeletionOrUpdateAdapter<UserAchievementActivity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `UserAchievementActivity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserAchievementActivity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfUpdateSessions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The target row is fixed at id 1. If no row has that id, the update changes 0 rows and
        // raises no error.
        final String _query = "UPDATE UserAchievementActivity SET sessions = ? WHERE id = 1 ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDayStreak = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE UserAchievementActivity SET dayStreak = ? WHERE id = 1 ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSeconds = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE UserAchievementActivity SET seconds = ? WHERE id = 1 ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFreezeStreakNum = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same fixed-id rule as the other single-column updates; the value bound here is always a
        // non-null int, so this path never writes NULL.
        final String _query = "UPDATE UserAchievementActivity SET numStreakFreeze = ? WHERE id = 1";
        return _query;
      }
    };
  }

  @Override
  public void addUserAchievementActivity(final UserAchievementActivity userAchievementActivity) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The transaction wraps the single insert so a failure rolls it back through
      // `endTransaction` without marking success.
      __insertionAdapterOfUserAchievementActivity.insert(userAchievementActivity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeUserAchievementActivity(final UserAchievementActivity userAchievementActivity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // `handle` runs the DELETE for this object's id. A missing id deletes nothing and does not
      // throw.
      __deletionAdapterOfUserAchievementActivity.handle(userAchievementActivity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSessions(final int sessionsNumber) {
    __db.assertNotSuspendingTransaction();
    // The argument is bound before the transaction starts. The acquired statement must reach
    // `release` in the finally block, or the shared statement stays checked out.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSessions.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, sessionsNumber);
    __db.beginTransaction();
    try {
      // The returned count of changed rows is discarded, so callers cannot tell whether the row
      // with id 1 existed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after `endTransaction`, so the statement is returned whether the update
      // succeeded or threw.
      __preparedStmtOfUpdateSessions.release(_stmt);
    }
  }

  @Override
  public void updateDayStreak(final int dayStreak) {
    __db.assertNotSuspendingTransaction();
    // Same acquire, bind, execute and release sequence as `updateSessions`, applied to the
    // `dayStreak` column.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDayStreak.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, dayStreak);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDayStreak.release(_stmt);
    }
  }

  @Override
  public void updateSeconds(final int seconds) {
    __db.assertNotSuspendingTransaction();
    // Same pattern again for `seconds`. The value is an int, so the column holds at most
    // `Integer.MAX_VALUE` seconds from this path.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSeconds.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, seconds);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSeconds.release(_stmt);
    }
  }

  @Override
  public void updateFreezeStreakNum(final int num) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFreezeStreakNum.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, num);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFreezeStreakNum.release(_stmt);
    }
  }

  @Override
  public LiveData<UserAchievementActivity> getUserAchievementActivity() {
    // Reads only the lowest-id row; any extra rows are ignored by every read in this DAO.
    final String _sql = "SELECT * FROM UserAchievementActivity ORDER BY id ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs whenever the `UserAchievementActivity` table is invalidated by any insert, delete or
    // update above.
    return __db.getInvalidationTracker().createLiveData(new String[]{"UserAchievementActivity"}, true, new Callable<UserAchievementActivity>() {
      @Override
      public UserAchievementActivity call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfSessions = CursorUtil.getColumnIndexOrThrow(_cursor, "sessions");
            final int _cursorIndexOfDayStreak = CursorUtil.getColumnIndexOrThrow(_cursor, "dayStreak");
            final int _cursorIndexOfSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "seconds");
            final int _cursorIndexOfNumStreakFreeze = CursorUtil.getColumnIndexOrThrow(_cursor, "numStreakFreeze");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final UserAchievementActivity _result;
            // On an empty table the LiveData emits null, so observers must handle a missing
            // record.
            if(_cursor.moveToFirst()) {
              final int _tmpSessions;
              _tmpSessions = _cursor.getInt(_cursorIndexOfSessions);
              final int _tmpDayStreak;
              _tmpDayStreak = _cursor.getInt(_cursorIndexOfDayStreak);
              final int _tmpSeconds;
              _tmpSeconds = _cursor.getInt(_cursorIndexOfSeconds);
              final Integer _tmpNumStreakFreeze;
              if (_cursor.isNull(_cursorIndexOfNumStreakFreeze)) {
                _tmpNumStreakFreeze = null;
              } else {
                _tmpNumStreakFreeze = _cursor.getInt(_cursorIndexOfNumStreakFreeze);
              }
              _result = new UserAchievementActivity(_tmpSessions,_tmpDayStreak,_tmpSeconds,_tmpNumStreakFreeze);
              // The id is not a constructor parameter, so it is set after construction from the
              // same row.
              _result.setId(_cursor.getInt(_cursorIndexOfId));
            } else {
              _result = null;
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

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int getSessions() {
    final String _sql = "SELECT sessions FROM UserAchievementActivity ORDER BY id ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs outside any transaction because a single-column, single-row read needs no snapshot
    // across statements.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // Index 0 is safe here because the query selects exactly one column.
        _result = _cursor.getInt(0);
      } else {
        // An empty table returns 0, which is indistinguishable from a stored count of 0.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // A one-shot query, so the statement goes back to the pool as soon as the cursor is closed.
      _statement.release();
    }
  }

  @Override
  public int getSeconds() {
    final String _sql = "SELECT seconds FROM UserAchievementActivity ORDER BY id ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // As with `getSessions`, no row and a stored 0 both give 0.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void addSession(final int session) {
    // Passes this DAO to the interface's default implementation, which works through the methods
    // of this instance.
    UserAchievementActivityDao.DefaultImpls.addSession(this, session);
  }

  @Override
  public void addSeconds(final int seconds) {
    // Same delegation as `addSession`, passing the seconds value through unchanged.
    UserAchievementActivityDao.DefaultImpls.addSeconds(this, seconds);
  }

  // Empty because the nullable `numStreakFreeze` and the primitive columns need no type
  // converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
