package com.selberix.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

/**
 * A multi-line text field whose keyboard shows its action key (Done, Send, ...) in place of Enter.
 * Used from layouts as com.selberix.util.ActionEditText.
 */
public class ActionEditText extends EditText {

	public ActionEditText(Context context) {
		super(context);
	}

	/**
	 * Layout inflation calls this two-argument constructor, so the class can be named in XML only
	 * because it exists.
	 */
	public ActionEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ActionEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		// super fills outAttrs first, so the flag has to be cleared after this call; clearing it
		// earlier would be overwritten.
		InputConnection connection = super.onCreateInputConnection(outAttrs);
		// Multi-line fields ask for Enter by default; dropping the flag brings the action key back.
		outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
		return connection;
	}
}
