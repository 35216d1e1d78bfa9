package dk.obmenex.jobindex.data;

import android.content.Context;

import io.reactivex.Observable;

/**
 * A list result without paging.
 *
 * @param <T> The item type.
 * @param <Header> The header type.
 * @param <Updates> The type of updates.
 */
public interface ListResult<T, Header, Updates> extends Result {
    // Observable when changes are made to the list.
    Observable<Updates> getUpdatesObservable();

    // Summary count
    int getItemCount();

    // Getting header
    Header getHeader(Context c, int position);

    // Get item
    T getItem(int position);

    /**
     * Pairs with getDescription and tells whether a description is present to show.
     */
    boolean hasDescription();

    String getDescription();
}
