/*
 * Text view for chat messages that links web addresses, phone numbers and e-mail addresses only
 * when the device has an app for each kind. It also caps its own width and opens tapped http links
 * itself. The constructor probes three intents through TaskRunner.isIntentAvailable() to build the
 * autolink mask. onTouchEvent() then intercepts ACTION_UP on a URL span and passes the address to
 * ImHelper.openUrl().
 */
package com.fenvolin.lib.im.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.fenvolin.lib.im.util.ImHelper;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.util.DensityUtils;
import com.fenvolin.lib.util.ScreenUtils;
import com.fenvolin.lib.util.TaskRunner;

public class IMSpannbleTextView extends TextView {

    private Logger logger = ImHelper.getLogger();

    public IMSpannbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The mask stays 0 when no handler exists. That also switches off the link interception in
        // onTouchEvent(), which requires getAutoLinkMask() != 0.
        int mask = 0;
        if(canOpenWeb(context)) {
            mask = Linkify.WEB_URLS;
        }
        if(canCall(context)) {
            mask = mask | Linkify.PHONE_NUMBERS;
        }
        if(canSendMail(context)) {
            mask = mask | Linkify.EMAIL_ADDRESSES;
        }
        setAutoLinkMask(mask);
        setOnLongClickListener(new LinkLongClickListener(this, context));
        // Width is the smaller of three fifths of the screen and 250dp; on a 1080px screen at 3x
        // density that is min(648, 750) = 648px.
        setMaxWidth(Math.min(ScreenUtils.getScreenWidth(context)*3/5, DensityUtils.dipToPx(context, 250.0F)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            boolean touchEvent = event.getAction() == MotionEvent.ACTION_UP;
            if (isEnabled() && touchEvent && getLinksClickable() && getAutoLinkMask() != 0 && getText() instanceof Spannable && getLayout() != null) {
                // The touched link is found through the current selection range, and only the
                // first span found is checked.
                ClickableSpan[] links = ((Spannable) getText()).getSpans(getSelectionStart(), getSelectionEnd(), ClickableSpan.class);
                if (links.length > 0) {
                    if (links[0] instanceof URLSpan) {
                        String url = ((URLSpan) links[0]).getURL();
                        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                            openUrl((URLSpan)links[0]);
                            // cancelLongPress() keeps the long-click listener from also firing for
                            // this touch. Returning true skips the default span handling for this
                            // event.
                            cancelLongPress();
                            return true;
                        }
                    }
                }
            }

        } catch (Exception e) {

        }
        // Non-http links, and any touch where the lookup threw, get the default TextView handling.
        return super.onTouchEvent(event);
    }

    private void openUrl(URLSpan span) {
        ImHelper.openUrl(getContext(), span.getURL());
    }

    private boolean canOpenWeb(Context context) {
        Uri uri = Uri.parse("http://www.qq.com");
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        return TaskRunner.isIntentAvailable(context, intent);
    }

    private boolean canCall(Context context) {
        Uri uri = Uri.parse("tel:");
        Intent intent = new Intent(Intent.ACTION_CALL,uri);
        return TaskRunner.isIntentAvailable(context, intent);
    }

    private boolean canSendMail(Context context) {
        Uri uri = Uri.parse("mailto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO,uri);
        return TaskRunner.isIntentAvailable(context, intent);
    }
}
