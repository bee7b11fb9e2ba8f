/*
 * Turns a list of sections into one flat ListView, with a header row before each section's items.
 * getCount adds one row per section for its header. locate converts a flat position into a section
 * and an index, with -1 meaning the header row. All the final methods pass through locate, so
 * subclasses only deal with (section, index) pairs. Each call to locate walks the sections from
 * the start.
 */
package com.ralmevan.www.xfddy.adapter.newContacts;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 分组列表适配器基类：每组先是一个标题行，后面是该组的条目。
 * Subclasses give the sections and their items; this class maps list positions onto them.
 */
public abstract class CustomizeLVBaseAdapter extends BaseAdapter {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    public abstract Object getItem(int section, int position);

    public abstract long getItemId(int section, int position);

    public abstract int getSectionCount();

    public abstract int getCountForSection(int section);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    @Override
    public final int getCount() {
        int count = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            // The +1 is the header row, so section sizes 2 and 3 give 3 + 4 = 7 rows.
            count += getCountForSection(i) + 1;
        }
        return count;
    }

    /**
     * The section of a list position and the position inside it, -1 for the section's header.
     */
    private int[] locate(int position) {
        for (int section = 0; section < getSectionCount(); section++) {
            int size = getCountForSection(section) + 1;
            if (position < size) {
                // With sizes 2 and 3, position 4 skips section 0's 3 rows and becomes 1, giving
                // {1, 0}. Position 3 becomes 0 in section 1, giving {1, -1}, the header.
                return new int[]{section, position - 1};
            }
            position -= size;
        }
        // Reached for positions past the end. The message shows the leftover after subtracting the
        // sections, not the original position.
        throw new IndexOutOfBoundsException("position " + position);
    }

    @Override
    public final Object getItem(int position) {
        int[] at = locate(position);
        // Header rows have no item and return null.
        return at[1] < 0 ? null : getItem(at[0], at[1]);
    }

    @Override
    public final long getItemId(int position) {
        int[] at = locate(position);
        return at[1] < 0 ? -1 : getItemId(at[0], at[1]);
    }

    @Override
    public int getViewTypeCount() {
        // Two types, so the list only passes a header's recycled view to getSectionHeaderView and
        // an item's to getItemView.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows cannot be clicked or selected.
        return locate(position)[1] >= 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int[] at = locate(position);
        if (at[1] < 0) {
            return getSectionHeaderView(at[0], convertView, parent);
        }
        return getItemView(at[0], at[1], convertView, parent);
    }
}
