/*
 * Lists main menu entries in item_main_menu_2 rows. Each row shows an icon loaded through
 * GlideUtil, a label and a value. It matches MainMenuAdapter except for the layout and the extra
 * value text.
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

public class MainMenu2Adapter extends RecyclerAdapter<MainMenuDto> {

    public MainMenu2Adapter(List<MainMenuDto> data) {
        super(data, R.layout.item_main_menu_2);
    }

    @Override
    public BaseViewHolder holder(View v, int type) {
        return new ViewHolder(v);
    }

    /**
     * Being static, the holder keeps no reference to the adapter. Its fields are assigned by
     * MainMenu2Adapter$ViewHolder_ViewBinding.
     */
    public static class ViewHolder extends BaseViewHolder<MainMenuDto> {

        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_text)
        TextView mTvText;
        @BindView(R.id.tv_value)
        TextView mTvValue;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(MainMenuDto data, int pos) {
            // data.icon is passed unchanged to the image loader. The label and value come straight
            // from public fields of MainMenuDto.
            GlideUtil.loadPicture(data.icon, mIvIcon);
            mTvText.setText(data.text);
            mTvValue.setText(data.value);
        }
    }
}
