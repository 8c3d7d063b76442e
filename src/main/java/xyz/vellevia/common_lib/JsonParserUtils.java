/*
 * Thin helpers over Gson and org.json: getObjectFromJson parses one object, getJsonKeys collects a
 * JSONObject's top-level keys, getStringListFromJson parses a string array and bean2Json
 * serializes any object. Each Gson call builds a fresh Gson with default settings.
 */
package xyz.vellevia.common_lib;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class JsonParserUtils {

    /**
     * 获取单一的bean的gson
     */
    public static <T> T getObjectFromJson(String json, Class<T> gsonClass) {
        // Parse exceptions are printed and swallowed, so a null result means either empty input or
        // a failed parse.
        try {
            if (!TextUtils.isEmpty(json)) {
                Gson gson = new Gson();
                return gson.fromJson(json, gsonClass);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 获取子keys
     */
    public static final ArrayList<String> getJsonKeys(JSONObject jsonObject) {
        ArrayList<String> keyList = new ArrayList<>();
        Iterator<?> keyIterator = jsonObject.keys();
        while (keyIterator.hasNext()) {
            String key = keyIterator.next().toString();
            keyList.add(key);
        }

        return keyList;
    }


    public static ArrayList<String> getStringListFromJson(String s) {
        // The anonymous TypeToken subclass keeps the generic ArrayList<String> type, which a plain
        // class literal would lose; parse errors here are not caught.
        Type objectType = new TypeToken<ArrayList<String>>() {
        }.getType();

        return new Gson().fromJson(s, objectType);
    }


    public static String bean2Json(Object bean) {
        Gson gson = new Gson();
        return gson.toJson(bean);
    }


}
