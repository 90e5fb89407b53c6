/*
 * Mutable holder for a connection's customer id, type and user id. All three are boxed, so any
 * field never set reads back as null.
 */
package cn.ixnolia.services.system.http.websocket;

public final class Connect {
    private Integer customerId;

    private Integer type;

    private Long userId;

    public final Integer getCustomerId() {
        return this.customerId;
    }

    public final Integer getType() {
        return this.type;
    }

    public final Long getUserId() {
        return this.userId;
    }

    public final void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public final void setType(Integer type) {
        this.type = type;
    }

    public final void setUserId(Long userId) {
        this.userId = userId;
    }
}
