/*
 * Shows an array of strings as a list, one text row each, and reports the string of a tapped row
 * through a StringCallback. Rows are inflated once and then reused through ConfigViewHolder. Each
 * bind attaches a ConfigItemClickListener for that position. setItems swaps the array and redraws
 * the list.
 */
package com.valtavo.msdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtavo.msdk.callback.StringCallback;
import com.valtavo.msdk.util.XiPuUtil;

public class ConfigListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    String[] items;
    StringCallback callback;

    public ConfigListAdapter(Context context,String[] items,StringCallback callback){
        this.context = context;
        this.items = items;
        this.callback = callback;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ConfigViewHolder holder;
        if (view == null){
            view = inflater.inflate(XiPuUtil.selectFindRes(context,"layout","xp_config_listitem"),null);
            holder = new ConfigViewHolder(view);
            view.setTag(holder);
        }else {
            holder =  (ConfigViewHolder)view.getTag();
        }

        holder.nameText.setText(items[i]);
        // The listener is rebuilt on every bind, so a reused row reports the index it currently
        // shows.
        view.setOnClickListener(new ConfigItemClickListener(this,i));
        return view;
    }

    /**
     * 设置数据
     * */
    public void setItems(String[] items){
        // The result is either the given array or an empty one, because a null or empty argument
        // clears the list. For example, setItems(null) after three items leaves getCount() at 0,
        // and notifyDataSetChanged runs in every case.
        if(this.items.length > 0){
            this.items = new String[0];
        }
        if (items != null && items.length > 0) {
            this.items = items;
        }
        notifyDataSetChanged();
    }

    public class ConfigViewHolder {

        public TextView nameText;

        public ConfigViewHolder(View view) {
            // Finds the row's TextView by resource name, using the outer adapter's context.
            nameText = (TextView) view.findViewById(XiPuUtil.selectFindRes(context,"id","xp_tv_configlist_name"));
        }
    }
}
