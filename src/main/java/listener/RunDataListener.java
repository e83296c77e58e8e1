package listener;

/**
 * What a map run shows: the run's values, and the map's path and camera. The map calls have two
 * names, one per map family (Google and Huawei: moveMapCamera and drawRunPath; AMap:
 * onMapCoordinate and drawPolyline); the first pair hands on to the second, so a screen
 * implements the pair of its map.
 */
public interface RunDataListener {

    void setSpeedUnit(String speedUnit);

    void setSpeed(String speed);

    void setStepCount(int step);

    void setGpsState(int gpsState);

    void setCalories(float calories);

    void setHeartRate(int heartRate);

    void setDistanceUnit(String distanceUnit);

    void setDistance(String distance);

    void setElapsedTime(int hour, int minute, int second);

    default void moveMapCamera(double latitude, double longitude) {
        onMapCoordinate(latitude, longitude);
    }

    default void drawRunPath(double startLatitude, double startLongitude, double endLatitude, double endLongitude) {
        drawPolyline(startLatitude, startLongitude, endLatitude, endLongitude);
    }

    default void onMapCoordinate(double latitude, double longitude) {
    }

    default void drawPolyline(double lastLatitude, double lastLongitude, double latitude, double longitude) {
    }
}
