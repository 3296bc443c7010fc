/*
 * Limits text input to whole numbers within a range. It checks the text that would result from
 * each edit, accepts the edit by returning null and blocks it by returning an empty replacement.
 */
package com.bellevik.live.modules.teacher.view.tools;

import android.text.InputFilter;
import android.text.Spanned;

public class InputFilterMinMax implements InputFilter {
    private int min;
    private int max;

    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public InputFilterMinMax(String min, String max) {
        // Throws NumberFormatException if either string is not an integer.
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // 将当前输入的内容放到原始内容中的对应位置，以便于判断是否在合法范围内
            String result = dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length()).toString();
            // An empty or non-numeric result fails to parse and is blocked. A deletion is never
            // blocked, because its own replacement text is already empty.
            int input = Integer.parseInt(result);
            if (isInRange(min, max, input))
                return null;
        } catch (NumberFormatException nfe) { }
        // 不在合法范围内，则将非法输入过滤掉
        return "";
    }
    // 判断 c 是否在 min 和 max 之间
    private boolean isInRange(int min, int max, int c) {
        // The bounds work in either order: min 100 with max 1 accepts 1 to 100.
        return max > min ? c >= min && c <= max : c >= max && c <= min;
    }
}
