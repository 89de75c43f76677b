/*
 * Stand-in for RongCloud IMLib's io.rong.imlib.MessageTag (the SDK is not served): names a MessageContent
 * type (its object name, e.g. "FCCS:HouseMsg") and how it is stored. The in-memory IM reads it when a type
 * is registered and when a message is sent or inserted.
 */
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    /** Not stored, not counted. */
    int NONE = 0;
    /** Stored in the conversation history. */
    int ISPERSISTED = 1;
    /** Stored and counted as unread on the receiving side (includes ISPERSISTED). */
    int ISCOUNTED = 3;

    /** The object name that identifies the type between clients. */
    String value();

    int flag() default NONE;
}
