/*
 * Keeps the generic type List<LinkText> available at runtime for Gson deserialization.
 */
package com.zenralix.imsdk.ui.presentation.components

import com.google.gson.reflect.TypeToken
import com.zenralix.imsdk.model.resp.LinkText

internal class LinkTextListType : TypeToken<List<LinkText>>()
