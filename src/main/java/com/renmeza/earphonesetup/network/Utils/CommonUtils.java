/*
 * Static helpers for checking list emptiness, finding a local IP address, hiding the soft keyboard
 * and copying text to the clipboard.
 */
package com.renmeza.earphonesetup.network.Utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;

/**
 * A class of common used functions.
 */
public class CommonUtils {
    /**
     * Judge the result is not empty.
     * 判断结果是否为空
     *
     * @param list The list
     * @return true is empty
     */
    public static <T> boolean isEmptyResult(List<T> list) {
        // A null list counts as empty.
        if (list == null) return true;
        int size;
        try {
            // If size() itself throws, the list is also treated as empty.
            size = list.size();
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
        return size == 0;
    }

    /**
     * Get the first non-loopback, non-link-local address of the network cards.
     *
     * @return The address, or "127.0.0.1(error)" if none is found
     */
    public static String getLocalIpAddress() {
        try {
            // Interfaces and addresses are scanned in enumeration order, and the first address
            // that passes the filter is returned, whether IPv4 or IPv6.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e("VOLLEY", ex.toString());
        }
        // Also returned when no address qualifies, not only after a SocketException.
        return "127.0.0.1(error)";
    }

    public static void closeKeyboard(Activity mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method is active and a focused view with a
        // window token exists.
        if (imm.isActive()) {
            if (mContext.getCurrentFocus()!= null)
                if(mContext.getCurrentFocus().getWindowToken()!=null) {
                    imm.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
        }
    }

    public static void copyData(Context context, String data) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Stores the text as plain-text clip data under the label "Label".
        ClipData clip = ClipData.newPlainText("Label", data);
        clipboard.setPrimaryClip(clip);
    }
}
