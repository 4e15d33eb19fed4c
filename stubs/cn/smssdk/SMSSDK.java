// Stand-in for Mob SMSSDK's cn.smssdk.SMSSDK (not served). getVerificationCode "sends" a
// four-digit code: it keeps it as the last code for that country code and phone number, which
// stands for the SMS and for Mob's check (checkCode, used by the stand-in server), and reports
// the result to the registered handlers on a background thread, as the SDK does.
package cn.smssdk;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SMSSDK {
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();
    private static final Map<String, String> sentCodes = new ConcurrentHashMap<>();
    private static final SecureRandom random = new SecureRandom();

    public static void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static void getVerificationCode(String country, String phone) {
        boolean valid = phone != null && phone.matches("\\d{5,15}");
        if (valid) {
            sentCodes.put(country + " " + phone, String.format("%04d", random.nextInt(10000)));
        }
        new Thread(() -> {
            for (EventHandler handler : handlers) {
                handler.afterEvent(EVENT_GET_VERIFICATION_CODE, valid ? RESULT_COMPLETE : RESULT_ERROR,
                        valid ? Boolean.TRUE : new IllegalArgumentException("phone"));
            }
        }).start();
    }

    /** The last code sent to that number, or null; what the phone would show. */
    public static String lastCode(String country, String phone) {
        return sentCodes.get(country + " " + phone);
    }

    /** Mob's side of the check: whether code is the last one sent to that number. */
    public static boolean checkCode(String country, String phone, String code) {
        return code != null && code.equals(sentCodes.get(country + " " + phone));
    }
}
