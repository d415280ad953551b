/*
 * Wraps the default EventBus behind a lazily built singleton so callers post EventMessage objects
 * by code. The instance holds no state: every method builds one message and hands it to
 * EventBus.getDefault().
 */
package com.pritenix.passenger.utils;

import com.pritenix.passenger.entity.EventMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts EventMessage events on the default EventBus; subscribers switch on the code.
 */
public class EventBusUtils {
    /**
     * volatile so the double-checked lock in getInstance publishes a fully built object to other
     * threads.
     */
    private static volatile EventBusUtils eventBusUtils;

    public static EventBusUtils getInstance() {
        if (eventBusUtils == null) {
            synchronized (EventBusUtils.class) {
                if (eventBusUtils == null) {
                    eventBusUtils = new EventBusUtils();
                }
            }
        }
        return eventBusUtils;
    }

    public void sendEventPost(String code, String data) {
        EventBus.getDefault().post(new EventMessage<Object>(code, data));
    }

    public <T> void sendEventPost(String code, T object) {
        EventBus.getDefault().post(new EventMessage<T>(code, object));
    }

    public <T> void sendEventPost(String code, String data, String msg, T object) {
        EventBus.getDefault().post(new EventMessage<T>(code, data, msg, object));
    }

    /**
     * EventBus keeps the last sticky event of this type and also delivers it to subscribers that
     * register later.
     */
    public <T> void sendEventPostSticky(String code, T object) {
        EventBus.getDefault().postSticky(new EventMessage<T>(code, object));
    }
}
