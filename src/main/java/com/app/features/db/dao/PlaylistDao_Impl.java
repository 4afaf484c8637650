/*
 * Stores links between playlists and sessions in a Room SQLite database, and loads each playlist
 * together with its linked sessions. The constructor builds three statement adapters that bind a
 * PlaylistSessionItem for insert, delete and update. The sessionItem column holds a string made by
 * the shared DataConverter and parsed back on read. Each write runs in its own transaction.
 * getPlaylists reads every playlist, makes an empty list for each playlist id, and fills all those
 * lists with batched IN queries through __fetchRelationshipPlaylistSessionItem. The two LiveData
 * queries run again whenever the PlaylistSessionItem table changes.
 */
package com.app.features.db.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.app.features.db.DataConverter;
import com.app.features.model.PlaylistItem;
import com.app.features.model.PlaylistSessionItem;
import com.app.features.model.PlaylistSessionItemList;
import com.app.features.model.SessionItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class PlaylistDao_Impl implements PlaylistDao {
  /**
   * Database that owns every transaction here and the invalidation tracker behind the LiveData
   * queries.
   */
  private final RoomDatabase __db;

  /**
   * One converter instance serves both write adapters and both readers, so the same object writes
   * and parses the sessionItem string.
   */
  private final DataConverter dataConverter = new DataConverter();

  private final EntityInsertionAdapter<PlaylistSessionItem> __insertionAdapterOfPlaylistSessionItem;

  private final EntityDeletionOrUpdateAdapter<PlaylistSessionItem> __deletionAdapterOfPlaylistSessionItem;

  private final EntityDeletionOrUpdateAdapter<PlaylistSessionItem> __updateAdapterOfPlaylistSessionItem;

  public PlaylistDao_Impl(RoomDatabase database) {
    this.__db = database;
    this.__insertionAdapterOfPlaylistSessionItem = new EntityInsertionAdapter<PlaylistSessionItem>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new row id. A nonzero id
        // replaces the existing row with that id because of OR REPLACE.
        return "INSERT OR REPLACE INTO `PlaylistSessionItem` (`sessionItem`,`orderInPlaylist`,`playlistId`,`id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PlaylistSessionItem value) {
        final String _tmp;
        _tmp = dataConverter.fromSessionItemToString(value.getSessionItem());
        // A null string is stored as SQL NULL. Both readers in this class throw
        // IllegalStateException when they meet such a row.
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        statement.bindLong(2, value.getOrderInPlaylist());
        statement.bindLong(3, value.getPlaylistId());
        statement.bindLong(4, value.getId());
      }
    };
    this.__deletionAdapterOfPlaylistSessionItem = new EntityDeletionOrUpdateAdapter<PlaylistSessionItem>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `PlaylistSessionItem` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PlaylistSessionItem value) {
        statement.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPlaylistSessionItem = new EntityDeletionOrUpdateAdapter<PlaylistSessionItem>(database) {
      @Override
      public String createQuery() {
        // The id is bound twice. Index 4 is the new value and index 5 selects the row. Both get
        // the same id, so the key never changes and no row can be moved to another id.
        return "UPDATE OR ABORT `PlaylistSessionItem` SET `sessionItem` = ?,`orderInPlaylist` = ?,`playlistId` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PlaylistSessionItem value) {
        final String _tmp;
        _tmp = dataConverter.fromSessionItemToString(value.getSessionItem());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        statement.bindLong(2, value.getOrderInPlaylist());
        statement.bindLong(3, value.getPlaylistId());
        statement.bindLong(4, value.getId());
        statement.bindLong(5, value.getId());
      }
    };
  }

  @Override
  public long addSessionToPlaylist(final PlaylistSessionItem playlistSessionItem) {
    // Throws if the thread is inside a suspending transaction, where this blocking transaction may
    // not be opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id that SQLite wrote. For an item with id 0 this is the newly assigned id.
      long _result = __insertionAdapterOfPlaylistSessionItem.insertAndReturnId(playlistSessionItem);
      // Without this mark, endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeSessionFromPlaylist(final PlaylistSessionItem playlistSessionItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletion matches on id only. An id that matches no row deletes nothing and raises no
      // error.
      __deletionAdapterOfPlaylistSessionItem.handle(playlistSessionItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSessionInPlaylist(final PlaylistSessionItem playlistSessionItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every column is overwritten from the item. If no row has its id, nothing changes.
      __updateAdapterOfPlaylistSessionItem.handle(playlistSessionItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PlaylistSessionItemList> getPlaylists() {
    final String _sql = "SELECT * FROM PlaylistItem";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The playlist read and the session query share one transaction, so both see the same database
    // state.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
        // First pass over the cursor. It makes one empty list per playlist id, and a repeated id
        // reuses its list.
        final LongSparseArray<ArrayList<PlaylistSessionItem>> _collectionPlaylistSessions = new LongSparseArray<ArrayList<PlaylistSessionItem>>();
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfId);
          ArrayList<PlaylistSessionItem> _tmpPlaylistSessionsCollection = _collectionPlaylistSessions.get(_tmpKey);
          if (_tmpPlaylistSessionsCollection == null) {
            _tmpPlaylistSessionsCollection = new ArrayList<PlaylistSessionItem>();
            _collectionPlaylistSessions.put(_tmpKey, _tmpPlaylistSessionsCollection);
          }
        }
        // Rewinds so the second pass reads the same rows from the start.
        _cursor.moveToPosition(-1);
        // Fills the lists in place. The second pass then hands these same list objects to each
        // PlaylistSessionItemList.
        __fetchRelationshipPlaylistSessionItem(_collectionPlaylistSessions);
        final List<PlaylistSessionItemList> _result = new ArrayList<PlaylistSessionItemList>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final PlaylistSessionItemList _item;
          final PlaylistItem _tmpParent;
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final int _tmpExternalId;
          _tmpExternalId = _cursor.getInt(_cursorIndexOfExternalId);
          _tmpParent = new PlaylistItem(_tmpName,_tmpId,_tmpExternalId);
          final ArrayList<PlaylistSessionItem> _tmpChildrenCollection;
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          // The first pass made a list for every id in this cursor, so the fallback below only
          // matters if the lookup returns null.
          _tmpChildrenCollection = _collectionPlaylistSessions.get(_tmpKey_1);
          final List<PlaylistSessionItem> _tmpChildren;
          if (_tmpChildrenCollection != null) {
            _tmpChildren = _tmpChildrenCollection;
          } else {
            _tmpChildren = new ArrayList<PlaylistSessionItem>();
          }
          _item = new PlaylistSessionItemList(_tmpParent,_tmpChildren);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Integer>> getMaxId() {
    // LIMIT 1 with descending order gives a list with only the highest id, or an empty list when
    // the table has no rows.
    final String _sql = "SELECT id FROM PlaylistSessionItem ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker runs the Callable again after any write to PlaylistSessionItem while the
    // LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[] {"PlaylistSessionItem"}, true, new Callable<List<Integer>>() {
      @Override
      public List<Integer> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Integer _item;
              _item = _cursor.getInt(0);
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

      @Override
      protected void finalize() {
        // Every run of the Callable reuses the acquired statement, so it is released only when the
        // Callable object is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<PlaylistSessionItem>> getPlaylistSessionsById(final int playlistId) {
    final String _sql = "SELECT * FROM PlaylistSessionItem WHERE playlistId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound once. Every later run of the query uses this same playlistId.
    _statement.bindLong(_argIndex, playlistId);
    return __db.getInvalidationTracker().createLiveData(new String[] {"PlaylistSessionItem"}, true, new Callable<List<PlaylistSessionItem>>() {
      @Override
      public List<PlaylistSessionItem> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfSessionItem = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionItem");
            final int _cursorIndexOfOrderInPlaylist = CursorUtil.getColumnIndexOrThrow(_cursor, "orderInPlaylist");
            final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistId");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final List<PlaylistSessionItem> _result = new ArrayList<PlaylistSessionItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final PlaylistSessionItem _item;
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
                _tmpSessionItem = dataConverter.fromStringToSessionItem(_tmp);
              }
              // A NULL sessionItem, or one the converter turns into null, aborts the whole load
              // with IllegalStateException.
              if (_tmpSessionItem == null) {
                throw new IllegalStateException("Expected non-null com.app.features.model.SessionItem, but it was null.");
              }
              final int _tmpOrderInPlaylist;
              _tmpOrderInPlaylist = _cursor.getInt(_cursorIndexOfOrderInPlaylist);
              final int _tmpPlaylistId;
              _tmpPlaylistId = _cursor.getInt(_cursorIndexOfPlaylistId);
              // The id is not a constructor argument, so it is set separately right after.
              _item = new PlaylistSessionItem(_tmpSessionItem,_tmpOrderInPlaylist,_tmpPlaylistId);
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              _item.setId(_tmpId);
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

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Fills each list in _map with the rows whose playlistId equals that list's key. Each key
   * becomes one bound parameter. A map larger than MAX_BIND_PARAMETER_CNT is split into chunks,
   * and each chunk is handled by a recursive call. For a limit L and 2L+5 keys, this makes three
   * calls with L, L and 5 keys. An empty map returns at once, with no query.
   */
  private void __fetchRelationshipPlaylistSessionItem(
      final LongSparseArray<ArrayList<PlaylistSessionItem>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // check if the size is too big, if so divide;
      LongSparseArray<ArrayList<PlaylistSessionItem>> _tmpInnerMap = new LongSparseArray<ArrayList<PlaylistSessionItem>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The chunk holds the caller's own list objects, not copies, so the recursive calls fill
        // the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipPlaylistSessionItem(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<PlaylistSessionItem>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Handles the last partial chunk, which is smaller than the limit.
      if (_tmpIndex > 0) {
        __fetchRelationshipPlaylistSessionItem(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `sessionItem`,`orderInPlaylist`,`playlistId`,`id` FROM `PlaylistSessionItem` WHERE `playlistId` IN (");
    final int _inputSize = _map.size();
    // Appends one comma-separated placeholder per key, matching the bindLong loop below.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Without a playlistId column no row can be matched, so every list stays as it was.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "playlistId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions follow the explicit column order in the SELECT built above.
      final int _cursorIndexOfSessionItem = 0;
      final int _cursorIndexOfOrderInPlaylist = 1;
      final int _cursorIndexOfPlaylistId = 2;
      final int _cursorIndexOfId = 3;
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<PlaylistSessionItem> _tmpRelation = _map.get(_tmpKey);
        // A row is added only to the list of the key it matches.
        if (_tmpRelation != null) {
          final PlaylistSessionItem _item_1;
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
            _tmpSessionItem = dataConverter.fromStringToSessionItem(_tmp);
          }
          if (_tmpSessionItem == null) {
            throw new IllegalStateException("Expected non-null com.app.features.model.SessionItem, but it was null.");
          }
          final int _tmpOrderInPlaylist;
          _tmpOrderInPlaylist = _cursor.getInt(_cursorIndexOfOrderInPlaylist);
          final int _tmpPlaylistId;
          _tmpPlaylistId = _cursor.getInt(_cursorIndexOfPlaylistId);
          _item_1 = new PlaylistSessionItem(_tmpSessionItem,_tmpOrderInPlaylist,_tmpPlaylistId);
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          _item_1.setId(_tmpId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
