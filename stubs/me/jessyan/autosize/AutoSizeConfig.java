// Stand-in for AndroidAutoSize (me.jessyan.autosize), not served by the registry: only the members the app calls.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * Holds the font settings and applies them to every activity that is created or started, by
 * setting the scaledDensity of its display metrics (and the application's): with a private font
 * scale, text is sized as density x that scale; otherwise, when the system font scale is
 * excluded, as density x 1; otherwise the system's own scaledDensity is kept. Activities marked
 * {@link CancelAdapt} keep the system values. {@link InitProvider} calls {@link #init} at start-up.
 */
public class AutoSizeConfig {
    private static volatile AutoSizeConfig sInstance;

    private Application mApplication;
    private boolean isExcludeFontScale;
    private float privateFontScale;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        if (sInstance == null) {
            synchronized (AutoSizeConfig.class) {
                if (sInstance == null) {
                    sInstance = new AutoSizeConfig();
                }
            }
        }
        return sInstance;
    }

    public AutoSizeConfig init(Application application) {
        if (mApplication != null) {
            return this;
        }
        mApplication = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                apply(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                apply(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        applyTo(application.getResources(), false);
        return this;
    }

    public boolean isExcludeFontScale() {
        return isExcludeFontScale;
    }

    public AutoSizeConfig setExcludeFontScale(boolean excludeFontScale) {
        isExcludeFontScale = excludeFontScale;
        reapply();
        return this;
    }

    public float getPrivateFontScale() {
        return privateFontScale;
    }

    /**
     * Text is drawn at density x fontScale; 0 or less falls back to the system or excluded scale.
     */
    public AutoSizeConfig setPrivateFontScale(float fontScale) {
        privateFontScale = fontScale;
        reapply();
        return this;
    }

    private void reapply() {
        if (mApplication != null) {
            applyTo(mApplication.getResources(), false);
        }
    }

    private void apply(Activity activity) {
        boolean cancel = activity instanceof CancelAdapt;
        applyTo(activity.getResources(), cancel);
        if (mApplication != null) {
            applyTo(mApplication.getResources(), cancel);
        }
    }

    private void applyTo(Resources resources, boolean systemValues) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        float systemFontScale = system.density == 0 ? 1f : system.scaledDensity / system.density;
        if (systemValues) {
            metrics.scaledDensity = metrics.density * systemFontScale;
        } else if (privateFontScale > 0) {
            metrics.scaledDensity = metrics.density * privateFontScale;
        } else if (isExcludeFontScale) {
            metrics.scaledDensity = metrics.density;
        } else {
            metrics.scaledDensity = metrics.density * systemFontScale;
        }
    }
}
