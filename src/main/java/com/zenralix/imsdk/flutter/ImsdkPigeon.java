/*
 * Bridges Flutter platform-channel calls to a host-side IMPluginApi implementation. setUp
 * registers one BasicMessageChannel per API method, and each channel's handler decodes the
 * arguments with PigeonCodec, calls the implementation, and replies with either a one-element
 * result list or the three-element error list built by wrapError. PigeonCodec is the standard
 * codec plus one extra type tag, which carries IMInitSDKParam as a positional list of thirteen
 * values through toList and fromList. setUp has to run on a messenger before calls can be
 * answered, and running it again with a null api removes both handlers.
 */
package com.zenralix.imsdk.flutter;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;

import java.io.ByteArrayOutputStream;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

public class ImsdkPigeon {

    /**
     * Implementations supply the answers for the two channels. A null return is still sent back as
     * a successful one-element list holding null, while any thrown Throwable becomes an error
     * reply.
     */
    public interface IMPluginApi {
        /**
         * Answered on the getPlatformVersion channel, whose incoming message is never read, so any
         * argument sent with it is ignored.
         */
        String getPlatformVersion();

        /**
         * Receives the parameter object already rebuilt by PigeonCodec from tag 129, so
         * implementations never see the raw list form.
         */
        Boolean setupSDK(IMInitSDKParam param);

        /** The codec used by IMPluginApi. */
        static MessageCodec<Object> getCodec() {
            // Both channels share this one codec instance, which is what lets the setupSDK channel
            // decode an IMInitSDKParam argument.
            return PigeonCodec.INSTANCE;
        }

        /**
         * Sets up an instance of `IMPluginApi` to handle messages through the `binaryMessenger`.
         * @param binaryMessenger  Binary messenger used to pass messages from Dart to Java/Kotlin/ObjC/Swift.
         */
        static void setUp(BinaryMessenger binaryMessenger, IMPluginApi api) {setUp(binaryMessenger, "", api);}
        /** Sets up an instance of `IMPluginApi` to handle messages through the `binaryMessenger`. */
        static void setUp(BinaryMessenger binaryMessenger, String messageChannelSuffix, IMPluginApi api) {
            // An empty suffix leaves the base channel names unchanged; otherwise it is appended
            // with a dot, so "prod" gives names ending in "getPlatformVersion.prod" and
            // "setupSDK.prod". A null suffix throws NullPointerException here, and the
            // one-argument overload avoids that by passing "".
            messageChannelSuffix = messageChannelSuffix.isEmpty() ? "" : "." + messageChannelSuffix;
            {
                // The channel name has to match the name the sending side uses exactly, suffix
                // included, or the handler registered below never receives its messages.
                BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(
                        binaryMessenger, "dev.flutter.pigeon.imchat_sdk_platform_interface.IMPluginApi.getPlatformVersion" + messageChannelSuffix, getCodec());
                // With a null api the handler is cleared rather than installed, so
                // setUp(messenger, null) detaches this API from both channels.
                if (api != null) {
                    channel.setMessageHandler((message, reply) -> {
                        // Reply envelope: on success this list holds only the result at index 0.
                        // On failure it is replaced by wrapError's three-element list, so the
                        // length alone tells the two outcomes apart.
                        ArrayList<Object> wrapped = new ArrayList<>();
                        try {
                            
                            String output = api.getPlatformVersion();
                            wrapped.add(0, output);
                        }
                         catch (Throwable exception) {
                            // Catching Throwable rather than Exception means errors raised inside
                            // the implementation are also reported back as an error reply.
                            wrapped = wrapError(exception);
                        }
                        // Sits after the try/catch so that exactly one reply is sent per message,
                        // whether the call succeeded or failed.
                        reply.reply(wrapped);
                    });
                } else {
                    channel.setMessageHandler(null);
                }
            }
            {
                BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(
                        binaryMessenger, "dev.flutter.pigeon.imchat_sdk_platform_interface.IMPluginApi.setupSDK" + messageChannelSuffix, getCodec());
                if (api != null) {
                    channel.setMessageHandler((message, reply) -> {
                        ArrayList<Object> wrapped = new ArrayList<>();
                        // The message is the argument list, and element 0 has already been turned
                        // into an IMInitSDKParam by PigeonCodec. This cast runs before the try
                        // block, so a message that is not a list, or that holds something else at
                        // index 0, throws here and never reaches wrapError.
                        IMInitSDKParam paramArg = (IMInitSDKParam)((ArrayList<Object>)message).get(0);
                        try {
                            
                            // The Boolean may be null; it is placed into the reply as is.
                            Boolean output = api.setupSDK(paramArg);
                            wrapped.add(0, output);
                        }
                         catch (Throwable exception) {
                            wrapped = wrapError(exception);
                        }
                        reply.reply(wrapped);
                    });
                } else {
                    channel.setMessageHandler(null);
                }
            }
        }
    }

