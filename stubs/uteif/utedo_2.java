// Stands in for an internal packet parser of the UTE SDK (uteif.utedo_2, name as the SDK ships it): splits one
// data segment of a watch reply into its fields. A segment is a bitmap of 1 or 2 bytes (little-endian), then for
// each of its low five bits that is set a 3-byte header (flag high byte, flag low byte, data length) and the data.
package uteif;

import com.yc.nadalsdk.bean.DevicePacketDataInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class utedo_2 {
    private static utedo_2 instance;

    public static synchronized utedo_2 utedo() {
        if (instance == null) {
            instance = new utedo_2();
        }
        return instance;
    }

    /** Fields of {@code segment}; {@code bitmapWidth} is 1 or 2. A field running past the segment ends the list. */
    public List<DevicePacketDataInfo> utedo(int bitmapWidth, int version, int cmd, byte[] segment) {
        List<DevicePacketDataInfo> out = new ArrayList<>();
        if (segment == null || segment.length < bitmapWidth) {
            return out;
        }
        int bitmap = segment[0] & 0xFF;
        if (bitmapWidth == 2) {
            bitmap |= (segment[1] & 0xFF) << 8;
        }
        int pos = bitmapWidth;
        for (int k = 0; k < 5; k++) {
            if ((bitmap & (1 << k)) == 0) {
                continue;
            }
            if (pos + 3 > segment.length) {
                break;
            }
            int flag = ((segment[pos] & 0xFF) << 8) | (segment[pos + 1] & 0xFF);
            int len = segment[pos + 2] & 0xFF;
            pos += 3;
            if (pos + len > segment.length) {
                break;
            }
            byte[] data = Arrays.copyOfRange(segment, pos, pos + len);
            pos += len;
            int value = 0;
            for (int i = 0; i < Math.min(len, 4); i++) {
                value = (value << 8) | (data[i] & 0xFF);
            }
            out.add(new DevicePacketDataInfo(flag, len, data, value));
        }
        return out;
    }
}
