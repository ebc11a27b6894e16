/*
 * Adapter for one page of a goods grid, using the same cell layout as the home grid and reusing
 * cell views through a ViewHolder kept in each view's tag. Each bind fills in the name, price and
 * network image. It sizes the image from the screen width minus the page margins, and it sets a
 * click listener that reports the item's sku id to onItemClickDelegate. Items are read from the
 * list given to the constructor, by the position the grid asks for.
 */
package com.dalrenix.shop.view.tabbar.home_pager;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrenix.comm.image.MMImageUtil;
import com.dalrenix.comm.listener.CommOnItemClickDelegate;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.result.HomeTemplateItem;
import com.dalrenix.shop.util.MMCommConfigure;

import java.util.List;

public class HBPagerGoodsGridViewAdpter extends BaseAdapter {
    private Context context;
    private CommOnItemClickDelegate onItemClickDelegate;
    /**
     * The list is held by reference, not copied, so the caller's changes show after
     * notifyDataSetChanged; a null list fails in getCount.
     */
    private List<HomeTemplateItem> lists;

    // 当前页是翻页ViewPager中的第几页
    private int mIndex;
    private int mPargerSize;

    public HBPagerGoodsGridViewAdpter(Context context, CommOnItemClickDelegate onItemClickDelegate, List<HomeTemplateItem> lists) {
        this.context = context;
        this.onItemClickDelegate = onItemClickDelegate;
        this.lists = lists;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public HomeTemplateItem getItem(int i) {
        return lists.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A view is inflated only when there is no recycled one, and the holder stored in its tag
        // means each cell runs findViewById only once.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.tabbar_home_hotsale_item, null);
            viewHolder.contentLayout = convertView.findViewById(R.id.contentLayout);
            viewHolder.imageview = (ImageView) convertView.findViewById(R.id.imageview);
            viewHolder.nameTextView = (TextView) convertView.findViewById(R.id.nameTextView);
            viewHolder.priceTextView = (TextView) convertView.findViewById(R.id.priceTextView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        int pos = i + mIndex * mPargerSize;
        // The background is set on every bind, so a recycled view always comes back white.
        convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        float margin = context.getResources().getDimension(R.dimen.tabbar_home_page_margin) * 2;
        // For example, with a screen width of 1080 and a page margin of 10 px, margin is 20, and
        // wh = (1080 - 40) / 3 - 20 = 326.67, which truncates to 326.
        int wh = (int) (((MMCommConfigure.screenWidth - 2 * margin) / 3) - margin);
        // Declared final so the click listener below can capture this bind's item.
        final HomeTemplateItem item = getItem(i);

        ImageView imageView = viewHolder.imageview;
        viewHolder.nameTextView.setText(item.getGoods_name());
        viewHolder.priceTextView.setText(item.getGoods_price());
        MMImageUtil.showNetImage(context, viewHolder.imageview, item.getGoods_image());
        MMCommConfigure.setImageViewWithWH(imageView, wh);

        // Each bind sets a new listener that replaces the old one, so a recycled cell reports the
        // sku id of the item it now shows.
        viewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickDelegate != null) {
                    onItemClickDelegate.onItemClick(item.getSku_id());
                }
            }
        });
        return convertView;
    }

    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    static class ViewHolder {
        View contentLayout;
        ImageView imageview;
        TextView nameTextView;
        TextView priceTextView;
    }
}
