package com.elvevik.fenvolin.template.support.fragment;

import com.elvevik.fenvolin.request.RequestHandler;
import com.elvevik.fenvolin.request.StartArea;
import com.fenvolin.net.error.ErrorInfo;

/**
 * Hands the replies of a TemplateFragment's requests (msg.what = the request's id) back to it,
 * and gives the requests the fragment's path and reqID.
 */
class FragmentHandler extends RequestHandler {

    private final TemplateFragment<?, ?> fragment;

    FragmentHandler(TemplateFragment<?, ?> fragment) {
        this.fragment = fragment;
    }

    @Override
    protected StartArea getStartArea() {
        return StartArea.create(fragment.getPath().getValue());
    }

    @Override
    protected String getReqID() {
        // BaseFragment.getTitle() answers the activity's reqID.
        return fragment.getTitle();
    }

    @Override
    protected void onSuccess(int what, Object response) {
        fragment.onResult(what, response);
    }

    @Override
    protected void onFail(int what, ErrorInfo errorInfo) {
        fragment.onError(what, errorInfo);
    }
}
