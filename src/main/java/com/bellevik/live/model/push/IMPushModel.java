/*
 * Wraps an OfflineMessageBean and a map of extra values behind getters and setters, and makes the
 * object Parcelable. Only the bean crosses a Parcel: writeToParcel writes it and the Parcel
 * constructor reads it back. A copy rebuilt through CREATOR therefore has a null dataMap, whatever
 * the source held.
 */
package com.bellevik.live.model.push;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.ArrayMap;

import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;

/**
 * IM消息实体类
 */
public class IMPushModel implements IPush, Parcelable {

    private OfflineMessageBean bean;
    private ArrayMap<String, Object> dataMap;

    public OfflineMessageBean getBean() {
        return bean;
    }

    public void setBean(OfflineMessageBean bean) {
        this.bean = bean;
    }

    public void setDataMap(ArrayMap<String, Object> dataMap) {
        this.dataMap = dataMap;
    }

    public ArrayMap<String, Object> getDataMap() {
        return dataMap;
    }

    public IMPushModel() {
    }

    protected IMPushModel(Parcel in) {
        // The read order must match writeToParcel, which writes only this one value. The bean
        // class's loader is passed so that readParcelable can find the nested Parcelable class.
        bean = in.readParcelable(OfflineMessageBean.class.getClassLoader());
    }

    public static final Creator<IMPushModel> CREATOR = new Creator<IMPushModel>() {
        @Override
        public IMPushModel createFromParcel(Parcel in) {
            return new IMPushModel(in);
        }

        @Override
        public IMPushModel[] newArray(int size) {
            return new IMPushModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(bean, flags);
    }
}
