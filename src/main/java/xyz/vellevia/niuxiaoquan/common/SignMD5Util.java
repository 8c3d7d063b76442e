/*
 * Builds the API signature. The sorted params are joined as key=value pairs, the secret is
 * appended as key=..., and the MD5 hex digest is returned in upper case.
 */
package xyz.vellevia.niuxiaoquan.common;

import java.security.MessageDigest;
import java.util.TreeMap;

public class SignMD5Util {
    public static String getSignStr(TreeMap<String, String> paramsMap, String appSecret) {
        StringBuffer stringBuffer = new StringBuffer("");
        // An empty map yields an empty signature without any hashing.
        if (paramsMap.size() == 0) {
            return "";
        } else {
            for (String key : paramsMap.keySet()) {
                // TreeMap iteration is key-sorted, so {pageId=2, appKey=k} gives
                // "appKey=k&pageId=2"; a null value appears as "null".
                stringBuffer.append("&" + key + "=" + paramsMap.get(key));
            }
            // drop the leading '&'
            stringBuffer.deleteCharAt(0);
            return sign(stringBuffer.toString(), appSecret);
        }
    }

    public static String sign(String param, String appSecret) {
        return MD5(param + "&key=" + appSecret).toUpperCase();
    }

    public static final String MD5(String s) {
        final char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
        try {
            byte[] strTemp = s.getBytes();
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The high nibble comes first, then the low nibble, so each of the 16 digest bytes
                // becomes two hex chars, 32 in all.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str).toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
            // Callers get null if the digest cannot be computed.
            return null;
        }
    }
}
