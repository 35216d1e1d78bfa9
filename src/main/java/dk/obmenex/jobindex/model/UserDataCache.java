package dk.obmenex.jobindex.model;

import dk.obmenex.jobindex.GlobalState;
import dk.obmenex.jobindex.event.EventBus;
import dk.obmenex.jobindex.event.LoginEvent;
import dk.obmenex.jobindex.event.LogoutEvent;
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.ReplaySubject;

import java.util.concurrent.TimeUnit;

/**
 * Caches the latest completed result of a user-bound request across subscribers; subclasses define
 * the request in getRequest.
 */
public abstract class UserDataCache<T> {
    private final static String TAG = "UserDataCache";

    /**
     * Shareable observable stream of RequestProgress objects.
     * Is always updated with the newest succesful/failed requestprogress object.
     */
    private ReplaySubject<UserData<RequestProgress<T>>> currentSubject;

    /**
     * Emits one ReplaySubject per session; the concat below moves on to the next one only after
     * the current one completes.
     */
    private BehaviorSubject<Observable<UserData<RequestProgress<T>>>> subjects;

    private Observable<UserData<RequestProgress<T>>> cache;

    /**
     * Stream of events that are not cached.
     *
     * Will contain loading requestprogress objects and objects without user data.
     */
    private PublishSubject<UserData<RequestProgress<T>>> uncachedEvents = PublishSubject.create();

    private Disposable logoutSubscription;
    private Disposable loginSubscription;

    public UserDataCache() {
        this.subjects = BehaviorSubject.create();
        // concat subscribes to the latest subject first, so clear() must complete the old subject
        // before emitting the new one, or subscribers would stall.
        this.cache = Observable.concat(this.subjects);

        // Creates the first currentSubject; subjects must already exist for this call.
        clear();

        loginSubscription = EventBus.getInstance()
                .asObservable()
                .ofType(LoginEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .switchMap(v -> getRequestObservable())
                .subscribe();
        logoutSubscription = EventBus.getInstance()
                .asObservable()
                .ofType(LogoutEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(c -> {
                    // The logged-out value goes into the old subject before clear() completes it,
                    // so current subscribers see it last.
                    currentSubject.onNext(UserData.Companion.loggedOut());
                    clear();
                });
    }

    /**
     * @return Observable representing the current defined request. Can be reloaded.
     */
    private Observable<UserData<RequestProgress<T>>> getRequestObservable() {
        return getRequest()
                .observeOn(AndroidSchedulers.mainThread())
                .filter(v1 -> v1.isLoggedOut() || GlobalState.getInstance().isLoggedIn())
                .doOnNext(v -> {
                    // Loading and no-data values reach only live subscribers; only finished
                    // results, successful or failed, are replayed.
                    if(v.getState() != UserData.State.HAS_DATA || v.getData().getState() == RequestProgress.State.STARTED) {
                        uncachedEvents.onNext(v);
                        return;
                    }

                    currentSubject.onNext(v);
                });
    }

    /**
     * Starts a new request unless a successful result is already cached.
     *
     * @return Replayable observable stream of RequestProgress objects.
     */
    public Observable<UserData<RequestProgress<T>>> getCacheOrFetch() {
        // Fetches when nothing is cached, the cached value has no data, or it is a failure; only a
        // cached success is reused.
        if(!currentSubject.hasValue() ||
           currentSubject.getValue().getState() != UserData.State.HAS_DATA ||
           currentSubject.getValue().getData().getState() != RequestProgress.State.SUCCESSFUL) {
            getRequestObservable().subscribe(v -> {
            }, new LogErrorToSentryAction());
        }
        // Replayed results merged with live loading events.
        return cache.mergeWith(uncachedEvents);
    }

    /**
     * Unconditionally starts a new request
     */
    public void reload() {
        getRequestObservable().subscribe(v -> {
        }, new LogErrorToSentryAction());
    }


    /**
     * Defines the concrete implementation of the request.
     *
     * @return Observable request that is started each time a fetch or reload is triggered
     */
    protected abstract Observable<UserData<RequestProgress<T>>> getRequest();

    public void clear() {
        if(currentSubject != null) {
            currentSubject.onComplete();
        }
        // Replays just the latest value, and only while it is under 30 minutes old.
        currentSubject = ReplaySubject.createWithTimeAndSize(30, TimeUnit.MINUTES, Schedulers.io(), 1);
        subjects.onNext(currentSubject);
    }
}
