package utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/** Hands an event to a flow or channel from a coroutine of the given scope. */
object ChannelSender {
    fun <T> send(scope: CoroutineScope, flow: MutableSharedFlow<T>, event: T) {
        scope.launch { flow.emit(event) }
    }

    fun <T> send(coroutineScope: CoroutineScope, flowCollector: Channel<T>, action: T) {
        coroutineScope.launch { flowCollector.send(action) }
    }
}
