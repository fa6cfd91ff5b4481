/*
 * Lists ChartShowDto entries, passing item_chart_show to the base adapter as the row layout and
 * wrapping each row view in a ViewHolder. The holder's build method shows or hides the colour
 * swatch depending on the entry's color and writes text1 and text2.
 */
package cn.melbelia.znpd.ui.main.effanaly.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.dto.ChartShowDto;

import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;

import java.util.List;

/**
 * Legend rows under the charts: a colour swatch, a name and a value.
 */
public class ChartShowAdapter extends RecyclerAdapter<ChartShowDto> {

    // Colour value the callers use for rows without a swatch
    public static final int NO_COLOR = -10086;

    public ChartShowAdapter(List<ChartShowDto> data) {
        super(data, R.layout.item_chart_show);
    }

    @Override
    public BaseViewHolder holder(View v, int type) {
        return new ViewHolder(v);
    }

    public static class ViewHolder extends BaseViewHolder<ChartShowDto> {

        @BindView(R.id.v_color)
        View mVColor;
        @BindView(R.id.tv_text1)
        TextView mTvText1;
        @BindView(R.id.tv_text2)
        TextView mTvText2;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(ChartShowDto data, int pos) {
            // A color equal to NO_COLOR hides the swatch with GONE, so the texts take its space;
            // any other value is painted as the background.
            if (data.color == NO_COLOR) {
                mVColor.setVisibility(View.GONE);
            } else {
                // Set VISIBLE again because a recycled row may have been hidden for an earlier
                // entry.
                mVColor.setVisibility(View.VISIBLE);
                mVColor.setBackgroundColor(data.color);
            }
            mTvText1.setText(data.text1);
            mTvText2.setText(data.text2);
        }
    }
}
