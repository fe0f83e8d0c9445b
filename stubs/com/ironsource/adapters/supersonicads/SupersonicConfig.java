// Stand-in for the IronSource SDK's SupersonicConfig (the SDK is not served here).
package com.ironsource.adapters.supersonicads;

public class SupersonicConfig {
    private static final SupersonicConfig CONFIG = new SupersonicConfig();

    public static SupersonicConfig getConfigObj() {
        return CONFIG;
    }

    /**
     * The flag is ignored here.
     */
    public void setClientSideCallbacks(boolean clientSideCallbacks) {
    }
}
