/*
 * Subclasses the JPush JCommonService with no changes and keeps all of its behavior.
 */
package com.ixvebex.pc.service;

import cn.jpush.android.service.JCommonService;

public class MyJCommonService extends JCommonService {
}
