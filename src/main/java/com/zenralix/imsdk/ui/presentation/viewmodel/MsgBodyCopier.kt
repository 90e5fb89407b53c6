/*
 * A callback that overwrites the given message's msgBody in place with the body held in
 * info.sendBody.
 */
package com.zenralix.imsdk.ui.presentation.viewmodel

import com.zenralix.imsdk.model.MessageEntity
import com.zenralix.imsdk.model.TempUploadInfo

class MsgBodyCopier(
    private val info: TempUploadInfo
) : ((MessageEntity) -> Unit) {
    override fun invoke(m: MessageEntity) {
        m.msgBody = info.sendBody.msgBody
    }
}
