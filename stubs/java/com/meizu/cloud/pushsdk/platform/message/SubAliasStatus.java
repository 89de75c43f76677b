/*
 * Stand-in for the Meizu push SDK's SubAliasStatus, a status report of the push service. No Meizu push
 * service exists here, so none is ever produced; the type exists for the receiver's callbacks.
 */
package com.meizu.cloud.pushsdk.platform.message;

public class SubAliasStatus {
}
