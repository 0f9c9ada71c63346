/*
 * Combines three flows element by element through two pairwise zips, ending when the shortest
 * ends.
 */
package app.media

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.zip

fun <T1, T2, T3, R> zip(
    flow1: Flow<T1>,
    flow2: Flow<T2>,
    flow3: Flow<T3>,
    transform: (T1, T2, T3) -> R,
): Flow<R> =
    flow1.zip(flow2) { a1, a2 -> a1 to a2 }
        .zip(flow3) { pair, a3 -> transform(pair.first, pair.second, a3) }
