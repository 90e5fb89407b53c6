// Stand-in for the Flutter engine's embedding (not served): the members this app calls.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

/** One side of a channel connection: messages sent here reach the handlers of the other side. */
public interface BinaryMessenger {
    void send(String channel, ByteBuffer message);

    void send(String channel, ByteBuffer message, BinaryReply callback);

    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }

    interface BinaryReply {
        void reply(ByteBuffer reply);
    }
}
