/*
 * Feeds a RecyclerView with full-size image previews, one per path, each with a selection toggle.
 * The adapter keeps the caller's selectedPaths list and changes it in place when a toggle is
 * tapped, after the listener approves, then passes the whole list back through onSelectChanged.
 * Each row takes its toggle state from that list when it is bound.
 */
package com.elvevik.fenvolin.ui.common.imageselector.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.business.image.ImagePathUtil;
import com.qualator.wdimage.imagelib.view.zoomable.RegionDecodeZoomableDrawee;

import java.util.List;

public class PreviewAdapter extends RecyclerView.Adapter<PreviewAdapter.VH> {

    private List<String> imagePaths;
    /**
     * The caller's own list object. Taps add and remove paths here, so the caller sees every
     * change without copying.
     */
    private List<String> selectedPaths;
    private SelectImgAdapter.OnImageSelectListener selectListener;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public PreviewAdapter(List<String> pathList, List<String> selectPath, SelectImgAdapter.OnImageSelectListener selectListener) {
        this.imagePaths = pathList;
        this.selectedPaths = selectPath;
        this.selectListener = selectListener;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        final VH vh = new VH(parent);
        vh.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, taps change nothing, because both the approval and the change
                // report go through it.
                if(selectListener != null){

                    // The current state is read from the toggle view's selected flag, not from
                    // selectedPaths. The path is removed and the row rebound as unselected only if
                    // canUnselect agrees.
                    if(vh.isSelected() && selectListener.canUnselect(vh.getImagePath())){ //当前图片是已选，并且用户允许取消选中
                        selectedPaths.remove(vh.getImagePath());
                        vh.bindImage(vh.getImagePath(),false);
                        selectListener.onSelectChanged(selectedPaths);
                    }else if(!vh.isSelected() && selectListener.canSelect(vh.getImagePath())){//当前图片是未选，且用户允许选中
                        selectedPaths.add(vh.getImagePath());
                        vh.bindImage(vh.getImagePath(),true);
                        selectListener.onSelectChanged(selectedPaths);
                    }
                }
            }
        });
        return vh;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        String uriPath = imagePaths.get(position);
        // State is looked up in selectedPaths on every bind, so a recycled holder cannot keep the
        // previous row's toggle.
        holder.bindImage(uriPath, selectedPaths.contains(uriPath));
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    static class VH extends RecyclerView.ViewHolder{

        private String imagePath;

        @BindView(R.id.idl_dv_preview)
        RegionDecodeZoomableDrawee drawee;
        @BindView(R.id.idl_img_selected)
        ImageView imgSelect;

        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }

        public VH(ViewGroup parent){
            // Inflated without attaching to parent, because RecyclerView attaches item views
            // itself.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.idl_item_rec_preview_select_img,parent,false));
            ButterKnife.bind(this, itemView);
        }

        public void setClickListener(View.OnClickListener clickListener){
            // Only the toggle icon gets the listener. Taps elsewhere on the row reach no selection
            // code.
            imgSelect.setOnClickListener(clickListener);
        }

        /**
         * Stores the path for the click handler, reloads the image through ImagePathUtil.parse,
         * and sets the flag that isSelected reads back. Calling it from the click handler
         * therefore reloads the picture as well.
         */
        public void bindImage(String uriPath, boolean selected){
            imagePath = uriPath;
            drawee.loadImage(ImagePathUtil.parse(uriPath));
            imgSelect.setSelected(selected);
        }

        public String getImagePath(){
            return imagePath;
        }

        public boolean isSelected(){
            return imgSelect.isSelected();
        }
    }
}
