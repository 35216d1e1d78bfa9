/*
 * Process-wide publish/subscribe channel: send records each event as a Sentry breadcrumb, then
 * pushes it through a PublishSubject, so only subscribers attached at that moment receive it.
 */
package dk.obmenex.jobindex.event;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import io.sentry.Breadcrumb;
import io.sentry.Sentry;

public class EventBus {

    private static final String TAG = EventBus.class.getSimpleName();

    private static final EventBus globalInstance = new EventBus();

    public static EventBus getInstance() { return globalInstance; }

    /**
     * toSerialized lets send be called from several threads without breaking the onNext ordering
     * contract.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public void send(Object event) {
        Breadcrumb breadcrumb = new Breadcrumb();
        breadcrumb.setCategory("event");
        breadcrumb.setMessage(event.toString());
        Sentry.addBreadcrumb(breadcrumb);
        bus.onNext(event);
    }


    public Observable<Object> asObservable() { return bus; }

    public boolean hasObservers() { return bus.hasObservers(); }

}