    /**
     * Every field except extraInfo is required. The setters reject null, but the package-private
     * constructor starts with all fields null. Instances should therefore come from Builder.build
     * or fromList, which call every setter before the object is returned.
     */
    public static final class IMInitSDKParam {
        /**
         *  The IM Server address.
         */
        private @NonNull String domain;

        public @NonNull String getDomain() {
            return domain;
        }

        /**
         * Every required setter follows this pattern. Rejecting null with IllegalStateException is
         * how a missing Builder value or a null slot in fromList's list turns into an error that
         * names the field.
         */
        public void setDomain(@NonNull String setterArg) {
            if (setterArg == null) {
                throw new IllegalStateException("Nonnull field \"domain\" is null.");
            }
            this.domain = setterArg;
        }

        /**
         *  User id
         */
        private @NonNull String identityID;

        public @NonNull String getIdentityID() {
            return identityID;
        }

        public void setIdentityID(@NonNull String setterArg) {
            if (setterArg == null) {
                throw new IllegalStateException("Nonnull field \"identityID\" is null.");
            }
            this.identityID = setterArg;
        }

        /**
         *  Group id
         */
        private @NonNull String groupID;

        public @NonNull String getGroupID() {
            return groupID;
        }

        public void setGroupID(@NonNull String setterArg) {
            if (setterArg == null) {
                throw new IllegalStateException("Nonnull field \"groupID\" is null.");
            }
            this.groupID = setterArg;
        }

        private @NonNull String sign;

        public @NonNull String getSign() {
            return sign;
        }

        public void setSign(@NonNull String setterArg) {
            if (setterArg == null) {
                throw new IllegalStateException("Nonnull field \"sign\" is null.");
            }
            this.sign = setterArg;
        }

        /**
         *  User nickname
         */
        private @NonNull String nickName;

        public @NonNull String getNickName() {
            return nickName;
        }

        public void setNickName(@NonNull String setterArg) {
            if (setterArg == null) {
                throw new IllegalStateException("Nonnull field \"nickName\" is null.");
            }
            this.nickName = setterArg;
        }

        /**
         *  User nickname id
         */
        private @NonNull String nickId;

        public @NonNull String getNickId() {
            return nickId;
        }

        public void setNickId(@NonNull String setterArg) {
            if (setterArg == null) {
                throw new IllegalStateException("Nonnull field \"nickId\" is null.");
            }
            this.nickId = setterArg;
        }

        /**
         *  Device info
         */
        private @NonNull String device;

        public @NonNull String getDevice() {
            return device;
        }

        public void setDevice(@NonNull String setterArg) {
            if (setterArg == null) {
                throw new IllegalStateException("Nonnull field \"device\" is null.");
            }
            this.device = setterArg;
        }

        /**
         *  User Avatar
         */
        private @NonNull String headIcon;

        public @NonNull String getHeadIcon() {
            return headIcon;
        }

