/*
 * Shows a popup number pad with keys shuffled on each opening, and hands the typed input to a
 * callback on confirm. initKeyboard opens it: onCreate builds the views and popup, then the mode
 * is set, keys are shuffled and the adapter is bound. Each tap edits result and shownText at the
 * EditText cursor. The last key deletes the character before the cursor on tap, and everything
 * before the cursor on long press. The confirm button dismisses the popup; if a callback is set,
 * it passes both strings to it and then clears them.
 */
package com.talvatia.pay.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.InputType;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Popup number pad with a shuffled key order. It keeps the typed digits in result and the shown
 * text in shownText, which is the digits or one "*" per digit.
 */
public class KeyBoardView extends View
{
	/**
	 * Chooses whether shownText mirrors the typed keys or shows stars.
	 */
	public static enum KEYBOARD_TYPE
	{
		PLAINTEXT,// 明文键盘
		CIPHERTEXT// 密文键盘
	}

	/**
	 * Must be an Activity on API levels above 10, because hideSoftInputMethod casts it to reach
	 * the window.
	 */
	private Context context;
	private KEYBOARD_TYPE type = KEYBOARD_TYPE.PLAINTEXT;

	private PopupWindow mPopupWindow;
	private GridView grid;
	private MyKeyBoardAdapter adapter;
	private ArrayList<String> keys;
	private EditText showEdit;
	private Button btn_ok;

	/**
	 * Both strings are edited with the same showEdit cursor index, so they stay the same length.
	 */
	private String shownText = "";
	private String result = "";

	private onResultCallback mCallback;

	public KeyBoardView(Context context)
	{
		super(context);
		this.context = context;
	}

