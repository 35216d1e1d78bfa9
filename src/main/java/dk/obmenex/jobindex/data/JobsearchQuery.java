/*
 * Holds a job search's filters: free text (sent as "q" by Gson), sets of sub-category, geo-area
 * and company ids, job age, company text, radius and address. It gives value equality, a readable
 * toString and a check for an unfiltered search. It also round-trips through a Parcel, where
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package dk.obmenex.jobindex.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashSet;
import java.util.LinkedHashSet;

public class JobsearchQuery implements Parcelable {
    @SerializedName("q")
    public String query;
    public HashSet<Integer> subid = new HashSet<>();
    public HashSet<Integer> geoareaid = new HashSet<>();
    public Integer jobage;
    public String company_q;
    /**
     * A LinkedHashSet keeps company ids in the order they were added, and that order survives
     * parceling because ids are written and read back in iteration order.
     */
    public HashSet<Integer> companyid = new LinkedHashSet<>();
    public Integer radius;
    public String address;

    public JobsearchQuery() {}

    @Override
    public String toString() {
        // Lists only the fields that are set, each followed by ", "; e.g. query "java" with radius
        // 10 gives JobsearchQuery { query = "java", radius = 10, }.
        String str = "JobsearchQuery { ";
        if (jobage != null)
            str += "jobage = " + jobage + ", ";
        if (query != null)
            str += "query = \"" + query + "\", ";
        if (subid != null && subid.size() > 0)
            str += "subid = " + subid + ", ";
        if (geoareaid != null && geoareaid.size() > 0)
            str += "geoareaid = " + geoareaid + ", ";
        if (company_q != null)
            str += "company_q = \"" + company_q + "\", ";
        if (companyid != null && companyid.size() > 0)
            str += "companyid = " + companyid + ", ";
        if (radius != null)
            str += "radius = " + radius + ", ";
        if (address != null)
            str += "address = \"" + address + "\", ";
        str += "}";

        return str;
    }

    /**
     * True only when no filter is set. jobage is not checked, and an empty address counts as
     * unset, so a query with only jobage 7 still returns true.
     */
    public boolean isSearchAll() {
        Boolean is_search_all = true;

        is_search_all = is_search_all && subid.size() == 0;

        is_search_all = is_search_all && query == null;
        is_search_all = is_search_all && company_q == null;
        is_search_all = is_search_all && companyid.size() == 0;

        is_search_all = is_search_all && geoareaid.size() == 0;

        is_search_all = is_search_all && (address == null || address.equals(""));
        is_search_all = is_search_all && radius == null;

        return is_search_all;
    }

    /**
     * Compares all eight fields. Set equality ignores order, so two company id sets with the same
     * ids in a different order are equal.
     */
    @Override
    public boolean equals(Object o) {
        // if same object
        if (this == o) return true;

        // if no object or not same class
        if (o == null || getClass() != o.getClass()) return false;

        // compare fields
        JobsearchQuery query1 = (JobsearchQuery) o;

        if (jobage != null ? !jobage.equals(query1.jobage) : query1.jobage != null) return false;

        if (query != null ? !query.equals(query1.query) : query1.query != null) return false;

        if (!geoareaid.equals(query1.geoareaid)) return false;

        if (company_q != null ? !company_q.equals(query1.company_q) : query1.company_q != null)
            return false;

        if (companyid != null ? !companyid.equals(query1.companyid) : query1.companyid != null)
            return false;

        if (radius != null ? !radius.equals(query1.radius) : query1.radius != null)
            return false;

        if (address != null ? !address.equals(query1.address) : query1.address != null)
            return false;

        if (!subid.equals(query1.subid)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal queries get equal hashes.
        int result = subid.hashCode();
        result = 31 * result + geoareaid.hashCode();
        result = 31 * result + (jobage != null ? jobage.hashCode() : 0);
        result = 31 * result + (query != null ? query.hashCode() : 0);
        result = 31 * result + (company_q != null ? company_q.hashCode() : 0);
        result = 31 * result + (companyid != null ? companyid.hashCode() : 0);
        result = 31 * result + (radius != null ? radius.hashCode() : 0);
        result = 31 * result + (address != null ? address.hashCode() : 0);
        return result;
    }

    /**
     * Reads a count and then that many ints, adding them to the given set, which the Parcel
     * constructor has already created empty.
     */
    private void readHashSet(Parcel src, HashSet<Integer> ids) {
        int size = src.readInt();
        for (int i = 0; i < size; i++) {
            ids.add(src.readInt());
        }
    }

    public JobsearchQuery(Parcel src) {
        // Creates the empty sets before readHashSet fills them.
        this();
        query = src.readString();
        readHashSet(src, subid);
        readHashSet(src, geoareaid);
        // readValue pairs with writeValue and keeps null, so unset optional fields stay null after
        // the round trip.
        jobage = (Integer) src.readValue(null);
        company_q = (String) src.readValue(null);
        readHashSet(src, companyid);
        radius = (Integer) src.readValue(null);
        address = (String) src.readValue(null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the size first so that readHashSet knows how many ints to read.
     */
    private void writeHashSet(Parcel dest, HashSet<Integer> ids) {
        dest.writeInt(ids.size());
        for (int id : ids) {
            dest.writeInt(id);
        }
    }

    /**
     * The write order must match the Parcel constructor exactly, or fields are read into the wrong
     * slots.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(query);
        writeHashSet(dest, subid);
        writeHashSet(dest, geoareaid);
        dest.writeValue(jobage);
        dest.writeValue(company_q);
        writeHashSet(dest, companyid);
        dest.writeValue(radius);
        dest.writeValue(address);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public JobsearchQuery createFromParcel(Parcel source) {
            return new JobsearchQuery(source);
        }

        @Override
        public JobsearchQuery[] newArray(int size) {
            return new JobsearchQuery[size];
        }
    };
}
