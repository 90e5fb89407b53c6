// Stand-in for the Flutter engine's embedding (not served). No Dart VM runs: the engine's two
// messengers are joined in-process. getBinaryMessenger() is the platform side that plugins use;
// getDartMessenger() is the side that Dart code would use, for code that plays Dart's part.
// Like the engine, each side receives its messages and replies on the main thread; a message to
// a channel with no handler on the other side is answered with null.
package io.flutter.embedding.engine.dart;

import android.os.Handler;
import android.os.Looper;
import io.flutter.plugin.common.BinaryMessenger;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DartExecutor {
    private final Side platform = new Side();
    private final Side dart = new Side();
    private DartEntrypoint entrypoint;

    public DartExecutor() {
        platform.peer = dart;
        dart.peer = platform;
    }

    public BinaryMessenger getBinaryMessenger() {
        return platform;
    }

    public BinaryMessenger getDartMessenger() {
        return dart;
    }

    public void executeDartEntrypoint(DartEntrypoint entrypoint) {
        // Flutter ignores a second call on a running executor; here each call replaces the stored
        // entrypoint.
        this.entrypoint = entrypoint;
    }

    public DartEntrypoint getDartEntrypoint() {
        return entrypoint;
    }

    private static final class Side implements BinaryMessenger {
        private final Map<String, BinaryMessageHandler> handlers = new ConcurrentHashMap<>();
        private final Handler main = new Handler(Looper.getMainLooper());
        private Side peer;

        @Override
        public void send(String channel, ByteBuffer message) {
            send(channel, message, null);
        }

        @Override
        public void send(String channel, ByteBuffer message, BinaryReply callback) {
            ByteBuffer copy = copy(message);
            main.post(() -> {
                BinaryMessageHandler handler = peer.handlers.get(channel);
                if (handler == null) {
                    if (callback != null) callback.reply(null);
                    return;
                }
                // Flutter answers null when a handler throws an Exception and throws on a second
                // reply; here the exception propagates on the main thread and every reply reaches
                // the callback.
                handler.onMessage(copy, reply -> {
                    ByteBuffer answer = copy(reply);
                    if (callback != null) main.post(() -> callback.reply(answer));
                });
            });
        }

        @Override
        public void setMessageHandler(String channel, BinaryMessageHandler handler) {
            if (handler == null) handlers.remove(channel);
            else handlers.put(channel, handler);
        }

        private static ByteBuffer copy(ByteBuffer buffer) {
            if (buffer == null) return null;
            ByteBuffer source = buffer.duplicate();
            source.rewind();
            byte[] bytes = new byte[source.remaining()];
            source.get(bytes);
            return ByteBuffer.wrap(bytes);
        }
    }

    public static class DartEntrypoint {
        public final String pathToBundle;
        public final String dartEntrypointLibrary;
        public final String dartEntrypointFunction;

        public DartEntrypoint(String pathToBundle, String dartEntrypointLibrary, String dartEntrypointFunction) {
            this.pathToBundle = pathToBundle;
            this.dartEntrypointLibrary = dartEntrypointLibrary;
            this.dartEntrypointFunction = dartEntrypointFunction;
        }
    }
}
