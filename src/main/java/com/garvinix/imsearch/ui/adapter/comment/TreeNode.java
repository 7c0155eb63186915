/*
 * A tree node for the com.chad.library expandable node API. It carries a nesting level fixed at
 * construction and an integer state that callers may change at any time. It reports neither child
 * nodes nor a footer node.
 */
package com.garvinix.imsearch.ui.adapter.comment;

import java.util.List;

public final class TreeNode extends com.chad.library.adapter.base.entity.node.BaseExpandNode implements com.chad.library.adapter.base.entity.node.NodeFooterImp {
    private final int level;
    private int state;

    public TreeNode(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public List<com.chad.library.adapter.base.entity.node.BaseNode> getChildNode() {
        // Returns null rather than an empty list, so any code walking children must treat them as
        // absent.
        return null;
    }

    @Override
    public com.chad.library.adapter.base.entity.node.BaseNode getFooterNode() {
        return null;
    }
}
