/*
 * Lays out HTML that may contain video elements as a vertical list of text items and video items.
 * setContent parses the HTML with Jsoup and calls parseElements. While a video tag remains,
 * parseElements has splitAroundVideo add the text before the first video and the video itself to
 * items, then recurses on the remaining part; once none remains, that rest becomes a final text
 * item. After parsing succeeds, initRecyclerView replaces the child views with one RecyclerView
 * whose adapter reads items. The first time a video is found and the context is an Activity, the
 * window format is switched to translucent.
 */
package com.jalnelix.android.lib.richtext.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jalnelix.android.lib.richtext.htmlspanner.HtmlSpannerManager;
import com.jalnelix.android.lib.richtext.htmlspanner.exception.RichTextParserException;
import com.jalnelix.android.lib.richtext.model.BaseContent;
import com.jalnelix.android.lib.richtext.model.TextContent;
import com.jalnelix.android.lib.richtext.model.TextContentBuilder;
import com.jalnelix.android.lib.richtext.model.VideoContent;
import com.jalnelix.android.lib.richtext.model.VideoContentBuilder;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Elements;

/**
 * ---------------------------------------------
 * <p/>
 * WDRichTextLayout 支持图文与视频混排
 * <p/>
 * ---------------------------------------------
 */

public class WDRichTextLayout extends FrameLayout {

    /**
     * 是否已将window格式设置为{@link android.graphics.PixelFormat#TRANSLUCENT}
     */
    private boolean windowFormatSet = false;

    /**
     * Content items in display order, filled by parseElements and splitAroundVideo and read by the
     * adapter; replaced on each setContent call.
     */
    private List<BaseContent> items;

    public WDRichTextLayout(Context context) {
        super(context);
        init();
    }

