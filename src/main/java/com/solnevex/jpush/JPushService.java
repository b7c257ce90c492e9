/*
 * Subclasses the push SDK's common service without adding or changing any behaviour.
 */
package com.solnevex.jpush;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {
}
