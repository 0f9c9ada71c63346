/*
 * Suspending store for saved videos: load all, insert one, delete all, with Boolean results.
 */
package app.video2

interface VideoStore {

    suspend fun loadVideos(): List<YtVideoEntity>

    suspend fun insertVideo(video: YtVideoEntity): Boolean

    suspend fun deleteVideos(): Boolean
}
