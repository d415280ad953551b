package com.pritenix.passenger.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A Handler wrapper that does not keep its owner alive through queued messages.
 * The owner holds this object, and this object holds the callback and the posted runnables
 * strongly. The queued messages only reach them through weak references, so once the owner is
 * gone its pending messages and runnables are dropped instead of run. A runnable posted twice is
 * listed twice, so it stays held until both postings have run.
 */
public class WeakHandler {
    private final Handler.Callback mCallback;
    private final ExecHandler mExec;
    private final List<Runnable> mRunnables = Collections.synchronizedList(new ArrayList<Runnable>());

    public WeakHandler(Handler.Callback callback) {
        mCallback = callback;
        mExec = new ExecHandler(new WeakReference<>(callback));
    }

    public WeakHandler(Looper looper, Handler.Callback callback) {
        mCallback = callback;
        mExec = new ExecHandler(looper, new WeakReference<>(callback));
    }

    public final boolean post(Runnable r) {
        return mExec.post(wrap(r));
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        return mExec.postDelayed(wrap(r), delayMillis);
    }

    public final boolean sendEmptyMessage(int what) {
        return mExec.sendEmptyMessage(what);
    }

    public final boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return mExec.sendEmptyMessageDelayed(what, delayMillis);
    }

    public final boolean sendMessage(Message msg) {
        return mExec.sendMessage(msg);
    }

    /**
     * Sends a message whose obj is the given object.
     */
    public final boolean sendMessage(int what, Object obj) {
        return mExec.sendMessage(mExec.obtainMessage(what, obj));
    }

    public final boolean sendMessageDelayed(Message msg, long delayMillis) {
        return mExec.sendMessageDelayed(msg, delayMillis);
    }

    public final boolean hasMessages(int what) {
        return mExec.hasMessages(what);
    }

    public final void removeMessages(int what) {
        mExec.removeMessages(what);
    }

    public final Message obtainMessage() {
        return mExec.obtainMessage();
    }

    private Runnable wrap(Runnable r) {
        mRunnables.add(r);
        return new WeakRunnable(new WeakReference<>(r), new WeakReference<>(mRunnables));
    }

    private static class ExecHandler extends Handler {
        private final WeakReference<Handler.Callback> mCallback;

        ExecHandler(WeakReference<Handler.Callback> callback) {
            mCallback = callback;
        }

        ExecHandler(Looper looper, WeakReference<Handler.Callback> callback) {
            super(looper);
            mCallback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            Handler.Callback callback = mCallback.get();
            if (callback != null) {
                callback.handleMessage(msg);
            }
        }
    }

    private static class WeakRunnable implements Runnable {
        private final WeakReference<Runnable> mDelegate;
        private final WeakReference<List<Runnable>> mOwnerList;

        WeakRunnable(WeakReference<Runnable> delegate, WeakReference<List<Runnable>> ownerList) {
            mDelegate = delegate;
            mOwnerList = ownerList;
        }

        @Override
        public void run() {
            Runnable delegate = mDelegate.get();
            List<Runnable> ownerList = mOwnerList.get();
            if (ownerList != null) {
                ownerList.remove(delegate);
            }
            if (delegate != null) {
                delegate.run();
            }
        }
    }
}
