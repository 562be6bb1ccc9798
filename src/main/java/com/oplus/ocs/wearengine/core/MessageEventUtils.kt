/*
 * Sends incoming message events to registered message listeners. handleMessageEvent hands each
 * event to the shared MessageReceiver manager. MessageListenerProxy adapts a P2pClient listener to
 * the AnyListener callback that the manager uses.
 */
package com.oplus.ocs.wearengine.core

import com.oplus.ocs.wearengine.bean.MessageEventParcelable
import com.oplus.ocs.wearengine.p2pclient.P2pClient

public object MessageEventUtils {

    @JvmStatic
    public fun handleMessageEvent(messageEvent: MessageEventParcelable): Boolean {
        // Returns whatever MessageReceiver.update reports for this event.
        return MessageReceiver.update(messageEvent, false)
    }

    internal object MessageReceiver : AnyListenerManager()

    public class MessageListenerProxy(private val listener: P2pClient.OnMessageReceivedListener) : AnyListener {
        override fun onChanged(any: Any?) {
            // A null value is ignored; a non-null value of another type would throw
            // ClassCastException at this cast.
            val event = any as MessageEventParcelable?
            if (event != null) {
                listener.onMessageReceived(event)
            }
        }

        /**
         * Two proxies wrapping the same listener compare equal and share a hash, so a newly built
         * proxy matches an earlier one in equality-based lookups.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MessageListenerProxy) return false
            return if (listener != other.listener) false else true
        }

        override fun hashCode(): Int {
            return listener.hashCode()
        }

        override fun toString(): String {
            return "OnMessageReceivedListenerProxy(listener=$listener)"
        }
    }
}
