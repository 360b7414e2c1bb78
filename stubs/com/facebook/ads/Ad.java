/* Stand-in for the ad network's SDK, which is not rebuilt here: only what the screens call. */
package com.facebook.ads;

/**
 * The SDK's Ad interface declares more methods than destroy.
 */
public interface Ad {
    void destroy();
}