	@SuppressWarnings("deprecation")
	private void onCreate()
	{
		// Reopening the pad starts from empty strings.
		clearCache();
		View keyboardView = ViewGenerator.getKeyBoardPopLayout(context);

		// 初始化控件
		btn_ok = (Button) keyboardView.findViewWithTag("confirm");// 确定键
		showEdit = (EditText) keyboardView.findViewWithTag("showEdit");// 显示编辑框
		// Stops the system soft keyboard from opening over the pad when the field is focused.
		hideSoftInputMethod(showEdit);// 去掉键盘的焦点
		grid = (GridView) keyboardView.findViewWithTag("grid");// 显示键盘
		grid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
		{

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
			{
				int start = showEdit.getSelectionStart();// 获取当前光标位置

				StringBuffer buffer = new StringBuffer(result);

				// Only the clear key reacts to a long press. Example: result "1234" with the
				// cursor at 2 becomes "34".
				if (position == keys.size() - 1)
				{
					// 删除
					result = buffer.delete(0, start).toString();
					shownText = new StringBuffer(shownText).delete(0, start).toString();
					showEdit.setText(shownText);
				}

				return false;
			}

		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The trimmed text is used only to test whether the field is empty.
				String text = showEdit.getText().toString().trim();
				StringBuffer buffer = new StringBuffer(result);
				int start = showEdit.getSelectionStart();// 获取当前光标位置
				view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING | HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);

				// The clear key deletes only when a character sits before the cursor. Example:
				// "5027" with the cursor at 3 loses index 2 and becomes "507", with the cursor
				// moved to 2.
				if (position == keys.size() - 1 && keys.size() != 0 && !text.equals("") && start - 1 >= 0)
				{
					result = buffer.delete(start - 1, start).toString();
					shownText = new StringBuffer(shownText).delete(start - 1, start).toString();
					showEdit.setText(shownText);
					showEdit.setSelection(start - 1);
				} else if (position == keys.size() - 1 && keys.size() == 1 && !text.equals(""))
				{
					// 清空
					showEdit.setText("");
					clearCache();
				} else
				{
					// A clear-key tap with nothing to delete reaches here and changes nothing.
					if (position != keys.size() - 1)
					{
						// 点击的是数字按钮，则为插入
						buffer.insert(start, keys.get(position));
						result = buffer.toString();
						switch (type)
						{
							case PLAINTEXT:
								// The shown text gets the key at the cursor, as result does.
								shownText = new StringBuffer(shownText).insert(start, keys.get(position)).toString();
								break;
							case CIPHERTEXT:
								// Cipher mode shows "*" per key, so the shown text never reveals the
								// digits.
								shownText += "*";
								break;
							default:
								break;
						}
						showEdit.setText(shownText);
						showEdit.setSelection(start + 1);
					}
				}
			}
		});
		// 设置确定事件
		btn_ok.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				try
				{
					// The field is emptied before the popup closes, so no typed text remains on
					// screen.
					showEdit.setText("");
					mPopupWindow.dismiss();
					if (mCallback != null)
					{
						mCallback.onResult(shownText, result);
						// The fields are reset only after the callback has received them; with no
						// callback set they are kept.
						result = "";
						shownText = "";
					}
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});

		// Passing true makes the popup focusable, so it takes the touches while shown. It fills
		// the width and wraps its height.
		mPopupWindow = new PopupWindow(keyboardView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		// setOutsideTouchable relies on a background being set before outside touches close the
		// popup, so an empty bitmap drawable serves as that background.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(this.getResources(), (Bitmap) null));
	}

	/**
	 * Builds 12 keys: "X" and digits 0 to 9 are shuffled, then "清除" is added last, so the clear
	 * key is always at keys.size() - 1.
	 */
	private void randomNum()
	{
		// "X" is shuffled together with the digits, so it can land in any of the first 11 cells.
		keys = new ArrayList<String>();
		keys.add("X");
		for (int i = 0; i <= 9; i++)
		{
			keys.add(i + "");
		}
		Collections.shuffle(keys);// 随机字符串
		keys.add("清除");
	}

	public void clearCache()
	{
		result = "";
		shownText = "";
	}

	private class MyKeyBoardAdapter extends BaseAdapter
	{
		private Context context;
		private ArrayList<String> items;

		public MyKeyBoardAdapter(Context context, ArrayList<String> items)
		{
			this.context = context;
			this.items = items;
		}

		@Override
		public int getCount()
		{
			return items.size();
		}

		@Override
		public Object getItem(int position)
		{
			return position;
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			String item = items.get(position);
			// The clear key uses the default grey. The "X" key gets its own background colour, and
			// digits use the default.
			if (position == getCount() - 1)
			{
				return ViewGenerator.getKeyBoardItem(context, item, 18);
			} else
			{
				return "X".equalsIgnoreCase(item)?ViewGenerator.getKeyBoardItem(context, "#947777", item):ViewGenerator.getKeyBoardItem(context, item);
			}
		}

	}

	/**
	 * 去掉editext的焦点时,不会出现键盘
	 * @param edit
	 */
	public void hideSoftInputMethod(EditText edit)
	{
		// API 10 and below: TYPE_NULL suppresses the soft keyboard. Newer levels call
		// setShowSoftInputOnFocus(false) by reflection, which blocks the keyboard on focus without
		// changing the input type. Any failure there is printed and ignored.
		if (Build.VERSION.SDK_INT <= 10)
		{
			edit.setInputType(InputType.TYPE_NULL);
		} else
		{
			((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			try
			{
				Class<EditText> cls = EditText.class;
				Method setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
				setShowSoftInputOnFocus.setAccessible(true);
				setShowSoftInputOnFocus.invoke(edit, false);
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Each call builds a new popup and grid through onCreate, so the adapter must be set after it.
	 */
	public void initKeyboard(View v, KEYBOARD_TYPE type)
	{
		onCreate();
		this.type = type;
		randomNum();
		adapter = new MyKeyBoardAdapter(context, keys);
		grid.setAdapter(adapter);
		mPopupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
	}

	public void setOnResultCallback(onResultCallback callback)
	{
		mCallback = callback;
	}

	/**
	 * Receives shownText and result on confirm.
	 */
	public interface onResultCallback
	{
		/**
		 * shownText is the digits or stars and actual is the typed digits.
		 */
		void onResult(String shownText, String actual);
	}

}
