package com.zenralix.imsdk.model.resp

/**
 * Body of a knowledge base message (type 8).
 */
data class FaqTopic(val knowledgeBaseList: List<KnowledgeBaseList>)
