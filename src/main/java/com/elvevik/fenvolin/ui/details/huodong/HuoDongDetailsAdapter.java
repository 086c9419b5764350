/*
 * Builds the list behind an activity detail screen. One detail response is expanded into several
 * rows: the basic info, the author, the applicant list when it has entries, a launch-and-share
 * row, and a comment header. These rows come ahead of whatever the base details adapter adds. Each
 * row class is registered against a view-type number in the constructor. onCreateViewHolder maps
 * those numbers to the matching holders and falls back to the base adapter for any other type. The
 * presenter passed in is handed to the holders that call back into it.
 */
package com.elvevik.fenvolin.ui.details.huodong;

import android.view.ViewGroup;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.data.model.common.AuthorData;
import com.elvevik.fenvolin.data.model.common.details.DetailsAppliersData;
import com.elvevik.fenvolin.data.model.common.details.DetailsImgData;
import com.elvevik.fenvolin.data.model.common.details.DetailsLaunchData;
import com.elvevik.fenvolin.data.model.response.RespActivityGetActivityDetail;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;
import com.elvevik.fenvolin.ui.details.base.DetailsAdapter;
import com.elvevik.fenvolin.ui.details.base.event.ImageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HuoDongDetailsAdapter extends DetailsAdapter {
    private ActivityDetailsPresenter presenter;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public HuoDongDetailsAdapter(ActivityDetailsPresenter presenter) {
        this.presenter = presenter;
        // These numbers must match the cases in onCreateViewHolder. Type 1, for DetailsImgData,
        // has no case there and is left to the base adapter.
        registerViewType(RespActivityGetActivityDetail.class, 14);
        registerViewType(DetailsImgData.class, 1);
        registerViewType(DetailsLaunchData.class, 16);
        registerViewType(AppliersItem.class, 15);
        registerViewType(AuthorData.class, 17);
    }

    @Override
    protected Long extractInfoId(Object data) {
        if (data instanceof RespActivityGetActivityDetail) {
            RespActivityGetActivityDetail resp = (RespActivityGetActivityDetail) data;
            return resp.activityId();
        }
        return null;
    }

    @Override
    protected void addCommentData(Object data, int position) {
        // curPosition advances after each insert, so the rows keep their order starting at
        // position. For example, with position 0, an author and some applicants, the rows take 0
        // info, 1 author, 2 applicants and 3 launch, and the comment header goes at 4. With no
        // author and no applicants, launch takes 1 and the header takes 2.
        int curPosition = position;
        if (data instanceof RespActivityGetActivityDetail) {
            RespActivityGetActivityDetail info = (RespActivityGetActivityDetail) data;

            // 广播通知顶图信息
            DetailsImgData img = new DetailsImgData();
            img.setImgUrl(info.mainPic());
            // The top image is not added as a row. It is posted on the default EventBus together
            // with the activity id.
            EventBus.getDefault().post(new ImageEvent(info.activityId(), img));

            // 添加信息
            pendingItems.add(curPosition, info);
            curPosition++;

            //添加发起人信息
            if (info.author() != null) {
                // The creation time is set on the author object before insertion, because the
                // author holder reads the time from there.
                info.author().setCreatedTime(info.timeCreated());
                pendingItems.add(curPosition, info.author());
                curPosition++;
            }

            // 添加申请者列表信息
            if (info.appliers() != null && info.appliers().size() > 0) {
                // The list is wrapped so the row has its own registered class and view type.
                AppliersItem datas = new AppliersItem();
                datas.setAppliers(info.appliers());
                pendingItems.add(curPosition, datas);
                curPosition++;
            }
            //添加发起活动与分享入口
            DetailsLaunchData launch = new DetailsLaunchData();
            pendingItems.add(curPosition, launch);
            curPosition++;

            // 添加评论列表头
            insertCommentHeader(info.activityId(), pendingItems, curPosition);
        }

        // This runs for every data item, so the base class's handling always follows any detail
        // rows queued above.
        super.addCommentData(data, position);
    }

    @Override
    public ItemListAdapter.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types with no case here leave vh null and fall through to the base adapter.
        ItemListAdapter.ItemHolder vh = null;
        switch (viewType) {
            case 14:
                vh = new HuoDongBasicInfoViewHolder(parent, presenter);
                break;
            case 15:
                vh = new HuoDongDetailsAppliersViewHolder(parent);
                break;
            case 16:
                vh = new HuoDongLaunchAndShareViewHolder(parent, presenter);
                break;
            case 17:
                vh = new HuoDongDetailsAuthorViewHolder(parent);
                break;
        }
        if (vh == null) {
            vh = super.onCreateViewHolder(parent, viewType);
        }
        return vh;
    }

    /**
     * A row that carries the applicant list. The list is stored by reference, not copied.
     */
    public class AppliersItem {
        List<DetailsAppliersData> appliers;

        void setAppliers(List<DetailsAppliersData> datas) {
            appliers = datas;
        }

        List<DetailsAppliersData> getAppliers() {
            return appliers;
        }
    }
}
