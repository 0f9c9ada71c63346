/*
 * Base for builders that take a flow from the subclass's producer and run its upstream on a
 * dispatcher, which defaults to IO.
 */
package app.helper

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

abstract class AbstractFlowBuilder<R>(
    val dispatcher: CoroutineDispatcher
) {
    constructor() : this(Dispatchers.IO)

    abstract fun producer(): () -> Flow<R>

    fun build(): Flow<R> =
        producer()().flowOn(dispatcher)

    operator fun invoke(): Flow<R> = build()
}
