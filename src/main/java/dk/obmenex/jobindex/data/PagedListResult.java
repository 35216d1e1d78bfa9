package dk.obmenex.jobindex.data;

/**
 * A list result with paging.
 *
 * @param <T> The item type.
 * @param <Header> The header type.
 * @param <Updates> The type of updates.
 */
public interface PagedListResult<T, Header, Updates> extends ListResult<T, Header, Updates> {
    // Total summary count (may be higher than count).
    int getTotalItemCount();

    // Checks if in process of loading some items
    boolean isLoading();

    // Checks if all items have been loaded
    boolean hasAllItems();

    // Loads more items.
    void loadMoreItems();
}
