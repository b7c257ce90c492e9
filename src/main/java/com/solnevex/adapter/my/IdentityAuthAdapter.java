/*
 * Lists identity-verification entries with title, subtitle, and a status label whose text and
 * color both come from getStatus. The text and the color are mapped by two separate nested
 * conditionals, so both must be updated together when a status is added.
 */
package com.solnevex.adapter.my;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnevex.R;
import com.solnevex.entity.user.IdentityAuth;

import java.util.List;

public class IdentityAuthAdapter extends BaseQuickAdapter<IdentityAuth, BaseViewHolder> {

    public IdentityAuthAdapter(@Nullable List<IdentityAuth> data) {
        super(R.layout.item_identity_auth, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, IdentityAuth item) {
        helper.setText(R.id.title_tv, item.getTitle())
                .setText(R.id.sub_title_tv, item.getSubTitle())
                .setText(R.id.status_tv, item.getStatus() == 0 ?
                        StringUtils.getString(R.string.authenticating_str) :
                        (item.getStatus() == 1 ? StringUtils.getString(R.string.authentication_success_str) :
                                (item.getStatus() == 2 ? StringUtils.getString(R.string.authentication_failed) :
                                        (item.getStatus() == 4 ? StringUtils.getString(R.string.unfinished_str) : ""))))
                .setTextColor(R.id.status_tv, item.getStatus() == 0 ?
                        ColorUtils.getColor(R.color.color_FF8D1E) :
                        (item.getStatus() == 1 ? ColorUtils.getColor(R.color.color_4CDA64) :
                                (item.getStatus() == 2 ? ColorUtils.getColor(R.color.color_FF3C2D) :
                                        ColorUtils.getColor(R.color.color_34495E))));
    }

}
