/*
 * Wraps the dialog_works_comment layout, whose root is a ConstraintLayout, and exposes its
 * EditText, Flow helper and send TextView as final fields. Both inflate overloads end in bind,
 * which finds each child by ID and builds the holder only when all three are present.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class DialogWorksCommentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final EditText etContent;
    @NonNull
    public final Flow flowBottom;
    @NonNull
    public final TextView tvSend;

    private DialogWorksCommentBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etContent,
            @NonNull Flow flowBottom, @NonNull TextView tvSend) {
        this.rootView = rootView;
        this.etContent = etContent;
        this.flowBottom = flowBottom;
        this.tvSend = tvSend;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogWorksCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and asks for no attachment, so the caller must add the returned
        // root to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogWorksCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching even when attachment is requested, so root is always the
        // layout's own root. The parent is still passed so that its layout parameters apply.
        View root = inflater.inflate(R.layout.dialog_works_comment, parent, false);
        if (attachToParent) {
            // If attachToParent is true, parent must not be null, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogWorksCommentBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        // The labeled block lets any failed lookup jump to the shared error path below, with id
        // still set to the ID that was not found.
        missingId: {
            id = R.id.et_content;
            EditText etContent = rootView.findViewById(id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.flow_bottom;
            Flow flowBottom = rootView.findViewById(id);
            if (flowBottom == null) {
                break missingId;
            }

            id = R.id.tv_send;
            TextView tvSend = rootView.findViewById(id);
            if (tvSend == null) {
                break missingId;
            }

            return new DialogWorksCommentBinding((ConstraintLayout) rootView, etContent, flowBottom,
                    tvSend);
        }
        // Reached only through a break. If et_content is found but flow_bottom is not, id equals
        // R.id.flow_bottom here, and its full resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
