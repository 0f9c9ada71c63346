/*
 * Turns an on/off flag into a flow of collection types, each paired with its list of videos. When
 * disabled, the flow emits a single EMPTY pair with no videos. When enabled, it walks every
 * CollectionType in declaration order, loading PERSONAL through loadPersonalVideos and every other
 * type through loadCategoryVideos, and emits only lists that are not empty.
 */
package app.calnenor

import app.calnenor.GetYtCalneNorUseCase.CollectionType
import videocollection.YtVideoViewObject as VideoEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

class YtCalneNorFlow(
    private val useCase: GetYtCalneNorUseCase
) : suspend (Boolean) -> Flow<Pair<CollectionType, List<VideoEntity>>> {

    override suspend fun invoke(enabled: Boolean): Flow<Pair<CollectionType, List<VideoEntity>>> =
        if (!enabled) {
            flowOf(Pair(CollectionType.EMPTY, emptyList()))
        } else {
            flow {
                for (collectionType in CollectionType.values()) {
                    val videoEntities =
                        if (collectionType == CollectionType.PERSONAL) useCase.loadPersonalVideos()
                        else useCase.loadCategoryVideos(collectionType)
                    if (videoEntities.isNotEmpty()) emit(Pair(collectionType, videoEntities))
                }
            }.catch { }
        }

}
