/*
 * Builds one earphone model's control layout from a JSON array of typed sections and carries it as
 * a Serializable LitePal record. The constructor walks the array once and dispatches each object
 * on its "type" to a static factory or constructor of the nested layout classes. Those classes
 * turn JSON into key, EQ, ANC, info, find, voice and other-item models. getEarphoneKey reads the
 * parsed key layouts back, preferring V2 over V1. The two raw JSON fields are transient and travel
 * through Java serialization as strings, so writeObject and readObject must keep the same order.
 */
package com.renmeza.earphonesetup.model;

import com.renmeza.earphonesetup.model.controlpanel.EarphoneKey;
import com.renmeza.earphonesetup.model.controlpanel.SysEQSeted;
import com.renmeza.qcylibrary.utils.ByteUtils;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.LitePalSupport;

/**
 * Each section field stays null (or false) when the array has no object of that type, so callers
 * must null-check every getter.
 */
public class ControlerPanl extends LitePalSupport implements Serializable {

    /**
     * Side codes used by getEarphoneKey and set on V2 keys; SIDE_SINGLE matches neither branch
     * there, so passing it yields null.
     */
    public static final int SIDE_LEFT = 1;
    public static final int SIDE_RIGHT = 2;
    public static final int SIDE_SINGLE = 3;

    /**
     * The constructor never sets modelID; it stays 0 until setModelID is called.
     */
    private int modelID;
    private String leftImageUrl;
    private String rightImageUrl;
    private KeyFunctionLayoutModel kfLayoutV1;
    private KeyFunctionLayoutModel kfLayoutV2;
    private EQLayoutModel eqLayout;
    private VoiceLayoutModel voiceLayout;
    private ANCLayoutModel ancLayout;
    private InfoLayoutModel infoLayoutModel;
    private FindLayoutModel findLayoutModel;
    private ArrayList<OtherItemModel> otherItems;
    /**
     * True exactly when touchCheckJson was found during parsing; being a plain field, it is
     * serialized directly rather than recomputed in readObject.
     */
    private boolean isTouchTest;
    /**
     * The "touchCheck" object from whichever key-function section supplied the images; transient,
     * and rebuilt by readObject from its text form.
     */
    private transient JSONObject touchCheckJson;
    private VolumeLayoutModel volumeLayout;
    /**
     * Copied from the "display" flag of a type 20 section; volumeLayout is a separate field that
     * the constructor does not fill.
     */
    private boolean isVolume;


    /**
     * UUID strings compared with the "character" values of items and set on keys; UUID_FUNCTION_V1
     * drives the type 200 cmdID rule in OtherItemModel, and UUID_KEY_FUNCTION_V2 is set on every
     * V2 music key.
     */
    public static final String UUID_FUNCTION_V1 = "0000000F-0000-1000-8000-00805f9b34fb";
    public static final String UUID_KEY_FUNCTION_V2 = "0000000D-0000-1000-8000-00805f9b34fb";
    public static final String UUID_EQ = "0000000B-0000-1000-8000-00805f9b34fb";
    public static final String UUID_LANUAGE = "00000009-0000-1000-8000-00805f9b34fb";
    public static final String UUID_KEY_FUNCTION_CL1_V1 = "00000001-0000-1000-8000-00805f9b34fb";
    public static final String UUID_KEY_FUNCTION_CL2_V1 = "00000003-0000-1000-8000-00805f9b34fb";
    public static final String UUID_KEY_FUNCTION_CL3_V1 = "00000005-0000-1000-8000-00805f9b34fb";
    public static final String UUID_KEY_FUNCTION_CL4_V1 = "00000007-0000-1000-8000-00805f9b34fb";
    public static final String UUID_KEY_FUNCTION_CR1_V1 = "00000002-0000-1000-8000-00805f9b34fb";
    public static final String UUID_KEY_FUNCTION_CR2_V1 = "00000004-0000-1000-8000-00805f9b34fb";
    public static final String UUID_KEY_FUNCTION_CR3_V1 = "00000006-0000-1000-8000-00805f9b34fb";
    public static final String UUID_KEY_FUNCTION_CR4_V1 = "00000008-0000-1000-8000-00805f9b34fb";
    /**
     * Holds the same string as UUID_LANUAGE, so comparing by value cannot tell the two apart.
     */
    public static final String UUID_KEY_FUNCTION_CLL_V1 = "00000009-0000-1000-8000-00805f9b34fb";
    public static final String UUID_KEY_FUNCTION_CRL_V1 = "0000000A-0000-1000-8000-00805f9b34fb";
    /**
     * Holds the same string as UUID_KEY_FUNCTION_CRL_V1, with the same consequence for
     * comparisons.
     */
    public static final String UUID_RESET_V1 = "0000000A-0000-1000-8000-00805f9b34fb";
    public static final String UUID_SENDTIME_V1 = "0000000C-0000-1000-8000-00805f9b34fb";
    public static final String UUID_SETTING_ZR_V1 = "0000000E-0000-1000-8000-00805f9b34fb";

