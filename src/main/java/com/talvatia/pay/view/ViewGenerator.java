/*
 * Builds the keyboard views in code. getKeyBoardPopLayout makes the popup: a top bar with an
 * EditText tagged "showEdit" and a button tagged "confirm", above a four-column GridView tagged
 * "grid". KeyBoardView finds these views by their tags. Every getKeyBoardItem overload passes
 * through to the four-argument form, which wraps a non-clickable Button in a RelativeLayout sized
 * as a grid cell. newSelector supplies the pressed and normal backgrounds, and dip2px converts dp
 * to pixels.
 */
package com.talvatia.pay.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

public class ViewGenerator
{
	/**
	 * Adding 0.5 before truncation rounds positive values to the nearest pixel. Example: density
	 * 2.75 and 5dp gives 13.75 + 0.5 = 14.25, so 14.
	 */
	public static int dip2px(Context context, float dp)
	{
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	/**
	 * A null colour falls back to the default grey, and text size defaults to 18sp.
	 */
	public static View getKeyBoardItem(Context context, String strInfo)
	{
		return getKeyBoardItem(context, null, strInfo, 18);
	}
	
	public static View getKeyBoardItem(Context context, String strInfo, int textSize)
	{
		return getKeyBoardItem(context, null, strInfo, textSize);
	}

	public static View getKeyBoardItem(Context context, String color, String strInfo)
	{
		return getKeyBoardItem(context, color, strInfo, 18);
	}

	public static View getKeyBoardItem(Context context, String color, String strInfo, int textSize)
	{
		RelativeLayout layout = new RelativeLayout(context);

		// 设置索引item的描述符，空内容的时候，屏蔽掉点击事件
		layout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

		int state_normal_color = Color.parseColor("#444444");// 按钮的默认颜色
		int state_focused_color = Color.parseColor("#8f8f8f");// 按钮按下去的效果

		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Example: width 1080 px at density 3 makes 2dp = 6 px, so (1080 - 18) / 4 = 265 with
		// integer division, then 265 * 3 / 5 = 159 px high.
		int height = (dm.widthPixels - dip2px(context, 2) * 3) / 4 * 3 / 5;// 按键高度为按键宽度的3/5，四列之间有三个2dp的间距
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(LayoutParams.WRAP_CONTENT, height);
		layout.setLayoutParams(layoutParams);

		Button show = new Button(context);
		show.setText(strInfo);
		show.setTextColor(Color.parseColor("#ffffff"));
		show.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		show.setGravity(Gravity.CENTER);
		// Being non-clickable leaves the touch to the grid item. A non-clickable child also
		// receives the item's pressed state, so the selector below shows the pressed colour.
		show.setClickable(false);
		show.setFocusable(false);
		show.setTag("keyboardItemBtn");
		// Color.parseColor throws IllegalArgumentException for a string it cannot parse.
		if(color != null){
			GradientDrawable pressed = new GradientDrawable();
			pressed.setColor(state_focused_color);
			GradientDrawable normal = new GradientDrawable();
			normal.setColor(Color.parseColor(color));
			show.setBackground(newSelector(normal, pressed));
		}
		else {
			GradientDrawable pressed = new GradientDrawable();
			pressed.setColor(state_focused_color);
			GradientDrawable normal = new GradientDrawable();
			normal.setColor(state_normal_color);
			show.setBackground(newSelector(normal, pressed));
		}

		RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		textParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		layout.addView(show, textParams);
		return layout;
	}

	public static View getKeyBoardPopLayout(Context context)
	{
		RelativeLayout keyboardLayout = new RelativeLayout(context);
		keyboardLayout.setBackgroundColor(Color.parseColor("#000000"));
		ViewGroup.LayoutParams parentParams = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		keyboardLayout.setLayoutParams(parentParams);

		// 编辑显示栏
		RelativeLayout top_background = new RelativeLayout(context);
		// Ids 1 and 2 are the anchors for the LEFT_OF and BELOW rules, so they must differ.
		top_background.setId(1);
		RelativeLayout.LayoutParams top_params = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, dip2px(context, 45));
		top_params.setMargins(dip2px(context, 2), dip2px(context, 5), dip2px(context, 2), 0);
		top_background.setBackgroundColor(Color.parseColor("#000000"));
		top_background.setLayoutParams(top_params);

		/*-------------确定键-----------*/
		Button btn_ok = new Button(context);
		btn_ok.setId(2);
		btn_ok.setTag("confirm");
		LayoutParams btn_ok_params = new LayoutParams(dip2px(context, 80), LayoutParams.FILL_PARENT);
		btn_ok_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		btn_ok_params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		btn_ok.setGravity(Gravity.CENTER);
		btn_ok.setText("确定");
		btn_ok.setTextColor(Color.parseColor("#ffffff"));

		GradientDrawable pressed = new GradientDrawable();
		pressed.setColor(Color.parseColor("#8f8f8f"));
		GradientDrawable normal = new GradientDrawable();
		normal.setColor(Color.parseColor("#444444"));
		btn_ok.setBackground(newSelector(normal, pressed));

		top_background.addView(btn_ok, btn_ok_params);

		/*-------------编辑显示栏-----------*/
		EditText et_show = new EditText(context);
		et_show.setTag("showEdit");
		et_show.setSingleLine(true);
		et_show.setPadding(dip2px(context, 3), 0, 0, 0);
		et_show.setBackgroundColor(Color.parseColor("#ffffff"));
		LayoutParams et_parmas = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		et_parmas.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		// The EditText takes the width left of the 80dp confirm button, less a 5dp gap.
		et_parmas.addRule(RelativeLayout.LEFT_OF, btn_ok.getId());
		et_parmas.rightMargin = dip2px(context, 5);
		top_background.addView(et_show, et_parmas);

		/*-------------键盘区-----------*/
		GridView grid = new GridView(context);
		grid.setTag("grid");
		grid.setNumColumns(4);
		// A transparent selector hides the grid's own highlight, leaving the button backgrounds to
		// show presses.
		grid.setSelector(new ColorDrawable(Color.parseColor("#00000000")));// 选中项的样式
		grid.setHorizontalSpacing(dip2px(context, 2));// 设置横向间距
		grid.setVerticalSpacing(dip2px(context, 2));// 设置纵向间距
		LayoutParams grid_params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// The grid sits below the top bar, 5dp lower.
		grid_params.addRule(RelativeLayout.BELOW, top_background.getId());
		grid_params.setMargins(0, dip2px(context, 5), 0, 0);

		keyboardLayout.addView(top_background);
		keyboardLayout.addView(grid, grid_params);
		return keyboardLayout;
	}
	
	/**
	 * StateListDrawable uses the first state set that matches. The empty set matches every state,
	 * so it must be added last. Example: a pressed, enabled view matches the first entry and shows
	 * pressed.
	 */
	public static StateListDrawable newSelector(Drawable normal, Drawable pressed) {
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, pressed);
        bg.addState(new int[0], normal);
        return bg;
    }
}
