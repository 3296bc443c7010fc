/*
 * Wraps the course-creation layout so callers reach its views through typed final fields instead
 * of repeated findViewById calls. inflate builds the view tree from R.layout.activity_creat_course
 * without attaching it, adds it to a parent if asked, then passes the root to bind. bind looks up
 * each required id in a fixed order and wraps the five included sections in their own binding
 * objects. It then passes everything to the private constructor. If any lookup returns null, bind
 * stops at that id and throws a NullPointerException naming it, so an instance exists only when
 * every field is filled.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class ActivityCreatCourseBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the view it receives to
   * LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout cons;

  @NonNull
  public final EditText etCreateInput;

  /**
   * The five include fields hold nested binding objects rather than plain views; each is built by
   * passing the view found under the include's id to that binding's own bind.
   */
  @NonNull
  public final IncludeCourseKeepTimeBinding includeCourseKeepTime;

  @NonNull
  public final IncludeCourseMoneyBinding includeCourseMoney;

  @NonNull
  public final IncludeCourseStartDateBinding includeCourseStartDate;

  @NonNull
  public final IncludeCourseDateBinding includeDate;

  @NonNull
  public final IncludeCourseSubjectBinding includeSubject;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final TextView tvCourseTitle;

  @NonNull
  public final TextView tvCreateCourse;

  @NonNull
  public final TextView tvCreateDesc;

  @NonNull
  public final TextView tvCreateStop;

  @NonNull
  public final TextView tvFeeTip;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvSeeSample;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final LinearLayout viewOtherContent;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor itself only copies references.
   */
  private ActivityCreatCourseBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout cons, @NonNull EditText etCreateInput,
      @NonNull IncludeCourseKeepTimeBinding includeCourseKeepTime,
      @NonNull IncludeCourseMoneyBinding includeCourseMoney,
      @NonNull IncludeCourseStartDateBinding includeCourseStartDate,
      @NonNull IncludeCourseDateBinding includeDate,
      @NonNull IncludeCourseSubjectBinding includeSubject, @NonNull LinearLayout llBtn,
      @NonNull TextView tvCourseTitle, @NonNull TextView tvCreateCourse,
      @NonNull TextView tvCreateDesc, @NonNull TextView tvCreateStop, @NonNull TextView tvFeeTip,
      @NonNull TextView tvOther, @NonNull TextView tvSeeSample, @NonNull TextView tvTip,
      @NonNull LinearLayout viewOtherContent) {
    this.rootView = rootView;
    this.cons = cons;
    this.etCreateInput = etCreateInput;
    this.includeCourseKeepTime = includeCourseKeepTime;
    this.includeCourseMoney = includeCourseMoney;
    this.includeCourseStartDate = includeCourseStartDate;
    this.includeDate = includeDate;
    this.includeSubject = includeSubject;
    this.llBtn = llBtn;
    this.tvCourseTitle = tvCourseTitle;
    this.tvCreateCourse = tvCreateCourse;
    this.tvCreateDesc = tvCreateDesc;
    this.tvCreateStop = tvCreateStop;
    this.tvFeeTip = tvFeeTip;
    this.tvOther = tvOther;
    this.tvSeeSample = tvSeeSample;
    this.tvTip = tvTip;
    this.viewOtherContent = viewOtherContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreatCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreatCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to that
    // parent while leaving the adding to the next step, so the root is never added twice.
    View root = inflater.inflate(R.layout.activity_creat_course, parent, false);
    // attachToParent true needs a non-null parent, because addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreatCourseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labelled block: each failed lookup breaks out of it, skipping the return and landing on the
    // throw below with id still holding the id that failed. For example, if cons is found but
    // et_create_input is not, id is R.id.et_create_input when control leaves, and that name goes
    // into the message. Only the first missing id is reported; later ones are never searched.
    missingId: {
      id = R.id.cons;
      ConstraintLayout cons = rootView.findViewById(id);
      if (cons == null) {
        break missingId;
      }

      id = R.id.et_create_input;
      EditText etCreateInput = rootView.findViewById(id);
      if (etCreateInput == null) {
        break missingId;
      }

      id = R.id.include_course_keep_time;
      View includeCourseKeepTime = rootView.findViewById(id);
      if (includeCourseKeepTime == null) {
        break missingId;
      }
      // The include root is found first and only then wrapped, so a missing include reports the
      // include's own id.
      IncludeCourseKeepTimeBinding binding_includeCourseKeepTime = IncludeCourseKeepTimeBinding.bind(includeCourseKeepTime);

      id = R.id.include_course_money;
      View includeCourseMoney = rootView.findViewById(id);
      if (includeCourseMoney == null) {
        break missingId;
      }
      IncludeCourseMoneyBinding binding_includeCourseMoney = IncludeCourseMoneyBinding.bind(includeCourseMoney);

      id = R.id.include_course_start_date;
      View includeCourseStartDate = rootView.findViewById(id);
      if (includeCourseStartDate == null) {
        break missingId;
      }
      IncludeCourseStartDateBinding binding_includeCourseStartDate = IncludeCourseStartDateBinding.bind(includeCourseStartDate);

      id = R.id.include_date;
      View includeDate = rootView.findViewById(id);
      if (includeDate == null) {
        break missingId;
      }
      IncludeCourseDateBinding binding_includeDate = IncludeCourseDateBinding.bind(includeDate);

      id = R.id.include_subject;
      View includeSubject = rootView.findViewById(id);
      if (includeSubject == null) {
        break missingId;
      }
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

      id = R.id.tv_create_course;
      TextView tvCreateCourse = rootView.findViewById(id);
      if (tvCreateCourse == null) {
        break missingId;
      }

      id = R.id.tv_create_desc;
      TextView tvCreateDesc = rootView.findViewById(id);
      if (tvCreateDesc == null) {
        break missingId;
      }

      id = R.id.tv_create_stop;
      TextView tvCreateStop = rootView.findViewById(id);
      if (tvCreateStop == null) {
        break missingId;
      }

      id = R.id.tv_fee_tip;
      TextView tvFeeTip = rootView.findViewById(id);
      if (tvFeeTip == null) {
        break missingId;
      }

      id = R.id.tv_other;
      TextView tvOther = rootView.findViewById(id);
      if (tvOther == null) {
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

      // Reaching here means all seventeen lookups succeeded; the cast assumes the root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new ActivityCreatCourseBinding((LinearLayout) rootView, cons, etCreateInput,
          binding_includeCourseKeepTime, binding_includeCourseMoney,
          binding_includeCourseStartDate, binding_includeDate, binding_includeSubject, llBtn,
          tvCourseTitle, tvCreateCourse, tvCreateDesc, tvCreateStop, tvFeeTip, tvOther, tvSeeSample,
          tvTip, viewOtherContent);
    }
    // getResourceName turns the int id into its full package:type/entry string, so the message
    // shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
