/*
 * Looks up resource ids by type and name at run time instead of through compile-time R references.
 * Each public method passes a fixed type name to getIdByName, which uses reflection to find the
 * matching nested class of the app package's R and reads the named static int field.
 */
package com.bellevik.live.utils;

import android.content.Context;

import java.lang.reflect.Field;

public class MResource {
    public static int getLayoutIdByName(Context context, String name) {
        return getIdByName(context, "layout", name);
    }

    public static int getDrawableIdByName(Context context, String name) {
        return getIdByName(context, "drawable", name);
    }

    public static int getStringIdByName(Context context, String name) {
        return getIdByName(context, "string", name);
    }

    public static int getViewIdByName(Context context, String name) {
        return getIdByName(context, "id", name);
    }

    public static int getColorIdByName(Context context, String name) {
        return getIdByName(context, "color", name);
    }

    public static int getDimenIdByName(Context context, String name) {
        return getIdByName(context, "dimen", name);
    }

    // 通过反射从 R 的内部类中查找资源 id
    private static int getIdByName(Context context, String className, String fieldName) {
        // R is looked up under the context's package name, so if R sits in another package the
        // class is not found and 0 comes back.
        String packageName = context.getPackageName();
        int id = 0;

        try {
            Class cls = Class.forName(packageName + ".R");
            Class<?>[] clses = cls.getClasses();
            Class resCls = null;

            for (int i = 0; i < clses.length; ++i) {
                Class cla = clses[i];
                // Nested class names look like "pkg.R$layout"; the part after "$" is compared with
                // the requested type name.
                String name = cla.getName().split("\\$")[1];
                if (name.equals(className)) {
                    resCls = cla;
                    break;
                }
            }
            if (resCls != null) {
                Field field = resCls.getField(fieldName);
                // The field is static, so the object passed to getInt is not used. Any lookup
                // failure leaves id at 0, which callers must treat as not found.
                id = field.getInt(resCls);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return id;
    }
}
