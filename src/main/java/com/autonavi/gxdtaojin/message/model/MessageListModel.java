/*
 * Gson reads a page into messageInfoList. MessageInfo also implements Parcelable: writeToParcel
 * writes its eight fields in a fixed order, the Parcel constructor reads them back in that same
 * order, and CREATOR gives Android the entry point for rebuilding one from a Parcel.
 */
package com.autonavi.gxdtaojin.message.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of messages of a type (push/get_message). A message's status is 0 while unread.
 */
public class MessageListModel {
    @SerializedName("message_info_list")
    public List<MessageInfo> messageInfoList;

    public static class MessageInfo implements Parcelable {
        @SerializedName("user_message_id")
        public String userMessageId;

        @SerializedName("title")
        public String title;

        @SerializedName("content")
        public String content;

        @SerializedName("create_time")
        public String createTime;

        @SerializedName("status")
        public int status;

        @SerializedName("message_type")
        public String messageType;

        /**
         * Where "see detail" leads: 0 for nowhere, otherwise a SkipRouter type with its target.
         */
        @SerializedName("skip_type")
        public int skipType;

        @SerializedName("skip_target")
        public String skipTarget;

        /**
         * No-argument constructor that Gson and plain code use; the fields start at null or 0.
         */
        public MessageInfo() {
        }

        /**
         * Must read the fields in exactly the order writeToParcel writes them. Adding or moving a
         * field means changing both methods, or the values land in the wrong fields.
         */
        protected MessageInfo(Parcel in) {
            userMessageId = in.readString();
            title = in.readString();
            content = in.readString();
            createTime = in.readString();
            status = in.readInt();
            messageType = in.readString();
            skipType = in.readInt();
            skipTarget = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(userMessageId);
            dest.writeString(title);
            dest.writeString(content);
            dest.writeString(createTime);
            dest.writeInt(status);
            dest.writeString(messageType);
            dest.writeInt(skipType);
            dest.writeString(skipTarget);
        }

        @Override
        public int describeContents() {
            // Returns 0 because none of the fields is a file descriptor.
            return 0;
        }

        /**
         * Android looks up this static field by name to rebuild a MessageInfo; newArray only
         * allocates a typed array of nulls.
         */
        public static final Creator<MessageInfo> CREATOR = new Creator<MessageInfo>() {
            @Override
            public MessageInfo createFromParcel(Parcel in) {
                return new MessageInfo(in);
            }

            @Override
            public MessageInfo[] newArray(int size) {
                return new MessageInfo[size];
            }
        };
    }
}
