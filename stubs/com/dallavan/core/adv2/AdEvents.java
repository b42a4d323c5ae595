// Stand-in for com.dallavan.core.adv2.AdEvents (the maker's ad library, not served).
package com.dallavan.core.adv2;

public final class AdEvents {
    private AdEvents() {
    }

    public static class Listener {
        public void onAdShown() {
        }
    }
}
