package storage

import ug.s0_2

/**
 * Every method returns a stream, so reads are observed rather than fetched once.
 */
interface SnapshotStore {
    fun observeAll(): ug.y_2<Map<String, String?>>
    fun observeKey(key: String): ug.s0_2<String?>
    fun observeDefaults(): s0_2<Map<String, Pair<String, String?>>>
}
