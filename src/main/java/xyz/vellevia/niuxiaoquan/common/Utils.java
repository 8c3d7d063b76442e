/*
 * Android helpers that reach the system through App's application context. They cover a package
 * lookup, a clipboard copy, dp-to-pixel conversion, and a reflective bean-to-map conversion that
 * drops unset fields.
 */
package xyz.vellevia.niuxiaoquan.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import xyz.vellevia.niuxiaoquan.App;

public class Utils {


    public static boolean checkPackage(String packageName) {
        if (packageName == null || "".equals(packageName)){
            return false;
        }
        try {
            // A package that is found but disabled returns false; a missing package throws, which
            // is caught and also returns false.
            ApplicationInfo info = App.getInstance().getAppContext().getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return info.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void copyText(String text) {
        ClipboardManager cm = (ClipboardManager) App.getInstance().getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the current primary clip with a plain-text clip labelled Label.
        cm.setPrimaryClip(ClipData.newPlainText("Label", text));
    }

    public static int dp2px(float dpValue) {
        float scale = App.getInstance().getAppContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel for non-negative input: 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28px.
        return (int) (dpValue * scale + 0.5f);
    }

    // fields holding -1 or null are left out of the map
    public static <T> Map<String, String> bean2Map(T bean) {
        if (bean == null) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        // getDeclaredFields covers only the bean's own class, so fields inherited from a
        // superclass are not read; static fields are included.
        for (Field field : bean.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            try {
                Object value = field.get(bean);
                String strValue = "";
                // An Integer, Long or Double equal to -1 leaves strValue empty, and so does any
                // other type, such as Boolean or Float.
                if (value instanceof Integer) {
                    if ((Integer)value != -1){
                        strValue = value.toString();
                    }
                } else if (value instanceof Long) {
                    if ((Long)value != -1){
                        strValue = value.toString();
                    }
                } else if (value instanceof Double) {
                    if ((Double)value != -1){
                        strValue = value.toString();
                    }
                } else if (value instanceof String) {
                    if (value != null){
                        strValue = value.toString();
                    }
                }
                // Empty strings are skipped too. A double 9.9 maps to "9.9", while an int -1 maps
                // to nothing.
                if (!TextUtils.isEmpty(strValue)){
                    map.put(field.getName(), strValue);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return map;
    }
}
