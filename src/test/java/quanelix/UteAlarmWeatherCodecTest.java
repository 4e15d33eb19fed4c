/*
 * Checks the UTE watch's alarm and weather frame code byte for byte against hex strings, converted
 * by GBUtils after spaces are stripped. The alarm tests cover building five fixed slots, buffering
 * received frames until an FD frame and then parsing, and dropping a truncated segment. The
 * weather test covers today's weather fields and the supported-kinds reply, and the last test runs
 * a support-command request through uteconst.uteif().utedo.
 */
package quanelix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.yc.nadalsdk.bean.Alarm;
import com.yc.nadalsdk.bean.Response;
import com.yc.nadalsdk.bean.SupportCommand;
import com.yc.nadalsdk.bean.SupportCommandRequest;
import com.yc.nadalsdk.bean.TodayWeatherConfig;
import com.yc.nadalsdk.utils.open.GBUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The UTE watch's alarm and weather frames as the in-tree quanelix code builds and parses them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UteAlarmWeatherCodecTest {

    private static byte[] hex(String s) {
        // Removing spaces first lets the expected frames be written grouped by field.
        return GBUtils.getInstance().hexStringToBytes(s.replace(" ", ""));
    }

    @Test
    public void alarmsBuildFiveSlots() {
        Alarm alarm = new Alarm();
        alarm.setIndex(2);
        alarm.setCycle(0x7F);
        alarm.setEnable(true);
        alarm.setHour(7);
        alarm.setMinute(30);
        alarm.setName("Up");
        byte[] bytes = new utedo_2().buildAlarmData(Collections.singletonList(alarm));
        // %1$02X inserts the slot number, so every unused slot repeats the same five tagged fields
        // with that number and zero values.
        String empty = "AB0102%1$02X%1$02X AB0202%1$02X00 AB0302%1$02X00 AB0403%1$02X0000 AB0501%1$02X ";
        // Slot 2 carries the alarm: cycle 7F, switch 01, hour 07 and minute 1E (30), and the name
        // Up as two-byte characters 0055 0070.
        String expected = String.format(empty, 1)
                + "AB010202 02 AB020202 7F AB030202 01 AB040302 07 1E AB050502 0055 0070 "
                + String.format(empty, 3) + String.format(empty, 4) + String.format(empty, 5);
        assertArrayEquals(hex(expected), bytes);
    }

    @Test
    public void alarmFramesBufferUntilTheEndFrameThenParse() {
        utedo_2 alarms = new utedo_2();
        // One alarm segment: bitmap 0x1F, then index, cycle, switch, time and name fields.
        String segment = "1F AA0101 03 AA0201 41 AA0301 01 AA0402 061E AA0504 0041 0042";
        byte[] bytes = hex(segment);
        // Splitting the text at 17 characters breaks the cycle field's tag across two frames, so
        // parsing works only if their payloads are joined first.
        alarms.onDataReceived(hex("01C7AAAA 00" + segment.substring(0, 17)));
        alarms.onDataReceived(hex("01C7AAAA 01" + segment.substring(17)));
        // A frame holding only the header adds nothing to the buffer.
        alarms.onDataReceived(hex("01C7"));
        // The FD frame ends the transfer and triggers parsing of the joined buffer.
        alarms.onDataReceived(hex("01C7AAAA FD 00"));
        assertArrayEquals(bytes, alarms.alarmBuffer);
        assertEquals(Response.SUCCESS, alarms.responseCode);
        assertEquals(1, alarms.alarms.size());
        Alarm alarm = alarms.alarms.get(0);
        assertEquals(3, alarm.getIndex());
        assertEquals(0x41, alarm.getCycle());
        assertTrue(alarm.getEnable());
        assertEquals(6, alarm.getHour());
        assertEquals(30, alarm.getMinute());
        // Name bytes 0041 0042, read as two-byte characters, give AB.
        assertEquals("AB", alarm.getName());
    }

    @Test
    public void truncatedAlarmSegmentIsDropped() {
        utedo_2 alarms = new utedo_2();
        // The first segment's bitmap 01 selects only the index field (05). The second segment's
        // bitmap 03 needs two fields but the bytes end after one, so it is dropped rather than
        // half-filled.
        List<Alarm> parsed = alarms.parseAlarms(hex("01 AA0101 05 03 AA0101"));
        assertEquals(1, parsed.size());
        assertEquals(5, parsed.get(0).getIndex());
        // Empty input gives an empty list, not an exception.
        assertTrue(alarms.parseAlarms(new byte[0]).isEmpty());
    }

    @Test
    public void todayWeatherBytesAndSupportReply() {
        TodayWeatherConfig config = new TodayWeatherConfig();
        config.setUnit(1);
        config.setAqi(0x12);
        config.setCityName("");
        config.setCurrentTemperature(-3);
        config.setHighest(5);
        config.setLowest(-8);
        config.setPhenomenon(4);
        config.setPm25(9);
        config.setPublishTime(0x01020304);
        config.setDirection(2);
        config.setLevel(3);
        config.setHum(60);
        config.setUv(7);
        WeatherBleManager weather = new WeatherBleManager();
        // Each field is a tag, a length and a value. The empty city name is AB05 with length 00,
        // and temperatures are two-byte two's complement (-3 is FFFD, -8 is FFF8). Direction and
        // level share AB0C, and humidity 60 (3C) and UV 7 share AB0F.
        assertArrayEquals(hex("AB020101 AB04020012 AB0500 AB0602FFFD AB07020005 AB0802FFF8 AB090104 AB0A0109"
                + " AB0B0401020304 AB0C020203 AB0F023C07"), weather.buildCloudWeatherBytes(config));

        weather.onDataReceived(hex("01E0AA01 02 05 09"));
        // The byte after 01E0AA01 is the count, here 2, and the supported kinds follow it.
        assertEquals(Arrays.asList(5, 9), weather.supportList);
        // More than two supported kinds is reported as success with an empty list.
        weather.onDataReceived(hex("01E0AA01 03 05 09 0A"));
        // The earlier list [5, 9] is replaced, not kept.
        assertTrue(weather.supportList.isEmpty());
        assertEquals(Response.SUCCESS, weather.resultCode);
    }

    @Test
    public void supportedCommandsAreMarkedPerService() {
        SupportCommandRequest request = new SupportCommandRequest();
        request.setCommandSetList(Arrays.asList(
                new SupportCommandRequest.CommandSet(11, Arrays.asList(1, 2, 3)),
                new SupportCommandRequest.CommandSet(99, Arrays.asList(1))));
        Response<SupportCommand> response = uteconst.uteif().utedo(request);
        assertTrue(response.isSuccess());
        List<SupportCommand.CommandSetResult> results = response.getData().getCommandSetResultList();
        // Each requested command gets a 1 or 0 in request order. Under service 11, command 2 is
        // marked 0, and service 99's only command is marked 0.
        assertEquals(Arrays.asList(1, 0, 1), results.get(0).getCommandList());
        assertEquals(Collections.singletonList(0), results.get(1).getCommandList());
    }
}
