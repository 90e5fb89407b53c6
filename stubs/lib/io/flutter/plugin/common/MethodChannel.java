// Stand-in for the Flutter engine's embedding (not served): method calls over a BinaryMessenger.
// A call is encoded as [method, arguments]; a reply as [0, result] (success),
// [1, code, message, details] (error), or no message at all (not implemented).
package io.flutter.plugin.common;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

public class MethodChannel {
    /**
     * The codec is fixed here, while Flutter's channel takes a MethodCodec, StandardMethodCodec by
     * default, which writes the call and envelope fields as consecutive values rather than as one
     * list.
     */
    private static final StandardMessageCodec CODEC = StandardMessageCodec.INSTANCE;
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    public void invokeMethod(String method, Object arguments, Result callback) {
        messenger.send(name, CODEC.encodeMessage(Arrays.asList(method, arguments)), callback == null ? null : reply -> {
            List<?> envelope = (List<?>) CODEC.decodeMessage(reply);
            if (envelope == null) {
                callback.notImplemented();
            } else if (Integer.valueOf(0).equals(envelope.get(0))) {
                callback.success(envelope.get(1));
            } else {
                callback.error((String) envelope.get(1), (String) envelope.get(2), envelope.get(3));
            }
        });
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            List<?> call = (List<?>) CODEC.decodeMessage(message);
            Result result = new Result() {
                private boolean replied;

                private void send(ByteBuffer buffer) {
                    if (replied) throw new IllegalStateException("Reply already submitted");
                    replied = true;
                    reply.reply(buffer);
                }

                @Override
                public void success(Object value) {
                    send(CODEC.encodeMessage(Arrays.asList(0, value)));
                }

                @Override
                public void error(String errorCode, String errorMessage, Object errorDetails) {
                    send(CODEC.encodeMessage(Arrays.asList(1, errorCode, errorMessage, errorDetails)));
                }

                @Override
                public void notImplemented() {
                    send(null);
                }
            };
            try {
                handler.onMethodCall(new MethodCall((String) call.get(0), call.get(1)), result);
            } catch (RuntimeException e) {
                // Flutter also logs the exception and sends its stack trace with the error, but
                // here nothing is logged and the details are null.
                result.error("error", e.getMessage(), null);
            }
        });
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
