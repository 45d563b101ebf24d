package com.bytedance.sdk.openadsdk.mediation.manager;

/** Stand-in for the ad SDK's manager of a shown ad: it holds the ad's eCPM info. */
public class MediationBaseManager {
    private final MediationAdEcpmInfo showEcpm;

    public MediationBaseManager(MediationAdEcpmInfo showEcpm) {
        this.showEcpm = showEcpm;
    }

    public MediationAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }
}
