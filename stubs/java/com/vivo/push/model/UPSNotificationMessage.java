/*
 * Stand-in for the vivo push SDK's UPSNotificationMessage. No vivo push service exists here, so
 * none is ever produced; the type exists for the receiver's callbacks.
 */
package com.vivo.push.model;

public class UPSNotificationMessage {
}
