package com.zentetro.taj.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import com.zentetro.taj.util.MessageUtil;

import java.io.IOException;
import java.net.InetAddress;

import strings.StringDecoder;

/**
 * The app's VPN service: holds the VPN interface while it runs and answers the splash's messages.
 * The engine that carries traffic through the interface is outside this project.
 */
public class AppVpnService extends VpnService {
    private ParcelFileDescriptor vpnInterface;

    private final BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Message 1 asks for the state: 11 is the state the splash reads as connected.
            if (intent.getIntExtra(MessageUtil.EXTRA_WHAT, 0) == 1) {
                sendBroadcast(new Intent(StringDecoder.decode(-81417720082432L)).setPackage(getPackageName())
                        .putExtra(StringDecoder.decode(-78312458727424L), 11));
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // RECEIVER_NOT_EXPORTED accepts only broadcasts from this app, which matches MessageUtil
        // restricting its sends to this package.
        registerReceiver(messageReceiver, new IntentFilter(MessageUtil.ACTION), RECEIVER_NOT_EXPORTED);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Stops repeated start commands from making a second interface; a failed build, or
        // establish returning null without consent, leaves the field null, so a later start tries
        // again.
        if (vpnInterface == null) {
            try {
                vpnInterface = new Builder()
                        .setSession(getPackageName())
                        .addAddress(InetAddress.getByAddress(new byte[] {10, 8, 0, 2}), 32)
                        .addRoute(InetAddress.getByAddress(new byte[4]), 0)
                        .establish();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed; the new
        // instance starts again with no interface.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(messageReceiver);
        try {
            if (vpnInterface != null) {
                vpnInterface.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
