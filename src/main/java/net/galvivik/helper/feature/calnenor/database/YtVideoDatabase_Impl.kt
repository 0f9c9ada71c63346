/*
 * Implements the abstract video database for Room at schema version 1, with one table, yt_videos.
 * Room uses the callback built in createOpenHelper at set points in the file's life.
 * createAllTables runs on a new file. onValidateSchema compares the expected column layout with
 * the table found on disk. onOpen stores the handle and starts invalidation tracking before any
 * user callback runs. clearAllTables and createInvalidationTracker also work on that one table.
 * The VideoStore implementation is created lazily and shared across calls.
 */
package net.galvivik.helper.feature.calnenor.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.video2.VideoStore
import app.video2.YtVideoDaoImpl as VideoStoreImpl
import java.util.Arrays
import java.util.Collections

@Suppress("ClassName", "RedundantVisibilityModifier")
public class YtVideoDatabase_Impl : YtVideoDatabase() {
  /**
   * Created once, on first access, and bound to this database instance, so every videoDao() call
   * returns the same object.
   */
  private val _videoDao: Lazy<VideoStore> = lazy {
    VideoStoreImpl(this)
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The 1 is the schema version. The first string passed after the delegate equals the identity
    // hash that createAllTables writes into room_master_table.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // video_id is the primary key, so a second row with the same id conflicts. Every column is
        // NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `yt_videos` (`video_id` TEXT NOT NULL, `title` TEXT NOT NULL, `channel_name` TEXT NOT NULL, `duration` TEXT NOT NULL, `category` TEXT NOT NULL, `view_count` INTEGER NOT NULL, `channel_icon_url` TEXT NOT NULL, `background_image_url` TEXT NOT NULL, `date_added` INTEGER NOT NULL, PRIMARY KEY(`video_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Row id 42 holds the identity hash. INSERT OR REPLACE keeps a single row if this runs
        // again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '10412bc742d68745127158a71e989c99')")
      }

      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `yt_videos`")
        // Registered callbacks hear of the destructive migration only after the table is gone.
        mCallbacks?.forEach { it.onDestructiveMigration(db) }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        mCallbacks?.forEach { it.onCreate(db) }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // The handle and the invalidation tracker are ready before any user onOpen callback is
        // invoked.
        mDatabase = db
        internalInitInvalidationTracker(db)
        mCallbacks?.forEach { it.onOpen(db) }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase): Unit {
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase): Unit {
      }

      // Builds the expected TableInfo column by column and compares it with what TableInfo.read
      // finds on disk. A difference in name, type, nullability or key position makes validation
      // fail.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsYtVideos: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(9)
        // The fourth argument is the primary-key position: 1 for video_id, and 0 for columns
        // outside the key.
        _columnsYtVideos.put("video_id", TableInfo.Column("video_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsYtVideos.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsYtVideos.put("channel_name", TableInfo.Column("channel_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsYtVideos.put("duration", TableInfo.Column("duration", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsYtVideos.put("category", TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsYtVideos.put("view_count", TableInfo.Column("view_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsYtVideos.put("channel_icon_url", TableInfo.Column("channel_icon_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsYtVideos.put("background_image_url", TableInfo.Column("background_image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsYtVideos.put("date_added", TableInfo.Column("date_added", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysYtVideos: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesYtVideos: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoYtVideos: TableInfo = TableInfo("yt_videos", _columnsYtVideos, _foreignKeysYtVideos, _indicesYtVideos)
        val _existingYtVideos: TableInfo = TableInfo.read(db, "yt_videos")
        // For example, if a column is missing on disk, the two TableInfo objects differ, so the
        // result is false and the message lists Expected, then Found.
        if (!_infoYtVideos.equals(_existingYtVideos)) {
          return RoomOpenHelper.ValidationResult(false, """
              |yt_videos(net.galvivik.helper.feature.calnenor.database.YtVideoEntity).
              | Expected:
              |""".trimMargin() + _infoYtVideos + """
              |
              | Found:
              |""".trimMargin() + _existingYtVideos)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "10412bc742d68745127158a71e989c99", "6d3cac727bb49d8a55dc56136441f70c")
    // The file named by config.name is opened through the factory that the configuration supplies.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  public override fun clearAllTables() {
    // Refuses to run on the main thread, because the delete, checkpoint and VACUUM below all
    // block.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      // Only the rows are removed; the table and its schema stay.
      _db.execSQL("DELETE FROM `yt_videos`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // This sits in finally, so a checkpoint follows even a failed delete. VACUUM is skipped
      // while an outer transaction is still open, because SQLite cannot vacuum inside a
      // transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // Observers are notified for yt_videos only. There are no shadow tables or views to map.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "yt_videos")
  }

  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // VideoStore is registered with no required type converters.
    _typeConvertersMap.put(VideoStore::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs or auto-migrations exist, so this hook and getAutoMigrations both
   * return empty collections.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: List<Migration> = Arrays.asList()
    return _autoMigrations
  }

  public override fun videoDao(): VideoStore = _videoDao.value
}