    public WDRichTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WDRichTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
    }

    /**
     * 支持自定义字体
     */
    public void setFont(Typeface typeface) {
        // Goes to the object returned by HtmlSpannerManager.getInstance(), the same one used for
        // spanning in parseElements and splitAroundVideo, so it should be set before setContent.
        HtmlSpannerManager.getInstance().setTypeface(typeface);
    }



    public void parseElements(String tagName, Element element) {
        Elements elements = element.getElementsByTag(tagName);
        // Each recursion removes one video by splitting, so the depth of recursion grows with the
        // number of videos.
        if (elements.size() == 0) {
            // With no video left, the whole element, its own tag included, becomes one text item
            // of content type 0.
            String htmlString = element.outerHtml();
            Spannable htmlSpannable = HtmlSpannerManager.getInstance().getSpanner().fromHtml(htmlString);

            TextContent imageTextModel = new TextContentBuilder()
                    .setContentType(0)
                    .setTextAndSpannable(htmlString, htmlSpannable)
                    .build();
            items.add(imageTextModel);
        } else {
            // Done at most once per layout instance because of windowFormatSet; a context that is
            // not an Activity skips it.
            if (!windowFormatSet && getContext() instanceof Activity &&
                    ((Activity) getContext()).getWindow().getAttributes().format != PixelFormat.TRANSLUCENT) {
                ((Activity) getContext()).getWindow().setFormat(PixelFormat.TRANSLUCENT);
                windowFormatSet = true;
            }
            // 把第一个video单独抽出，其余内容拆分后继续递归解析
            Element theRestPart = splitAroundVideo(elements.first());
            parseElements(tagName, theRestPart);
        }
    }

    private void initRecyclerView() {
        // A new RecyclerView and adapter are built on every successful setContent.
        RecyclerView richViewList = new RecyclerView(getContext());
        richViewList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list of earlier content goes, so one list shows the new content.
        removeAllViews();
        addView(richViewList);
        richViewList.setAdapter(new RecyclerView.Adapter() {

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                BaseItemHolder itemHolder;
                // viewType 即为位置，见 getItemViewType
                int contentType = items.get(viewType).getContentType();
                // 100: 第一项, 101: 中间项, 102: 最后一项
                int positionType = 101;
                // Example with 3 items: position 0 gets 100, 1 gets 101, 2 gets 102; a single item
                // gets 100 because the first test wins.
                if (viewType == 0) {
                    positionType = 100;
                } else if (viewType == getItemCount() - 1) {
                    positionType = 102;
                }
                // Content type 1 is the video type set in splitAroundVideo; 0 and any other value
                // get a text holder.
                switch (contentType) {
                    case 1:
                        itemHolder = new VideoItemHolder(parent.getContext(), positionType);
                        break;
                    case 0:
                    default:
                        itemHolder = new RichTextItemHolder(parent.getContext(), positionType);
                        break;
                }
                return itemHolder;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Every holder created above is a BaseItemHolder, since both are assigned to that
                // type.
                if (holder instanceof BaseItemHolder) {
                    ((BaseItemHolder) holder).bind(items.get(position));
                }
            }

            @Override
            public int getItemCount() {
                return items.size();
            }

            @Override
            public int getItemViewType(int position) {
                // Returning the position makes each row its own view type, so holders are not
                // shared between positions and onCreateViewHolder can read the position back from
                // viewType.
                return position;
            }
        });
    }


    public void setContent(String content) {
        // A fresh list on every call; the earlier one is restored if parsing fails.
        List<BaseContent> previousItems = items;
        items = new ArrayList<>();
        try {
            // Parsing starts from the document node, which Jsoup builds with html, head and body
            // elements around the input.
            Document document = Jsoup.parse(content);
            parseElements("video", document);

        } catch (RuntimeException e) {
            items = previousItems;
            throw new RichTextParserException(e);
        }
        initRecyclerView();
    }


    /**
     * 以video元素为界拆分文档：video之前的内容作为文本项、video本身作为视频项加入items，
     * 然后返回包含其余内容的元素，供再次解析。做法是逐层拷贝父节点，
     * 只保留位于当前元素之前或之后的子节点（含文本）。
     *
     * @param element 需要拆分的video元素
     * @return video之后的其余内容
     */
    public Element splitAroundVideo(Element element) {

        String videoUrl = element.attr("src");
        String videoPosterImg = element.attr("poster");
        // level 为 element 的祖先层数，逐层向上拆分
        int level = element.parents().size();
        Element ancestor = element;
        Element elementFore = null;
        Element elementRear = null;
        // Example: body > p > [text a, video, text b]. The first pass, with parent p, gives fore
        // p[a] and rear p[b]. The second pass, with parent body, gives fore body[earlier siblings,
        // p[a]] and rear body[p[b], later siblings]. This goes on up to the document root.
        while (level > 0) {
            // 拷贝父节点，按位置把子节点分到前后两部分
            int pos = ancestor.siblingIndex();
            Element parent = ancestor.parent();
            // Built from the parent's tag, base URI and attributes without its children, which the
            // loop below shares out between the two halves.
            Element fore = new Element(parent.tag(), parent.baseUri(), parent.attributes());
            Element rear = new Element(parent.tag(), parent.baseUri(), parent.attributes());
            // The rear half from the level below goes first, since inside this parent it took the
            // place of the element and came before all later siblings.
            if (elementRear != null) {
                rear.appendChild(elementRear);
            }
            for (int i = 0; i < parent.childNodeSize(); i ++) {
                Node tmp = parent.childNode(i);
                // The child node whose siblingIndex() equals pos is the current element; it goes to neither side.
                if (tmp.siblingIndex() < pos) {
                    // Clones are added, so the live parent being iterated keeps all its children
                    // and the indices stay stable.
                    fore.appendChild(tmp.clone());
                }
                if (tmp.siblingIndex() > pos) {
                    rear.appendChild(tmp.clone());
                }
            }

            // The fore half from below goes last, since it took the place of the element, after
            // all earlier siblings.
            if (elementFore != null) {
                fore.appendChild(elementFore);
            }
            elementFore = fore;
            elementRear = rear;
            ancestor = parent;
            level --;
        }

        // elementFore is null only when the video has no ancestors; otherwise even an empty fore
        // wrapper becomes a text item.
        if (elementFore != null) {
            String htmlString = elementFore.outerHtml();
            Spannable htmlSpannable = HtmlSpannerManager.getInstance().getSpanner().fromHtml(htmlString);

            TextContent imageTextModel = new TextContentBuilder()
                    .setContentType(0)
                    .setTextAndSpannable(htmlString, htmlSpannable)
                    .build();
            items.add(imageTextModel);
        }

        VideoContent videoContentModel = new VideoContentBuilder()
                .setContentType(1)
                .setVideoUrl(videoUrl)
                .setPosterUrl(videoPosterImg)
                .build();

        items.add(videoContentModel);

        // Null when the video has no parent; otherwise a copy of the root holding everything after
        // the video, which parseElements scans next.
        return elementRear;
    }


}
