package dk.obmenex.jobindex.data;

/**
 * Base of SuperCategory and SubCategory. Its text is the name, so chips and descriptions can print
 * it.
 */
public abstract class Category {
    /**
     * Number of jobs in the category. Stays -1 when none is sent, which hides the count.
     */
    private int count = -1;

    public abstract String getName();

    public int getCount() {
        return count;
    }

    @Override
    public String toString() {
        return getName();
    }
}
