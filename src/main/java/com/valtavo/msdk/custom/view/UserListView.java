/*
 * Builds a scrolling vertical list of user rows, each with the username on the left, a remove icon
 * on the right and a thin divider below. Setters only store values and return the view for
 * chaining. Nothing is built until refresh(), so sizes, users and callback must be set before
 * calling it. Row clicks go to UserClickListener and remove clicks to RemoveUserClickListener,
 * which read context and callback from this view.
 */
package com.valtavo.msdk.custom.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valtavo.msdk.callback.UserCallback;
import com.valtavo.msdk.model.UserModel;
import com.valtavo.msdk.util.XiPuUtil;

import java.util.List;

/**
 * 显示账号列表
 */
public class UserListView extends ScrollView {
	/**
	 * Package-visible so the click listeners can reach the context and callback.
	 */
	Context context;
	UserCallback callback;
	//基准尺寸，用于计算边距和字号
	private int baseSize;
	//视图宽度
	private int itemWidth;
	//条目高度取其四分之一
	private	int itemHeight = 50;
	//用户列表
	private List<UserModel> users;

	/**
	 * Reassigned for every row, so after a build it refers only to the last row's name view.
	 */
	private TextView nameView;
	
	public UserListView(Context context) {
		super(context);
		this.context = context;
	}
	public UserListView setItemWidth(int width){
		this.itemWidth = width;
		return this;
	}

	public UserListView setItemHeight(int height){
		this.itemHeight = height;
		return this;
	}
	
	public UserListView setBaseSize(int base){
		this.baseSize = base;
		return this;
	}

	private void buildItems(){
		setOverScrollMode(OVER_SCROLL_NEVER);
		
		LinearLayout list = new LinearLayout(context);
		list.setGravity(Gravity.CENTER_HORIZONTAL);
		list.setOrientation(LinearLayout.VERTICAL);
		list.setClickable(true);

		// The list is the ScrollView's only child; refresh removes it before building again.
		addView(list);
		if (users != null) {
			for(UserModel user : users){
				RelativeLayout layout = new RelativeLayout(context);
				// Each row gets a quarter of itemHeight in integer pixels, so the default 50 gives
				// 12.
				list.addView(layout, new LinearLayout.LayoutParams(itemWidth, itemHeight/4));
				layout.setOnClickListener(new UserClickListener(this, user));
				// Derived from baseSize: at 1000, padding is 34 px and the text size below is 42
				// px.
				int padding = (int)(baseSize * 0.034); 
				nameView = new TextView(context);
				nameView.setText(user.getUsername());
				nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(baseSize * 0.042));
				nameView.setTextColor(Color.parseColor("#333333"));
				RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				lp1.leftMargin = padding;
				lp1.addRule(RelativeLayout.CENTER_VERTICAL);
				layout.addView(nameView, lp1);
							
				LinearLayout removeAction = new LinearLayout(context);
				removeAction.setGravity(Gravity.CENTER);
				removeAction.setPadding(padding, 0, padding, 0);
				RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
				lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				lp2.addRule(RelativeLayout.CENTER_VERTICAL);
				layout.addView(removeAction, lp2);
				ImageView removeIconView = new ImageView(context);
				// The icon resource id is resolved by name at runtime.
				removeIconView.setImageResource(XiPuUtil.selectFindRes(context,"mipmap", "xp_icon_remove"));
				removeAction.addView(removeIconView);
				removeAction.setOnClickListener(new RemoveUserClickListener(this, user));
			
				View line = new View(context);
				line.setBackgroundColor(Color.parseColor("#c7c7c7"));
				// A one-pixel divider inset by 1.5% of itemWidth on each side, which is 6 px at a
				// width of 400.
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, 1);
				lp.leftMargin = (int) (itemWidth * 0.015);
				lp.rightMargin = (int) (itemWidth * 0.015);
				list.addView(line, lp);
			}
		}
		
	}
	
	public UserListView setUsers(List<UserModel> users) {
		this.users = users;
		return this;
	}
	public UserListView setCallback(UserCallback cb) {
		this.callback = cb;
		return this;
	}
	public void refresh() {
		// Clears the previous list so that repeated calls leave a single child.
		removeAllViews();
		buildItems();
	}

	
}
