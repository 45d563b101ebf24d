package com.bytedance.sdk.openadsdk;

/** Stand-in for the ad SDK's request: the slot id and the screen's orientation. */
public class AdSlot {
    String codeId;
    int orientation;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
