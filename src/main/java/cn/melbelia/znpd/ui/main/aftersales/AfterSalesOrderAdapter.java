/*
 * Shows order rows from the item_order layout. Every row uses one ViewHolder type. build picks the
 * urgency icon from the order's level and whether its status equals the processed constant, then
 * copies the customer, creation time, info and project name into the text views.
 */
package cn.melbelia.znpd.ui.main.aftersales;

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

public class AfterSalesOrderAdapter extends RecyclerAdapter<OrderDto> {

    /**
     * The given list becomes the adapter's data, and every row inflates R.layout.item_order.
     */
    public AfterSalesOrderAdapter(List<OrderDto> data) {
        super(data, R.layout.item_order);
    }

    @Override
    public BaseViewHolder holder(View view, int type) {
        return new ViewHolder(view);
    }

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

        public ViewHolder(View view) {
            super(view);
        }

        @Override
        public void build(OrderDto data, int position) {
            // A null or empty level falls back to the ordinary icons. A non-empty level that
            // matches none of the three constants sets no image.
            if(!TextUtils.isEmpty(data.getE_level())){
                switch (data.getE_level()){
                    case Constants.EXTRA_URGENT:
                        // Constants.PROCESSED is converted with String.valueOf so it can be
                        // compared with the string status. Processed orders get the _ed variant of
                        // each icon.
                        if(CheckUtil.checkEqual(data.getStatus(), String.valueOf(Constants.PROCESSED))){
                            orderLevel.setImageResource(R.mipmap.icon_tj_ed);
                        }else{
                            orderLevel.setImageResource(R.mipmap.icon_tj);
                        }
                        break;
                    case Constants.URGENCY:
                        if(CheckUtil.checkEqual(data.getStatus(), String.valueOf(Constants.PROCESSED))){
                            orderLevel.setImageResource(R.mipmap.icon_jj_ed);
                        }else{
                            orderLevel.setImageResource(R.mipmap.icon_jj);
                        }
                        break;
                    case Constants.ORDINARY:
                        if(CheckUtil.checkEqual(data.getStatus(), String.valueOf(Constants.PROCESSED))){
                            orderLevel.setImageResource(R.mipmap.icon_yb_ed);
                        }else{
                            orderLevel.setImageResource(R.mipmap.icon_yb);
                        }
                        break;
                }
            }else{
                if(CheckUtil.checkEqual(data.getStatus(), String.valueOf(Constants.PROCESSED))){
                    orderLevel.setImageResource(R.mipmap.icon_yb_ed);
                }else{
                    orderLevel.setImageResource(R.mipmap.icon_yb);
                }
            }

            // Text is set directly from the order's fields without formatting, so create_time
            // appears exactly as the server sent it.
            clientName.setText(data.getCustomer_name());
            tvTime.setText(data.getCreate_time());
            workType.setText(data.getInfo());
            tvAddress.setText(data.getProject_name());

        }
    }
}
