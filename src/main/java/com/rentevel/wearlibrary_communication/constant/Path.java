/*
 * Message path strings for weather, battery, notification and service messages exchanged between
 * devices.
 */
package com.rentevel.wearlibrary_communication.constant;

public interface Path {
    String WEATHER      = "/com/rentevel/path/Weather";
    String BATTERY      = "/com/rentevel/path/Battery";
    String NOTIFICATION = "/com/rentevel/path/Notification";
    String SERVICE      = "/com/rentevel/path/Service";
}
