/*
 * Concrete Room database behind Database. It builds the open helper that creates, migrates and
 * validates the single downloads table, and it lazily hands out one shared DownloadDaoImpl. When a
 * database opens, the delegate stores it and starts invalidation tracking for downloads.
 * clearAllTables empties that table and compacts the file, and it refuses to run on the main
 * thread.
 */
package net.galvivik.helper.lib.downloads.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.download.store.DownloadDao
import app.download.store.DownloadDaoImpl
import java.util.Arrays

internal class Database_Impl : Database() {
    /**
     * Volatile so that the unlocked read in downloadDao sees an instance that another thread has
     * published.
     */
    @Volatile
    private var _downloadDao: DownloadDaoImpl? = null

    /**
     * Tracks only the downloads table, with no shadow tables and no view mappings.
     */
    override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this, mutableMapOf(), mutableMapOf(), "downloads")

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper = RoomOpenHelper(
        config,
        object : RoomOpenHelper.Delegate(12) {
            override fun createAllTables(database: SupportSQLiteDatabase) {
                // Column names, types and nullability must match onValidateSchema below, or every
                // open fails validation.
                database.execSQL("CREATE TABLE IF NOT EXISTS `downloads` (`status` TEXT NOT NULL, `downloaded_size` INTEGER NOT NULL, `total_size` INTEGER NOT NULL, `remaining_time` INTEGER NOT NULL, `url` TEXT NOT NULL, `additional_url` TEXT NOT NULL, `domain` TEXT NOT NULL, `name` TEXT NOT NULL, `extension` TEXT NOT NULL, `action_after` TEXT NOT NULL, `file_path` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Stores the same identity hash that is passed to RoomOpenHelper below, which Room
                // compares on open to detect a changed schema.
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'aca66bf6a266f207d6133df4c2a8df5f')")
            }

            // Used for destructive migration: it drops the table, then lets the registered
            // callbacks react.
            override fun dropAllTables(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE IF EXISTS `downloads`")
                mCallbacks?.forEach {
                    it.onDestructiveMigration(database)
                }
            }

            override fun onCreate(database: SupportSQLiteDatabase) {
                mCallbacks?.forEach {
                    it.onCreate(database)
                }
            }

            override fun onOpen(database: SupportSQLiteDatabase) {
                // Assigned before internalInitInvalidationTracker and the user callbacks run, so
                // they all see the open database.
                this@Database_Impl.mDatabase = database
                internalInitInvalidationTracker(database)
                mCallbacks?.forEach {
                    it.onOpen(database)
                }
            }

            override fun onPostMigrate(database: SupportSQLiteDatabase) {}

            override fun onPreMigrate(database: SupportSQLiteDatabase) {
                // Clears any full-text-search sync triggers before migration runs.
                dropFtsSyncTriggers(database)
            }

            // Rebuilds the expected shape of downloads and compares it with what SQLite reports. A
            // table that has drifted from createAllTables fails the open, and the message carries
            // both descriptions.
            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val hashMap = mutableMapOf<String, TableInfo.Column>()
                hashMap["status"] = TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                hashMap["downloaded_size"] = TableInfo.Column("downloaded_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                hashMap["total_size"] = TableInfo.Column("total_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                hashMap["remaining_time"] = TableInfo.Column("remaining_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                hashMap["url"] = TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                hashMap["additional_url"] = TableInfo.Column("additional_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                hashMap["domain"] = TableInfo.Column("domain", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                hashMap["name"] = TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                hashMap["extension"] = TableInfo.Column("extension", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                hashMap["action_after"] = TableInfo.Column("action_after", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                hashMap["file_path"] = TableInfo.Column("file_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                // Primary-key position 1 marks _id as the only key column; every other column uses
                // 0.
                hashMap["_id"] = TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                val entity = TableInfo("downloads", hashMap, mutableSetOf(), mutableSetOf())
                val existing = TableInfo.read(db, "downloads")
                return if(entity != existing) RoomOpenHelper.ValidationResult(false, "downloads(net.galvivik.helper.lib.downloads.database.DownloadEntity).\n Expected:\n$entity\n Found:\n$existing") else RoomOpenHelper.ValidationResult(true, null)
            }

        }, "aca66bf6a266f207d6133df4c2a8df5f", "2b4b3fa7c24ed9feb598362b0a4a3caa").let {
            // Wraps the Room delegate in the factory's SQLite helper for the configured context
            // and file name, with the no-backup directory and data-loss recovery both off.
            config.sqliteOpenHelperFactory.create(
                SupportSQLiteOpenHelper.Configuration(config.context, config.name, it, false, false)
            )
        }

    override fun clearAllTables() {
        // Throws on the main thread, because the delete and the VACUUM below block.
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            // The delete runs inside a transaction, so a failure rolls it back.
            _db.execSQL("DELETE FROM `downloads`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // After the transaction ends, a full WAL checkpoint writes pending pages to the main
            // file. VACUUM then shrinks the file, but only when no outer transaction is still
            // open, because SQLite rejects VACUUM inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    override fun getAutoMigrations(autoMigrationSpecsMap: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = Arrays.asList()

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet()

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>().also {
        // Declares DownloadDao with no required type converters.
        it[DownloadDao::class.java] = listOf()
    }

    override fun downloadDao(): DownloadDao {
        // Double-checked locking: the fast path returns the cached DAO without taking the lock.
        // Otherwise the lock ensures that only one DownloadDaoImpl is created when several threads
        // call at once.
        _downloadDao?.let { return it }
        synchronized(this) {
            val dao = _downloadDao ?: DownloadDaoImpl(this).also { _downloadDao = it }
            return dao
        }
    }
}
