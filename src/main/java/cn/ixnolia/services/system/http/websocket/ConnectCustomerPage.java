/*
 * Mutable holder for a customer page connection: line id, VIP type, record flag, user id and a
 * list of RespMessageBean records.
 */
package cn.ixnolia.services.system.http.websocket;

import java.util.List;

public final class ConnectCustomerPage {
    /**
     * Primitive like vipType, so an unset value reads as 0, while the boxed fields read as null.
     */
    private int lineId;

    private List<RespMessageBean> record;

    private Integer recordFlag;

    private Long userId;

    private int vipType;

    public final int getLineId() {
        return this.lineId;
    }

    public final List<RespMessageBean> getRecord() {
        return this.record;
    }

    public final Integer getRecordFlag() {
        return this.recordFlag;
    }

    public final Long getUserId() {
        return this.userId;
    }

    public final int getVipType() {
        return this.vipType;
    }

    public final void setLineId(int lineId) {
        this.lineId = lineId;
    }

    /**
     * Keeps the caller's list reference itself, not a copy, so later changes to that list show
     * through getRecord.
     */
    public final void setRecord(List<RespMessageBean> record) {
        this.record = record;
    }

    public final void setRecordFlag(Integer recordFlag) {
        this.recordFlag = recordFlag;
    }

    public final void setUserId(Long userId) {
        this.userId = userId;
    }

    public final void setVipType(int vipType) {
        this.vipType = vipType;
    }
}
