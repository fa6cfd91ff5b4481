/*
 * Lists work orders in item_order rows. For each row the holder picks an urgency icon from the
 * order's e_level, using the _ed variant when the status equals Constants.PROCESSED. It then fills
 * the machine name, creation time, info and project name.
 */
package cn.melbelia.znpd.ui.main.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.dto.OrderDto;
import cn.melbelia.znpd.utils.Constants;

import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;
import com.library.utils.CheckUtil;

import java.util.List;

public class WorkOrderAdapter extends RecyclerAdapter<OrderDto> {

    /**
     * Passes the order list and the row layout to RecyclerAdapter; each OrderDto becomes one row.
     */
    public WorkOrderAdapter( List<OrderDto> data) {
        super(data, R.layout.item_order);

    }

    @Override
    public BaseViewHolder holder(View v, int type) {
        return new WorkOrderAdapter.ViewHolder(v);
    }

    /**
     * Static, so it keeps no adapter reference. WorkOrderAdapter$ViewHolder_ViewBinding fills
     * these fields.
     */
    public static class ViewHolder extends BaseViewHolder<OrderDto> {
        @BindView(R.id.order_level)
        ImageView orderLevel;
        @BindView(R.id.client_name)
        TextView clientName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.work_type)
        TextView workType;
        @BindView(R.id.tv_address)
        TextView tvAddress;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        // Status "2" uses the grayed-out icon
        @Override
        public void build(OrderDto data, int pos) {
            // TextUtils.isEmpty is true for both null and "", so either one skips the switch and
            // gets the icon_yb pair below. This check also keeps a null out of the string switch,
            // which would throw.
            if (!TextUtils.isEmpty(data.getE_level())) {
                // Values other than "1" or "2" use the level "3" icons as well.
                switch (data.getE_level()) {
                    case Constants.EXTRA_URGENT:
                        // String.valueOf turns PROCESSED into its text form, so the status string
                        // must match that text exactly to get the grayed icon.
                        if (CheckUtil.checkEqual(data.getStatus(), String.valueOf(Constants.PROCESSED))) {
                            orderLevel.setImageResource(R.mipmap.icon_tj_ed);
                        } else {
                            orderLevel.setImageResource(R.mipmap.icon_tj);
                        }
                        break;
                    case Constants.URGENCY:
                        if (CheckUtil.checkEqual(data.getStatus(), String.valueOf(Constants.PROCESSED))) {
                            orderLevel.setImageResource(R.mipmap.icon_jj_ed);
                        } else {
                            orderLevel.setImageResource(R.mipmap.icon_jj);
                        }
                        break;
                    // ORDINARY and default share one branch. An ordinary order and an order with
                    // any unrecognised e_level both end up with icon_yb or icon_yb_ed.
                    case Constants.ORDINARY:
                    default:
                        if (CheckUtil.checkEqual(data.getStatus(), String.valueOf(Constants.PROCESSED))) {
                            orderLevel.setImageResource(R.mipmap.icon_yb_ed);
                        } else {
                            orderLevel.setImageResource(R.mipmap.icon_yb);
                        }
                        break;
                }
            } else {
                // The same ordinary-icon choice as the default case, applied when e_level is
                // missing.
                if (CheckUtil.checkEqual(data.getStatus(), String.valueOf(Constants.PROCESSED))) {
                    orderLevel.setImageResource(R.mipmap.icon_yb_ed);
                } else {
                    orderLevel.setImageResource(R.mipmap.icon_yb);
                }
            }
            // All four text views are set on every bind, overwriting what a recycled row
            // displayed.
            clientName.setText(data.getMachine_name());
            tvTime.setText(data.getCreate_time());
            workType.setText(data.getInfo());
            tvAddress.setText(data.getProject_name());
        }

    }
}
