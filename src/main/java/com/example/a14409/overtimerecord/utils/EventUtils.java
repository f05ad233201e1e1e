/*
 * Holds the one Guava EventBus that screens use to post and receive String events.
 */
package com.example.a14409.overtimerecord.utils;

import com.google.common.eventbus.EventBus;

public class EventUtils {
    public static final EventBus eventBus = new EventBus();
}
