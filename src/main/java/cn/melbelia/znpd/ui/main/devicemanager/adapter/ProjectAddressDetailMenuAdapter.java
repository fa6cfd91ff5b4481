/*
 * Renders a list of MainMenuDto entries as menu rows with an icon, text, an optional value and an
 * arrow. The adapter's showArrow flag is handed to each holder that holder() creates. Each
 * holder's build fills one row from its entry and position. The arrow appears only on the last two
 * rows, and only when showArrow is true.
 */
package cn.melbelia.znpd.ui.main.devicemanager.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.dto.MainMenuDto;

import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;
import com.library.utils.glide.GlideUtil;

import java.util.List;

public class ProjectAddressDetailMenuAdapter extends RecyclerAdapter<MainMenuDto> {
    /**
     * Read only when holders are created, so changing it later affects only holders created
     * afterwards.
     */
    public boolean showArrow = true;//显示剪头

    public ProjectAddressDetailMenuAdapter(List<MainMenuDto> data) {
        super(data, R.layout.item_menu_in_project_address_detail);
    }
    public ProjectAddressDetailMenuAdapter(List<MainMenuDto> data,boolean showArrow) {
        super(data, R.layout.item_menu_in_project_address_detail);
        this.showArrow=showArrow;
    }

    @Override
    public BaseViewHolder holder(View v, int viewType) {
        return new ViewHolder(v,showArrow);
    }

    public static class ViewHolder extends BaseViewHolder<MainMenuDto> {
        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_text)
        TextView mTvText;
        @BindView(R.id.tv_value)
        TextView mTvValue;
        @BindView(R.id.iv_arrow)
        ImageView mIvArrow;

        public boolean showArrow = true;//显示剪头

        public ViewHolder(View itemView,boolean showArrow) {
            super(itemView);
            this.showArrow=showArrow;
        }

        /**
         * This constructor keeps the default showArrow of true.
         */
        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(MainMenuDto data, int position) {
            GlideUtil.loadPicture(data.icon, mIvIcon);
            mTvText.setText(data.text);

            if (data.showValue) {
                mTvValue.setVisibility(View.VISIBLE);
            } else {
                mTvValue.setVisibility(View.GONE);
            }
            // The value text is set even when hidden, so a reused row always carries its current
            // entry's value.
            mTvValue.setText(data.value);

            // With five entries the arrow can show at positions 3 and 4; with a single entry,
            // position 0 is also the last and qualifies.
            if (position == mData.size() - 2 || position == mData.size() - 1) {//只在最后两项显示剪头
                if(showArrow) {
                    mIvArrow.setVisibility(View.VISIBLE);
                }else{
                    mIvArrow.setVisibility(View.GONE);
                }
            } else {
                mIvArrow.setVisibility(View.GONE);
            }
        }

    }
}