    public static final String UUID_SETTING_V2 = "00001001-0000-1000-8000-00805f9b34fb";
    public static final String UUID_SETTING_READ_V2 = "00001002-0000-1000-8000-00805f9b34fb";



    /**
     * The array the constructor parsed, kept as given; transient, so writeObject stores it as text
     * and readObject rebuilds it.
     */
    private transient JSONArray controllerJsonArray;



    /**
     * Parses sections in array order, and a later object of the same type replaces the earlier
     * model. A null or empty array leaves every field at its default. Objects without "type" read
     * as 0 and, like any unlisted type, are ignored.
     */
    public ControlerPanl(JSONArray array) {
        controllerJsonArray = array;
        if (controllerJsonArray == null || controllerJsonArray.length() <= 0) return;
        for (int i = 0; i < controllerJsonArray.length(); i++) {
            // optJSONObject gives null for entries that are not objects, and those entries are
            // skipped.
            JSONObject object = controllerJsonArray.optJSONObject(i);
            if (object == null) continue;
            int type = object.optInt("type");
            switch (type) {
                case 1:
                    kfLayoutV1 = KeyFunctionLayoutModel.getFromJsonV1(object);
                    // Case 1 sets images and touchCheck only while no V2 layout exists, and case
                    // 10 always overwrites them, so V2 wins in either order: with [type 10, type
                    // 1] this branch is skipped, and with [type 1, type 10] its values are
                    // overwritten.
                    if (kfLayoutV2 == null) {
                        leftImageUrl = kfLayoutV1.getLeftImgUrl();
                        rightImageUrl = kfLayoutV1.getRightImgUrl();
                        touchCheckJson = object.optJSONObject("touchCheck");
                        isTouchTest = touchCheckJson != null;
                    }
                    break;
                case 10:
                    // V2 images come from the top-level "leftImg"/"rightImg" keys, read by
                    // getFromJsonV2.
                    kfLayoutV2 = KeyFunctionLayoutModel.getFromJsonV2(object);
                    leftImageUrl = kfLayoutV2.getLeftImgUrl();
                    rightImageUrl = kfLayoutV2.getRightImgUrl();
                    touchCheckJson = object.optJSONObject("touchCheck");
                    isTouchTest = touchCheckJson != null;
                    break;
                case 2:
                    eqLayout = EQLayoutModel.getModelFromJson(object);
                    break;
                case 3:
                    findLayoutModel = new FindLayoutModel(object);
                    break;
                case 4:
                    //其他功能
                    otherItems = new ArrayList<>();
                    JSONArray other = object.optJSONArray("items");
                    if (other != null) {
                        for (int j = 0; j < other.length(); j++) {
                            JSONObject o = other.optJSONObject(j);
                            OtherItemModel item = new OtherItemModel(o);
                            otherItems.add(item);
                        }
                    }
                    break;
                case 6:
                    ancLayout = new ANCLayoutModel(object);
                    break;
                case 20:
                    // A missing "display" reads as false.
                    isVolume = object.optBoolean("display");
                    break;
                case 21:
                    voiceLayout = new VoiceLayoutModel(object);
                    break;
                case 22:
                    infoLayoutModel = new InfoLayoutModel(object);
                    break;
            }
        }



    }


