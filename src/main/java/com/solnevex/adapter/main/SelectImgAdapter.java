/*
 * Shows picked images and placeholder cells that share one layout, so only the view type decides
 * the binding. Type 1 items load a local file from getImagePath and get a delete icon whose clicks
 * go to the adapter's child-click listener. Type 0 items show the drawable from getDefaultImage.
 */
package com.solnevex.adapter.main;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnevex.R;
import com.solnevex.entity.main.ImageItem;

import java.util.List;

import app.util.ImageLoader;

public class SelectImgAdapter extends BaseMultiItemQuickAdapter<ImageItem, BaseViewHolder> {

    public SelectImgAdapter(List<ImageItem> data) {
        super(data);
        addItemType(1, R.layout.image_item);
        addItemType(0, R.layout.image_item);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ImageItem item) {
        ImageView imageView = helper.getView(R.id.image_iv);
        switch (helper.getItemViewType()) {
            case 1:
                // Holders are recycled per view type, so type 0 holders never receive this
                // delete-icon setting and keep the icon as the layout inflated it.
                helper.setGone(R.id.delete_img_iv, true);
                ImageLoader.loadFile(imageView, item.getImagePath());
                break;
            case 0:
                ImageLoader.loadResource(imageView, item.getDefaultImage());
                break;
            default:
                break;
        }
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateDefViewHolder(parent, viewType);
        if (viewType == 1) {
            baseViewHolder.addOnClickListener(R.id.delete_img_iv);
        }
        return baseViewHolder;
    }
}
