package com.zenralix.imsdk.model.resp

/**
 * One knowledge base; url is FaqEntryUrl JSON or empty.
 */
data class KnowledgeBaseList(val id: String, val url: String?, val knowledgeBaseName: String)
