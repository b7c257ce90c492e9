/*
 * Data holder with no setters: its fields are filled only by the Parcel constructor. The empty
 * constructor leaves id 0 and title and content null.
 */
package com.solnevex.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A frequently asked question; content is its HTML answer. It travels to ProblemDetailsActivity
 * as a Parcelable, fields in the order id, title, content.
 */
public class CommonProblem implements Parcelable {

    public static final Creator<CommonProblem> CREATOR = new Creator<CommonProblem>() {
        @Override
        public CommonProblem createFromParcel(Parcel in) {
            return new CommonProblem(in);
        }

        @Override
        public CommonProblem[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new CommonProblem[size];
        }
    };

    private int id;
    private String title;
    private String content;

    public CommonProblem() {

    }

    /**
     * Reads must match writeToParcel step for step. A field added in one place but not at the same
     * position in the other makes every later read return the wrong value.
     */
    public CommonProblem(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.content = in.readString();
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.id);
        parcel.writeString(this.title);
        parcel.writeString(this.content);
    }
}
