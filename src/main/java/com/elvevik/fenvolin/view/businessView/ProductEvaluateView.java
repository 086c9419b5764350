/*
 * Shows an item's evaluation summary. The constructor taking an ItemEvaluate inflates the layout,
 * writes the evaluation sum into the count label, makes the whole view clickable through an
 * EvaluateClickListener and binds the evaluation's report. bindReport fills the head image, the
 * name, an info line, a hobby line, the remark and up to three thumbnails in a three-column grid.
 * The attribute-set constructor inflates nothing and binds nothing.
 */
package com.elvevik.fenvolin.view.businessView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.imagefetcher.ImageFetcher;
import com.elvevik.fenvolin.utils.DisplayUtils;
import com.elvevik.fenvolin.view.GridLayout;
import com.elvevik.fenvolin.view.KDImageView;
import com.jalnelix.vap.api.kdserver.model.ItemDetail.ItemEvaluate;
import com.jalnelix.vap.api.kdserver.model.ItemReport;

import java.util.List;

public class ProductEvaluateView extends LinearLayout implements View.OnClickListener{

    String itemId;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * itemEvaluate and its report must be non-null, since both are dereferenced here and in
     * bindReport; the count shows as the sum in parentheses with a unit suffix.
     */
    public ProductEvaluateView(Context context, ItemEvaluate itemEvaluate) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.product_detail_evaluate_view_layout, this);
        TextView evaluateCount = (TextView) findViewById(R.id.evaluate_count);
        evaluateCount.setText("("+itemEvaluate.getSum()+"条)");
        setOnClickListener(new EvaluateClickListener(this,context,itemEvaluate));
        bindReport(itemEvaluate.getReport());
    }

    public ProductEvaluateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemId(String itemId){
        this.itemId = itemId;
    }

    /**
     * Requires getRemark() to be non-null; the name and job are always set, while age, city and
     * hobby are skipped when empty.
     */
    private void bindReport(ItemReport report) {
        KDImageView headImage = (KDImageView) findViewById(R.id.report_head_image);
        TextView reportName = (TextView) findViewById(R.id.report_msater_name);
        TextView reportInfo = (TextView) findViewById(R.id.report_info);
        TextView reportHobby = (TextView) findViewById(R.id.report_hobby);
        TextView reportRemark = (TextView) findViewById(R.id.report_remark);
        GridLayout reportImages = (GridLayout) findViewById(R.id.gridlayout);

        ImageFetcher.loadImage(headImage, report.getHeadImg());
        reportName.setText(report.getMasterSurName());
        // Joins age (with its suffix), city and job with spaces; for example age "30", no city and
        // job "chef" give "30" plus the age suffix, a space, then "chef".
        String info = "";
        if (!TextUtils.isEmpty(report.getMasterAge())) {
            info += report.getMasterAge() + "岁 ";
        }
        if (!TextUtils.isEmpty(report.getCity())) {
            info += report.getCity() + " ";
        }
        info += report.getJob();
        reportInfo.setText(info);

        if (!TextUtils.isEmpty(report.getHobby())) {
            // Splits on the ideographic comma and rejoins the trimmed parts with " | ", so "a、
            // b、c" becomes "a | b | c". With an empty hobby, the hobby view keeps its previous
            // text.
            String[] hobbyText = report.getHobby().split("、");
            StringBuilder hobby = new StringBuilder();
            for (int i = 0; i < hobbyText.length; i ++) {
                String tmp = hobbyText[i].trim();
                if (i == hobbyText.length - 1) {
                    //最后一个不加分割符
                    hobby.append(tmp);
                } else {
                    hobby.append(tmp + " | ");
                }
            }
            reportHobby.setText(hobby.toString());
        }

        // Newlines are removed rather than replaced by spaces, so the text on either side runs
        // together.
        String remarkText = report.getRemark().replaceAll("\n", "");
        reportRemark.setText(remarkText);
        if (report.getImgArray() != null && report.getImgArray().size() > 0) {
            // The grid is cleared only when there are images; with none, it keeps any views it
            // already held.
            reportImages.removeAllViews();
            reportImages.setColumnCount(3);

            List<String> imgList = report.getImgArray();
            // At most three images are shown
            for (int i = 0; i < (imgList.size() > 3 ? 3 : imgList.size()); i ++) {
                // Each thumbnail is created in code and added with the grid's default layout
                // params.
                KDImageView image = new KDImageView(getContext());
                ImageFetcher.loadImage(image, imgList.get(i), DisplayUtils.dipToPx(3f));
                reportImages.addView(image);
            }
        }
    }

    @Override
    public void onClick(View v) {
    }
}
