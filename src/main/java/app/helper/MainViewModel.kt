/*
 * Carries app events from sendEvent to observers bound to a lifecycle. sendEvent emits into a
 * shared flow from the view model scope. observeEvents lets a caller register producer functions
 * that turn that flow into others. Each resulting flow is collected in the owner's lifecycle scope
 * only while the owner is resumed, and every value goes to the configured onEvent.
 */
package app.helper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class MainViewModel : ViewModel() {

    /**
     * There is no replay, so a late observer misses earlier events; one slot is buffered, and when
     * it is full the oldest event is dropped instead of suspending the emitter.
     */
    val events = MutableSharedFlow<Any>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    class ObserverBuilder {
        var onEvent: (Any) -> Unit = {}
        val observers = ArrayList<(MutableSharedFlow<Any>) -> Flow<Any>>()
    }

    fun observeEvents(
        lifecycleOwner: LifecycleOwner,
        configure: ObserverBuilder.() -> Unit
    ) {
        val onObserverCreated = ObserverBuilder()
        onObserverCreated.configure()
        onObserverCreated.observers.forEach { producer ->
            producer(events)
                .withLifecycle(lifecycleOwner.lifecycle)
                .onEach(onObserverCreated.onEvent)
                .launchIn(scope = lifecycleOwner.lifecycleScope)
        }
    }

    fun sendEvent(event: Any) {
        viewModelScope.launch {
            events.emit(event)
        }
    }

    // Forwards values only while the lifecycle is at least RESUMED, then closes the channel.
    private fun <T> Flow<T>.withLifecycle(lifecycle: Lifecycle): Flow<T> = channelFlow {
        lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            this@withLifecycle.collect { send(it) }
        }
        close()
    }
}
