/*
 * Binds fragment_watch_subject, a NestedScrollView-rooted screen. It holds a teacher avatar and
 * name labels, a FlowLayout, a subject RecyclerView, several text labels, and three untyped Views:
 * line, line2 and view_line. Both inflate overloads pass the new tree to bind, which looks up
 * twelve ids in a fixed order and returns a binding only when every one resolves. The first id not
 * found becomes a NullPointerException naming it. So a layout that drops or renames any of these
 * views fails at bind time rather than on a later field access.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.FlowLayout;
import com.bellevik.live.widget.RoundImageView;

public final class FragmentWatchSubjectBinding implements ViewBinding {

    @NonNull
    public final RoundImageView ivTeacherAvatar;

    @NonNull
    public final FlowLayout layFlowAvatar;

    /**
     * Typed only as View, so bind applies no cast and accepts any widget under this id; the same
     * holds for line2 and viewLine.
     */
    @NonNull
    public final View line;

    @NonNull
    public final View line2;

    @NonNull
    public final RecyclerView recyclerSubject;

    /**
     * Private and reachable through getRoot; it is the scrolling container that bind received.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Separate from textview below; the two fields come from the distinct ids textView2 and
     * textview.
     */
    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textview;

    @NonNull
    public final TextView tvSignNum;

    @NonNull
    public final TextView tvSubjectNum;

    @NonNull
    public final TextView tvTeacher;

    @NonNull
    public final TextView tvTeacherName;

    @NonNull
    public final View viewLine;

    private FragmentWatchSubjectBinding(@NonNull NestedScrollView rootView, @NonNull RoundImageView ivTeacherAvatar, @NonNull FlowLayout layFlowAvatar, @NonNull View line, @NonNull View line2, @NonNull RecyclerView recyclerSubject, @NonNull TextView textView2, @NonNull TextView textview, @NonNull TextView tvSignNum, @NonNull TextView tvSubjectNum, @NonNull TextView tvTeacher, @NonNull TextView tvTeacherName, @NonNull View viewLine) {
        this.rootView = rootView;
        this.ivTeacherAvatar = ivTeacherAvatar;
        this.layFlowAvatar = layFlowAvatar;
        this.line = line;
        this.line2 = line2;
        this.recyclerSubject = recyclerSubject;
        this.textView2 = textView2;
        this.textview = textview;
        this.tvSignNum = tvSignNum;
        this.tvSubjectNum = tvSubjectNum;
        this.tvTeacher = tvTeacher;
        this.tvTeacherName = tvTeacherName;
        this.viewLine = viewLine;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public NestedScrollView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentWatchSubjectBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so there are no container layout params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWatchSubjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the attachToParent flag alone decides the addView call below,
        // which then requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_watch_subject, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWatchSubjectBinding bind(@NonNull View rootView) {
        // id is advanced before each of the twelve lookups. For example, if the first four resolve
        // and recycler_subject does not, id is left at recycler_subject and the message names it.
        int id = R.id.iv_teacher_avatar;
        RoundImageView ivTeacherAvatar = (RoundImageView) rootView.findViewById(R.id.iv_teacher_avatar);
        if (ivTeacherAvatar != null) {
            id = R.id.lay_flow_avatar;
            FlowLayout layFlowAvatar = (FlowLayout) rootView.findViewById(R.id.lay_flow_avatar);
            if (layFlowAvatar != null) {
                id = R.id.line;
                // Without a cast, only the presence of line is checked, not its type.
                View line = rootView.findViewById(R.id.line);
                if (line != null) {
                    id = R.id.line2;
                    View line2 = rootView.findViewById(R.id.line2);
                    if (line2 != null) {
                        id = R.id.recycler_subject;
                        // The cast fails with ClassCastException if recycler_subject is not a
                        // RecyclerView.
                        RecyclerView recyclerSubject = (RecyclerView) rootView.findViewById(R.id.recycler_subject);
                        if (recyclerSubject != null) {
                            id = R.id.textView2;
                            TextView textView2 = (TextView) rootView.findViewById(R.id.textView2);
                            if (textView2 != null) {
                                id = R.id.textview;
                                TextView textview = (TextView) rootView.findViewById(R.id.textview);
                                if (textview != null) {
                                    id = R.id.tv_sign_num;
                                    TextView tvSignNum = (TextView) rootView.findViewById(R.id.tv_sign_num);
                                    if (tvSignNum != null) {
                                        id = R.id.tv_subject_num;
                                        TextView tvSubjectNum = (TextView) rootView.findViewById(R.id.tv_subject_num);
                                        if (tvSubjectNum != null) {
                                            id = R.id.tv_teacher;
                                            TextView tvTeacher = (TextView) rootView.findViewById(R.id.tv_teacher);
                                            if (tvTeacher != null) {
                                                id = R.id.tv_teacher_name;
                                                TextView tvTeacherName = (TextView) rootView.findViewById(R.id.tv_teacher_name);
                                                if (tvTeacherName != null) {
                                                    id = R.id.view_line;
                                                    View viewLine = rootView.findViewById(R.id.view_line);
                                                    if (viewLine != null) {
                                                        // Requires the root to be a NestedScrollView. This
                                                        // cast runs only after all twelve views are found.
                                                        return new FragmentWatchSubjectBinding((NestedScrollView) rootView, ivTeacherAvatar, layFlowAvatar, line, line2, recyclerSubject, textView2, textview, tvSignNum, tvSubjectNum, tvTeacher, tvTeacherName, viewLine);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName produces the package:id/name form of whichever id the failed lookup
        // used.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
