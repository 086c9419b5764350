package com.elvevik.fenvolin.ui.details.topic;

import android.support.annotation.Nullable;

import com.elvevik.fenvolin.data.model.common.details.TopicDetailsHeadImgData;
import com.elvevik.fenvolin.ui.details.base.DetailsView;

public interface TopicDetailsView extends DetailsView {
    /**
     * Shows the topic's cover and joiners above the list; null only attaches the header.
     */
    void showHeadImg(@Nullable TopicDetailsHeadImgData head);
}
