/*
 * Bundles several callback implementations behind one target object, with each method casting the
 * target to the type it expects. The main logic is get(), which runs one index backfill pass. That
 * pass walks collection groups from the index manager and spends a document budget indexing each
 * group's remote documents and overlays. It records a new offset per group and returns how many
 * documents were indexed. The remaining methods are thin adapters: an identity apply, a success
 * callback forwarded to a lambda, a latch countdown on task completion, and the search toolbar's
 * menu handler.
 */
package app.listeners

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.datastore.preferences.protobuf.l1_2
import app.search.ui.SearchFragment
import com.example.savefromNew.R
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import firestoreutil.Logger
import firestoreutil.Supplier
import functions.ApplyFunction
import app.layout.LayoutType
import local.IndexBackfiller
import local.LocalDocumentsResult
import model.DocumentKey
import model.FieldIndex
import model.IndexOffsetValue
import model.MutableDocument
import moxy.presenterScope
import mutation.Overlay
import mutation.PatchMutation
import results.Outcome
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.CountDownLatch

// Shared callback holder; each interface method casts the target to the type it expects.
class ValueHolderListener(val target: Any) : Supplier, ApplyFunction, Toolbar.OnMenuItemClickListener, OnSuccessListener<Any?>, Continuation<Any?, Any?> {

    /**
     * The input is ignored; the target itself is returned, and the cast throws if it is not an
     * Outcome.
     */
    override fun apply(o: Any?): Any? {
        return (target as Outcome).run {
            this
        }
    }

    /**
     * The result is the budget spent: with maxCollectionsPerPass 50, a group yielding 30 documents
     * then one yielding 20 brings count to 0 and returns 50.
     */
    override fun get(): Any? {
        return (target as IndexBackfiller).run {
            val cursor = indexManagerSupplier.get()
            // Groups seen in this pass are recorded so that the supplier returning a group again
            // ends the loop rather than indexing it twice.
            val collectionsQueue: MutableSet<String> = HashSet()
            var count = maxCollectionsPerPass
            val initialCount = count

            while (count > 0) {
                val collectionGroup: String? = cursor.getNextCollectionGroupToUpdate()

                if (collectionGroup == null || collectionsQueue.contains(collectionGroup)) {
                    // We've processed all collection groups in the queue. Either we just
                    // finished the last group (and got back null) or we wrapped around to
                    // the first group again (and would encounter duplicates). Either way
                    // we're done.
                    break
                }

                Logger.log(1, "IndexBackfiller", "Processing collection: %s", collectionGroup)

                // Load the remaining budget of documents for this group and write their index entries.
                val indexManager = indexManagerSupplier.get()
                val localDocumentsView = localDocumentsViewSupplier.get()
                val existingOffset = indexManager.getMinOffset(collectionGroup)
                // At most count documents are read, starting after the offset this group was last
                // indexed to.
                val documents = localDocumentsView.remoteDocumentCache.getAll(collectionGroup, existingOffset, count)
                // Overlays only fill the budget the remote documents left: with count 50 and 40
                // documents, up to 10 overlays newer than the offset's batch id are read.
                val overlays: Map<DocumentKey, Overlay> = if (count - documents.size > 0) {
                    localDocumentsView.documentOverlayCache.getOverlays(
                        existingOffset.largestBatchId,
                        count - documents.size,
                        collectionGroup
                    )
                } else {
                    Collections.emptyMap()
                }
                // Starting at -1 means a group with no overlays gives batch id -1, and the max
                // taken below then keeps the existing offset's batch id.
                var largestBatchId = -1
                for (overlay in overlays.values) {
                    if (!documents.containsKey(overlay.key)) {
                        // Overlay keys not already loaded are added; a patch gets the cached
                        // remote document as its base, and any other mutation starts from
                        // MutableDocument.newInvalidDocument.
                        documents[overlay.key] = if (overlay.mutation is PatchMutation) {
                            localDocumentsView.remoteDocumentCache.get(overlay.key)
                        } else {
                            MutableDocument.newInvalidDocument(overlay.key)
                        }
                    }
                    largestBatchId = Math.max(largestBatchId, overlay.largestBatchId)
                }
                localDocumentsView.populateOverlays(overlays, documents.keys)
                val result = LocalDocumentsResult.fromOverlayedDocuments(
                    largestBatchId,
                    localDocumentsView.computeViews(documents, overlays, Collections.emptySet())
                )
                val updatedDocuments = result.documents
                indexManager.updateIndexEntries(updatedDocuments)

                // Starting from the existing offset and keeping only larger document offsets means
                // the stored offset never moves backward.
                var latestOffset = existingOffset
                for (entry in updatedDocuments) {
                    val documentOffset = FieldIndex.IndexOffset.fromDocument(entry.value)
                    if (documentOffset.compareTo(latestOffset) > 0) {
                        latestOffset = documentOffset
                    }
                }
                val readTime = latestOffset.readTime
                val newLargestBatchId = Math.max(result.batchId, existingOffset.largestBatchId)
                val updatedOffset = IndexOffsetValue(readTime, latestOffset.documentKey, newLargestBatchId)
                Logger.log(1, "IndexBackfiller", "Updating offset: %s", updatedOffset)
                indexManager.updateCollectionGroup(collectionGroup, updatedOffset)

                // Subtracting the indexed count keeps the total across groups within the pass
                // budget, and the loop stops once it reaches zero.
                count -= updatedDocuments.size()
                collectionsQueue.add(collectionGroup)
            }

            initialCount - count
        }
    }

    /**
     * The target must be a one-argument function; its return value is dropped.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(p0: Any?) {
        (target as (Any?) -> Any?).invoke(p0)
    }

    override fun then(task: Task<Any?>): Any? {
        (target as CountDownLatch).countDown()
        return null
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        (target as SearchFragment).run {
            when (item.itemId) {
                R.id.action_display_type -> {
                    var layoutType = presenter.layoutType
                    // LINEAR becomes GRID and any other type becomes LINEAR.
                    layoutType = if (layoutType == LayoutType.LINEAR) LayoutType.GRID else LayoutType.LINEAR
                    presenter.layoutType = layoutType
                    l1_2.n(presenter.sortRepository.setLayoutType(layoutType), presenter.presenterScope)
                    // The event carries the new layout's name, for example "GRID" after switching
                    // from LINEAR.
                    presenter.analytics.trackEvent("files_layout", mapOf("layout_type" to presenter.layoutType.name))
                }

                R.id.action_sort -> {
                    presenter.viewState.showResultList()
                    presenter.viewState.showRetry()
                }

                else -> {
                    // Returning false leaves unknown menu items unhandled, while both handled
                    // branches fall through to return true.
                    return false
                }
            }
        }.run { return true }
    }
}
