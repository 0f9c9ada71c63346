/*
 * Declares the Room database whose only accessor returns the VideoStore DAO.
 */
package net.galvivik.helper.feature.calnenor.database

import androidx.room.RoomDatabase
import app.video2.VideoStore

abstract class YtVideoDatabase : RoomDatabase() {

    abstract fun videoDao(): VideoStore
}
