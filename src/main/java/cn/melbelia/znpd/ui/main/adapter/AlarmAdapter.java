/*
 * Shows alarms in item_alarm rows. For each row the holder picks a level icon from the alarm
 * level, using the grayed variant when the status is "1" or "2". It then fills the name, time,
 * type and project name.
 */
package cn.melbelia.znpd.ui.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.dto.AlarmDto;

import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;
import com.library.utils.CheckUtil;

import java.util.List;

public class AlarmAdapter extends RecyclerAdapter<AlarmDto> {

    /**
     * Each item in data becomes one row; the list is handed to RecyclerAdapter together with the
     * row layout.
     */
    public AlarmAdapter(List<AlarmDto> data) {
        super(data, R.layout.item_alarm);
    }

    @Override
    public BaseViewHolder holder(View v, int type) {
        return new ViewHolder(v);
    }

    class ViewHolder extends com.library.adapter.recyclerview.BaseViewHolder<AlarmDto> {

        /**
         * AlarmAdapter$ViewHolder_ViewBinding fills these fields by looking up the id given in
         * each annotation.
         */
        @BindView(R.id.iv_level)
        ImageView mIvLevel;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_type)
        TextView mTvType;
        @BindView(R.id.tv_address)
        TextView mTvAddress;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(AlarmDto data, int pos) {
            // A null level counts as 2 and gets the medium icons. A level string that is not an
            // integer makes Integer.valueOf throw NumberFormatException. For example, level "1"
            // with status "2" selects icon_h_ed, and level "3" with status "0" selects icon_l.
            int level = data.getAlarm_level() == null ? 2 : Integer.valueOf(data.getAlarm_level());
            // A level other than 1, 2 or 3 matches no case, so this bind sets no icon.
            switch (level) {
                case 1:
                    if (isGray(data.getStatus())) {
                        mIvLevel.setImageResource(R.mipmap.icon_h_ed);
                    } else {
                        mIvLevel.setImageResource(R.mipmap.icon_h);
                    }
                    break;
                case 2:
                    if (isGray(data.getStatus())) {
                        mIvLevel.setImageResource(R.mipmap.icon_m_ed);
                    } else {
                        mIvLevel.setImageResource(R.mipmap.icon_m);
                    }
                    break;
                case 3:
                    if (isGray(data.getStatus())) {
                        mIvLevel.setImageResource(R.mipmap.icon_l_ed);
                    } else {
                        mIvLevel.setImageResource(R.mipmap.icon_l);
                    }
                    break;
            }
            // The four text fields are set on every bind, whatever the level.
            mTvName.setText(data.getM_name());
            mTvTime.setText(data.getAlarm_time());
            mTvType.setText(data.getAlarm_type());
            mTvAddress.setText(data.getProject_name());
        }

        // Statuses "1" and "2" use the grayed-out icon
        private boolean isGray(String status) {
            return CheckUtil.checkEqual(status, "1") || CheckUtil.checkEqual(status, "2");
        }
    }
}