        public void setHeadIcon(@NonNull String setterArg) {
            if (setterArg == null) {
                throw new IllegalStateException("Nonnull field \"headIcon\" is null.");
            }
            this.headIcon = setterArg;
        }

        /**
         *  User phone
         */
        private @NonNull String phone;

        public @NonNull String getPhone() {
            return phone;
        }

        public void setPhone(@NonNull String setterArg) {
            if (setterArg == null) {
                throw new IllegalStateException("Nonnull field \"phone\" is null.");
            }
            this.phone = setterArg;
        }

        /**
         *  User email
         */
        private @NonNull String email;

        public @NonNull String getEmail() {
            return email;
        }

        public void setEmail(@NonNull String setterArg) {
            if (setterArg == null) {
                throw new IllegalStateException("Nonnull field \"email\" is null.");
            }
            this.email = setterArg;
        }

        /**
         *  User language
         */
        private @NonNull Long langType;

        public @NonNull Long getLangType() {
            return langType;
        }

        public void setLangType(@NonNull Long setterArg) {
            if (setterArg == null) {
                throw new IllegalStateException("Nonnull field \"langType\" is null.");
            }
            this.langType = setterArg;
        }

        /**
         *  User source
         */
        private @NonNull String source;

        public @NonNull String getSource() {
            return source;
        }

        public void setSource(@NonNull String setterArg) {
            if (setterArg == null) {
                throw new IllegalStateException("Nonnull field \"source\" is null.");
            }
            this.source = setterArg;
        }

        /**
         * extraInfo is the only optional field: its setter has no null check, and equals compares
         * it with Objects.equals so that two nulls count as equal.
         */
        private @Nullable Map<String, String> extraInfo;

        public @Nullable Map<String, String> getExtraInfo() {
            return extraInfo;
        }

        public void setExtraInfo(@Nullable Map<String, String> setterArg) {
            this.extraInfo = setterArg;
        }

        /** Constructor is non-public to enforce null safety; use Builder. */
        IMInitSDKParam() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            IMInitSDKParam that = (IMInitSDKParam) o;
            // Calls equals directly on the twelve required fields, which relies on the non-null
            // invariant the setters keep. All thirteen fields have to match for two params to be
            // equal.
            return domain.equals(that.domain) && identityID.equals(that.identityID) && groupID.equals(that.groupID) && sign.equals(that.sign) && nickName.equals(that.nickName) && nickId.equals(that.nickId) && device.equals(that.device) && headIcon.equals(that.headIcon) && phone.equals(that.phone) && email.equals(that.email) && langType.equals(that.langType) && source.equals(that.source) && Objects.equals(extraInfo, that.extraInfo);
        }

        @Override
        public int hashCode() {
            // Hashes the same thirteen fields that equals compares, so params that are equal also
            // hash equally.
            return Objects.hash(domain, identityID, groupID, sign, nickName, nickId, device, headIcon, phone, email, langType, source, extraInfo);
        }

        /**
         * The Builder's fields are nullable and its setters do no checking, so partial state is
         * allowed while building. Validation happens only in build(), through the IMInitSDKParam
         * setters.
         */
        public static final class Builder {

            private @Nullable String domain;

            public @NonNull Builder setDomain(@NonNull String setterArg) {
                this.domain = setterArg;
                return this;
            }

            private @Nullable String identityID;

            public @NonNull Builder setIdentityID(@NonNull String setterArg) {
                this.identityID = setterArg;
                return this;
            }

            private @Nullable String groupID;

            public @NonNull Builder setGroupID(@NonNull String setterArg) {
                this.groupID = setterArg;
                return this;
            }

            private @Nullable String sign;

            public @NonNull Builder setSign(@NonNull String setterArg) {
                this.sign = setterArg;
                return this;
            }

            private @Nullable String nickName;

            public @NonNull Builder setNickName(@NonNull String setterArg) {
                this.nickName = setterArg;
                return this;
            }

            private @Nullable String nickId;

