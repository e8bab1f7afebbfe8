/*
 * Rejects emoji typed into EmojiFilterEditText by restoring the text saved before the change. The
 * filtering flag lets that restoring setText pass once without checks.
 */
package com.baidu.dsocial.ui.view;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.baidu.dsocial.text.EmojiChecker;

/**
 * 检查编辑文本框中emoji表情
 */
class EmojiInputWatcher implements TextWatcher
{
	final EmojiFilterEditText editTxt;
	EmojiInputWatcher(EmojiFilterEditText editTxt){
		this.editTxt = editTxt;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		if(!editTxt.filtering)
			editTxt.lastText = s.toString();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		//当filtering为true,说明不需要检查,设置后立即还原
		if(!editTxt.filtering)
		{
			// Only insertions of two or more chars are checked, and only their first two chars are
			// tested.
			if(count < 2)
			{
				return;
			}
			String text = s.toString().substring(start,start + 2);
			if(!EmojiChecker.isAllowed(text))
			{
				editTxt.filtering = true;
				editTxt.setText(editTxt.lastText);
				editTxt.invalidate();
				//光标移动到末尾
				if(editTxt.getText().length()>0)
				{
					Selection.setSelection(editTxt.getText(), editTxt.getText().length());
				}
			}

		}
		else
		{
			// Resets the flag after the one restoring change, so the next edit is checked again.
			editTxt.filtering = false;
		}

	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
