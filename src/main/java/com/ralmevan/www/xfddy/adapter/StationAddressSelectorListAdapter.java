package com.ralmevan.www.xfddy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.ralmevan.www.xfddy.R;

import java.util.List;

/**
 * Lists the places a POI search found, name over address. The list is the caller's own, so the
 * caller refills it and calls notifyDataSetChanged; getList hands the same list back so a click's
 * position can be read from it.
 */
public class StationAddressSelectorListAdapter extends BaseAdapter {
    private Context context;
    private List<PoiItem> list;

    public StationAddressSelectorListAdapter(Context context, List<PoiItem> list) {
        this.context = context;
        this.list = list;
    }

    public List<PoiItem> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_address_selector, parent, false);
            holder = new ViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_address_title);
            holder.tvSnippet = (TextView) convertView.findViewById(R.id.tv_address_snippet);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PoiItem item = list.get(position);
        holder.tvTitle.setText(item.getTitle());
        holder.tvSnippet.setText(item.getSnippet());
        return convertView;
    }

    private static class ViewHolder {
        TextView tvTitle;
        TextView tvSnippet;
    }
}
