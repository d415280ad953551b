/*
 * Keeps track of live activities in two static stacks and gives static helpers for starting
 * activities. `addActivity` fills the general stack and `addOrderActivity` fills a separate order
 * stack. A push is skipped when an activity of the same class is already present, so each stack
 * holds at most one instance per class. The finish methods call `Activity.finish()` and drop
 * entries; `finishAllLoginActivity` keeps `LoginActivity` and then also empties the order stack.
 * The stacks are created on their first add, so every query treats a null stack as empty.
 */
package com.pritenix.passenger.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.pritenix.passenger.application.MyApplication;
import com.pritenix.passenger.ui.activity.LoginActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public class ActManager {
    /**
     * Volatile so the double-checked locking in `getInstance` never hands out a half-built object.
     */
    private static volatile ActManager instance;
    /**
     * Set from outside through `setTopActivity` and only read here; it is independent of both
     * stacks.
     */
    private volatile Activity topActivity = null;
    /**
     * Static and null until the first `addActivity`, so it is shared across the whole process.
     */
    private static Stack<Activity> activityStack;
    /**
     * Static, null until the first `addOrderActivity`, and separate from the general stack.
     */
    private static Stack<Activity> addOrderActStack;

    public static ActManager getInstance() {
        if (instance == null) {
            synchronized (ActManager.class) {
                if (instance == null) {
                    instance = new ActManager();
                }
            }
        }
        return instance;
    }

    private void initActivityStack() {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
    }

    private void initAddAndEditMenuAct() {
        if (addOrderActStack == null) {
            addOrderActStack = new Stack<>();
        }
    }

    public Activity getTopActivity() {
        return topActivity;
    }

    public synchronized void setTopActivity(Activity topActivity) {
        this.topActivity = topActivity;
    }


    public void addOrderActivity(Activity activity) {
        initAddAndEditMenuAct();
        // Matching is by exact class, so a second instance of a class that is already tracked is
        // logged and not stored.
        boolean isExist = isExistOrderActivity(activity.getClass());
        LogUtil.w("addOrderActivity isExist:" + isExist + " actName:" + activity.getClass().getSimpleName());
        if (!isExist) {
            addOrderActStack.add(activity);
        }
    }

    /**
     * Returns the live stack itself, or null if no order activity was ever added.
     */
    public Stack<Activity> getOrderActivitys() {
        return addOrderActStack;
    }

    public synchronized void finishAllOrdersActs() {
        try {
            if (addOrderActStack != null && !addOrderActStack.isEmpty()) {
                // Each order activity is finished here and also handed to `finishActivity`. That
                // call drops it from the general stack too, and it does not finish it twice
                // because `isFinishing` is already true by then.
                Iterator orderIterator = addOrderActStack.iterator();
                while(orderIterator.hasNext()) {
                    Activity act = (Activity)orderIterator.next();
                    if (act != null) {
                        String actName = act.getClass().getSimpleName();
                        if (!TextUtils.isEmpty(actName)) {
                            LogUtil.i("关闭订单页面 actName:" + actName + " isFinishing:" + act.isFinishing());
                            if (!act.isFinishing()) {
                                act.finish();
                                LogUtil.i("order isFinish actName:" + actName);
                            }
                        }
                        finishActivity(act);
                    }
                }
                // Clearing after the loop leaves the order stack empty, even for entries that were
                // null or already finishing.
                addOrderActStack.clear();
                LogUtil.i("orderActs clear...");
            }
        }catch (Exception e){
            e.printStackTrace();
            // On any exception the order stack is still emptied, so it keeps no references to
            // activities that may be half-finished.
            if (addOrderActStack != null && !addOrderActStack.isEmpty()) {
                addOrderActStack.clear();
                LogUtil.i("orderActs Exception clear...");
            }
        }

    }

    public void addActivity(Activity activity) {
        initActivityStack();
        boolean isExist = isExistActivity(activity.getClass());
        if (!isExist) {
            LogUtil.w("addActivity:" + activity.getClass().getSimpleName());
            activityStack.add(activity);
        }
    }

    /**
     * Returns the most recently registered activity. It can differ from the one on screen, because
     * same-class duplicates are never pushed. Returns null when the stack is empty.
     */
    public Activity currentActivity() {
        if (activityStack != null && activityStack.size() != 0) {
            return activityStack.lastElement();
        } else {
            return null;
        }
    }

    public boolean isActivityShow(String name) {
        // Expects at least one registered activity, because `currentActivity()` returns null on an
        // empty stack. The check compares simple class names only.
        Activity activity = this.currentActivity();
        String activityName = activity.getClass().getSimpleName();
        if (activityName.equals(name)) {
            return true;
        } else {
            return false;
        }
    }

    public void finishActivity(Activity activity) {
        // When the general stack is null or empty, nothing happens at all: the activity is neither
        // finished nor removed.
        if (activityStack != null && activityStack.size() != 0) {
            if (activity != null && !activity.isFinishing()) {
                LogUtil.w("finish actName:" + activity.getClass().getSimpleName());
                activity.finish();
            }

            // `remove` matches by `equals`, which for activities means the same instance; for an
            // untracked or null activity it returns false.
            boolean isRemove = activityStack.remove(activity);
            LogUtil.w("finish acts isRemove:" + isRemove);
        }
    }

    public void finishActivity() {
        // Finishes the most recently registered activity.
        if (activityStack != null && activityStack.size() != 0) {
            Activity activity = activityStack.lastElement();
            this.finishActivity(activity);
        }
    }

    public void finishActivity(Class<?> cls) {
        if (activityStack != null && activityStack.size() != 0) {
            // Matches are collected first because `finishActivity` removes from `activityStack`,
            // and removing during the iteration would break the iterator.
            List<Activity> actList = new ArrayList();
            Iterator stackIterator = activityStack.iterator();

            while(stackIterator.hasNext()) {
                Activity activity = (Activity)stackIterator.next();
                if (activity.getClass().equals(cls)) {
                    actList.add(activity);
                }
            }

            Iterator actIterator = actList.iterator();

            while(actIterator.hasNext()) {
                Activity act = (Activity)actIterator.next();
                this.finishActivity(act);
            }
            activityStack.removeAll(actList);
        }

    }

    /**
     * Entries leave the order stack first and are then passed to `finishActivity`. That finishes
     * and removes them only if the general stack is non-empty, so with an empty general stack they
     * are untracked but not finished.
     */
    public void finishOrderActivity(Class<?> cls) {
        if (addOrderActStack != null && addOrderActStack.size() != 0) {
            List<Activity> actList = new ArrayList();
            Iterator stackIterator = addOrderActStack.iterator();

            while(stackIterator.hasNext()) {
                Activity activity = (Activity)stackIterator.next();
                if (activity.getClass().equals(cls)) {
                    actList.add(activity);
                }
            }

            addOrderActStack.removeAll(actList);
            Iterator actIterator = actList.iterator();

            while(actIterator.hasNext()) {
                Activity act = (Activity)actIterator.next();
                this.finishActivity(act);
            }
        }

    }

    public boolean isExistActivity(Class<?> cls) {
        if (activityStack != null && activityStack.size() != 0) {
            boolean flag = false;

            // The loop runs to the end without breaking. The result is true as soon as any entry's
            // class equals `cls` exactly, and a subclass does not match.
            for (Activity activity : activityStack) {
                if (activity.getClass().equals(cls)) {
                    flag = true;
                }
            }
            return flag;
        } else {
            return false;
        }
    }

    public boolean isExistOrderActivity(Class<?> cls) {
        if (addOrderActStack != null && !addOrderActStack.isEmpty()) {
            boolean flag = false;

            for (Activity activity : addOrderActStack) {
                if (activity.getClass().equals(cls)) {
                    flag = true;
                }
            }
            return flag;
        } else {
            return false;
        }
    }

    public void finishAllActivity() {
        if (activityStack != null && activityStack.size() != 0) {
            // Activities that are already finishing are skipped, yet the stack is still cleared
            // afterwards. The order stack is not touched here.
            for (Activity activity : activityStack) {
                if (activity != null) {
                    String actName = activity.getClass().getSimpleName();
                    if (!TextUtils.isEmpty(actName) && !activity.isFinishing()) {
                        activity.finish();
                        LogUtil.i("isfinish act Name:" + actName);
                    }
                }
            }

            if (!activityStack.isEmpty()) {
                activityStack.clear();
            }
        }

    }

    public void finishAllLoginActivity() {
        if (activityStack != null && activityStack.size() != 0) {
            List<Activity> delActList = new ArrayList();

            // Every activity except `LoginActivity` (matched by simple name) is finished. Only the
            // ones finished here are removed, so entries that were already finishing stay in the
            // stack.
            for (Activity activity : activityStack) {
                if ((activity != null)) {
                    Class actClass = activity.getClass();
                    if (actClass != null) {
                        String actName = actClass.getSimpleName();
                        if (!TextUtils.isEmpty(actName)) {
                            boolean isLoginActName = actName.equals(LoginActivity.class.getSimpleName());
                            if (!activity.isFinishing() && !isLoginActName) {
                                activity.finish();
                                LogUtil.i("finish act Name:" + actName);
                                delActList.add(activity);
                            }
                        }
                    }
                }
            }

            if (activityStack != null && !activityStack.isEmpty()) {
                activityStack.removeAll(delActList);
                delActList.clear();
                LogUtil.i("activityStack clear...");
            }

            // The order stack is closed only on this path, that is, when the general stack had
            // entries.
            this.finishAllOrdersActs();
        }

    }

    public void reCreateAllActivity() {
        if (activityStack != null && !activityStack.empty()) {

            int size = activityStack.size();

            // Each activity that is not finishing is told to rebuild itself with `recreate()`, in
            // order from the first one registered.
            for(int i = 0; i < size; ++i) {
                if (activityStack.get(i) != null) {
                    Activity act = activityStack.get(i);
                    LogUtil.i(i + " act name:" + act.getClass().getSimpleName() + " isFinishing:" + act.isFinishing());
                    if (!act.isFinishing()) {
                        act.recreate();
                    }
                }
            }

        }
    }

    public void printAllActivity() {
        if (activityStack != null && activityStack.size() != 0) {
            int size = activityStack.size();

            for(int i = 0; i < size; ++i) {
                if (activityStack.get(i) != null) {
                    LogUtil.i(i + "act name:" + activityStack.get(i).getClass().getSimpleName());
                }
            }
        }
    }

    /**
     * Stops the logging thread, finishes every tracked activity and then kills the process. Any
     * exception along the way is silently ignored.
     */
    public void AppExit() {
        try {
            LogUtil.stopHandlerThread();
            finishAllActivity();
            int currentProcessID = android.os.Process.myPid();
            android.os.Process.killProcess(currentProcessID);
            System.exit(0);
        } catch (Exception e) {
        }

    }

    public static void startActivity(Class<?> pClass) {
        startActivity(pClass, (Bundle)null);
    }

    /**
     * Here the bundle goes into the intent's extras, and no launch options are passed.
     */
    public static void startActivity(Class<?> pClass, Bundle pBundle) {
        startActivity(MyApplication.getContext().getPackageName(), pClass.getName(), pBundle, null);
    }

    private static void startActivity(String pPackageName, String pClassName, Bundle pBundle, Bundle options) {
        // An explicit component is set, so this VIEW action reaches exactly the named class.
        Intent result = new Intent("android.intent.action.VIEW");
        if (pBundle != null) {
            result.putExtras(pBundle);
        }

        result.setComponent(new ComponentName(pPackageName, pClassName));
        // The application context is normally not an Activity, so this branch adds an extra flag
        // to the intent.
        if (!(MyApplication.getContext() instanceof Activity)) {
            result.addFlags(268435456);
        }

        // Launch options are passed only on SDK 16 and above; on older versions they are dropped.
        if (options != null && Build.VERSION.SDK_INT >= 16) {
            MyApplication.getContext().startActivity(result, options);
        } else {
            MyApplication.getContext().startActivity(result);
        }
    }

    /**
     * Unlike `startActivity(Class, Bundle)`, the bundle here is passed as launch options and not
     * as extras.
     */
    public static void startActivity(Bundle pBundle, Class<?> pClass) {
        startActivity(MyApplication.getContext().getPackageName(), pClass.getName(), null, pBundle);
    }

    public static void startActivity(Class<?> pClass, Bundle pBundle, Bundle options) {
        startActivity(MyApplication.getContext().getPackageName(), pClass.getName(), pBundle, options);
    }

    public static void startActivity(Activity pActivity, String pClassName, int inAnim, int outAnim) {
        startActivity(pActivity, MyApplication.getContext().getPackageName(), pClassName, null, inAnim, outAnim);
    }

    /**
     * Starts from the given activity and then applies the enter and exit animation resources to
     * the transition.
     */
    public static void startActivity(Activity pActivity, String pPackageName, String pClassName, Bundle pBundle, int inAnim, int outAnim) {
        Intent result = new Intent("android.intent.action.VIEW");
        if (pBundle != null) {
            result.putExtras(pBundle);
        }

        result.setComponent(new ComponentName(pPackageName, pClassName));
        pActivity.startActivity(result);
        pActivity.overridePendingTransition(inAnim, outAnim);
    }

    /**
     * The result comes back to `pActivity`'s `onActivityResult` with `pRequestCode`. The class is
     * resolved inside this app's own package.
     */
    public static void startActivityForResult(Activity pActivity, String pClassName, Bundle pBundle, int pRequestCode) {
        Intent result = new Intent("android.intent.action.VIEW");
        if (pBundle != null) {
            result.putExtras(pBundle);
        }

        result.setComponent(new ComponentName(MyApplication.getContext().getPackageName(), pClassName));
        pActivity.startActivityForResult(result, pRequestCode);
    }

    public static void startActivity(String packageName) {
        // Uses the other package's launcher entry intent and starts it from the application
        // context.
        final Intent intent = MyApplication.getContext().getPackageManager().getLaunchIntentForPackage(packageName);
        MyApplication.getContext().startActivity(intent);
    }

    public static void startActivity(String packageName, String activityName) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName, activityName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Delegates to the private overload, with `packageName` as the component package and no
        // extras or options.
        startActivity(packageName, activityName, null, null);
    }

    public static boolean isDestroy(Activity mActivity) {
        // True for a null activity, for one that is finishing, or, on SDK 17 and above, for one
        // already destroyed.
        return mActivity == null || mActivity.isFinishing() || (Build.VERSION.SDK_INT >= 17 && mActivity.isDestroyed());
    }

}
