/*
 * Shared log tag used by implementing classes when calling Log.
 */
package com.rentevel.wearlibrary_communication.constant;

@SuppressWarnings("unused")
public interface Global {
    String TAG = "RentevelWatch";
}
