/*
 * Part of the stand-in for TUIKit's chat module (com.tencent.liteav.tuikit:tuichat, not served
 * here): the face panel under the chat input. A grid of the faces FaceManager knows, ending in a
 * delete key; taps go to the listener.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.face;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tuikit.tuichat.component.face.CustomFace;
import com.tencent.qcloud.tuikit.tuichat.component.face.Emoji;
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager;

import java.util.List;

/**
 * Builds, on each view creation, an eight-column grid with one cell per emoji from FaceManager
 * plus a final delete cell. Each cell draws its face key through FaceManager, and taps go to the
 * current listener as a face or a delete; this stub never calls onCustomFaceClick.
 */
public class FaceFragment extends Fragment {
    private static final int COLUMNS = 8;
    private static final String DELETE = "\u232B";

    private OnEmojiClickListener listener;

    public static FaceFragment Instance() {
        return new FaceFragment();
    }

    public void setListener(OnEmojiClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<Emoji> emojis = FaceManager.getEmojiList();
        GridView grid = new GridView(requireContext());
        grid.setNumColumns(COLUMNS);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return emojis.size() + 1;
            }

            @Override
            public Object getItem(int position) {
                return position < emojis.size() ? emojis.get(position) : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                int padding = Math.round(8 * parent.getResources().getDisplayMetrics().density);
                cell.setPadding(0, padding, 0, padding);
                if (position < emojis.size()) {
                    FaceManager.handlerEmojiText(cell, emojis.get(position).getFaceKey(), false);
                } else {
                    cell.setText(DELETE);
                }
                return cell;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (listener == null) {
                return;
            }
            if (position < emojis.size()) {
                listener.onEmojiClick(emojis.get(position));
            } else {
                listener.onEmojiDelete();
            }
        });
        return grid;
    }

    public interface OnEmojiClickListener {
        void onEmojiDelete();

        void onEmojiClick(Emoji emoji);

        void onCustomFaceClick(int groupIndex, CustomFace customFace);
    }
}
