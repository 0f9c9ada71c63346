/*
 * Like the parameterless builder, but the producer takes one argument, so each build or invoke
 * makes a new flow on the dispatcher.
 */
package app.helper

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

abstract class AbstractParamFlowBuilder<P, R>(
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    abstract fun producer(): (P) -> Flow<R>

    fun build(param: P): Flow<R> =
        producer()(param).flowOn(dispatcher)

    operator fun invoke(param: P): Flow<R> = build(param)
}
