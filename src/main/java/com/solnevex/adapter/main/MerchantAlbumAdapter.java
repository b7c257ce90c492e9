/*
 * Lays out a merchant album as a list that mixes header rows (type 0) with image rows (type 1).
 * Headers show text and image rows load a URL through ImageLoader. The image height is computed
 * once from the screen width and fixed on each image row when its holder is created, so every
 * image row has the same height whatever picture it loads.
 */
package com.solnevex.adapter.main;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnevex.R;
import com.solnevex.entity.main.MerchantAlbumItem;

import java.util.List;

import app.util.ImageLoader;

public class MerchantAlbumAdapter extends BaseMultiItemQuickAdapter<MerchantAlbumItem, BaseViewHolder> {

    public final int itemImageHeight;

    public MerchantAlbumAdapter(List<MerchantAlbumItem> list) {
        super(list);
        addItemType(0, R.layout.item_merchant_album_header);
        addItemType(1, R.layout.item_merchant_album_item);
        // Integer math: half of ScreenUtils.getScreenWidth() minus 29, e.g. 1080 gives 540 - 29 = 511.
        itemImageHeight = ScreenUtils.getScreenWidth() / 2 - 29;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MerchantAlbumItem data) {
        // View types other than 0 and 1 bind nothing.
        switch (holder.getItemViewType()) {
            case 0:
                holder.setText(R.id.header_tv, data.getHeader());
                break;
            case 1:
                ImageLoader.displayImage(holder.getView(R.id.img_iv), data.getImgUrl());
                break;
        }
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateDefViewHolder(parent, viewType);
        // Setting the height here rather than in convert does it once per created holder instead
        // of on every rebind.
        if (viewType == 1) {
            ImageView imageView = baseViewHolder.getView(R.id.img_iv);
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            lp.height = itemImageHeight;
            imageView.setLayoutParams(lp);
        }
        return baseViewHolder;
    }
}
