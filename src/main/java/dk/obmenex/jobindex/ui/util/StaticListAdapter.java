package dk.obmenex.jobindex.ui.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for a short fixed list of differently shaped rows. Add every item before the adapter is
 * set on the ListView: each row has its own view type, so a recycled view always comes from the
 * same item. Taps are passed to the tapped item.
 */
public class StaticListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private final LayoutInflater mInflater;
    private final List<StaticListItem> mItems = new ArrayList<>();

    public StaticListAdapter(ListView listView, LayoutInflater inflater) {
        mInflater = inflater;
        listView.setOnItemClickListener(this);
    }

    public void addItem(StaticListItem item) {
        mItems.add(item);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public StaticListItem getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // ListView needs at least one view type, also for an empty list.
        return Math.max(1, mItems.size());
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return mItems.get(position).isEnabled();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final StaticListItem item = mItems.get(position);
        View view = convertView;
        if (view == null) {
            view = item.instantiateView(this, position, mInflater, parent);
        }
        return item.reuseView(view);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mItems.get(position).itemClicked(this, position);
    }
}
