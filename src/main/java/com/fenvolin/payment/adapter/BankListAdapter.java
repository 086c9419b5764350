/*
 * Expandable list in which the groups are card types and the children are the banks under each
 * type. setData copies the map's keys into cardTypes, so group order is the HashMap's iteration
 * order, and every group or child lookup goes through that list into the map. Both counts stay 0
 * until setData runs. Child rows reuse convertView through a holder, while group rows are inflated
 * fresh each time.
 */
package com.fenvolin.payment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.android.internal.util.Predicate;
import com.fenvolin.payment.R;
import com.fenvolin.payment.model.BankInfo;
import com.fenvolin.payment.model.CardType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class BankListAdapter extends BaseExpandableListAdapter {
    private Context context;
    private HashMap<CardType, ArrayList<BankInfo>> banksByType;
    private List<CardType> cardTypes;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public BankListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's map itself rather than a copy, and datas must be non-null because keySet
     * is called on it. No change notification is sent here.
     */
    public void setData(HashMap<CardType, ArrayList<BankInfo>> datas) {
        this.banksByType = datas;
        cardTypes = new ArrayList<>();
        Set<CardType> keys = banksByType.keySet();
        for (CardType key : keys) {
            cardTypes.add(key);
        }
    }

    @Override
    public int getGroupCount() {
        return cardTypes == null ? 0 : cardTypes.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every key must map to a non-null list, because size() is called on the lookup result.
        return banksByType == null ? 0 : banksByType.get(cardTypes.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return cardTypes.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return banksByType.get(cardTypes.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, which matches hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // convertView is ignored, so each group row is a newly inflated layout showing the type's
        // cardName.
        View groupView = View.inflate(context, R.layout.pay_item_support_bans_list_group, null);
        TextView title = (TextView) groupView.findViewById(R.id.support_banks_type);
        title.setText(cardTypes.get(groupPosition).cardName);
        return groupView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        View childView;
        // A recycled child view already carries its holder in the tag, so only new views are
        // inflated and have the TextView looked up.
        if (convertView == null) {
            childViewHolder = new ChildViewHolder();
            childView = View.inflate(context, R.layout.pay_item_support_banks_list_child, null);
            childViewHolder.bankName = (TextView) childView.findViewById(R.id.support_banks_name);
            childView.setTag(childViewHolder);
        } else {
            childView = convertView;
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        childViewHolder.bankName.setText(banksByType.get(cardTypes.get(groupPosition)).get(childPosition).bankName);
        return childView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static class  ChildViewHolder {
        TextView bankName;

        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }
    }
}
