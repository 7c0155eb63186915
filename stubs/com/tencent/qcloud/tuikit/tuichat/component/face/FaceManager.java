/*
 * Part of the stand-in for TUIKit's chat module (com.tencent.liteav.tuikit:tuichat, not served
 * here). Face keys such as "[微笑]" travel as text; shown text draws each known key as its face.
 * TUIKit draws faces from its image assets; the stand-in draws Unicode emoji over the keys.
 */
package com.tencent.qcloud.tuikit.tuichat.component.face;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ReplacementSpan;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FaceManager {
    private static final Pattern FACE_KEY = Pattern.compile("\\[[^\\[\\]]{1,8}\\]");
    private static final Map<String, Emoji> EMOJIS = new LinkedHashMap<>();

    static {
        String[][] faces = {
                {"[微笑]", "\uD83D\uDE0A"}, {"[大笑]", "\uD83D\uDE04"}, {"[偷笑]", "\uD83E\uDD2D"},
                {"[害羞]", "\uD83D\uDE33"}, {"[色]", "\uD83D\uDE0D"}, {"[亲亲]", "\uD83D\uDE18"},
                {"[调皮]", "\uD83D\uDE1C"}, {"[得意]", "\uD83D\uDE0E"}, {"[疑问]", "\uD83E\uDD14"},
                {"[惊讶]", "\uD83D\uDE2E"}, {"[流泪]", "\uD83D\uDE22"}, {"[大哭]", "\uD83D\uDE2D"},
                {"[发怒]", "\uD83D\uDE20"}, {"[委屈]", "\uD83E\uDD7A"}, {"[睡]", "\uD83D\uDE34"},
                {"[晕]", "\uD83D\uDE35"}, {"[尴尬]", "\uD83D\uDE05"}, {"[再见]", "\uD83D\uDC4B"},
                {"[强]", "\uD83D\uDC4D"}, {"[OK]", "\uD83D\uDC4C"}, {"[握手]", "\uD83E\uDD1D"},
                {"[爱心]", "\u2764\uFE0F"}, {"[玫瑰]", "\uD83C\uDF39"}, {"[礼物]", "\uD83C\uDF81"},
        };
        for (String[] face : faces) {
            EMOJIS.put(face[0], new Emoji(face[0], face[1]));
        }
    }

    public static ArrayList<Emoji> getEmojiList() {
        return new ArrayList<>(EMOJIS.values());
    }

    public static boolean isFaceChar(String faceChar) {
        return EMOJIS.containsKey(faceChar);
    }

    /**
     * Shows content in the view with its face keys drawn as faces. typing keeps the cursor where
     * it was (for an input field).
     */
    public static void handlerEmojiText(TextView comment, CharSequence content, boolean typing) {
        if (comment == null) {
            return;
        }
        if (content == null) {
            comment.setText(null);
            return;
        }
        SpannableStringBuilder sb = new SpannableStringBuilder(content);
        Matcher m = FACE_KEY.matcher(content);
        while (m.find()) {
            Emoji emoji = EMOJIS.get(m.group());
            if (emoji != null) {
                sb.setSpan(new EmojiSpan(emoji.unicode), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        int selection = comment.getSelectionStart();
        comment.setText(sb);
        if (typing && comment instanceof EditText && selection >= 0 && selection <= comment.length()) {
            ((EditText) comment).setSelection(selection);
        }
    }

    /** Draws a face over the text of its key. */
    private static final class EmojiSpan extends ReplacementSpan {
        private final String face;

        EmojiSpan(String face) {
            this.face = face;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            if (fm != null) {
                paint.getFontMetricsInt(fm);
            }
            return Math.round(paint.measureText(face));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            canvas.drawText(face, x, y, paint);
        }
    }
}
