/*
 * Models one earphone control key as a LitePal-persisted record built from a JSON entry, holding
 * its side, name, characteristic UUID, event ID and the list of functions the key can be set to.
 * The constructor reads one of two entry formats: when "character" is present, the event ID comes
 * from that UUID and each function's command bytes come from its "cmd" string. Otherwise a fixed
 * UUID is used, and the bytes are built from the event ID plus the numeric "cmd". The displayed
 * setting is the entry at index curSelect, or else the function whose ID equals defaultSetting.
 */
package com.renmeza.earphonesetup.model.controlpanel;

import com.renmeza.earphonesetup.model.ControlerPanl;
import com.renmeza.qcylibrary.utils.ByteUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.crud.LitePalSupport;

public class EarphoneKey extends LitePalSupport implements Serializable {

    private String name;
    private String keyName;
    private int side;
    private String uuidString;
    private int eventID;

    private int defaultSetting;
    /**
     * Functions in JSON order; curSelect is an index into this list, while defaultSetting holds a
     * command ID rather than an index.
     */
    private ArrayList<ControlerPanl.FunBean> selectFunList = new ArrayList<>();
    /** 当前选中功能，-1 就用默认功能配置 */
    private int curSelect = -1;

    public int getEventID() {
        return eventID;
    }

    public void setEventID(int eventID) {
        this.eventID = eventID;
    }


    public EarphoneKey(){}

    public EarphoneKey(int side, JSONObject obj){
        this.name = obj.optString("name");
        this.side = side;
        this.uuidString = obj.optString("character");
        // optInt gives -1 when "defaultFun" is absent, so defaultSetting is negative when the entry
        // is missing or holds a negative value. Only then is it filled from the name match below.
        this.defaultSetting = -1;
        this.defaultSetting = obj.optInt("defaultFun", -1);
        // Set only when a non-empty "character" UUID is given; it picks how each function's
        // command bytes are built below.
        boolean isV2 = false;
        if(this.uuidString != null && !this.uuidString.isEmpty()){
            // A UUID outside the ten recognised ones leaves eventID at 0.
            eventID =  getEventIDFromUUIDV1(this.uuidString);
            isV2 = true;
        }else {
            this.uuidString = "0000000D-0000-1000-8000-00805f9b34fb";
            // optInt returns 0 when "eventID" is absent.
            eventID = obj.optInt("eventID");
        }
        // Name of the function used as the default, consulted only when "defaultFun" gave no
        // non-negative ID.
        String selectFun = obj.optString("music");
        JSONArray funcs = obj.optJSONArray("list");
        if(funcs != null && funcs.length() > 0){
            for (int index = 0; index<funcs.length(); index++){
                ControlerPanl.FunBean fun = new ControlerPanl.FunBean();
                JSONObject funcObj = funcs.optJSONObject(index);
                if(funcObj != null){
                    if(isV2) {
                        // cmdID is the first converted byte; if the conversion yields no bytes,
                        // the index fails and cmdID falls back to 0.
                        fun.setCmdBytes(ByteUtils.stringToBytes(funcObj.optString("cmd")));
                        try {
                            fun.setCmdID(fun.getCmdBytes()[0]);
                        }catch (Exception e){
                            fun.setCmdID(0);
                        }
                    }else {
                        // Example: eventID 3 and cmd 5 format to "0305", so the bytes carry the
                        // event then the command, while cmdID keeps the plain number 5.
                        fun.setCmdBytes(ByteUtils.stringToBytes(String.format("%02x%02x", eventID, funcObj.optInt("cmd"))));
                        fun.setCmdID(funcObj.optInt("cmd"));
                    }
                    fun.setCmdName(funcObj.optString("name"));
                    if(fun.getCmdName() != null){
                        // Turns each escaped "\/" pair in the name into a plain "/".
                        String fn = fun.getCmdName().replace("\\/", "/" );
                        fun.setCmdName(fn);
                    }
                    // Once a match sets a non-negative ID, later entries with the same name no
                    // longer override it, so the first match wins.
                    if(this.defaultSetting < 0 && fun.getCmdName().equals(selectFun)){
                        defaultSetting = fun.getCmdID();
                    }
                    fun.setType(funcObj.optInt("type"));
                    selectFunList.add(fun);
                }
            }
        }
    }

