package listener;

/**
 * The controls of a map run: pause, continue, stop and back, and the location that they stop
 * and restart. Google and Huawei name the location calls onLocationPaused and onLocationRetry.
 */
public interface RunControlListener {

    void onStopRun();

    void onContinueRun();

    void onCancelPause();

    void handleBack();

    void stopLocating();

    void restartLocating();

    default void onLocationPaused() {
    }

    default void onLocationRetry() {
    }
}
