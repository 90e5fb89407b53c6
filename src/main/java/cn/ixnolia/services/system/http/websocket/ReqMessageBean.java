/*
 * Mutable request message holding a client message id, text content and boxed integer codes for
 * kind, type and several statuses. Each field is read and written through plain accessors.
 */
package cn.ixnolia.services.system.http.websocket;

public final class ReqMessageBean {

    /**
     * The only field given a starting value, so a fresh instance has a non-null client id until
     * setClientMessageId stores something else, null included.
     */
    private String clientMessageId = "";


    /**
     * Boxed like the other codes, so null means never set and stays distinct from any numeric
     * value.
     */
    private Integer commentStatus;


    private Integer guessAskStatus;


    private Integer isEnable;


    private Integer kind;


    private String messageContent;


    private Integer messageId;


    private Integer problemStatus;


    private Integer type;

    public final String getClientMessageId() {
        return this.clientMessageId;
    }

    public final Integer getCommentStatus() {
        return this.commentStatus;
    }

    public final Integer getGuessAskStatus() {
        return this.guessAskStatus;
    }

    public final Integer getKind() {
        return this.kind;
    }

    public final String getMessageContent() {
        return this.messageContent;
    }

    public final Integer getMessageId() {
        return this.messageId;
    }

    public final Integer getProblemStatus() {
        return this.problemStatus;
    }

    public final Integer getType() {
        return this.type;
    }

    /**
     * Read through isEnable() and written through setEnable(), not a get/set pair named after the
     * field.
     */
    public final Integer isEnable() {
        return this.isEnable;
    }

    public final void setClientMessageId(String clientMessageId) {
        this.clientMessageId = clientMessageId;
    }

    public final void setCommentStatus(Integer commentStatus) {
        this.commentStatus = commentStatus;
    }

    public final void setEnable(Integer isEnable) {
        this.isEnable = isEnable;
    }

    public final void setGuessAskStatus(Integer guessAskStatus) {
        this.guessAskStatus = guessAskStatus;
    }

    public final void setKind(Integer kind) {
        this.kind = kind;
    }

    public final void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public final void setMessageId(Integer messageId) {
        this.messageId = messageId;
    }

    public final void setProblemStatus(Integer problemStatus) {
        this.problemStatus = problemStatus;
    }

    public final void setType(Integer type) {
        this.type = type;
    }
}
