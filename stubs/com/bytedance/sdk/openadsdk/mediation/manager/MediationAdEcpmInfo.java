package com.bytedance.sdk.openadsdk.mediation.manager;

import java.util.Map;

/**
 * Stand-in for the ad SDK's eCPM info. A placeholder ad comes from no ad network, so beside its
 * slot and eCPM every field is empty.
 */
public class MediationAdEcpmInfo {
    private final String slotId;
    private final String ecpm;

    public MediationAdEcpmInfo(String slotId, String ecpm) {
        this.slotId = slotId;
        this.ecpm = ecpm;
    }

    public String getSdkName() { return ""; }

    public String getCustomSdkName() { return ""; }

    public String getSlotId() { return slotId; }

    public String getEcpm() { return ecpm; }

    public int getReqBiddingType() { return 0; }

    public String getErrorMsg() { return ""; }

    public String getRequestId() { return ""; }

    public String getRitType() { return ""; }

    public String getAbTestId() { return ""; }

    public String getScenarioId() { return ""; }

    public String getSegmentId() { return ""; }

    public String getChannel() { return ""; }

    public String getSubChannel() { return ""; }

    public Map<String, String> getCustomData() { return null; }
}
