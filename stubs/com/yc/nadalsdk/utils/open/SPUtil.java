// Stands in for the UTE nadal SDK's settings (com.yc.nadalsdk.utils.open.SPUtil): the link's MTU.
package com.yc.nadalsdk.utils.open;

public class SPUtil {
    private static SPUtil instance;
    private int phoneMtu = 247;

    public static synchronized SPUtil getInstance() {
        if (instance == null) {
            instance = new SPUtil();
        }
        return instance;
    }

    public int getPhoneMtu() {
        return phoneMtu;
    }

    public void setPhoneMtu(int phoneMtu) {
        this.phoneMtu = phoneMtu;
    }
}
