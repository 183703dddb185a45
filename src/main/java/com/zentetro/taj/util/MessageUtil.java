/*
 * Sends messages to AppVpnService as broadcasts on ACTION, with an int code under what and
 * optional text under content.
 */
package com.zentetro.taj.util;

import android.content.Context;
import android.content.Intent;

/** Sends messages to the app's VPN service. */
public final class MessageUtil {
    public static final MessageUtil INSTANCE = new MessageUtil();
    public static final String ACTION = "com.zentetro.taj.MESSAGE_TO_VPN_SERVICE";
    public static final String EXTRA_WHAT = "what";
    public static final String EXTRA_CONTENT = "content";

    private MessageUtil() {
    }

    public void sendMsg2Service(Context context, int what, String content) {
        // setPackage keeps the broadcast inside this app, which the service's non-exported
        // receiver needs in order to receive it.
        context.sendBroadcast(new Intent(ACTION).setPackage(context.getPackageName())
                .putExtra(EXTRA_WHAT, what).putExtra(EXTRA_CONTENT, content));
    }
}