            public @NonNull Builder setNickId(@NonNull String setterArg) {
                this.nickId = setterArg;
                return this;
            }

            private @Nullable String device;

            public @NonNull Builder setDevice(@NonNull String setterArg) {
                this.device = setterArg;
                return this;
            }

            private @Nullable String headIcon;

            public @NonNull Builder setHeadIcon(@NonNull String setterArg) {
                this.headIcon = setterArg;
                return this;
            }

            private @Nullable String phone;

            public @NonNull Builder setPhone(@NonNull String setterArg) {
                this.phone = setterArg;
                return this;
            }

            private @Nullable String email;

            public @NonNull Builder setEmail(@NonNull String setterArg) {
                this.email = setterArg;
                return this;
            }

            private @Nullable Long langType;

            public @NonNull Builder setLangType(@NonNull Long setterArg) {
                this.langType = setterArg;
                return this;
            }

            private @Nullable String source;

            public @NonNull Builder setSource(@NonNull String setterArg) {
                this.source = setterArg;
                return this;
            }

            private @Nullable Map<String, String> extraInfo;

            public @NonNull Builder setExtraInfo(@Nullable Map<String, String> setterArg) {
                this.extraInfo = setterArg;
                return this;
            }

            /**
             * Fields are copied in declaration order, and the first missing required field stops
             * the build. For example, if every field but email is set, domain through phone are
             * copied and then setEmail throws "Nonnull field \"email\" is null.", so no object is
             * returned.
             */
            public @NonNull IMInitSDKParam build() {
                IMInitSDKParam pigeonReturn = new IMInitSDKParam();
                pigeonReturn.setDomain(domain);
                pigeonReturn.setIdentityID(identityID);
                pigeonReturn.setGroupID(groupID);
                pigeonReturn.setSign(sign);
                pigeonReturn.setNickName(nickName);
                pigeonReturn.setNickId(nickId);
                pigeonReturn.setDevice(device);
                pigeonReturn.setHeadIcon(headIcon);
                pigeonReturn.setPhone(phone);
                pigeonReturn.setEmail(email);
                pigeonReturn.setLangType(langType);
                pigeonReturn.setSource(source);
                pigeonReturn.setExtraInfo(extraInfo);
                return pigeonReturn;
            }
        }    

        /**
         * Index order is the wire format: domain at 0 through extraInfo at 12. fromList reads the
         * same indices, so adding or reordering a field means changing both methods together.
         */
        @NonNull ArrayList<Object> toList() {
            ArrayList<Object> toListResult = new ArrayList<Object>(13);
            toListResult.add(domain);
            toListResult.add(identityID);
            toListResult.add(groupID);
            toListResult.add(sign);
            toListResult.add(nickName);
            toListResult.add(nickId);
            toListResult.add(device);
            toListResult.add(headIcon);
            toListResult.add(phone);
            toListResult.add(email);
            toListResult.add(langType);
            toListResult.add(source);
            toListResult.add(extraInfo);
            return toListResult;
        }

