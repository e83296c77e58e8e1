/*
 * The signed-in user's membership, read from the account server for the current session and kept
 * as a MembershipState snapshot. A new session starts LOADING and is fetched; refresh fetches
 * again. Listeners hear each new snapshot on the main thread; results for a session that has
 * ended are dropped. It is also the source behind MembershipAccess.
 */
package com.caltenex.band.my.profile.premium.provider;

import android.content.Context;

import com.caltenex.band.my.profile.account.model.AuthUser;
import com.caltenex.band.my.profile.account.net.AccountRepository;
import com.caltenex.band.my.profile.account.session.SessionManager;
import com.caltenex.band.my.profile.premium.model.MembershipInfo;
import com.caltenex.band.my.profile.premium.model.MembershipState;
import com.dravelio.dafit.module.common.membership.MembershipAccess;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * One instance per application context. Its snapshot, the request in flight and the listener list
 * are shared by every screen and by MembershipAccess.
 */
public final class MembershipProvider {
    private static MembershipProvider instance;

    private final Context context;
    private final SessionManager sessions;
    private final AccountRepository repository;
    /**
     * Copy-on-write, so publish can walk the list while a listener adds or removes itself.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    /**
     * The last snapshot for the signed-in session; it changes only in publish, or in current when
     * the session generation has moved.
     */
    private MembershipState state;
    /**
     * The membership request in flight; fetch disposes it before starting another, so an older
     * read cannot publish after a newer one starts.
     */
    private Disposable request;

    public interface Listener {
        void onMembershipChanged(MembershipState state);
    }

    private MembershipProvider(Context context) {
        this.context = context;
        sessions = SessionManager.getInstance(context);
        repository = AccountRepository.getInstance(context);
    }

    public static synchronized MembershipProvider getInstance(Context context) {
        Context app = context.getApplicationContext();
        // A new application context replaces the instance and points MembershipAccess at the new
        // one.
        if (instance == null || instance.context != app) {
            instance = new MembershipProvider(app);
            MembershipAccess.initialize(instance::access);
        }
        return instance;
    }

    public synchronized MembershipState current() {
        // The signed-out snapshot is built fresh on each call and is never stored or fetched; it
        // is READY with no user.
        if (!sessions.isLoggedIn()) {
            return new MembershipState(MembershipState.Phase.READY, null, sessions.generation(), null, null);
        }
        // A missing snapshot, or one from an older generation, means the session changed. A
        // LOADING snapshot is stored and a fetch starts, and listeners are not told.
        if (state == null || state.generation != sessions.generation()) {
            state = snapshot(MembershipState.Phase.LOADING, null);
            fetch();
        }
        return state;
    }

    /** Reads the membership again; a signed-out user has nothing to read. */
    public synchronized void refresh() {
        if (!sessions.isLoggedIn()) return;
        // The known membership stays in the LOADING snapshot, so the card can keep showing it
        // while the new read runs.
        MembershipState loading = snapshot(MembershipState.Phase.LOADING,
                state == null ? null : state.membership);
        fetch();
        publish(loading);
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    private void fetch() {
        if (request != null) request.dispose();
        long generation = sessions.generation();
        request = repository.membership(generation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> publish(snapshot(MembershipState.Phase.READY, info)),
                        error -> publish(snapshot(error instanceof IOException
                                ? MembershipState.Phase.UNAVAILABLE : MembershipState.Phase.ERROR, null)));
    }

    private MembershipState snapshot(MembershipState.Phase phase, MembershipInfo info) {
        // The name prefers the metadata name and falls back to the e-mail, so a user without a
        // metadata name shows the address.
        AuthUser user = sessions.current().user;
        String name = user == null ? null : user.metadata != null && user.metadata.name != null
                ? user.metadata.name : user.email;
        return new MembershipState(phase, user == null ? null : user.id, sessions.generation(), name, info);
    }

    private void publish(MembershipState next) {
        synchronized (this) {
            // A snapshot that arrives after sign-out, or for another generation, is dropped, so
            // neither state nor the listeners see it.
            if (!sessions.isLoggedIn() || next.generation != sessions.generation()) return;
            state = next;
        }
        // Fetched results reach the listeners on the main thread, because of observeOn in fetch.
        for (Listener listener : listeners) listener.onMembershipChanged(next);
    }

    private MembershipAccess.MembershipInfo2 access() {
        // current may start a fetch when the session changed, so the first read after a sign-in
        // reports UNKNOWN while loading.
        MembershipState current = current();
        MembershipAccess.Status status;
        // Order matters: SIGNED_OUT first, then any phase but READY as UNKNOWN, then ACTIVE for
        // access now, then NONE when there is no membership. Everything else is EXPIRED, including
        // ACTIVE or GRACE whose date has passed.
        if (!current.isLoggedIn()) {
            status = MembershipAccess.Status.SIGNED_OUT;
        } else if (current.phase != MembershipState.Phase.READY) {
            status = MembershipAccess.Status.UNKNOWN;
        } else if (current.hasPremiumAccess(System.currentTimeMillis())) {
            status = MembershipAccess.Status.ACTIVE;
        } else if (current.membership == null || current.membership.status == MembershipInfo.Status.NONE) {
            status = MembershipAccess.Status.NONE;
        } else {
            status = MembershipAccess.Status.EXPIRED;
        }
        // The access end goes out in milliseconds, 0 when there is no membership.
        return new MembershipAccess.MembershipInfo2(current.userId, status,
                current.membership == null ? 0L : current.membership.accessUntilMillis());
    }
}
