/*
 * Turns a numeric chat command into a readable label by mapping each known Command constant to its
 * name plus a short Chinese description. Any other value gets a generic fallback. The private
 * constructor leaves INSTANCE as the only object.
 */
package cn.ixnolia.services.system.http.netty;

public final class CommandUtils {
    public static final CommandUtils INSTANCE = new CommandUtils();
    private CommandUtils(){

    }

    /**
     * Java requires case labels to be distinct constant expressions, so every Command value used
     * here is a compile-time constant and no two are equal.
     */
    public final String getCommandMsg(int command) {
        switch(command) {
            case Command.START_SERVER:
                return "START_SERVER 人工服务";
            case Command.SERVICE_HAS_ENDED:
                return "END_SERVER 代表服务已结束";
            case Command.ENDED_SERVICE:
                return "USER_END_SERVER 您已结束服务";
            case Command.GUESS_ASK_CHANGE:
                return "GUESS_ASK_CHANGE 猜你想问换一批";
            case Command.SEND_MESSAGE:
                return "SEND_MESSAGE 用户发送消息";
            case Command.CONNECT_CUSTOMER_PAGE:
                return "CONNECT_CUSTOMER_PAGE 用户进去客服页";
            case Command.CONNECT_BY_USER_CUSTOMER:
                return "CONNECT_BY_USER_CUSTOMER 客户或用户连接服务器上线操作";
            case Command.DISCONNECTION_RECONNECTION:
                return "DISCONNECTION_RECONNECTION 断线重连";
            case Command.ERROR:
                return "ERROR 错误的消息指令";
            case Command.CONNECT_INTERRUPT:
                return "CONNECT_INTERRUPT 连接断开指令";
            case Command.CONNECT_SUCCESS:
                return "CONNECT_SUCCESS 连接成功指令";
            case Command.HEARTBEAT:
                return "HEARTBEAT 心跳指令";
            // An unknown code keeps its number after a tab, for example 99 returns
            // "unknown&:\t99".
            default:
                return "unknown&:\t" + command;
        }
    }

}
