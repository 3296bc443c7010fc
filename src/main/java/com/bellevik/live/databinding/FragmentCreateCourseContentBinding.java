/*
 * Binds the fragment_create_course_content layout, a NestedScrollView that holds text inputs,
 * buttons and tips, to typed fields. It also holds two included sub-layouts, which are exposed as
 * their own binding objects. inflate builds the tree and passes its root to bind. bind walks
 * thirteen IDs in a fixed order, turning the two include IDs into nested bindings, and throws
 * naming the first ID with no view.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class FragmentCreateCourseContentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout cons;

  @NonNull
  public final EditText etCourseTimes;

  @NonNull
  public final EditText etCreateInput;

  /**
   * This field holds a binding object for an included layout, not a view. Its own views are
   * reached through it.
   */
  @NonNull
  public final IncludeCourseDifficultBinding includeCourseLevel;

  /**
   * This is also a nested binding, built from the view found under include_subject.
   */
  @NonNull
  public final IncludeCourseSubjectBinding includeSubject;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final TextView tvCourseTitle;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvOverCourse;

  @NonNull
  public final TextView tvSeeSample;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final LinearLayout viewOtherContent;

  /**
   * The constructor is private, so callers obtain instances only through bind or inflate, after
   * every lookup has passed.
   */
  private FragmentCreateCourseContentBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout cons, @NonNull EditText etCourseTimes, @NonNull EditText etCreateInput,
      @NonNull IncludeCourseDifficultBinding includeCourseLevel,
      @NonNull IncludeCourseSubjectBinding includeSubject, @NonNull LinearLayout llBtn,
      @NonNull TextView tvCourseTitle, @NonNull TextView tvNext, @NonNull TextView tvOther,
      @NonNull TextView tvOverCourse, @NonNull TextView tvSeeSample, @NonNull TextView tvTip,
      @NonNull LinearLayout viewOtherContent) {
    this.rootView = rootView;
    this.cons = cons;
    this.etCourseTimes = etCourseTimes;
    this.etCreateInput = etCreateInput;
    this.includeCourseLevel = includeCourseLevel;
    this.includeSubject = includeSubject;
    this.llBtn = llBtn;
    this.tvCourseTitle = tvCourseTitle;
    this.tvNext = tvNext;
    this.tvOther = tvOther;
    this.tvOverCourse = tvOverCourse;
    this.tvSeeSample = tvSeeSample;
    this.tvTip = tvTip;
    this.viewOtherContent = viewOtherContent;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateCourseContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateCourseContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached. Attaching by hand below requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_create_course_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateCourseContentBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block. id then still holds the ID being searched, and
    // the exception names it.
    missingId: {
      id = R.id.cons;
      LinearLayout cons = rootView.findViewById(id);
      if (cons == null) {
        break missingId;
      }

      id = R.id.et_course_times;
      EditText etCourseTimes = rootView.findViewById(id);
      if (etCourseTimes == null) {
        break missingId;
      }

      id = R.id.et_create_input;
      EditText etCreateInput = rootView.findViewById(id);
      if (etCreateInput == null) {
        break missingId;
      }

      // The include is found as a plain View under the ID given on its include tag, and only then
      // handed to the nested class's bind.
      id = R.id.include_course_level;
      View includeCourseLevel = rootView.findViewById(id);
      if (includeCourseLevel == null) {
        break missingId;
      }
      // Any exception thrown inside this nested bind passes straight through. It does not go
      // through the missing-ID path of this method.
      IncludeCourseDifficultBinding binding_includeCourseLevel = IncludeCourseDifficultBinding.bind(includeCourseLevel);

      id = R.id.include_subject;
      View includeSubject = rootView.findViewById(id);
      if (includeSubject == null) {
        break missingId;
      }
      // Both nested bindings are created before ll_btn and the text views are checked, so a
      // missing later view is reported only after these calls have run.
      IncludeCourseSubjectBinding binding_includeSubject = IncludeCourseSubjectBinding.bind(includeSubject);

      id = R.id.ll_btn;
      LinearLayout llBtn = rootView.findViewById(id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.tv_course_title;
      TextView tvCourseTitle = rootView.findViewById(id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_other;
      TextView tvOther = rootView.findViewById(id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.tv_over_course;
      TextView tvOverCourse = rootView.findViewById(id);
      if (tvOverCourse == null) {
        break missingId;
      }

      id = R.id.tv_see_sample;
      TextView tvSeeSample = rootView.findViewById(id);
      if (tvSeeSample == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.view_other_content;
      LinearLayout viewOtherContent = rootView.findViewById(id);
      if (viewOtherContent == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws ClassCastException after all
      // lookups have succeeded.
      return new FragmentCreateCourseContentBinding((NestedScrollView) rootView, cons, etCourseTimes,
          etCreateInput, binding_includeCourseLevel, binding_includeSubject, llBtn, tvCourseTitle,
          tvNext, tvOther, tvOverCourse, tvSeeSample, tvTip, viewOtherContent);
    }
    // For example, if every view but tv_tip is present, the lookups run through tv_see_sample, id
    // holds R.id.tv_tip, and the message names tv_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
