/*
 * Lists main menu entries in item_main_menu rows that show only an icon, loaded through GlideUtil,
 * and a label. It takes the same MainMenuDto items as MainMenu2Adapter, which also shows a value.
 */
package cn.melbelia.znpd.ui.main.adapter;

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

public class MainMenuAdapter extends RecyclerAdapter<MainMenuDto> {

    public MainMenuAdapter(List<MainMenuDto> data) {
        super(data, R.layout.item_main_menu);
    }

    @Override
    public BaseViewHolder holder(View v, int type) {
        return new ViewHolder(v);
    }

    /**
     * Static, so it holds no adapter reference. MainMenuAdapter$ViewHolder_ViewBinding sets
     * mIvIcon and mTvText.
     */
    public static class ViewHolder extends BaseViewHolder<MainMenuDto> {

        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_text)
        TextView mTvText;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(MainMenuDto data, int pos) {
            // The icon and text are read from MainMenuDto's public fields on every bind, replacing
            // whatever a recycled row showed.
            GlideUtil.loadPicture(data.icon, mIvIcon);
            mTvText.setText(data.text);
        }
    }
}
