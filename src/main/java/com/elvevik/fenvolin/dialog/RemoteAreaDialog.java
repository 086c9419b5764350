/*
 * Untitled dialog that shows the "remoteArea" text from its arguments and closes when the cancel
 * view is tapped.
 */
package com.elvevik.fenvolin.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.elvevik.fenvolin.R;

public class RemoteAreaDialog extends  DialogFragment implements View.OnClickListener{

    String remoteArea;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The title has to be removed before DialogFragment installs this view as the dialog's
        // content, which happens after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = inflater.inflate(2130903197, container);
        remoteArea = getArguments().getString("remoteArea");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        // An empty or missing "remoteArea" leaves the layout's own text in place.
        if(!TextUtils.isEmpty(remoteArea))
            tvContent.setText(remoteArea);

    }

    @Override
    public void onClick(View v) {
        // Only the cancel view is wired to this listener; any other id does nothing.
        switch (v.getId()){
            case R.id.tv_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }



}
