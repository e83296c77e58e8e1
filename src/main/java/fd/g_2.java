package fd;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import id.e_2;

/**
 * RxJava's Observable under the short names that the run screen calls: z = timer, p = observeOn,
 * t = subscribe.
 */
public final class g_2<T> {

    private final Observable<T> observable;

    private g_2(Observable<T> observable) {
        this.observable = observable;
    }

    public static g_2<Long> z(long delay, TimeUnit unit) {
        return new g_2<>(Observable.timer(delay, unit));
    }

    public g_2<T> p(Scheduler scheduler) {
        return new g_2<>(observable.observeOn(scheduler));
    }

    public Disposable t(e_2<? super T> onNext) {
        return observable.subscribe(onNext);
    }
}
