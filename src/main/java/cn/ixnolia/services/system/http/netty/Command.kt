/*
 * Defines the integer command codes as compile-time constants in a companion object. An Int
 * command field, such as Container.command, can hold one of these codes to say what kind of
 * message it is.
 */
package cn.ixnolia.services.system.http.netty

class Command {
    companion object {
        const val HEARTBEAT = 1
        const val CONNECT_SUCCESS = 2
        const val CONNECT_INTERRUPT = 3

        //异常返回
        const val ERROR = 4

        //断线重连
        const val DISCONNECTION_RECONNECTION = 5

        const val CONNECT_BY_USER_CUSTOMER = 6

        //后台回复客服连接
        const val CONNECT_CUSTOMER_PAGE = 7
        const val SEND_MESSAGE = 8

        //猜你想问
        const val GUESS_ASK_CHANGE = 9

        const val START_SERVER = 10
        const val TALK_RECORD = 11
        const val SERVICE_HAS_ENDED = 12
        const val ENDED_SERVICE = 13

        //连接转人工客服
        const val CONNECT_SERVICE = 14
        const val SERVER_ING = 15

        const val CANCEL_WAITING_FOR_SERVING = 16
        const val MESSAGE_HAD_READ = 17
        const val COMPLAINT_MSG = 18
        const val TYPING_MESSAGE = 19
        /**
         * Numbering jumps here from 19 to 40, and 41 is not defined. Each code must stay distinct,
         * since a receiver can only tell commands apart by this number.
         */
        const val SEND_QUESTION_CATEGORY = 40

        /**
         * 提示
         */
        const val KIND_TIPS = 42

        /**
         * 转专线
         */
        const val TRANSFER_TO_DEDICATED_LINE = 43

        /**
         * 服务多繁
         */
        const val FREQUENCY_TOO_FAST = 44
    }
}
