/*
 * On click, starts the comments activity by class name, passing the product's id as "id" and the
 * comments at hand as "data".
 */
package com.elvevik.fenvolin.view.businessView;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvevik.fenvolin.model.CommentInfo;
import com.elvevik.fenvolin.model.ProductDetailModel;

import java.util.ArrayList;
import java.util.List;

/** "All comments" of a product detail: opens the product's comment list with the comments at hand. */
class CommentMoreClickListener implements View.OnClickListener {

    private final Context context;
    private final ProductDetailModel model;
    private final List<CommentInfo> comments;

    CommentMoreClickListener(ProductCommentView view, Context context, ProductDetailModel model, List<CommentInfo> comments) {
        this.context = context;
        this.model = model;
        this.comments = comments;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // The target is named by a string, so the compiler does not catch a renamed or moved
        // activity class.
        intent.setClassName(context, "com.elvevik.fenvolin.activity.ProductCommentsActivity");
        intent.putExtra("id", model.productID);
        // Copying into an ArrayList gives putExtra a Serializable list type, whatever List was
        // passed in.
        intent.putExtra("data", new ArrayList<CommentInfo>(comments));
        context.startActivity(intent);
    }
}
