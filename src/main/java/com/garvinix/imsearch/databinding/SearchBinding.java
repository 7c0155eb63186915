/*
 * Holds the views of a search layout: a text field with clear and back buttons, result and
 * suggestion lists, history and tag areas, a loading bar, and empty and hint texts. Each is stored
 * once in a public final field after the base ViewDataBinding setup.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchBinding extends ViewDataBinding {
    public final TextView emptyText;
    public final EditText edittext;
    public final FrameLayout flSelectMusic;
    public final RecyclerView resultList;
    public final ImageView clearButton;
    public final ImageView backButton;
    public final LinearLayout historyLayout;
    public final LinearLayout tagLayout;
    public final ProgressBar loadingBar;
    public final TextView hintText;
    public final RecyclerView suggestionList;

    /**
     * Arguments are matched only by position, and many share a type (five TextViews, three
     * LinearLayouts, two ImageViews, two RecyclerViews), so a caller that swaps two of them still
     * compiles but wires the wrong view into a field.
     */
    protected SearchBinding(
        Object bindingComponent/*DataBindingComponent*/,
        View root,
        int localFieldCount,
        TextView emptyText,
        EditText edittext,
        FrameLayout flSelectMusic,
        RecyclerView resultList,
        ImageView clearButton,
        ImageView backButton,
        LinearLayout historyLayout,
        LinearLayout tagHistoryLayout,
        LinearLayout tagLayout,
        ProgressBar loadingBar,
        TextView hintText,
        TextView clearHistoryText,
        TextView popularTagsText,
        TextView recentSearchText,
        RecyclerView suggestionList
    ) {
        super(bindingComponent, root, localFieldCount);
        this.emptyText = emptyText;
        this.edittext = edittext;
        this.flSelectMusic = flSelectMusic;
        this.resultList = resultList;
        this.clearButton = clearButton;
        this.backButton = backButton;
        this.historyLayout = historyLayout;
        this.tagLayout = tagLayout;
        this.loadingBar = loadingBar;
        this.hintText = hintText;
        this.suggestionList = suggestionList;
    }
}
