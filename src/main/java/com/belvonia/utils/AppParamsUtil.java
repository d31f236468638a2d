/*
 * Builds request signatures and offers AES helpers. getEncryptSign joins the map's values in
 * ascending key order and returns the lowercase hex MD5 of that text. The AES methods encrypt to
 * and decrypt from Base64 with a caller-supplied key. The AES and MD5 helpers report any failure
 * by printing the stack trace and returning null rather than throwing.
 */
package com.belvonia.utils;

import android.util.Base64;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AppParamsUtil {

    private static final String AES_KEY = "YOUR_AES_KEY";
    private static final String TAB = "|";


    /**
     * Example: {b=2, a=1} sorts to a, b and is hashed as the text "12"; a null or empty map is
     * hashed as empty text.
     */
    public static String getEncryptSign(Map<String, String> paramsMap) {
        //1.1 获取sign基础字符串
        String plainTxt = generatePlainText(paramsMap);
        //1.2 处理加密字符串
        String bizContent = md5Encrypt(plainTxt);
        return bizContent;



    }

    /**
     * AES加密
     * @param sKey 秘钥
     * @return 将加密后的内容内容base64编码
     */
    public static String aesEncrypt(String content,String sKey){
        if (content == null || sKey == null)
            return null;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key's UTF-8 bytes are used directly as the AES key, so they must be 16, 24 or 32
            // bytes long, or init throws and null is returned.
            cipher.init(Cipher.ENCRYPT_MODE,
                    new SecretKeySpec(sKey.getBytes("utf-8"), "AES"));
            byte[] encryptedData = cipher.doFinal(content.getBytes("utf-8"));
            // NO_WRAP keeps the Base64 on one line, matching the flag aesDecrypt decodes with.
            return new String(Base64.encode(encryptedData, Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * AES解密
     * @param sKey 秘钥
     */
    public static String aesDecrypt(String encryptedData,String sKey){
        if (encryptedData == null || sKey == null)
            return null;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE,
                    new SecretKeySpec(sKey.getBytes("utf-8"), "AES"));
            byte[] decryptedData = cipher.doFinal(Base64.decode(encryptedData,
                    Base64.NO_WRAP));
            return new String(decryptedData, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String generatePlainText(Map<String, String> paramsMap) {
        if (paramsMap == null || paramsMap.size() <= 0) {
            return "";
        }
        String result = "";
        List<Map.Entry<String, String>> infoIds = new ArrayList<Map.Entry<String, String>>(paramsMap.entrySet());
        //排序
        Collections.sort(infoIds, new Comparator<Map.Entry<String, String>>() {
            @Override
            public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                // String.compareTo orders by UTF-16 code unit and is case-sensitive, so "B" sorts
                // before "a".
                return (o1.getKey()).compareTo(o2.getKey());
            }
        });
        // Only values are joined, with no separator; keys never appear in the text.
        for (Map.Entry<String, String> item : infoIds) {
            String val = item.getValue();
            result = result + val;
        }
        return result;
    }
    public static String md5Encrypt(String str){
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            // Text is encoded as GBK, so non-ASCII input hashes differently from its UTF-8 bytes;
            // a null str throws inside the try and also yields null.
            md5.update(str.getBytes("GBK"));
            StringBuffer buf = new StringBuffer();
            byte[] bits = md5.digest();
            for(int i=0,len=bits.length;i<len;i++){
                int a = bits[i];
                // Bytes are signed, so adding 256 maps -1 to 255; values under 16 get a leading
                // zero, so 10 becomes "0a" and each byte gives two hex digits.
                if(a<0) a+=256;
                if(a<16) buf.append("0");
                buf.append(Integer.toHexString(a));
            }
            return buf.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
