package events

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/** Sends an event to a channel without waiting: a coroutine of the given scope delivers it. */
fun <T> sendEvent(scope: CoroutineScope, channel: Channel<T>, event: T) {
    scope.launch { channel.send(event) }
}

suspend fun <T> sendEvent(channel: Channel<T>, event: T) {
    channel.send(event)
}

@JvmName("sendEventFrom")
fun <T> CoroutineScope.sendEvent(channel: Channel<T>, event: T) {
    sendEvent(this, channel, event)
}
