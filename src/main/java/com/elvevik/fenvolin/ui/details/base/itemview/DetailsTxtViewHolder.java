/*
 * Renders a text item whose content may hold HTML anchor tags as tappable, underlined labels.
 * bindText finds each anchor with a regex and replaces the whole tag by its label. It attaches a
 * UrlSpan that remembers the label's range in the rebuilt text. UrlMovementMethod, one static
 * instance shared by all bound views, sends a tap to the first UrlSpan under it only when the tap
 * falls inside that span's stored range. The span then records a "Hyperlink" stats event and opens
 * the URL through the router service, and it draws its own underline as a line background.
 */
package com.elvevik.fenvolin.ui.details.base.itemview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.LineBackgroundSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.IDLApplication;
import com.elvevik.fenvolin.data.model.common.details.DetailsTxtData;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;
import com.fenvolin.lib.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DetailsTxtViewHolder extends ItemListAdapter.ItemHolder {

    TextView textView;
    private DetailsTxtData txtData;

    /**
     * segments and spans are index-aligned: entry i of spans is the UrlSpan for segment i, or null
     * when that segment is plain text. Both are cleared at the start of every bind.
     */
    List<String> segments = new ArrayList<String>();
    List<Object> spans = new ArrayList<Object>();

    public DetailsTxtViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.idl_item_rec_details_content, parent, false));
        textView = (TextView) itemView;
    }


    @Override
    public void bindItem(Object obj) {
        DetailsTxtData data = (DetailsTxtData) obj;
        bindText(data);
    }

    public void bindText(DetailsTxtData data) {
        txtData = data;
        // While matching, nextIndex is the position in the original text up to which segments have
        // been taken; later it is reused as a position in the rebuilt text.
        int nextIndex = 0;
        segments.clear();
        spans.clear();
        if (!TextUtils.isEmpty(data.getTxt())) {
            // Group 1 captures the href value and group 2 the label, and the label may not contain
            // '<'. Anchors written differently stay in the text as raw markup.
            String pattern = "<a[^>]*href\\s*=\\s*['\\\"]([^\\\"]*)['\\\"][^>]*>([^<]*)</a>";
            Pattern p = Pattern.compile(pattern);
            Matcher m = p.matcher(data.getTxt());

            while (m.find()) {
                if (m.groupCount() == 2) {
                    // Text between the previous match and this one becomes a plain segment. Adding
                    // its length moves nextIndex exactly onto m.start().
                    if(nextIndex!=m.start()){
                        segments.add(data.getTxt().substring(nextIndex,m.start()));
                        spans.add(null);
                        nextIndex+=segments.get(segments.size()-1).length();
                    }
                    segments.add(m.group(2));
                    spans.add(new UrlSpan(m.group(1), itemView.getContext().getResources().getColor(R.color.idl_text_link_under_line),
                            DensityUtils.dipToPx(itemView.getContext(),2f)));
                    // Advancing by the whole tag length lands nextIndex on m.end(). For "ab<a
                    // href='u'>cd</a>ef", "ab" moves it to 2 and the 18-character tag moves it to
                    // 20; "ef" is added after the loop.
                    nextIndex+=m.group().length();
                }
            }
        }
        // The custom movement method is installed even for text without links, so taps on plain
        // text still pass through UrlMovementMethod.
        textView.setMovementMethod(UrlMovementMethod.obtainInstance());
        if (segments.size() == 0) {
            textView.setText(data.getTxt());
        } else {
            // The rest of the original text after the last anchor is appended as a final plain
            // segment, which may be empty.
            segments.add(data.getTxt().substring(nextIndex));
            spans.add(null);
            StringBuilder sb = new StringBuilder();
            for (String s : segments) {
                sb.append(s);
            }
            SpannableString ss = new SpannableString(sb.toString());
            // nextIndex now counts in the rebuilt string, where labels replace whole tags. In the
            // example, "ab", "cd" and "ef" give the link the range 2 to 4.
            nextIndex=0;
            for (int i = 0; i < segments.size(); i++) {
                if (spans.get(i) != null) {
                    int start=nextIndex;
                    int end=nextIndex + segments.get(i).length();
                    Object span=spans.get(i);
                    if(span instanceof UrlSpan){
                        ((UrlSpan) span).setStart(start);
                        ((UrlSpan) span).setEnd(end);
                    }
                    // link spans are set from 0; their own range is kept in start/end
                    if(spans.get(i) instanceof UrlSpan){
                        // Because each link span is attached from 0, it overlaps all earlier text
                        // and earlier links. Taps and underlines therefore filter by the stored
                        // start and end rather than by the span's attached range.
                        ss.setSpan(spans.get(i), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }else {
                        ss.setSpan(spans.get(i), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                nextIndex += segments.get(i).length();
            }
            textView.setText(ss);
        }
    }

    /**
     * Extends LinkMovementMethod but resolves taps against UrlSpan's own range. This is needed
     * because the spans' attached ranges begin at offset 0.
     */
    public static class UrlMovementMethod extends LinkMovementMethod {
        private static UrlMovementMethod instance = null;

        /**
         * The instance is created lazily on first request and then shared by every
         * DetailsTxtViewHolder that binds.
         */
        public static UrlMovementMethod obtainInstance() {
            if (instance == null) {
                instance = new UrlMovementMethod();
            }
            return instance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();

            // Only the finger-up action is handled here; every other action, and an up with no
            // UrlSpan under it, goes to LinkMovementMethod.
            if (action == MotionEvent.ACTION_UP) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Converts the touch point into layout coordinates: subtract the padding and add
                // the scroll. The point is then mapped to a line and a character offset.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                // Several link spans can cover one offset since all start at 0, but only the first
                // one returned is tested.
                UrlSpan[] link = buffer.getSpans(off, off, UrlSpan.class);

                if (link.length == 0) {
                    Selection.removeSelection(buffer);

                } else {
                    // The tap fires only when off is within that span's label range, inclusive at
                    // both ends. True is returned in both cases, so the default link handling
                    // never runs for this touch.
                    if(link[0].getStart()<= off && link[0].getEnd()>=off){
                        link[0].onClick(widget);
                    }
                    return true;
                }
            }

            return super.onTouchEvent(widget, buffer, event);
        }
    }

    /**
     * An inner class, not static, so onClick can read the holder's txtData when it records the
     * stats event.
     */
    public class UrlSpan extends ClickableSpan implements LineBackgroundSpan {
        private final String url;
        private Paint underlinePaint;
        private int start;
        private int end;

        /**
         * lineStrokeWidth is in pixels; bindText passes 2 dp converted to pixels.
         */
        public UrlSpan(String url, int underLineColor, int lineStrokeWidth) {
            this.url = url;
            underlinePaint = new Paint();
            underlinePaint.setColor(underLineColor);
            underlinePaint.setStrokeWidth(lineStrokeWidth);
        }

        @Override
        public void onClick(View widget) {
            // txtData is read at click time, so the event carries the infoId of the data this
            // holder was bound to last.
            IDLApplication.getInstance().getBusinessComponent().getStatsManager().createEvent("Hyperlink").addParam("infoId", String.valueOf(txtData.getInfoId())).commit();
            IDLApplication.getInstance().getBusinessComponent().getRouterService().open(widget.getContext(), url);

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // keeps the plain text style; the underline is drawn in drawBackground
        }

        @Override
        public void drawBackground(Canvas c, Paint p, int left, int right, int top, int baseline, int bottom, CharSequence text, int start, int end, int lnum) {
            // Intersects this line's character range with the link's own range. Lines before the
            // link give tmpStart greater than tmpEnd and draw nothing.
            int tmpStart = Math.max(start, this.start);
            int tmpEnd = Math.min(end, this.end);

            if (tmpStart <= tmpEnd) {
                // startLeft is the width of the line's text before the link part and sets the x
                // offset; len is the width of the link part.
                int startLeft = (int) p.measureText(text, start, tmpStart);
                int len = (int) p.measureText(text, tmpStart, tmpEnd);

                // The underline sits two stroke widths below the baseline; with a 4 px stroke it
                // lies 8 px below.
                c.drawLine(left + startLeft, baseline + underlinePaint.getStrokeWidth() * 2, left + startLeft + len, baseline + underlinePaint.getStrokeWidth() * 2, underlinePaint);
            }
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }
    }
}
