// Stand-in for the Audience Network SDK's Ad (the SDK cannot run on this host).
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}
