/*
 * Abstract accessors for an activity detail response that combines the activity's own fields with
 * author, applier, ticket, count and share data. Start and end times appear both as long values
 * and as preformatted strings, and the location as string lng and lat. infoCount and share reuse
 * RespContentDetails' nested types, so changing those types affects both responses.
 */
package com.elvevik.fenvolin.data.model.response;

import android.support.annotation.Nullable;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.model.IModel;
import com.elvevik.fenvolin.data.model.common.AuthorData;
import com.elvevik.fenvolin.data.model.common.details.DetailsAppliersData;
import com.elvevik.fenvolin.data.model.common.details.DetailsTicketsData;

import java.util.List;

/**
 * Describe : 活动详情响应
 */
public abstract class RespActivityGetActivityDetail implements IModel{
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public abstract long activityId();

    @Nullable
    public abstract String mainPic();

    @Nullable
    public abstract String title();

    @Nullable
    public abstract AuthorData author();

    @Nullable
    public abstract String timeCreated();

    @Nullable
    public abstract String activityDetail();

    public abstract boolean collected();

    public abstract int status();

    @Nullable
    public abstract String formattedTimeStart();

    @Nullable
    public abstract String formattedTimeEnd();

    public abstract long timeStart();

    public abstract long timeEnd();

    @Nullable
    public abstract String addressDetail();

    @Nullable
    public abstract String lng();

    @Nullable
    public abstract String lat();

    @Nullable
    public abstract List<DetailsAppliersData> appliers();

    @Nullable
    public abstract List<DetailsTicketsData> tickets();

    @Nullable
    public abstract String detailUrl();

    public abstract RespContentDetails.InfoCountBean infoCount();

    @Nullable
    public abstract RespContentDetails.ShareBean share();

    @Nullable
    public abstract String imgHeight();

    @Nullable
    public abstract String imgWidth();
}
