/*
 * Holds a fixed list of six emoji in one shared instance and serves it in two ways. getEmojiGroups
 * cuts the list into pages of at most PAGE_SIZE for the panel. getSpannable turns an emoji's code
 * into text drawn as its picture at 20dp square. The pages are subList views over the fixed list,
 * not copies.
 */
package com.fenvolin.lib.im.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.fenvolin.lib.im.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The emoji the chat offers, in pages of the panel, and their text form shown as pictures.
 */
public class EmojiManager {
    private static final EmojiManager instance = new EmojiManager();
    private static final int PAGE_SIZE = 20;

    /**
     * Arrays.asList gives a fixed-size list, so pages taken from it cannot grow. EmojiGridAdapter
     * copies a page before appending its delete key for this reason.
     */
    private final List<Emoji> emojis = Arrays.asList(
            new Emoji("[smile]", R.drawable.lib_im_emoji_smile),
            new Emoji("[laugh]", R.drawable.lib_im_emoji_laugh),
            new Emoji("[cry]", R.drawable.lib_im_emoji_cry),
            new Emoji("[angry]", R.drawable.lib_im_emoji_angry),
            new Emoji("[love]", R.drawable.lib_im_emoji_love),
            new Emoji("[ok]", R.drawable.lib_im_emoji_ok));

    public static EmojiManager getInstance() {
        return instance;
    }

    /** The emoji in pages of the panel. */
    public List<List<Emoji>> getEmojiGroups() {
        List<List<Emoji>> groups = new ArrayList<List<Emoji>>();
        // Steps by PAGE_SIZE. Six emoji at 20 per page yield one page of six, while 45 emoji would
        // give pages of 20, 20 and 5.
        for (int i = 0; i < emojis.size(); i += PAGE_SIZE) {
            groups.add(emojis.subList(i, Math.min(emojis.size(), i + PAGE_SIZE)));
        }
        return groups;
    }

    /** The code as text that shows the emoji's picture. */
    public SpannableString getSpannable(Context context, String code, int icon) {
        SpannableString span = new SpannableString(code);
        Drawable drawable = context.getResources().getDrawable(icon);
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        // ImageSpan draws the drawable within its bounds, so they are set to a 20dp square, which
        // is 60px at density 3.
        drawable.setBounds(0, 0, size, size);
        // The span covers the whole code, so the text still holds the code (for example "[smile]")
        // but shows the picture in its place.
        span.setSpan(new ImageSpan(drawable), 0, code.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
