/*
 * Feeds a list of BallMenuModel entries to a list view, one row per menu, with at most one row
 * marked as selected. setData supplies the list and the OnMenuSelectListener, and it must run
 * before the view asks for getCount, since that method reads the list. getView inflates and sizes
 * each row, colors its label, and loads either the plain or the selected icon through Glide. A tap
 * goes through BallMenuClickListener, which updates selectedPosition, redraws every row and
 * reports the chosen menu; selectPosition does the same from code.
 */
package com.valtavo.msdk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valtavo.msdk.model.BallMenuModel;
import com.valtavo.msdk.util.XiPuUtil;
import com.valtavo.startobj.util.device.DeviceUtil;

import java.util.List;

public class BallMenuAdapter extends BaseAdapter {
    private Context context;
    List<BallMenuModel> menus;
    OnMenuSelectListener listener;
    /**
     * A value of 0 means unset, and getView then falls back to the built-in red for the selected
     * label and light grey for the others.
     */
    private int selectedTextColor = 0;
    private int unselectedTextColor = 0;
    /**
     * The value -1 matches no row, so every row draws as unselected until a selection is made.
     */
    private int selectedPosition = -1;

    public BallMenuAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getCount() {
        return menus.size();
    }

    @Override
    public Object getItem(int position) {
        return menus.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BallMenuViewHolder holder;
        if(convertView == null){
            holder = new BallMenuViewHolder();
            // The layout and ids are looked up by resource name at run time through
            // XiPuUtil.selectFindRes.
            convertView = LayoutInflater.from(context).inflate(XiPuUtil.selectFindRes(context,"layout","xp_ball_item2"),parent,false);
            holder.container = (LinearLayout) convertView.findViewById(XiPuUtil.selectFindRes(context,"id","xp_ll2"));
            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) holder.container.getLayoutParams();
            // Uses the shorter screen side, so the row height is the same in portrait and
            // landscape.
            int baseWidth;
            if(DeviceUtil.getScreenWidth(context) > DeviceUtil.getScreenHeight(context)){
                baseWidth = DeviceUtil.getScreenHeight(context);
            }else{
                baseWidth = DeviceUtil.getScreenWidth(context);
            }
            // Example: a shorter side of 1080 gives 270 px rows for up to four menus, and 1080 /
            // 4.5 = 240 px for five or more. The height is set only when a row is inflated, so a
            // reused row keeps the height worked out from the count at that time.
            if(getCount() <= 4){
                layoutParams.height = baseWidth / 4;
            }else {
                layoutParams.height = (int) (baseWidth / 4.5);
            }
            holder.container.setLayoutParams(layoutParams);
            holder.icon = (ImageView) convertView.findViewById(XiPuUtil.selectFindRes(context,"id","xp_iv"));
            holder.label = (TextView) convertView.findViewById(XiPuUtil.selectFindRes(context,"id","xp_tv"));
            convertView.setTag(holder);
        }else {
            holder = (BallMenuViewHolder) convertView.getTag();
        }

        BallMenuModel curModel = menus.get(position);
        // Both the label color and the icon URL depend on whether this row is the selected one;
        // the Glide target writes into this holder's ImageView once the image is ready.
        if(position == selectedPosition){
            holder.label.setTextColor(selectedTextColor == 0 ? Color.parseColor("#ff2d35") : selectedTextColor);
            Glide.with(context).load(curModel.getSelected_icon()).centerCrop().into(new SelectedIconTarget(this,holder));
        }else {
            holder.label.setTextColor(unselectedTextColor == 0 ? Color.parseColor("#d1d1d1") : unselectedTextColor);
            Glide.with(context).load(curModel.getIcon()).centerCrop().into(new IconTarget(this,holder));
        }


        // A new listener is made on every bind and captures this row's current position, so a
        // reused view reports the position it now shows.
        holder.container.setOnClickListener(new BallMenuClickListener(this,position));
        holder.label.setText(menus.get(position).getMenu_name());
        return convertView;
    }

    final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setData(List<BallMenuModel> menus,OnMenuSelectListener listener){
        this.menus = menus;
        this.listener = listener;
    }

    class BallMenuViewHolder {
        private LinearLayout container;
        ImageView icon;
        private TextView label;
    }

    /**
     * Sets the selection from code. The redraw and the listener call happen only when the list is
     * non-empty, and position must then be a valid index.
     */
    public void selectPosition(int position){
        selectedPosition = position;
        if(menus.size() > 0){
            notifyDataSetChanged();
            listener.onMenuSelected(menus.get(position));
        }
    }

    public interface OnMenuSelectListener{
        /**
         * 切换菜单时回调
         * @param menu  切换的新菜单
         * */
        void onMenuSelected(BallMenuModel menu);
    }

}
