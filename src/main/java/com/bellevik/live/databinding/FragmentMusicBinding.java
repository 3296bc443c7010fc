/*
 * Binds fragment_music, a ConstraintLayout root holding an EditText, a Flow helper, two Group
 * helpers, a plain View, a RecyclerView, a TabLayout, two TextViews and a ViewPager2. Both inflate
 * overloads inflate the layout detached, attach it only on request and end in bind. bind resolves
 * ten children in order and throws on the first missing id. The first id comes from a library's R
 * class instead of this app's, so the layout's EditText must carry that library-defined
 * identifier.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.bellevik.live.R;

public final class FragmentMusicBinding implements ViewBinding {

    @NonNull
    public final EditText etSearch;

    /**
     * Flow and Group are ConstraintLayout helpers that act on other views by id. The binding
     * exposes the helpers but does not resolve which views they reference.
     */
    @NonNull
    public final Flow flowSearchMusic;

    @NonNull
    public final Group groupSearch;

    @NonNull
    public final Group groupTab;

    /**
     * Typed as plain View, so any view class carrying the id line satisfies bind.
     */
    @NonNull
    public final View line;

    @NonNull
    public final RecyclerView listSongs;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView tvListSongsEmpty;

    @NonNull
    public final TextView tvSearchCancel;

    @NonNull
    public final ViewPager2 viewPager;

    private FragmentMusicBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etSearch, @NonNull Flow flowSearchMusic, @NonNull Group groupSearch, @NonNull Group groupTab, @NonNull View line, @NonNull RecyclerView listSongs, @NonNull TabLayout tabLayout, @NonNull TextView tvListSongsEmpty, @NonNull TextView tvSearchCancel, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.flowSearchMusic = flowSearchMusic;
        this.groupSearch = groupSearch;
        this.groupTab = groupTab;
        this.line = line;
        this.listSongs = listSongs;
        this.tabLayout = tabLayout;
        this.tvListSongsEmpty = tvListSongsEmpty;
        this.tvSearchCancel = tvSearchCancel;
        this.viewPager = viewPager;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentMusicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so parent only supplies layout params. It is added below only when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_music, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMusicBinding bind(@NonNull View rootView) {
        // et_search is resolved through the library R class named here rather than this app's R.
        // At runtime it is just an int id, so the layout must use that same id. i starts at that
        // id, so a missing et_search is reported under the library's resource name.
        int i = com.tencent.qcloud.tim.uikit.R.id.et_search;
        EditText et_search = (EditText) rootView.findViewById(com.tencent.qcloud.tim.uikit.R.id.et_search);
        if (et_search != null) {
            i = R.id.flow_search_music;
            // The view with this id must actually be a Flow. A view of another class throws a
            // ClassCastException instead of the missing-view error.
            Flow flow_search_music = (Flow) rootView.findViewById(R.id.flow_search_music);
            if (flow_search_music != null) {
                i = R.id.group_search;
                Group group_search = (Group) rootView.findViewById(R.id.group_search);
                if (group_search != null) {
                    i = R.id.group_tab;
                    Group group_tab = (Group) rootView.findViewById(R.id.group_tab);
                    if (group_tab != null) {
                        i = R.id.line;
                        View line = rootView.findViewById(R.id.line);
                        if (line != null) {
                            i = R.id.list_songs;
                            RecyclerView list_songs = (RecyclerView) rootView.findViewById(R.id.list_songs);
                            if (list_songs != null) {
                                // tabLayout is the one Material Components widget here. Its
                                // camelCase id is used both for the lookup and in the error
                                // message.
                                i = R.id.tabLayout;
                                TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tabLayout);
                                if (tabLayout != null) {
                                    i = R.id.tv_list_songs_empty;
                                    TextView tv_list_songs_empty = (TextView) rootView.findViewById(R.id.tv_list_songs_empty);
                                    if (tv_list_songs_empty != null) {
                                        i = R.id.tv_search_cancel;
                                        TextView tv_search_cancel = (TextView) rootView.findViewById(R.id.tv_search_cancel);
                                        if (tv_search_cancel != null) {
                                            i = R.id.view_pager;
                                            // view_pager must be a ViewPager2; a plain ViewPager
                                            // with this id fails the cast.
                                            ViewPager2 view_pager = (ViewPager2) rootView.findViewById(R.id.view_pager);
                                            if (view_pager != null) {
                                                // The argument order must match the constructor's
                                                // parameter list. The two Groups and the two
                                                // TextViews share types, so swapping either pair
                                                // would still compile.
                                                return new FragmentMusicBinding((ConstraintLayout) rootView, et_search, flow_search_music, group_search, group_tab, line, list_songs, tabLayout, tv_list_songs_empty, tv_search_cancel, view_pager);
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
        // i holds the id of the first lookup that returned null. For example, a layout without
        // tv_search_cancel throws with that entry's full resource name, and view_pager is never
        // looked up.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
