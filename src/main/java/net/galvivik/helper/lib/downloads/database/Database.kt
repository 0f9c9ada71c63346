/*
 * Room database type whose downloads DAO Database_Impl supplies.
 */
package net.galvivik.helper.lib.downloads.database

import androidx.room.RoomDatabase
import app.download.store.DownloadDao

abstract class Database : RoomDatabase() {
    abstract fun downloadDao(): DownloadDao
}
