// Stand-in for LitePal's class of this name, written for this project (LitePal is not served).
package org.litepal;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for LitePal's application class, written for this project: it keeps the context that
 * the DataSupport stand-in opens its database with.
 */
public class LitePalApplication extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
    }

    /**
     * Gives null until onCreate has run, unlike LitePal, whose getContext throws when no context
     * is set.
     */
    public static Context getContext() {
        return sContext;
    }
}
