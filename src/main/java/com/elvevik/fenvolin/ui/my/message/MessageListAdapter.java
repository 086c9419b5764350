/*
 * Holds the rows of a message list for a RecyclerView. add takes a RespMessage and keeps only the
 * messages whose msgType is 0 or 1. It then builds one flat list with the response itself at index
 * 0, followed by those messages. getItemViewType maps index 0 to type 10 and later indices to type
 * 11, and createItemHolder turns those types into a system-header holder or a personal-message
 * holder. The view reads items through getItemCount and getItem, while messages keeps the
 * response's unfiltered list, which getItemViewType filters again to count the message rows.
 */
package com.elvevik.fenvolin.ui.my.message;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.data.model.response.RespMessage;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends ItemListAdapter{

    /**
     * Rows in display order: the RespMessage header first, then the visible MessageInfo entries.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Holds the unfiltered list from the last response, so its size can exceed the number of
     * message rows in items.
     */
    private List<RespMessage.MessageInfo>  messages = new ArrayList<>();

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    public ItemListAdapter.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void add(Object data) {
        if(data instanceof RespMessage){
            RespMessage respMessage = (RespMessage)data;
            // Each add replaces the whole list instead of appending to it, so the header row
            // appears once, at index 0.
            items.clear();

            messages = respMessage.getMsgs();
            List<RespMessage.MessageInfo> showList = filterVisibleMessages(messages);
            // The header row is the response object itself, which MessageSystemViewHolder later
            // casts back to RespMessage.
            items.add(data);
            for(int i =0;i < showList.size(); i++){
                items.add(showList.get(i));
            }

            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public void remove(Object data) {
        if(data instanceof RespMessage){
            items.addAll(filterVisibleMessages(((RespMessage) data).getMsgs()));
            messages.addAll(filterVisibleMessages(((RespMessage) data).getMsgs()));

        }
        notifyDataSetChanged();
    }

    @Override
    public void insert(Object data, int position) {
        if(data instanceof RespMessage){
            messages.addAll(position, filterVisibleMessages(((RespMessage) data).getMsgs()));
            items.addAll(position, filterVisibleMessages(((RespMessage) data).getMsgs()));
        }
        notifyDataSetChanged();
    }

    //过滤出可见消息
    private List<RespMessage.MessageInfo> filterVisibleMessages(List<RespMessage.MessageInfo> dataList){
        List<RespMessage.MessageInfo> filterList = new ArrayList<>();
        // Keeps the input order; for example, types [0, 2, 1] give a list of the first and third
        // entries.
        for(int i =0; i<dataList.size(); i++ ){
            int msgType = dataList.get(i).getMsgType();
            if(msgType ==0
                    || msgType ==1){
                filterList.add(dataList.get(i));
            }
        }
        return filterList;
    }

    // 10: system message header, 11: personal message
    @Override
    public int getItemViewType(int position) {
        // Example: with three visible messages, position 0 gives 10, positions 1 to 3 give 11, and
        // any later position keeps -1.
        int viewType = -1;
        if(position==0){
            viewType = 10;
        }else if(position>0 && position<= filterVisibleMessages(messages).size()){
            viewType = 11;
        }
        return viewType;

    }

    /**
     * Returns null for any type other than 10 or 11, such as the -1 from getItemViewType.
     */
    public ItemHolder createItemHolder(ViewGroup parent, int viewType) {
        ItemHolder vh = null;
        switch (viewType) {
            case 10:
                vh = new MessageSystemViewHolder(parent.getContext());
                break;
            case 11:
                vh = new MessagePersonalViewHolder(parent.getContext());
                break;
            default:
                break;
        }
        return vh;
    }


}