    /**
     * Returns the first key on the given side whose event ID matches. When a V2 layout exists only
     * it is searched, even if V1 holds that ID. Returns null when nothing matches, when the side
     * has no keys, or for any side other than SIDE_LEFT or SIDE_RIGHT.
     */
    public EarphoneKey getEarphoneKey(int side, int eventID) {
        if (kfLayoutV2 != null) {
            if (side == SIDE_LEFT) {
                ArrayList<EarphoneKey> keys = kfLayoutV2.getLeftKey();
                // Key lists are created lazily by addLeftKey/addRightKey, so a side that received
                // no keys is null rather than empty.
                if (keys == null) return null;
                for (EarphoneKey key : keys) {
                    if (key.getEventID() == eventID)
                        return key;
                }
            } else if (side == SIDE_RIGHT) {
                ArrayList<EarphoneKey> keys = kfLayoutV2.getRightKey();
                if (keys == null) return null;
                for (EarphoneKey key : keys) {
                    if (key.getEventID() == eventID)
                        return key;
                }
            }
        } else if (kfLayoutV1 != null) {
            if (side == SIDE_LEFT) {
                ArrayList<EarphoneKey> keys = kfLayoutV1.getLeftKey();
                if (keys == null) return null;
                for (EarphoneKey key : keys) {
                    if (key.getEventID() == eventID)
                        return key;
                }
            } else if (side == SIDE_RIGHT) {
                ArrayList<EarphoneKey> keys = kfLayoutV1.getRightKey();
                if (keys == null) return null;
                for (EarphoneKey key : keys) {
                    if (key.getEventID() == eventID)
                        return key;
                }
            }
        }
        return null;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // defaultWriteObject covers the non-transient fields; the two JSON fields follow as
        // strings or null, in this exact order, which readObject mirrors.
        out.defaultWriteObject();
        out.writeObject(controllerJsonArray == null ? null : controllerJsonArray.toString());
        out.writeObject(touchCheckJson == null ? null : touchCheckJson.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // Strings are read back in write order. Swapping these two reads would parse the array
        // text as the touch object.
        String array = (String) in.readObject();
        String touch = (String) in.readObject();
        try {
            controllerJsonArray = array == null ? null : new JSONArray(array);
            touchCheckJson = touch == null ? null : new JSONObject(touch);
        } catch (JSONException e) {
            // A malformed string becomes InvalidObjectException, so deserialization fails with a
            // stream error instead of a JSONException.
            throw new InvalidObjectException(e.getMessage());
        }
    }

    public boolean isVolume() {
        return isVolume;
    }

    public JSONObject getTouchCheckJson() {
        return touchCheckJson;
    }

    public int getModelID() {
        return modelID;
    }

    public void setModelID(int modelID) {
        this.modelID = modelID;
    }

    public String getLeftImageUrl() {
        return leftImageUrl;
    }

    public void setLeftImageUrl(String leftImageUrl) {
        this.leftImageUrl = leftImageUrl;
    }

    public String getRightImageUrl() {
        return rightImageUrl;
    }

    public void setRightImageUrl(String rightImageUrl) {
        this.rightImageUrl = rightImageUrl;
    }

    public KeyFunctionLayoutModel getKfLayoutV1() {
        return kfLayoutV1;
    }

    public void setKfLayoutV1(KeyFunctionLayoutModel kfLayoutV1) {
        this.kfLayoutV1 = kfLayoutV1;
    }

    public KeyFunctionLayoutModel getKfLayoutV2() {
        return kfLayoutV2;
    }

    public void setKfLayoutV2(KeyFunctionLayoutModel kfLayoutV2) {
        this.kfLayoutV2 = kfLayoutV2;
    }

    public boolean isTouchTest() {
        return isTouchTest;
    }

    public EQLayoutModel getEqLayout() {
        return eqLayout;
    }

    public void setEqLayout(EQLayoutModel eqLayout) {
        this.eqLayout = eqLayout;
    }

    public VoiceLayoutModel getVoiceLayout() {
        return voiceLayout;
    }

    public void setVoiceLayout(VoiceLayoutModel voiceLayout) {
        this.voiceLayout = voiceLayout;
    }

    public ANCLayoutModel getAncLayout() {
        return ancLayout;
    }

    public void setAncLayout(ANCLayoutModel ancLayout) {
        this.ancLayout = ancLayout;
    }

    public InfoLayoutModel getInfoLayoutModel() {
        return infoLayoutModel;
    }

    public void setInfoLayoutModel(InfoLayoutModel infoLayoutModel) {
        this.infoLayoutModel = infoLayoutModel;
    }

    public FindLayoutModel getFindLayoutModel() {
        return findLayoutModel;
    }

    public void setFindLayoutModel(FindLayoutModel findLayoutModel) {
        this.findLayoutModel = findLayoutModel;
    }

    /**
     * Returns the first other item whose type is 1. Returns null when no item has that type or no
     * type 4 section was parsed.
     */
    public OtherItemModel getOtaItemModel() {
        if (otherItems != null) {
            for (OtherItemModel item : otherItems) {
                if (item.getType() == 1) {
                    return item;
                }
            }
        }
        return null;
    }

    public ArrayList<OtherItemModel> getOtherItems() {
        return otherItems;
    }

    public void setOtherItems(ArrayList<OtherItemModel> otherItems) {
        this.otherItems = otherItems;
    }

    public VolumeLayoutModel getVolumeLayout() {
        return volumeLayout;
    }

    public void setVolumeLayout(VolumeLayoutModel volumeLayout) {
        this.volumeLayout = volumeLayout;
    }

    /**
     * Built from a type 21 section. The JSON constructor reads "background" into backgroundImg;
     * with a null object every field stays null, while a missing key gives an empty string through
     * optString.
     */
    public static class VoiceLayoutModel extends LitePalSupport implements Serializable {
        private String name;
        private String info;
        private String backgroundImg;//背景
        private String icon;//图标

        public VoiceLayoutModel() {
        }

        public VoiceLayoutModel(JSONObject jsonObject) {
            if (jsonObject != null) {
                name = jsonObject.optString("name");
                info = jsonObject.optString("info");
                backgroundImg = jsonObject.optString("background");
                icon = jsonObject.optString("icon");
            }
        }

        public String getBackgroundImg() {
            return backgroundImg;
        }

        public void setBackgroundImg(String backgroundImg) {
            this.backgroundImg = backgroundImg;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }

    /**
     * One entry of a type 4 section's "items": "jump" fills jumpFlag, "character" fills
     * uuidString, and "cmd" is converted by ByteUtils into the byte array held in cmdString.
     */
    public static class OtherItemModel extends LitePalSupport implements Serializable {
        private String title;
        private int type;
        private int jumpFlag;
        private String uuidString;
        private int cmdID;
        private int manufacturers;
        private String msg;
        private byte[] cmdString;
        /**
         * Package-private. The JSON constructor always creates this list, possibly empty, but the
         * no-arg constructor leaves it null.
         */
        ArrayList<CommonKeyValue> subItems;

        public OtherItemModel() {
        }

        public OtherItemModel(JSONObject jsonObject) {
            // A null object leaves every field at its default, including cmdID 0 and a null
            // subItems.
            if (jsonObject == null) return;
            title = jsonObject.optString("title");
            type = jsonObject.optInt("type");
            jumpFlag = jsonObject.optInt("jump");
            cmdID = jsonObject.optInt("cmdid");
            uuidString = jsonObject.optString("character");
            manufacturers = jsonObject.optInt("manufacturers");
            cmdString = ByteUtils.stringToBytes(jsonObject.optString("cmd"));
            msg = jsonObject.optString("msg");
            subItems = new ArrayList<>();
            JSONArray sub_items = jsonObject.optJSONArray("sub_items");
            if (sub_items != null) {
                for (int i = 0; i < sub_items.length(); i++) {
                    JSONObject object = sub_items.optJSONObject(i);
                    // Non-object entries become CommonKeyValue instances with null name and bytes,
                    // because that constructor ignores null.
                    CommonKeyValue subItem = new CommonKeyValue(object);
                    subItems.add(subItem);
                }
            }

            // derive a command id from the item type when none was given
            if (cmdID == 0) {
                // Reached only when "cmdid" was absent or 0. For example, type 202 yields 10 and
                // type 203 yields 16; any type without a case keeps 0.
                switch (type) {
                    case 200:
                        // Type 200 gets 6 only when the item's UUID equals UUID_FUNCTION_V1
                        // ignoring case, there are exactly two sub-items, and the first sub-item's
                        // command starts with byte 1; otherwise cmdID stays 0. Because that byte
                        // is read directly, the first sub-item's command must decode to at least
                        // one byte.
                        if (UUID_FUNCTION_V1.equalsIgnoreCase(uuidString) && subItems.size() == 2) {
                            byte[] cmds = subItems.get(0).getCmdString();
                            if (cmds[0] == 1)
                                cmdID = 6;
                        }
                        break;
                    case 201:
                        cmdID = 6;
                        break;
                    case 202:
                        cmdID = 10;
                        break;
                    case 203:
                        cmdID = 16;
                        break;
                }
            }
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getJumpFlag() {
            return jumpFlag;
        }

        public void setJumpFlag(int jumpFlag) {
            this.jumpFlag = jumpFlag;
        }

        public int getCmdID() {
            return cmdID;
        }

        public void setCmdID(int cmdID) {
            this.cmdID = cmdID;
        }

        public String getUuidString() {
            return uuidString;
        }

        public void setUuidString(String uuidString) {
            this.uuidString = uuidString;
        }

        public ArrayList<CommonKeyValue> getSubItems() {
            return subItems;
        }

        public void setSubItems(ArrayList<CommonKeyValue> subItems) {
            this.subItems = subItems;
        }

        public int getManufacturers() {
            return manufacturers;
        }

        public void setManufacturers(int manufacturers) {
            this.manufacturers = manufacturers;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public byte[] getCmdString() {
            return cmdString;
        }

        public void setCmdString(byte[] cmdString) {
            this.cmdString = cmdString;
        }
    }

    /**
     * Built only through its two static factories, from a type 1 (V1) or type 10 (V2) section. Key
     * lists and call-key maps are created on first add, so they stay null when the JSON supplies
     * nothing for them.
     */
    public static class KeyFunctionLayoutModel extends LitePalSupport implements Serializable {
        private String name;
        private String info;
        private String leftImgUrl;
        private String rightImgUrl;
        private ArrayList<EarphoneKey> leftKey;
        private ArrayList<EarphoneKey> rightKey;
        /**
         * Maps a key or event name to its voice string; a repeated name overwrites the earlier
         * value.
         */
        private HashMap<String, String> leftCallKey;
        private HashMap<String, String> rightCallKey;

        /**
         * Reads names, top-level images, voice events into the call-key maps and music events into
         * per-side keys. A null object returns an empty model, never null.
         */
        public static KeyFunctionLayoutModel getFromJsonV2(JSONObject object) {
            KeyFunctionLayoutModel model = new KeyFunctionLayoutModel();

            if (object != null) {
                model.name = object.optString("name");
                model.info = object.optString("info");
                model.leftImgUrl = object.optString("leftImg");
                model.rightImgUrl = object.optString("rightImg");

                // Voice events fill only the call-key maps, and a side whose string is empty gets
                // no entry.
                JSONObject voiceJson = object.optJSONObject("voice");
                if (voiceJson != null) {
                    JSONArray event = voiceJson.optJSONArray("event");
                    if (event != null && event.length() > 0) {
                        for (int i = 0; i < event.length(); i++) {
                            JSONObject eventJO = event.optJSONObject(i);
                            if (eventJO != null) {
                                String name = eventJO.optString("name");
                                String left = eventJO.optString("left");
                                String right = eventJO.optString("right");

                                if (!left.isEmpty()) {
                                    model.addLeftCallKey(name, left);
                                }
                                if (!right.isEmpty()) {
                                    model.addRightCallKey(name, right);
                                }
                            }
                        }
                    }
                }

                JSONObject musicJson = object.optJSONObject("music");
                if (musicJson != null) {
                    JSONArray event = musicJson.optJSONArray("event");
                    if (event != null && event.length() > 0) {
                        // each event yields one key for the left and one for the right earphone
                        for (int i = 0; i < event.length(); i++) {
                            JSONObject eventObj = event.optJSONObject(i);
                            if (eventObj != null) {
                                // Both keys are created and added even when the event lacks that
                                // side's object. Such a key then keeps EarphoneKey's own defaults
                                // apart from name, side and UUID.
                                EarphoneKey leftEarKey = new EarphoneKey();
                                EarphoneKey rightEarKey = new EarphoneKey();
                                leftEarKey.setName(eventObj.optString("name"));
                                rightEarKey.setName(eventObj.optString("name"));

                                leftEarKey.setSide(SIDE_LEFT);
                                rightEarKey.setSide(SIDE_RIGHT);

                                leftEarKey.setUuidString(UUID_KEY_FUNCTION_V2);
                                rightEarKey.setUuidString(UUID_KEY_FUNCTION_V2);

                                JSONObject left = eventObj.optJSONObject("left");
                                if (left != null) {
                                    leftEarKey.setEventID(left.optInt("eventID"));
                                    leftEarKey.setDefaultSetting(left.optInt("defaultFun"));
                                    JSONArray leftArray = left.optJSONArray("list");
                                    if (leftArray != null && leftArray.length() > 0) {
                                        for (int j = 0; j < leftArray.length(); j++) {
                                            FunBean bean = new FunBean();
                                            JSONObject beanOBJ = leftArray.optJSONObject(j);
                                            if (beanOBJ != null) {
                                                bean.setCmdName(beanOBJ.optString("name"));
                                                bean.setCmdID(beanOBJ.optInt("cmd"));
                                                // curSelect is set to the JSON index j of the entry
                                                // whose cmd equals defaultFun. If several entries
                                                // match, the last one wins; if none matches,
                                                // curSelect is left untouched.
                                                if (leftEarKey.getDefaultSetting() == bean.getCmdID()) {
                                                    leftEarKey.setCurSelect(j);
                                                }

                                                // Each option's payload is two bytes, event ID then
                                                // command ID, both narrowed by the cast. For
                                                // example, eventID 3 and cmd 17 give {3, 17}, a cmd
                                                // of 200 becomes -56, and 300 keeps only its low
                                                // byte, 44.
                                                byte[] subCmd = new byte[2];
                                                subCmd[0] = (byte) leftEarKey.getEventID();
                                                subCmd[1] = (byte) bean.getCmdID();
                                                bean.setCmdBytes(subCmd);

                                                leftEarKey.getSelectFunList().add(bean);
                                            }
                                        }
                                    }
                                }


                                // Same steps as the left side, applied to the "right" object.
                                JSONObject right = eventObj.optJSONObject("right");
                                if (right != null) {
                                    rightEarKey.setEventID(right.optInt("eventID"));
                                    rightEarKey.setDefaultSetting(right.optInt("defaultFun"));
                                    JSONArray rightArray = right.optJSONArray("list");
                                    if (rightArray != null && rightArray.length() > 0) {
                                        for (int j = 0; j < rightArray.length(); j++) {
                                            FunBean bean = new FunBean();
                                            JSONObject beanOBJ = rightArray.optJSONObject(j);
                                            if (beanOBJ != null) {
                                                bean.setCmdName(beanOBJ.optString("name"));
                                                bean.setCmdID(beanOBJ.optInt("cmd"));
                                                if (rightEarKey.getDefaultSetting() == bean.getCmdID()) {
                                                    rightEarKey.setCurSelect(j);
                                                }
                                                byte[] subCmd = new byte[2];
                                                subCmd[0] = (byte) rightEarKey.getEventID();
                                                subCmd[1] = (byte) bean.getCmdID();
                                                bean.setCmdBytes(subCmd);

                                                rightEarKey.getSelectFunList().add(bean);
                                            }
                                        }
                                    }
                                }

                                // Both keys are appended together for each event, so the left and
                                // right lists line up index for index in event order.
                                model.addLeftKey(leftEarKey);
                                model.addRightKey(rightEarKey);
                            }
                        }
                    }
                }


            }

            return model;
        }

        /**
         * Reads each side's "image" and up to three click objects, in single, double, three order.
         * Each click becomes an EarphoneKey through its JSON constructor and is appended, and a
         * non-empty "voice" on a click is stored under that key's name. Unlike V2, the images come
         * from the side objects, not from top-level fields.
         */
        public static KeyFunctionLayoutModel getFromJsonV1(JSONObject object) {
            KeyFunctionLayoutModel model = new KeyFunctionLayoutModel();
            if (object != null) {
                model.name = object.optString("name");
                model.info = object.optString("info");

                JSONObject leftObj = object.optJSONObject("left");
                if (leftObj != null) {
                    model.setLeftImgUrl(leftObj.optString("image"));

                    //单击 双击 三击

                    JSONObject singleClick = leftObj.optJSONObject("single_click");
                    if (singleClick != null) {
                        EarphoneKey singleKey = new EarphoneKey(SIDE_LEFT, singleClick);
                        model.addLeftKey(singleKey);
                        // The voice is stored only when the key is present and its string is
                        // non-empty.
                        if (singleClick.has("voice")) {
                            String voice = singleClick.optString("voice");
                            if (!voice.isEmpty())
                                model.addLeftCallKey(singleKey.getName(), voice);
                        }
                    }

                    JSONObject doubleClick = leftObj.optJSONObject("double_click");
                    if (doubleClick != null) {
                        EarphoneKey doubleKey = new EarphoneKey(SIDE_LEFT, doubleClick);
                        model.addLeftKey(doubleKey);
                        if (doubleClick.has("voice")) {
                            String voice = doubleClick.optString("voice");
                            if (!voice.isEmpty())
                                model.addLeftCallKey(doubleKey.getName(), voice);
                        }
                    }

                    JSONObject threeClick = leftObj.optJSONObject("three_click");
                    if (threeClick != null) {
                        EarphoneKey doubleKey = new EarphoneKey(SIDE_LEFT, threeClick);
                        model.addLeftKey(doubleKey);
                        if (threeClick.has("voice")) {
                            String voice = threeClick.optString("voice");
                            if (!voice.isEmpty())
                                model.addLeftCallKey(doubleKey.getName(), voice);
                        }
                    }
                }


                JSONObject rightObj = object.optJSONObject("right");
                if (rightObj != null) {
                    // The right side mirrors the left, using SIDE_RIGHT keys and the right-hand
                    // collections.
                    model.setRightImgUrl(rightObj.optString("image"));

                    JSONObject singleClick = rightObj.optJSONObject("single_click");
                    if (singleClick != null) {
                        EarphoneKey singleKey = new EarphoneKey(SIDE_RIGHT, singleClick);
                        model.addRightKey(singleKey);
                        if (singleClick.has("voice")) {
                            String voice = singleClick.optString("voice");
                            if (!voice.isEmpty())
                                model.addRightCallKey(singleKey.getName(), voice);
                        }
                    }

                    JSONObject doubleClick = rightObj.optJSONObject("double_click");
                    if (doubleClick != null) {
                        EarphoneKey doubleKey = new EarphoneKey(SIDE_RIGHT, doubleClick);
                        model.addRightKey(doubleKey);
                        if (doubleClick.has("voice")) {
                            String voice = doubleClick.optString("voice");
                            if (!voice.isEmpty())
                                model.addRightCallKey(doubleKey.getName(), voice);
                        }
                    }

                    JSONObject threeClick = rightObj.optJSONObject("three_click");
                    if (threeClick != null) {
                        EarphoneKey doubleKey = new EarphoneKey(SIDE_RIGHT, threeClick);
                        model.addRightKey(doubleKey);
                        if (threeClick.has("voice")) {
                            String voice = threeClick.optString("voice");
                            if (!voice.isEmpty())
                                model.addRightCallKey(doubleKey.getName(), voice);
                        }
                    }
                }
            }
            return model;
        }

        /**
         * Lazy creation in these helpers is why the key-list and call-key getters can return null.
         */
        private void addRightKey(EarphoneKey key) {
            if (rightKey == null)
                rightKey = new ArrayList<>();
            rightKey.add(key);
        }

        private void addRightCallKey(String name, String voice) {
            if (rightCallKey == null)
                rightCallKey = new HashMap<>();
            rightCallKey.put(name, voice);
        }

        private void addLeftCallKey(String name, String voice) {
            if (leftCallKey == null)
                leftCallKey = new HashMap<>();
            leftCallKey.put(name, voice);
        }

        private void addLeftKey(EarphoneKey key) {
            if (leftKey == null)
                leftKey = new ArrayList<>();
            leftKey.add(key);
        }

        public String getLeftImgUrl() {
            return leftImgUrl;
        }

        public void setLeftImgUrl(String leftImgUrl) {
            this.leftImgUrl = leftImgUrl;
        }

        public String getRightImgUrl() {
            return rightImgUrl;
        }

        public void setRightImgUrl(String rightImgUrl) {
            this.rightImgUrl = rightImgUrl;
        }


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public ArrayList<EarphoneKey> getLeftKey() {
            return leftKey;
        }

        public void setLeftKey(ArrayList<EarphoneKey> leftKey) {
            this.leftKey = leftKey;
        }

        public ArrayList<EarphoneKey> getRightKey() {
            return rightKey;
        }

        public void setRightKey(ArrayList<EarphoneKey> rightKey) {
            this.rightKey = rightKey;
        }


        public HashMap<String, String> getLeftCallKey() {
            return leftCallKey;
        }


        public HashMap<String, String> getRightCallKey() {
            return rightCallKey;
        }

    }

    /**
     * Built from a type 22 section, with "index" filling infoIndex. Unlike most nested models, it
     * does not extend LitePalSupport and has no no-arg constructor.
     */
    public static class InfoLayoutModel implements Serializable {
        private int infoIndex;
        private String info;

        public InfoLayoutModel(JSONObject jsonObject) {
            if (jsonObject != null) {
                infoIndex = jsonObject.optInt("index");
                info = jsonObject.optString("info");
            }
        }

        public int getInfoIndex() {
            return infoIndex;
        }

        public void setInfoIndex(int infoIndex) {
            this.infoIndex = infoIndex;
        }

        public String getInfo() {
            // info is null only after a null JSON object or setInfo(null), and in that case
            // callers get an empty string.
            return info == null ? "" : info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }

    /**
     * One selectable function of a V2 music key: name and ID come from a "list" entry, plus the
     * two-byte payload built in getFromJsonV2. The type field is not set anywhere in this code.
     */
    public static class FunBean extends LitePalSupport implements Serializable {
        private String cmdName;
        private int cmdID;

        private byte[] cmdBytes;
        private int type;

        public int getCmdID() {
            return cmdID;
        }

        public void setCmdID(int cmdID) {
            this.cmdID = cmdID;
        }

        public byte[] getCmdBytes() {
            return cmdBytes;
        }

        public void setCmdBytes(byte[] cmdBytes) {
            this.cmdBytes = cmdBytes;
        }

        public String getCmdName() {
            return cmdName;
        }

        public void setCmdName(String cmdName) {
            this.cmdName = cmdName;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * A named command with a flag, read from "name", "cmd" and "boolVal". OtherItemModel holds
     * these as sub-items, and its type 200 rule reads their bytes.
     */
    public static class CommonKeyValue extends LitePalSupport implements Serializable {
        private String name;
        private byte[] cmdBytes;
        private boolean boolValue;

        public CommonKeyValue() {
        }

        public CommonKeyValue(JSONObject jsonObject) {
            if (jsonObject != null) {
                name = jsonObject.optString("name");
                cmdBytes = ByteUtils.stringToBytes(jsonObject.optString("cmd"));
                boolValue = jsonObject.optBoolean("boolVal");
            }
        }

        public boolean isBoolValue() {
            return boolValue;
        }

        public void setBoolValue(boolean boolValue) {
            this.boolValue = boolValue;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns the stored byte array, despite the String-style name shared with the setter.
         */
        public byte[] getCmdString() {
            return cmdBytes;
        }

        public void setCmdString(String cmdString) {
            // A null or empty string clears the bytes to null without calling ByteUtils. The JSON
            // constructor, by contrast, passes the "cmd" string to ByteUtils.stringToBytes
            // whatever its value.
            if (cmdString == null || cmdString.isEmpty()) {
                this.cmdBytes = null;
                return;
            }
            this.cmdBytes = ByteUtils.stringToBytes(cmdString);
        }
    }

    /**
     * Built from a type 2 section by getModelFromJson. "maxdb"/"mindb" fill maxDB/minDB and
     * "character" fills uuidString. currentUse is not read from JSON and stays 0 until
     * setCurrentUse.
     */
    public static class EQLayoutModel extends LitePalSupport implements Serializable {
        private String name;
        private String info;
        private int count;
        private int maxDB;
        private int minDB;
        private String uuidString;
        private ArrayList<SysEQSeted> sysEQs;
        private ArrayList<String> xFregString;
        private int currentUse;


        public static EQLayoutModel getModelFromJson(JSONObject jsonObject) {
            EQLayoutModel model = new EQLayoutModel();

            if (jsonObject != null) {
                model.name = jsonObject.optString("name");
                model.info = jsonObject.optString("info");
                model.count = jsonObject.optInt("count");
                model.maxDB = jsonObject.optInt("maxdb");
                model.minDB = jsonObject.optInt("mindb");
                model.uuidString = jsonObject.optString("character");

                model.xFregString = new ArrayList<>();
                String freqStr = jsonObject.optString("freq");

                // The comma-separated "freq" string becomes one untrimmed label per piece. For
                // example, "a,b,c" gives three labels, "a, b" keeps the leading space in " b", and
                // String.split drops trailing empties, so "a,b," gives two.
                String[] freqArray = freqStr.split(",");
                if (freqArray != null) {
                    for (String s : freqArray) {
                        model.xFregString.add(s);
                    }
                }

                model.sysEQs = new ArrayList<>();
                // Non-object entries are skipped, and each remaining object becomes a SysEQSeted
                // in order.
                JSONArray sys_eq = jsonObject.optJSONArray("sys_eq");
                if (sys_eq != null) {
                    for (int p = 0; p < sys_eq.length(); p++) {
                        JSONObject sysObj = sys_eq.optJSONObject(p);
                        if (sysObj != null) {
                            SysEQSeted childEQSeted = new SysEQSeted(sysObj);
                            model.sysEQs.add(childEQSeted);
                        }
                    }
                }
            }

            return model;
        }


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getMaxDB() {
            return maxDB;
        }

        public void setMaxDB(int maxDB) {
            this.maxDB = maxDB;
        }

        public int getMinDB() {
            return minDB;
        }

        public void setMinDB(int minDB) {
            this.minDB = minDB;
        }

        public String getUuidString() {
            return uuidString;
        }

        public void setUuidString(String uuidString) {
            this.uuidString = uuidString;
        }


        public int getCurrentUse() {
            return currentUse;
        }

        public void setCurrentUse(int currentUse) {
            this.currentUse = currentUse;
        }

        public ArrayList<String> getxFregString() {
            return xFregString;
        }

        public void setxFregString(ArrayList<String> xFregString) {
            this.xFregString = xFregString;
        }

        public ArrayList<SysEQSeted> getSysEQs() {
            return sysEQs;
        }

        public void setSysEQs(ArrayList<SysEQSeted> sysEQs) {
            this.sysEQs = sysEQs;
        }
    }

    /**
     * Built from a type 6 section, with each object in "modes" becoming an ANCItemModel in order.
     * ancItems is null after the no-arg constructor or a null JSON object, but an empty list when
     * "modes" is missing.
     */
    public static class ANCLayoutModel extends LitePalSupport implements Serializable {
        private String name;
        private String info;
        private String backgroundImg;
        private ArrayList<ANCItemModel> ancItems;

        public ANCLayoutModel() {
        }

        public ANCLayoutModel(JSONObject jsonObject) {
            if (jsonObject != null) {
                name = jsonObject.optString("name");
                info = jsonObject.optString("info");
                backgroundImg = jsonObject.optString("background");
                ancItems = new ArrayList<>();
                JSONArray modes = jsonObject.optJSONArray("modes");
                if (modes != null) {
                    for (int i = 0; i < modes.length(); i++) {
                        JSONObject object = modes.optJSONObject(i);
                        if (object != null) {
                            ANCItemModel model = new ANCItemModel(object);
                            ancItems.add(model);
                        }
                    }
                }
            }
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public ArrayList<ANCItemModel> getAncItems() {
            return ancItems;
        }

        public void setAncItems(ArrayList<ANCItemModel> ancItems) {
            this.ancItems = ancItems;
        }
    }

    /**
     * One mode: "cmdid" fills ancID, and "img" and "imgcheck" fill the two image URLs. The string
     * getters turn null into an empty string.
     */
    public static class ANCItemModel implements Serializable {
        private String name;
        private int ancID;
        private String defaultImgUrl;
        private String checkImgUrl;

        public ANCItemModel() {
        }

        public ANCItemModel(JSONObject jsonObject) {
            if (jsonObject != null) {
                name = jsonObject.optString("name");
                ancID = jsonObject.optInt("cmdid");
                defaultImgUrl = jsonObject.optString("img");
                checkImgUrl = jsonObject.optString("imgcheck");
            }
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getAncID() {
            return ancID;
        }

        public void setAncID(int ancID) {
            this.ancID = ancID;
        }

        public String getDefaultImgUrl() {
            return defaultImgUrl == null ? "" : defaultImgUrl;
        }

        public void setDefaultImgUrl(String defaultImgUrl) {
            this.defaultImgUrl = defaultImgUrl;
        }

        public String getCheckImgUrl() {
            return checkImgUrl == null ? "" : checkImgUrl;
        }

        public void setCheckImgUrl(String checkImgUrl) {
            this.checkImgUrl = checkImgUrl;
        }
    }

    /**
     * Built from a type 3 section. getName maps null to an empty string, but getInfo can return
     * null.
     */
    public static class FindLayoutModel implements Serializable {
        private String name;
        private String info;

        public FindLayoutModel(JSONObject jsonObject) {
            if (jsonObject != null) {
                name = jsonObject.optString("name");
                info = jsonObject.optString("info");
            }
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }

    /**
     * Has no JSON constructor, so its fields change only through the setters.
     */
    public static class VolumeLayoutModel extends LitePalSupport implements Serializable {
        private String name;
        private String info;
        private boolean isDisplay;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public boolean isDisplay() {
            return isDisplay;
        }

        public void setDisplay(boolean display) {
            isDisplay = display;
        }
    }
}
