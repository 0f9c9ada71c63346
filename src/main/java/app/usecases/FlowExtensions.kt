package app.usecases

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map

/**
 * Runs block's flow for each value and passes the value on once per emission of that flow, so a
 * write made in block is done before the value goes downstream.
 */
internal fun <T, R> Flow<T>.flatTap(block: (T) -> Flow<R>): Flow<T> =
    flatMapConcat { value -> block(value).map { value } }
