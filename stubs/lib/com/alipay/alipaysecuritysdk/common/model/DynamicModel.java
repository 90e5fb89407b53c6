// Stand-in for the Alipay security SDK's dynamic-detection config (closed vendor SDK, not served).
package com.alipay.alipaysecuritysdk.common.model;

public class DynamicModel {
    private String os;
    private int cmd;
    private String switchValue;
    private int interval;
    private String type;
    public String dynamicData;
    public String dynamicTrace;
    public String dynamicNum;
    public String dynamicCmd;

    public DynamicModel() {
    }

    public DynamicModel(String dynamicCmd, String type) {
        this.dynamicCmd = dynamicCmd;
        this.type = type;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public String getSwitch() {
        return switchValue;
    }

    public void setSwitch(String value) {
        switchValue = value;
    }

    /** Wait in ms before the result is posted. */
    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isDynamicCheck() {
        return "dynamicCheck".equals(type);
    }
}
