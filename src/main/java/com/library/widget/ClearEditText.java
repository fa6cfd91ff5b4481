package com.library.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * <b>功   能：</b>带清除按钮的输入框：获得焦点且有内容时在末尾显示清除图标，点击图标清空<br>
 */
public class ClearEditText extends EditText {

    private Drawable mClearDrawable;

    /**
     * Only the XML-inflation constructor exists, so this view can't be built from code with a
     * context alone.
     */
    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // mutate() gives this view its own drawable state, so the colour filter does not tint the
        // shared system icon elsewhere.
        mClearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel).mutate();
        mClearDrawable.setColorFilter(0xFF999999, PorterDuff.Mode.SRC_IN);
        // The icon is sized from the text: 40px text gives a 48px square.
        int size = (int) (getTextSize() * 1.2f);
        mClearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Applies the initial state; the view is not focused yet, so the icon starts hidden.
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    //显示或隐藏清除图标，保留其他方向的图标
    private void updateClearIcon() {
        // Guards against calls that arrive before the constructor has set the drawable.
        if (mClearDrawable == null) {
            return;
        }
        boolean show = isFocused() && length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        // Index 2 is the right drawable. Left, top and bottom are passed back unchanged.
        setCompoundDrawables(drawables[0], drawables[1], show ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //抬起时落在清除图标上则清空
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // Hit area starts one icon width inside the right padding: width 600, padding 20, icon
            // 48 gives x >= 532.
            int left = getWidth() - getPaddingRight() - mClearDrawable.getBounds().width();
            if (event.getX() >= left) {
                setText("");
            }
        }
        // The event still reaches EditText, so cursor and focus handling carry on after clearing.
        return super.onTouchEvent(event);
    }
}
