package cn.ixnolia.services.system.http

/**
 * 网络模块配置类
 */

object HttpConfigs {
    // 客服系统的测试地址
    var TEST_HOST = "192.168.4.4:9090"

    // 客服系统的IP
    var BASE_IP = TEST_HOST

    // 客服系统的URL
    var BASE_URL = "http://${BASE_IP}"

    //socket 服务链接
    var WEB_SOCKET = "ws://192.168.4.4:9099/websocket"

    // 号码查询线路列表的地址
    var GET_HOST_URL = HttpApi.GET_HOST_URL

}
