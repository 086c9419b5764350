/*
 * Maps a tapped list object to what the tap does. Only a FavCluster yields an action, which starts
 * ProductClusterActivity with the cluster's id and title as the extras guessid and guessname.
 */
package com.elvevik.fenvolin.action;

import android.content.Context;
import android.content.Intent;

import com.elvevik.fenvolin.activity.ProductClusterActivity;
import com.elvevik.fenvolin.request.FavCluster;

/** The action of a list item: a favourite cluster opens its products; null for other items. */
public class ItemActionFactory {

    public static ItemAction createAction(final Context context, Object item) {
        if (item instanceof FavCluster) {
            final FavCluster cluster = (FavCluster) item;
            return new ItemAction() {
                @Override
                public void execute(int from) {
                    Intent intent = new Intent(context, ProductClusterActivity.class);
                    intent.putExtra("guessid", cluster.id);
                    intent.putExtra("guessname", cluster.title);
                    context.startActivity(intent);
                }
            };
        }
        // Every item that is not a FavCluster lands here, so callers must check for null before
        // calling execute.
        return null;
    }
}
