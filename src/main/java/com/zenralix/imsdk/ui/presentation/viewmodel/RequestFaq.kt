/*
 * Requests FAQ data using the session, token and identity, and returns null without a call when no
 * API repository is set.
 */
package com.zenralix.imsdk.ui.presentation.viewmodel

import com.zenralix.imsdk.model.req.FaqReqBody
import com.zenralix.imsdk.model.resp.FaqResp

internal suspend fun ChatScreenViewModel.requestFaq(faqReqBody: FaqReqBody): FaqResp? {
    val apiRepo = imApiRepository ?: return null
    return apiRepo.faq(lbeSession, ChatScreenViewModel.lbeToken, lbeIdentity, faqReqBody);
}
