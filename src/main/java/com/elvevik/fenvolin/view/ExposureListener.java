package com.elvevik.fenvolin.view;

import java.util.List;

/** Told which rows of a ReportProductListView stayed on screen after a scroll. */
public interface ExposureListener {

    void onExposure(ReportProductListView view, List<Integer> positions);
}
