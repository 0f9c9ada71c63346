package app.calnenor

import android.content.Context
import com.example.savefromNew.R
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import feature.FeatureFlag
import feature.HasFeatureUseCase
import app.helper.AbstractFlowBuilder
import app.calnenor.GetYtCalneNorUseCase.CollectionType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.tasks.await
import net.galvivik.helper.feature.calnenor.database.YtVideoDatabase
import videocollection.YtVideoViewObject as YtVideoItem

class GetYtCalneNorUseCase(
    private val context: Context,
    private val fireStore: FirebaseFirestore,
    private val firebaseStorage: FirebaseStorage,
    private val database: YtVideoDatabase,
    private val featureToggles: HasFeatureUseCase,
) : AbstractFlowBuilder<Pair<CollectionType, List<YtVideoItem>>>() {

    /**
     * Switches to a fresh collections flow whenever the feature flag emits, cancelling the
     * previous one.
     */
    override fun producer(): () -> Flow<Pair<CollectionType, List<YtVideoItem>>> = {
        featureToggles(FeatureFlag.VIDEO_COLLECTIONS)
            .flatMapLatest(YtCalneNorFlow(this))
    }

    // loads collection videos of the given category
    suspend fun loadCategoryVideos(type: CollectionType): List<YtVideoItem> {
        val videos = mutableListOf<YtVideoItem>()
        // Reads the whole collection and filters by category on the client, so cost grows with
        // every document.
        fireStore.collection("video_collections").get().await().apply {
            documents.filter { it["category"] == type.name }.forEach {
                // The document id doubles as the video id for the watch URL and both image paths.
                val videoId = it.reference.id

                videos += YtVideoItem(
                    title = it["title"].toString(),
                    subtitle = formatSubtitle(
                        channelName = it["channelName"].toString(),
                        viewCount = formatViewCount(count = it["viewCount"].toString().toInt())
                    ),
                    url = "https://m.youtube.com/watch?v=$videoId",
                    duration = it["duration"].toString(),
                    category = it["category"].toString(),
                    channelIconUrl = getImagePathFromFirebaseStorage("Video Collections/Channel Icons/${videoId}.jpg"),
                    backgroundImageUrl = getImagePathFromFirebaseStorage("Video Collections/Background Images/${videoId}.jpg")
                )
            }
        }
        // shuffle videos
        videos.shuffle()
        return videos
    }

    // loads personal collection videos
    suspend fun loadPersonalVideos(): List<YtVideoItem> {
        // Deletion runs before loading, so the query sees the table after deletion.
        database.videoDao().deleteVideos()
        return database.videoDao().loadVideos().map {
            YtVideoItem(
                title = it.title,
                subtitle = formatSubtitle(
                    channelName = it.channelName,
                    viewCount = formatViewCount(count = it.viewCount)
                ),
                url = "https://m.youtube.com/watch?v=${it.videoId}",
                duration = it.duration,
                category = CollectionType.PERSONAL.name,
                channelIconUrl = it.channelIconUrl,
                backgroundImageUrl = it.backgroundImageUrl
            )
        }
    }

    /** Formats number value <code>viewCount</code> to a readable string
     * (includes word views (plurals))
     * @param count integer of view count
     * @return formatted view count followed by the plural word for views
     */
    private fun formatViewCount(count: Int): String {
        // Picks the unit by size, e.g. 1500 gives 1.5 to the thousand format and 2500000 gives 2.5
        // to the million format.
        val formattedNumberPart =
            if (count < 1_000) count.toString()
            else if (count < 1_000_000) context.resources.getString(R.string.video_collections_formatted_thousand)
                .format(count.toDouble() / 1_000)
            else context.resources.getString(R.string.video_collections_formatted_million)
                .format(count.toDouble() / 1_000_000)

        // The plural word follows the raw count, not the shortened number.
        return "$formattedNumberPart ${
            context.resources.getQuantityString(
                R.plurals.video_collections_views,
                count
            )
        }"
    }

    /** Formats the subtitle from the channel name and the view count
     * @param channelName the channel name
     * @param viewCount (number formatted value)
     * @return formatted subtitle
     */
    private fun formatSubtitle(channelName: String, viewCount: String): String {
        return context.resources.getString(
            R.string.video_collections_formatted_subtitle,
            channelName,
            viewCount
        ).format()
    }

    /** Gets url from firebase. Specially the image location
     * @param path path of the image inside the storage bucket
     * @return download url of the image
     */
    private suspend fun getImagePathFromFirebaseStorage(path: String): String {
        return firebaseStorage
            .reference
            .child(path)
            .downloadUrl
            .await()
            .toString()
    }

    enum class CollectionType {
        PERSONAL, POPULAR, EMPTY
    }
}
