package com.app.features.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.app.features.db.dao.ActivityDao;
import com.app.features.db.dao.ActivityDao_Impl;
import com.app.features.db.dao.DownloadDao;
import com.app.features.db.dao.DownloadDao_Impl;
import com.app.features.db.dao.FavoritesDao;
import com.app.features.db.dao.FavoritesDao_Impl;
import com.app.features.db.dao.PlaylistDao;
import com.app.features.db.dao.PlaylistDao_Impl;
import com.app.features.db.dao.PlaylistLiteDao;
import com.app.features.db.dao.PlaylistLiteDao_Impl;
import com.app.features.db.dao.SessionDao;
import com.app.features.db.dao.SessionDao_Impl;
import com.app.features.db.dao.UserAchievementActivityDao;
import com.app.features.db.dao.UserAchievementActivityDao_Impl;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  private volatile SessionDao _sessionDao;

  private volatile PlaylistDao _playlistDao;

  private volatile PlaylistLiteDao _playlistLiteDao;

  private volatile DownloadDao _downloadDao;

  private volatile ActivityDao _activityDao;

  private volatile UserAchievementActivityDao _userAchievementActivityDao;

  private volatile FavoritesDao _favoritesDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `SessionItem` (`id` INTEGER, `category` TEXT, `audioFileUrl` TEXT, `audioFileName` TEXT, `sessionImageUrl` TEXT, `categoryOrder` INTEGER, `sessionOrder` INTEGER, `autoPlay` INTEGER, `free` INTEGER, `categoryImageUrl` TEXT, `duration` REAL, `sessionInfo` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadedSessionItem` (`session` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `PlaylistSessionItem` (`sessionItem` TEXT NOT NULL, `orderInPlaylist` INTEGER NOT NULL, `playlistId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ActivitySessionItem` (`sessionItem` TEXT NOT NULL, `timePlayed` INTEGER NOT NULL, `percentListened` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `UserAchievementActivity` (`sessions` INTEGER NOT NULL, `dayStreak` INTEGER NOT NULL, `seconds` INTEGER NOT NULL, `numStreakFreeze` INTEGER, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `PlaylistItem` (`name` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `externalId` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `FavoritesItemDTO` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `externalId` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1cb474228d85da2c16f6dc1cbfbfc819')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `SessionItem`");
        db.execSQL("DROP TABLE IF EXISTS `DownloadedSessionItem`");
        db.execSQL("DROP TABLE IF EXISTS `PlaylistSessionItem`");
        db.execSQL("DROP TABLE IF EXISTS `ActivitySessionItem`");
        db.execSQL("DROP TABLE IF EXISTS `UserAchievementActivity`");
        db.execSQL("DROP TABLE IF EXISTS `PlaylistItem`");
        db.execSQL("DROP TABLE IF EXISTS `FavoritesItemDTO`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsSessionItem = new HashMap<String, TableInfo.Column>(12);
        _columnsSessionItem.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionItem.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionItem.put("audioFileUrl", new TableInfo.Column("audioFileUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionItem.put("audioFileName", new TableInfo.Column("audioFileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionItem.put("sessionImageUrl", new TableInfo.Column("sessionImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionItem.put("categoryOrder", new TableInfo.Column("categoryOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionItem.put("sessionOrder", new TableInfo.Column("sessionOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionItem.put("autoPlay", new TableInfo.Column("autoPlay", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionItem.put("free", new TableInfo.Column("free", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionItem.put("categoryImageUrl", new TableInfo.Column("categoryImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionItem.put("duration", new TableInfo.Column("duration", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionItem.put("sessionInfo", new TableInfo.Column("sessionInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSessionItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSessionItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSessionItem = new TableInfo("SessionItem", _columnsSessionItem, _foreignKeysSessionItem, _indicesSessionItem);
        final TableInfo _existingSessionItem = TableInfo.read(db, "SessionItem");
        if (!_infoSessionItem.equals(_existingSessionItem)) {
          return new RoomOpenHelper.ValidationResult(false, "SessionItem(com.app.features.model.SessionItem).\n"
                  + " Expected:\n" + _infoSessionItem + "\n"
                  + " Found:\n" + _existingSessionItem);
        }
        final HashMap<String, TableInfo.Column> _columnsDownloadedSessionItem = new HashMap<String, TableInfo.Column>(2);
        _columnsDownloadedSessionItem.put("session", new TableInfo.Column("session", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedSessionItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadedSessionItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadedSessionItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadedSessionItem = new TableInfo("DownloadedSessionItem", _columnsDownloadedSessionItem, _foreignKeysDownloadedSessionItem, _indicesDownloadedSessionItem);
        final TableInfo _existingDownloadedSessionItem = TableInfo.read(db, "DownloadedSessionItem");
        if (!_infoDownloadedSessionItem.equals(_existingDownloadedSessionItem)) {
          return new RoomOpenHelper.ValidationResult(false, "DownloadedSessionItem(com.app.features.model.DownloadedSessionItem).\n"
                  + " Expected:\n" + _infoDownloadedSessionItem + "\n"
                  + " Found:\n" + _existingDownloadedSessionItem);
        }
        final HashMap<String, TableInfo.Column> _columnsPlaylistSessionItem = new HashMap<String, TableInfo.Column>(4);
        _columnsPlaylistSessionItem.put("sessionItem", new TableInfo.Column("sessionItem", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylistSessionItem.put("orderInPlaylist", new TableInfo.Column("orderInPlaylist", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylistSessionItem.put("playlistId", new TableInfo.Column("playlistId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylistSessionItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaylistSessionItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlaylistSessionItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlaylistSessionItem = new TableInfo("PlaylistSessionItem", _columnsPlaylistSessionItem, _foreignKeysPlaylistSessionItem, _indicesPlaylistSessionItem);
        final TableInfo _existingPlaylistSessionItem = TableInfo.read(db, "PlaylistSessionItem");
        if (!_infoPlaylistSessionItem.equals(_existingPlaylistSessionItem)) {
          return new RoomOpenHelper.ValidationResult(false, "PlaylistSessionItem(com.app.features.model.PlaylistSessionItem).\n"
                  + " Expected:\n" + _infoPlaylistSessionItem + "\n"
                  + " Found:\n" + _existingPlaylistSessionItem);
        }
        final HashMap<String, TableInfo.Column> _columnsActivitySessionItem = new HashMap<String, TableInfo.Column>(4);
        _columnsActivitySessionItem.put("sessionItem", new TableInfo.Column("sessionItem", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivitySessionItem.put("timePlayed", new TableInfo.Column("timePlayed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivitySessionItem.put("percentListened", new TableInfo.Column("percentListened", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivitySessionItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActivitySessionItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActivitySessionItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActivitySessionItem = new TableInfo("ActivitySessionItem", _columnsActivitySessionItem, _foreignKeysActivitySessionItem, _indicesActivitySessionItem);
        final TableInfo _existingActivitySessionItem = TableInfo.read(db, "ActivitySessionItem");
        if (!_infoActivitySessionItem.equals(_existingActivitySessionItem)) {
          return new RoomOpenHelper.ValidationResult(false, "ActivitySessionItem(com.app.features.model.ActivitySessionItem).\n"
                  + " Expected:\n" + _infoActivitySessionItem + "\n"
                  + " Found:\n" + _existingActivitySessionItem);
        }
        final HashMap<String, TableInfo.Column> _columnsUserAchievementActivity = new HashMap<String, TableInfo.Column>(5);
        _columnsUserAchievementActivity.put("sessions", new TableInfo.Column("sessions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAchievementActivity.put("dayStreak", new TableInfo.Column("dayStreak", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAchievementActivity.put("seconds", new TableInfo.Column("seconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAchievementActivity.put("numStreakFreeze", new TableInfo.Column("numStreakFreeze", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAchievementActivity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserAchievementActivity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserAchievementActivity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserAchievementActivity = new TableInfo("UserAchievementActivity", _columnsUserAchievementActivity, _foreignKeysUserAchievementActivity, _indicesUserAchievementActivity);
        final TableInfo _existingUserAchievementActivity = TableInfo.read(db, "UserAchievementActivity");
        if (!_infoUserAchievementActivity.equals(_existingUserAchievementActivity)) {
          return new RoomOpenHelper.ValidationResult(false, "UserAchievementActivity(com.app.features.useCase.UserAchievementActivity).\n"
                  + " Expected:\n" + _infoUserAchievementActivity + "\n"
                  + " Found:\n" + _existingUserAchievementActivity);
        }
        final HashMap<String, TableInfo.Column> _columnsPlaylistItem = new HashMap<String, TableInfo.Column>(3);
        _columnsPlaylistItem.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylistItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylistItem.put("externalId", new TableInfo.Column("externalId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaylistItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlaylistItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlaylistItem = new TableInfo("PlaylistItem", _columnsPlaylistItem, _foreignKeysPlaylistItem, _indicesPlaylistItem);
        final TableInfo _existingPlaylistItem = TableInfo.read(db, "PlaylistItem");
        if (!_infoPlaylistItem.equals(_existingPlaylistItem)) {
          return new RoomOpenHelper.ValidationResult(false, "PlaylistItem(com.app.features.model.PlaylistItem).\n"
                  + " Expected:\n" + _infoPlaylistItem + "\n"
                  + " Found:\n" + _existingPlaylistItem);
        }
        final HashMap<String, TableInfo.Column> _columnsFavoritesItemDTO = new HashMap<String, TableInfo.Column>(2);
        _columnsFavoritesItemDTO.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritesItemDTO.put("externalId", new TableInfo.Column("externalId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoritesItemDTO = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoritesItemDTO = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoritesItemDTO = new TableInfo("FavoritesItemDTO", _columnsFavoritesItemDTO, _foreignKeysFavoritesItemDTO, _indicesFavoritesItemDTO);
        final TableInfo _existingFavoritesItemDTO = TableInfo.read(db, "FavoritesItemDTO");
        if (!_infoFavoritesItemDTO.equals(_existingFavoritesItemDTO)) {
          return new RoomOpenHelper.ValidationResult(false, "FavoritesItemDTO(com.app.features.model.FavoritesItemDTO).\n"
                  + " Expected:\n" + _infoFavoritesItemDTO + "\n"
                  + " Found:\n" + _existingFavoritesItemDTO);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1cb474228d85da2c16f6dc1cbfbfc819", "d440e35aa5dc9150270ad24adc5f7202");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SessionItem","DownloadedSessionItem","PlaylistSessionItem","ActivitySessionItem","UserAchievementActivity","PlaylistItem","FavoritesItemDTO");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SessionItem`");
      _db.execSQL("DELETE FROM `DownloadedSessionItem`");
      _db.execSQL("DELETE FROM `PlaylistSessionItem`");
      _db.execSQL("DELETE FROM `ActivitySessionItem`");
      _db.execSQL("DELETE FROM `UserAchievementActivity`");
      _db.execSQL("DELETE FROM `PlaylistItem`");
      _db.execSQL("DELETE FROM `FavoritesItemDTO`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SessionDao.class, SessionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PlaylistDao.class, PlaylistDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PlaylistLiteDao.class, PlaylistLiteDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DownloadDao.class, DownloadDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ActivityDao.class, ActivityDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserAchievementActivityDao.class, UserAchievementActivityDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavoritesDao.class, FavoritesDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public SessionDao SessionDao() {
    if (_sessionDao != null) {
      return _sessionDao;
    } else {
      synchronized(this) {
        if(_sessionDao == null) {
          _sessionDao = new SessionDao_Impl(this);
        }
        return _sessionDao;
      }
    }
  }

  @Override
  public PlaylistDao PlaylistDao() {
    if (_playlistDao != null) {
      return _playlistDao;
    } else {
      synchronized(this) {
        if(_playlistDao == null) {
          _playlistDao = new PlaylistDao_Impl(this);
        }
        return _playlistDao;
      }
    }
  }

  @Override
  public PlaylistLiteDao PlaylistListDao() {
    if (_playlistLiteDao != null) {
      return _playlistLiteDao;
    } else {
      synchronized(this) {
        if(_playlistLiteDao == null) {
          _playlistLiteDao = new PlaylistLiteDao_Impl(this);
        }
        return _playlistLiteDao;
      }
    }
  }

  @Override
  public DownloadDao DownloadDao() {
    if (_downloadDao != null) {
      return _downloadDao;
    } else {
      synchronized(this) {
        if(_downloadDao == null) {
          _downloadDao = new DownloadDao_Impl(this);
        }
        return _downloadDao;
      }
    }
  }

  @Override
  public ActivityDao ActivityDao() {
    if (_activityDao != null) {
      return _activityDao;
    } else {
      synchronized(this) {
        if(_activityDao == null) {
          _activityDao = new ActivityDao_Impl(this);
        }
        return _activityDao;
      }
    }
  }

  @Override
  public UserAchievementActivityDao UserAchievementActivityDao() {
    if (_userAchievementActivityDao != null) {
      return _userAchievementActivityDao;
    } else {
      synchronized(this) {
        if(_userAchievementActivityDao == null) {
          _userAchievementActivityDao = new UserAchievementActivityDao_Impl(this);
        }
        return _userAchievementActivityDao;
      }
    }
  }

  @Override
  public FavoritesDao FavoritesDao() {
    if (_favoritesDao != null) {
      return _favoritesDao;
    } else {
      synchronized(this) {
        if(_favoritesDao == null) {
          _favoritesDao = new FavoritesDao_Impl(this);
        }
        return _favoritesDao;
      }
    }
  }
}
