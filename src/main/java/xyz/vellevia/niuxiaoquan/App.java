/*
 * Application subclass that publishes itself in a static field during onCreate, then sets up Umeng
 * analytics with automatic page collection.
 */
package xyz.vellevia.niuxiaoquan;

import android.app.Application;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class App extends Application {
    private static App mRef;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before initUmeng so getInstance works from here on; it returns null until onCreate
        // has run.
        mRef = this;

        initUmeng();
    }

    public static App getInstance() {
        return mRef;
    }


    public Context getAppContext() {
        return mRef.getApplicationContext();
    }


    private void initUmeng() {
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);

        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

}
