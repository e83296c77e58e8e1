/*
 * Stand-in for the band, a device that is not here. It reports its address, screen size, whether
 * it is connected (and each change to its connection listener), its battery, its free space in kB,
 * its step count, calories and heart rate, and receives watch-face files: a file arrives
 * in chunks of 4 kB, one per main-loop turn, with the progress reported from the bytes sent; it is
 * kept under its name once all have arrived. A file larger than the free space, or a send while
 * disconnected, fails. One band for the app; tests and tries set its state.
 */
package stub.band;

import android.os.Handler;
import android.os.Looper;

import com.caltenex.ble.conn.bean.CRPWatchFaceScreenInfo;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Band {

    public static final int ERROR_DISCONNECTED = 1;

    public static final int ERROR_NO_SPACE = 2;

    private static final int CHUNK = 4096;

    private static final Band INSTANCE = new Band();

    private final Map<String, byte[]> receivedFiles = new LinkedHashMap<>();

    private final Map<String, Object> settings = new LinkedHashMap<>();

    private CRPWatchFaceScreenInfo screenInfo = new CRPWatchFaceScreenInfo(466, 466, 0);

    private final String address = "C4:7C:8D:00:00:01";

    private boolean connected = true;

    private ConnectionListener connectionListener;

    private int battery = 80;

    private int freeSpaceKb = 2048;

    private int steps;

    private float calories;

    private int heartRate;

    public interface ConnectionListener {
        void onConnectionChanged(boolean connected);
    }

    public interface TransferListener {
        void onProgress(int percent);

        void onComplete();

        void onError(int error);
    }

    private Band() {
    }

    public static Band get() {
        return INSTANCE;
    }

    public CRPWatchFaceScreenInfo getScreenInfo() {
        return screenInfo;
    }

    public void setScreenInfo(CRPWatchFaceScreenInfo screenInfo) {
        this.screenInfo = screenInfo;
    }

    public String getAddress() {
        return address;
    }

    public void setConnectionListener(ConnectionListener connectionListener) {
        this.connectionListener = connectionListener;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
        if (connectionListener != null) connectionListener.onConnectionChanged(connected);
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public int getFreeSpaceKb() {
        return freeSpaceKb;
    }

    public void setFreeSpaceKb(int freeSpaceKb) {
        this.freeSpaceKb = freeSpaceKb;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public float getCalories() {
        return calories;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    /** A watch-face setting such as the time style; kept while connected. */
    public void setSetting(String name, Object value) {
        if (connected) settings.put(name, value);
    }

    public Object getSetting(String name) {
        return settings.get(name);
    }

    public Map<String, byte[]> getReceivedFiles() {
        return receivedFiles;
    }

    public void sendFile(final String name, final byte[] data, final TransferListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        if (!connected || data.length > freeSpaceKb * 1024L) {
            final int error = connected ? ERROR_NO_SPACE : ERROR_DISCONNECTED;
            handler.post(() -> listener.onError(error));
            return;
        }
        handler.post(new Runnable() {
            private int sent;

            @Override
            public void run() {
                if (!connected) {
                    listener.onError(ERROR_DISCONNECTED);
                    return;
                }
                sent = Math.min(data.length, sent + CHUNK);
                listener.onProgress(data.length == 0 ? 100 : (int) (sent * 100L / data.length));
                if (sent < data.length) {
                    handler.post(this);
                } else {
                    receivedFiles.put(name, data);
                    freeSpaceKb -= (data.length + 1023) / 1024;
                    listener.onComplete();
                }
            }
        });
    }
}
