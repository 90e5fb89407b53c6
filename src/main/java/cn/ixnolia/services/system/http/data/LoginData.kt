package cn.ixnolia.services.system.http.data

import java.io.Serializable

/**
 * desc: 登录返回用户信息实体
 **/
data class LoginData(
    var   uid: Long ,
    var   userId :String ,
    var   token:String ,
    var   loginTime:String ,
    var   userName: String ,
    var   nickName :String,
    var   appUserType :Int ,
    var   userGender :String? ,
    var   userCity :String?  ,
    var   userImage :String?  ,
    var   countryPhone :String?  ,
    var   phone :String?  ,
    var   userLevel :Int  ,
    var   userGrowthValue :Int  ,
    var   languageType :String?  ,
    var userShowReadStatus: Int?=null,
    var userSendVoiceStatus: Int?=null,
    var userWithdrawMessageStatus: Int?=null,

):Serializable
