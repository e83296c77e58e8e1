package event;

/**
 * Posted on the event bus when a custom photo watch face has been set on the band.
 */
public class PhotoWatchFaceChangedEvent {
}
