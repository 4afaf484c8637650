/*
 * Inserts, deletes and renames playlist rows in the PlaylistItem table of a Room database. The
 * constructor builds three statement adapters that bind a PlaylistItem's name, id and externalId.
 * Each public method runs one adapter in its own transaction and marks it successful before ending
 * it, so an exception thrown by the statement rolls the change back.
 */
package com.app.features.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.app.features.model.PlaylistItem;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class PlaylistLiteDao_Impl implements PlaylistLiteDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PlaylistItem> __insertionAdapterOfPlaylistItem;

  private final EntityDeletionOrUpdateAdapter<PlaylistItem> __deletionAdapterOfPlaylistItem;

  private final EntityDeletionOrUpdateAdapter<PlaylistItem> __updateAdapterOfPlaylistItem;

  public PlaylistLiteDao_Impl(RoomDatabase database) {
    this.__db = database;
    this.__insertionAdapterOfPlaylistItem = new EntityInsertionAdapter<PlaylistItem>(database) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL through nullif, so SQLite assigns a new id. With OR ABORT, an
        // explicit nonzero id that already exists fails with a constraint error instead of
        // replacing the row.
        return "INSERT OR ABORT INTO `PlaylistItem` (`name`,`id`,`externalId`) VALUES (?,nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PlaylistItem value) {
        if (value.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getName());
        }
        statement.bindLong(2, value.getId());
        statement.bindLong(3, value.getExternalId());
      }
    };
    this.__deletionAdapterOfPlaylistItem = new EntityDeletionOrUpdateAdapter<PlaylistItem>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `PlaylistItem` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PlaylistItem value) {
        statement.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPlaylistItem = new EntityDeletionOrUpdateAdapter<PlaylistItem>(database) {
      @Override
      public String createQuery() {
        // Index 4 selects the row by id and index 2 rewrites the same id, so only name and
        // externalId actually change.
        return "UPDATE OR ABORT `PlaylistItem` SET `name` = ?,`id` = ?,`externalId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PlaylistItem value) {
        if (value.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getName());
        }
        statement.bindLong(2, value.getId());
        statement.bindLong(3, value.getExternalId());
        statement.bindLong(4, value.getId());
      }
    };
  }

  @Override
  public void createEmptyPlaylist(final PlaylistItem playlistItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The assigned row id is not returned, so a caller passing id 0 does not learn the new id
      // from this call.
      __insertionAdapterOfPlaylistItem.insert(playlistItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePlaylist(final PlaylistItem playlistItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletion matches on id only. An unknown id deletes nothing and raises no error.
      __deletionAdapterOfPlaylistItem.handle(playlistItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void renamePlaylist(final PlaylistItem renamedPlaylist) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The item must carry the id of an existing row. Otherwise the update matches nothing and
      // the name stays unchanged.
      __updateAdapterOfPlaylistItem.handle(renamedPlaylist);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
