/*
 * Holds the SDK user's details and the server address as process-wide mutable fields. init writes
 * every argument into them, then starts ChatActivity, so all fields are set before the activity
 * starts. Nothing here clears or resets them, so a later init simply overwrites them.
 */
package com.zenralix.imsdk

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import com.zenralix.imsdk.ui.ChatActivity

/**
 * The IM SDK's entry: keeps the user that setupSDK gives and opens the chat. domain is the IM
 * server's address ("http://host:port").
 */
@SuppressLint("StaticFieldLeak")
object LbeSdk {
    /**
     * lateinit: reading it before init has run throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    var nickId = ""
    var nickName = ""
    var uid = ""
    var sign = ""
    var phone = ""
    var email = ""
    var language = ""
    var device = ""
    var source = ""
    var headIcon = ""
    var groupID = ""
    var domain = ""

    fun init(
        context: Context, nickId: String, nickName: String, uid: String, sign: String, phone: String,
        email: String, language: String, device: String, source: String, headIcon: String,
        groupID: String, domain: String
    ) {
        // Keeps the application context rather than the caller's, so this object never holds on to
        // an Activity.
        this.context = context.applicationContext
        this.nickId = nickId
        this.nickName = nickName
        this.uid = uid
        this.sign = sign
        this.phone = phone
        this.email = email
        this.language = language
        this.device = device
        this.source = source
        this.headIcon = headIcon
        this.groupID = groupID
        this.domain = domain
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context. The start uses the
        // caller's context, not the stored one.
        context.startActivity(Intent(context, ChatActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
