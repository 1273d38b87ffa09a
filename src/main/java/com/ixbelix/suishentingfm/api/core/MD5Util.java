/*
 * Computes the lowercase hexadecimal MD5 digest of a string. It returns an empty string for null
 * or empty input, and also when MD5 is unavailable.
 */
package com.ixbelix.suishentingfm.api.core;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {


    public static String md5(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            // getBytes encodes with the platform default charset, so the digest depends on that
            // charset for non-ASCII text.
            byte[] data = messageDigest.digest(content.getBytes());
            String result = "";
            for (byte dat : data) {
                String temp = Integer.toHexString(dat & 0xff);
                // Integer.toHexString drops leading zeros, so byte 0x0a gives "a". Padding it to
                // "0a" keeps the result at 32 characters.
                if (temp.length() == 1) {
                    result += "0";
                }
                result += temp;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }




}
