package com.zenralix.imsdk.model.resp

/**
 * msgReq is the seq the server gave the sent message.
 */
data class SendMsgResp(val msgReq: Int)
