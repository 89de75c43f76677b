/*
 * Stand-in for Baidu Location SDK's LocationClient. There is no positioning here: start() reports,
 * on the main thread, the position a setting gives: the class-path file baidu/location.properties
 * (keys baidu.location.latitude, .longitude, .radius, .city, .locType), each key overridable by a
 * system property of the same name. One fix per start(); stop() drops a fix not yet delivered.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class LocationClient {
    private static final String SETTINGS = "baidu/location.properties";
    private static boolean agreePrivacy;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    /** The real SDK refuses to build a client before the user agreed to its privacy terms. */
    public LocationClient(Context context) throws Exception {
        if (!agreePrivacy) {
            throw new IllegalStateException("LocationClient.setAgreePrivacy(true) must come first");
        }
    }

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        final BDLocation location = readSetting();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacksAndMessages(null);
    }

    private static BDLocation readSetting() {
        Properties p = new Properties();
        InputStream in = LocationClient.class.getClassLoader().getResourceAsStream(SETTINGS);
        if (in != null) {
            try {
                p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException(SETTINGS + " is unreadable", e);
            } finally {
                try {
                    in.close();
                } catch (IOException ignored) {
                    // nothing more to read
                }
            }
        }
        // Without a setting the client has no position: the real SDK's "server error" type 167.
        String lat = setting(p, "latitude");
        String lng = setting(p, "longitude");
        if (lat == null || lng == null) {
            return new BDLocation(Double.MIN_VALUE, Double.MIN_VALUE, 0f, null, 167);
        }
        String radius = setting(p, "radius");
        String type = setting(p, "locType");
        return new BDLocation(Double.parseDouble(lat), Double.parseDouble(lng),
                radius == null ? 0f : Float.parseFloat(radius), setting(p, "city"),
                type == null ? BDLocation.TypeGpsLocation : Integer.parseInt(type));
    }

    private static String setting(Properties p, String key) {
        String name = "baidu.location." + key;
        String value = System.getProperty(name, p.getProperty(name));
        return value == null || value.trim().isEmpty() ? null : value.trim();
    }
}
