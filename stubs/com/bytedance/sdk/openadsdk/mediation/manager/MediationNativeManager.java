package com.bytedance.sdk.openadsdk.mediation.manager;

/** Stand-in for the ad SDK's native ad manager: placeholders are express ads. */
public class MediationNativeManager {
    public boolean isExpress() {
        // The SDK reports per ad whether it is express or self-rendered. This stub always answers
        // true.
        return true;
    }
}
