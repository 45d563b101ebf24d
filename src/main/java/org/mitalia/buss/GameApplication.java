/*
 * Keeps a process-wide Context in appContext for static access through getAppContext, installs
 * MultiDex as the base context attaches, and starts Stetho in onCreate.
 */
package org.mitalia.buss;

import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.facebook.stetho.Stetho;

public class GameApplication extends MultiDexApplication {
    public static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
        // Setting appContext here makes it non-null even before onCreate, which later replaces it
        // with getApplicationContext().
        appContext = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        Stetho.initializeWithDefaults(this);
Log.d("App","App-->onCreate-0<GMAdManagerHolder.init");
    }
}
