/*
 * Binds create-topic rows with their topic text and topic rows with the topic plus a formatted
 * discussion count. It also answers the divider decoration's paint, margin and visibility queries
 * from the same data list. onCreateViewHolder intercepts view type 1 before the superclass looks
 * up a layout for it.
 */
package com.solnevex.adapter.main;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnevex.R;
import com.solnevex.entity.main.TopicItem;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import app.util.DensityUtils;

/**
 * Also serves as the divider provider for a HorizontalDividerItemDecoration: dividerLeftMargin and
 * dividerRightMargin return the margins, dividerPaint the paint, and shouldHideDivider picks the
 * rows that skip the line. Type 1 rows are not inflated from a registered layout; they are a plain band built in code.
 */
public class TopicListAdapter extends BaseMultiItemQuickAdapter<TopicItem, BaseViewHolder>
        implements FlexibleDividerDecoration.PaintProvider,
        FlexibleDividerDecoration.VisibilityProvider,
        HorizontalDividerItemDecoration.MarginProvider {

    /**
     * The size is 0.8dp converted to pixels once here; dividerColor and dividerMargin are also
     * resolved once and reused by every provider call.
     */
    public final int dividerSize;  //分割线大小
    public final int dividerColor;
    public final int dividerMargin;

    public TopicListAdapter(List<TopicItem> data) {
        super(data);
        addItemType(TopicItem.ITEM_CREATE_TOPIC, R.layout.item_create_topic_list);
        addItemType(TopicItem.ITEM_TOPIC, R.layout.item_topic_list);
        dividerSize = DensityUtils.dp2px(0.8f);
        dividerColor = ColorUtils.getColor(R.color.color_E8E8E8);
        dividerMargin = DensityUtils.dp2px(14.0f);
    }

    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        // Both ends use the same 14dp value in pixels, so each line is inset equally on left and
        // right.
        return dividerMargin;
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return dividerMargin;
    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        Paint paint = new Paint();
        paint.setStrokeWidth(dividerSize);
        paint.setColor(dividerColor);
        return paint;
    }

    // 当前项为空或类型为 0、1，且存在下一项时返回 true
    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // Worked case: a create-topic row at 0 followed by a topic row at 1 returns true, so no
        // line is drawn below row 0. A row of any other type gets its line, and any row whose next
        // lookup yields null keeps its line too.
        TopicItem currentItem = getItem(position);
        TopicItem nextItem = getItem(position + 1);
        return (currentItem == null ||
                currentItem.getItemType() == TopicItem.ITEM_CREATE_TOPIC ||
                currentItem.getItemType() == TopicItem.ITEM_DIVIDING_LINE) &&
                nextItem != null;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TopicItem item) {
        switch (helper.getItemViewType()) {
            case TopicItem.ITEM_CREATE_TOPIC:
                helper.setText(R.id.topic_tv, item.getTopic());
                break;
            case TopicItem.ITEM_TOPIC:
                // The count comes from getNumberOfPeopleDiscussedStr and is inserted into a string
                // resource placeholder, so the wording lives in resources and the number's format
                // lives in the item.
                helper.setText(R.id.topic_tv, item.getTopic())
                        .setText(R.id.number_of_discussions_tv,
                                mContext.getString(R.string.placeholder_number_of_discussions_str,
                                        item.getNumberOfPeopleDiscussedStr()));
                break;
            default:
                break;
        }
    }

    /**
     * 创建分割线
     */
    public final View createDividerView() {
        View dividerView = new View(mContext);
        dividerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(5.0f)
        ));
        dividerView.setBackgroundColor(ColorUtils.getColor(R.color.color_E8E8E8));
        return dividerView;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 is handled before the superclass runs, so it never reaches layout inflation;
        // every other view type is created by the base adapter as usual.
        if (viewType == 1) {
            return new DividerViewHolder(createDividerView());
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * 专门为分割线提供的 ViewHolder
     */
    public static class DividerViewHolder extends BaseViewHolder {
        public DividerViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
