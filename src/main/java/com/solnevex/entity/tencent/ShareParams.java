/*
 * Holds the four strings of a share request (link, title, summary and image link) and lets them
 * cross Android component boundaries as a Parcelable. writeToParcel writes the fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order,
 * so the two must change together. Instances are plain mutable holders, built either empty and
 * filled by setters or all at once by the four-argument constructor.
 */
package com.solnevex.entity.tencent;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class ShareParams implements Parcelable {

    private String shareUrl, shareTitle, shareSummary, shareImageUrl;

    public ShareParams() {

    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public String getShareSummary() {
        return shareSummary;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }

    public void setShareSummary(String shareSummary) {
        this.shareSummary = shareSummary;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * Joins the four fields with single spaces, and a null field appears as the text null; for
     * example, an object with only the url set to u gives "u null null null".
     */
    @NonNull
    @Override
    public String toString() {
        return shareUrl + " " + shareTitle + " " + shareSummary + " " + shareImageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shareUrl);
        dest.writeString(shareTitle);
        dest.writeString(shareSummary);
        dest.writeString(shareImageUrl);
    }

    /**
     * The reads must stay in the same order as the writes in writeToParcel, or each value lands in
     * the wrong field without any error.
     */
    public ShareParams(Parcel source) {
        shareUrl = source.readString();
        shareTitle = source.readString();
        shareSummary = source.readString();
        shareImageUrl = source.readString();
    }

    public ShareParams(String shareUrl, String shareTitle, String shareSummary, String shareImageUrl) {
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
        this.shareSummary = shareSummary;
        this.shareImageUrl = shareImageUrl;
    }

    public static final Parcelable.Creator<ShareParams> CREATOR = new Parcelable.Creator<ShareParams>() {

        @Override
        public ShareParams createFromParcel(Parcel source) {
            return new ShareParams(source);
        }

        @Override
        public ShareParams[] newArray(int size) {
            return new ShareParams[size];
        }

    };
}