        /**
         * Rebuilds a param from the positional list. A list with fewer than 13 elements throws
         * IndexOutOfBoundsException, an element of the wrong type throws ClassCastException
         * (langType at index 10 must be a Long), and null in a required slot throws
         * IllegalStateException from the setter.
         */
        static @NonNull IMInitSDKParam fromList(@NonNull ArrayList<Object> list) {
            IMInitSDKParam pigeonResult = new IMInitSDKParam();
            Object domain = list.get(0);
            pigeonResult.setDomain((String)domain);
            Object identityID = list.get(1);
            pigeonResult.setIdentityID((String)identityID);
            Object groupID = list.get(2);
            pigeonResult.setGroupID((String)groupID);
            Object sign = list.get(3);
            pigeonResult.setSign((String)sign);
            Object nickName = list.get(4);
            pigeonResult.setNickName((String)nickName);
            Object nickId = list.get(5);
            pigeonResult.setNickId((String)nickId);
            Object device = list.get(6);
            pigeonResult.setDevice((String)device);
            Object headIcon = list.get(7);
            pigeonResult.setHeadIcon((String)headIcon);
            Object phone = list.get(8);
            pigeonResult.setPhone((String)phone);
            Object email = list.get(9);
            pigeonResult.setEmail((String)email);
            Object langType = list.get(10);
            pigeonResult.setLangType((Long)langType);
            Object source = list.get(11);
            pigeonResult.setSource((String)source);
            Object extraInfo = list.get(12);
            // An unchecked cast: because of generic erasure, only the map type is checked here,
            // and the keys and values are checked only when they are later read as Strings.
            pigeonResult.setExtraInfo((Map<String, String>)extraInfo);
            return pigeonResult;
        }
    }

    /**
     * Extends the standard codec with one custom type tag. readValueOfType and writeValue must use
     * the same tag value, or encoded params will not decode.
     */
    private static class PigeonCodec extends StandardMessageCodec {
        public static final PigeonCodec INSTANCE = new PigeonCodec();

        private PigeonCodec() {}
        @Override
        protected Object readValueOfType(byte type, ByteBuffer buffer) {
            switch (type) {
                case (byte)129:                     
                    // The payload after the tag is read as an ordinary nested value, a list,
                    // through this same codec and then handed to fromList. Any fromList exception
                    // propagates out of decoding.
                    return IMInitSDKParam.fromList((ArrayList<Object>) readValue(buffer));
                default:        
                    // Every other tag falls back to the standard codec's handling of strings,
                    // numbers, lists, maps and the like.
                    return super.readValueOfType(type, buffer);
                
            }
        }
        @Override
        protected void writeValue(ByteArrayOutputStream stream, Object value)     {
            // Writes the tag byte and then the list form. The list itself goes back through
            // writeValue, so its Strings, Long and Map elements are encoded by the superclass.
            if (value instanceof IMInitSDKParam) {   
                stream.write((byte) 129);   
                writeValue(stream, ((IMInitSDKParam) value).toList());
            } else 
{
                super.writeValue(stream, value);
            }
        }
    }

    /** Error sent back to Flutter with a code, a message and details. */
    public static class FlutterError extends RuntimeException {
    
        /** The error code. */
        public final String code;

        /** The error details. Must be a datatype supported by the api codec. */
      public final Object details;
    
        /**
         * Implementations can throw this to choose the code, message and details of the error
         * reply, instead of getting the generic fields that wrapError builds for other exceptions.
         */
        public FlutterError(@NonNull String code, @Nullable String message, @Nullable Object details) {
          super(message);
          this.code = code;
          this.details = details;
        }
    }
    /**
     * Builds the three-element error list used as the reply. A FlutterError gives [code, message,
     * details]. Any other exception gives [toString(), simple class name, cause plus stack trace].
     * For example, new IllegalStateException("x") yields ["java.lang.IllegalStateException: x",
     * "IllegalStateException", "Cause: null, Stacktrace: ..."].
     */
    @NonNull
    protected static ArrayList<Object> wrapError(@NonNull Throwable exception) {
        ArrayList<Object> errorList = new ArrayList<Object>(3);
        if (exception instanceof FlutterError) {
          FlutterError error = (FlutterError) exception;
          errorList.add(error.code);
            errorList.add(error.getMessage());
            errorList.add(error.details);
        } else {
            errorList.add(exception.toString());
            errorList.add(exception.getClass().getSimpleName());
            // The cause is concatenated as a string, so a missing cause appears as "Cause: null".
            // Android's Log formats the full stack trace into text here.
            errorList.add(
                "Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception));
        }
        return errorList;
    }
    /** Marks a method whose return value may be ignored. */
    @Target({ElementType.METHOD})
    @Retention(RetentionPolicy.CLASS)
    @interface CanIgnoreReturnValue {}
}
