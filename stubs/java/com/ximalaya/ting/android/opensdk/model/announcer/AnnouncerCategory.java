// Stand-in for the platform SDK's class of this name, written for this project (the SDK is not served).
package com.ximalaya.ting.android.opensdk.model.announcer;

/**
 * An announcer category.
 */
public class AnnouncerCategory {
    private final long id;
    private final String vcategoryName;

    public AnnouncerCategory(long id, String vcategoryName) {
        this.id = id;
        this.vcategoryName = vcategoryName;
    }

    public long getId() { return id; }

    public String getVcategoryName() { return vcategoryName; }
}
