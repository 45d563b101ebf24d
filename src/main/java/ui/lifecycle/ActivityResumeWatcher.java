/*
 * Watches application-wide activity lifecycle events for one or two given activities and forwards
 * their resumes to a callback. Both activities are held only through weak references. The single
 * lifecycle callback registered in the constructor sets paused when a watched activity pauses and
 * calls resumeCallback on each matching resume. When either watched activity is destroyed, it
 * clears the callback and unregisters itself. isReady combines the externally set enabled flag
 * with paused, while pending is a plain flag stored for callers.
 */
package ui.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public class ActivityResumeWatcher {

    public interface ResumeCallback {
        public abstract void onResume();
    }

    /**
     * Weak references keep the watcher from holding the activities alive; a collected activity
     * simply stops matching any event.
     */
    private WeakReference<Activity> activityRef;
    private WeakReference<Activity> secondaryActivityRef;


    private ActivityResumeWatcher.ResumeCallback resumeCallback;
    private boolean enabled = false;
    private boolean paused = false;
    private boolean pending = false;
    /**
     * secondary may be null; then only top is matched. If top has already been collected, no
     * callbacks are registered at all.
     */
    public ActivityResumeWatcher(Activity top, Activity secondary){
        activityRef = new WeakReference<>(top);
        if(secondary != null){
            secondaryActivityRef = new WeakReference<>(secondary);
        }
        registerCallbacks();
    }

    private void registerCallbacks(){
        Activity top = activityRef.get();
        // If top is already gone, no lifecycle callback is registered and the watcher never reacts
        // to anything.
        if(top == null) return;
        top.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks(){

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Destroying either watched activity ends watching for both, because the one
                // shared callback object is removed.
                if((activityRef!=null)&&(activityRef.get() == activity) || (secondaryActivityRef!=null) && (secondaryActivityRef.get() == activity)){
                    resumeCallback = null;
                    //注销activity的UnregisterActivityLifecycleCallbacks  防止泄露
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityPaused(Activity activity) {
                // This parses as (top matches) || (secondary matches) because && binds tighter
                // than ||. The null check keeps secondaryActivityRef, which is null when no
                // secondary was given, from being dereferenced.
                if((activityRef!=null)&&(activityRef.get() == activity) || (secondaryActivityRef!=null) && (secondaryActivityRef.get() == activity)){
                    paused = true;
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if((activityRef!=null)&&(activityRef.get() == activity) || (secondaryActivityRef!=null) && (secondaryActivityRef.get() == activity)){
                    // A resume is ignored when no callback is set or after destruction cleared it.
                    // The callback fires on every matching resume, including any before a pause.
                    if(resumeCallback!=null){
                        resumeCallback.onResume();
                    }
                }
            }
        });
    }

    public void setResumeCallback(ActivityResumeWatcher.ResumeCallback callback){
        // A new callback takes effect on the next matching resume; passing null turns forwarding
        // off.
        resumeCallback = callback;
    }

    public void setEnabled(boolean enabled){
        this.enabled = enabled;
    }

    /** 该方法返回 enabled 和 paused 的"与"值.
     * 注意: paused 一旦置为 true 便不再重新赋值.
     * @return is the {@link #enabled} true and {@link #paused} true.
     */
    public boolean isReady() {
        return enabled && paused;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public boolean isPending() {
        return pending;
    }
}
