/*
 * Intent action and extra-key names shared by the Wear listener service and the watch face,
 * linking the broadcasts one sends to the receiver the other registers.
 */
package com.rentevel.wearlibrary_communication.constant;

@SuppressWarnings("unused")
public interface MessageMeta {
    String FIELD_MESSAGEPATH = "com.rentevel.field.MessagePath";
    String FIELD_MESSAGECONTENT = "com.rentevel.field.MessageContent";
    String FIELD_DEVICEID = "com.rentevel.field.DeviceId";

    String ACTION_SENDMESSAGE = "com.rentevel.action.SendMessage";
    String ACTION_MESSAGERECEIVED = "com.rentevel.action.MessageReceived";
    String ACTION_DEVICEDISCONNECTED = "com.rentevel.action.DeviceDisconnected";

}
