package id;

import io.reactivex.functions.Consumer;

/**
 * RxJava's Consumer under its short name.
 */
public interface e_2<T> extends Consumer<T> {
}
