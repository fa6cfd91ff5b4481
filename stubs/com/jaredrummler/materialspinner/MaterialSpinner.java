// Stand-in for the MaterialSpinner library (the served versions lack setDropdownWidth(int)): a
// TextView that drops down a list of items on a click; picking one shows it, records its index and
// tells the OnItemSelectedListener. Written from the calls in the company, effanaly, devicemanager,
// workorder and aftersales screens.
package com.jaredrummler.materialspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MaterialSpinner extends TextView {

    public interface OnItemSelectedListener<T> {

        void onItemSelected(MaterialSpinner view, int position, long id, T item);
    }

    private final List<Object> mItems = new ArrayList<>();
    private final ArrayAdapter<Object> mAdapter;
    private final ListPopupWindow mPopup;
    private int mSelectedIndex;
    private OnItemSelectedListener mListener;

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.arrow_down_float, 0);
        mPopup = new ListPopupWindow(context);
        mPopup.setAnchorView(this);
        mAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, mItems);
        mPopup.setAdapter(mAdapter);
        mPopup.setModal(true);
        mPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPopup.dismiss();
                setSelectedIndex(position);
                if (mListener != null) {
                    mListener.onItemSelected(MaterialSpinner.this, position, id, mItems.get(position));
                }
            }
        });
        // a touch listener that consumes the touch keeps the list closed
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mItems.isEmpty()) {
                    mPopup.show();
                }
            }
        });
    }

    /** Replaces the items and shows the first one. */
    public <T> void setItems(List<T> items) {
        mItems.clear();
        mItems.addAll(items);
        mAdapter.notifyDataSetChanged();
        setSelectedIndex(0);
    }

    @SafeVarargs
    public final <T> void setItems(T... items) {
        setItems(Arrays.asList(items));
    }

    /** Shows the item at the index without calling the listener. */
    public void setSelectedIndex(int position) {
        mSelectedIndex = position;
        if (position < mItems.size()) {
            setText(mItems.get(position).toString());
        }
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    /** Width of the dropped-down list in pixels (default: the spinner's width). */
    public void setDropdownWidth(int width) {
        mPopup.setWidth(width);
    }
}
