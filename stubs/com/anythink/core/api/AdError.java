// Stand-in for the TopOn ad SDK, which is not rebuilt here: why an ad failed.
package com.anythink.core.api;

public class AdError {
    private final String reason;

    public AdError(String reason) {
        this.reason = reason;
    }

    public String printStackTrace() {
        return reason;
    }
}