    /**
     * Comparison is case-sensitive, so "0000000a-..." in lowercase is not matched and gives 0.
     */
    private int getEventIDFromUUIDV1(String uuid){
        int eventID = 0;
        if(uuid != null && !uuid.isEmpty()) {
            if (uuid.equals("00000001-0000-1000-8000-00805f9b34fb")) {
                eventID = 0x01;
            } else if (uuid.equals("00000002-0000-1000-8000-00805f9b34fb")) {
                eventID = 0x02;
            } else if (uuid.equals("00000003-0000-1000-8000-00805f9b34fb")) {
                eventID = 0x03;
            } else if (uuid.equals("00000004-0000-1000-8000-00805f9b34fb")) {
                eventID = 0x04;
            } else if (uuid.equals("00000005-0000-1000-8000-00805f9b34fb")) {
                eventID = 0x05;
            } else if (uuid.equals("00000006-0000-1000-8000-00805f9b34fb")) {
                eventID = 0x06;
            } else if (uuid.equals("00000007-0000-1000-8000-00805f9b34fb")) {
                eventID = 0x07;
            } else if (uuid.equals("00000008-0000-1000-8000-00805f9b34fb")) {
                eventID = 0x08;
            } else if (uuid.equals("00000009-0000-1000-8000-00805f9b34fb")) {
                eventID = 0x09;
            } else if (uuid.equals("0000000A-0000-1000-8000-00805f9b34fb")) {
                eventID = 0x0A;
            }
        }
        return eventID;
    }


    public int getSide() {
        return side;
    }

    public void setSide(int side) {
        this.side = side;
    }

    public String getName() {
        // A missing name is reported as "" rather than null.
        return name == null?"":name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKeyName() {
        return keyName == null?"":keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getUuidString() {
        return uuidString;
    }

    public void setUuidString(String uuidString) {
        this.uuidString = uuidString;
    }

    public ArrayList<ControlerPanl.FunBean> getSelectFunList() {
        return selectFunList;
    }

    public void setSelectFunList(ArrayList<ControlerPanl.FunBean> selectFunList) {
        this.selectFunList = selectFunList;
    }


    public int getCurSelect() {
        return curSelect;
    }
    /**
     * Example: curSelect -1, defaultSetting 2 and an entry with cmdID 2 named "Play" gives "Play";
     * with no such entry the result is "--".
     */
    public String getCurSetString(){
        if(selectFunList != null && curSelect >= 0 && curSelect < selectFunList.size()){
            return selectFunList.get(curSelect).getCmdName();
        }
        return getFuncStringWithID(defaultSetting);
    }

    /**
     * Selects the first entry whose cmdID matches; when none matches, curSelect keeps its previous
     * value.
     */
    public void setCurFunc(int cmdID){
        if(selectFunList != null) {
            for (int index = 0; index < selectFunList.size(); index++){
                ControlerPanl.FunBean fun = selectFunList.get(index);
                if(fun.getCmdID() == cmdID){
                    setCurSelect(index);
                    break;
                }
            }
        }
    }

    public void setCurSelect(int curSelect) {
        this.curSelect = curSelect;
    }

    public int getDefaultSetting() {
        return defaultSetting;
    }

    public void setDefaultSetting(int defaultSetting) {
        this.defaultSetting = defaultSetting;
    }


    /**
     * Linear search returning the first matching name, or "--" when the list is null or nothing
     * matches.
     */
    public String getFuncStringWithID(int cmdID){
        if(selectFunList != null){
            for (ControlerPanl.FunBean fun : selectFunList){
                if(fun.getCmdID() == cmdID){
                    return fun.getCmdName();
                }
            }
        }
        return "--";
    }

    @Override
    public boolean equals(Object obj) {
        if (this==obj) {
            return true;
        }
        if (null==obj||getClass()!=obj.getClass()) {
            return false;
        }
        EarphoneKey that=(EarphoneKey) obj;
        // Keys are equal whenever their eventIDs match, regardless of side or name, consistent
        // with hashCode below.
        return this.eventID != that.eventID ? false:true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(eventID);
    }
}
