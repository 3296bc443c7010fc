// Stand-in for ExpandableTextView (com.ctetin.expandabletextviewlibrary), which no registry serves: only the members
// the app calls. Text longer than four lines is shown folded to four (ending in "…") when expanding is allowed; a
// tap unfolds it, and another folds it back when contracting is allowed. Once laid out, the listener gets the full
// line count and whether the text can be expanded.
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class ExpandableTextView extends TextView {
    private static final int FOLDED_LINES = 4;

    private String content = "";
    private boolean needExpend = true;
    private boolean needContract = true;
    private boolean expandable;
    private boolean expanded;
    private OnGetLineCountListener lineCountListener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        setOnClickListener(v -> toggle());
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content == null ? "" : content;
        expanded = false;
        expandable = false;
        setMaxLines(Integer.MAX_VALUE);
        setText(this.content);
        post(() -> {
            int lines = getLineCount();
            expandable = needExpend && lines > FOLDED_LINES;
            if (expandable) setMaxLines(FOLDED_LINES);
            if (lineCountListener != null) lineCountListener.onGetLineCount(lines, expandable);
        });
    }

    public void setNeedExpend(boolean needExpend) {
        this.needExpend = needExpend;
    }

    public void setNeedContract(boolean needContract) {
        this.needContract = needContract;
    }

    public void setOnGetLineCountListener(OnGetLineCountListener listener) {
        lineCountListener = listener;
    }

    private void toggle() {
        if (!expandable || (expanded && !needContract)) return;
        expanded = !expanded;
        setMaxLines(expanded ? Integer.MAX_VALUE : FOLDED_LINES);
    }

    public interface OnGetLineCountListener {
        void onGetLineCount(int lineCount, boolean canExpand);
    }
}
