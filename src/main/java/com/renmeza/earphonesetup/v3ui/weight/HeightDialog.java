/*
 * Lets the user pick a height and a unit on two linked wheels, then saves the choice. initView
 * builds the centimetre list, styles three wheels and preselects the stored stature and unit from
 * UserManager. Turning the unit wheel calls updateHeightWheel to swap in that unit's range, and
 * every height selection goes through updateHeight into mHeightFinal. On OK, and only when a
 * listener has been set with setCallBack, the height and unit go to that listener and are also
 * stored in UserManager, pushed to the watch and sent to the server.
 */
package com.renmeza.earphonesetup.v3ui.weight;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.manager.UserManager;
import com.renmeza.earphonesetup.model.UserInfo;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.renmeza.earphonesetup.v3ui.adapter.ArrayWheelAdapter;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.view.wheel_view.MyWheelView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class HeightDialog extends DialogFragment {
    public OnHeightListener mOnHeightListener;

    private TextView mCancelTv;
    private TextView mOkTv;
    private MyWheelView mNullWheelView;
    private MyWheelView mHeightWheelView;
    private MyWheelView mHeightUnitWheelView;

    private ArrayWheelAdapter mHeightWheelAdapter;

    /**
     * mNullList is never filled here, so the wheel bound to it has no entries and its listener
     * does nothing. mHeightList is rebuilt on every unit change and is the list heightIndex points
     * into.
     */
    private List<String> mNullList = new ArrayList<>();
    private List<String> mHeightList = new ArrayList<>();
    private List<String> mHeightUnitList = new ArrayList<>();

    /**
     * The height last read from mHeightList at heightIndex; it keeps its previous value (0 at
     * start) when the index is out of range. heightUnitIndex is 0 for cm and 1 for inch, one less
     * than the unit code stored by UserManager and sent to the server.
     */
    private int mHeightFinal;
    private int heightIndex = 0;
    private int heightUnitIndex = 0;


    public static HeightDialog newInstance() {
        return new HeightDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // setStyle must run before the dialog itself is built, and that happens after onCreate, so
        // it is called here.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme);

        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The title feature must be requested before the dialog's content is set. The transparent
        // window background leaves only the inflated layout's own shapes visible.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.AppTheme)).inflate(R.layout.dialog_height, container, false);
        initView(view);
        initListener();
        initData();
        return view;
    }

    private void initData() {

    }

    public void initView(View view) {
        mCancelTv = view.findViewById(R.id.tv_cancel);
        mOkTv = view.findViewById(R.id.tv_ok);
        mHeightList.clear();
        // The centimetre range runs from 67 to 239 inclusive, which is 173 entries; index 93 is
        // "160". This matches the heightUnitIndex 0 branch of updateHeightWheel.
        for (int i = 67; i < 240; i++) {
            mHeightList.add(String.valueOf(i));
        }

        mHeightUnitList.clear();
        mHeightUnitList.add(getResources().getString(R.string.cm));
        mHeightUnitList.add(getResources().getString(R.string.inch));

        mNullWheelView = view.findViewById(R.id.wheelview_weight1);
        mNullWheelView.setCyclic(false);
        mNullWheelView.setAdapter(new ArrayWheelAdapter(mNullList));
        mNullWheelView.setOnItemSelectedListener(index -> {
        });
        mNullWheelView.setCurrentItem(30);
        mNullWheelView.setLineSpacingMultiplier(4.0F);
        mNullWheelView.setDividerType(MyWheelView.DividerType.LEFTROUNDBG);
        mNullWheelView.setSelectedBgColor(getResources().getColor(R.color.color_F1F3F5, null));
        mNullWheelView.setSelectedBgMarginStart(30);
        mNullWheelView.setTextSize(16);

        mHeightWheelView = view.findViewById(R.id.wheelview_weight2);

        mHeightWheelView.setCyclic(false);
        mHeightWheelAdapter = new ArrayWheelAdapter(mHeightList);

        mHeightWheelView.setAdapter(mHeightWheelAdapter);
        mHeightWheelView.setOnItemSelectedListener(index -> {
            heightIndex = index;
            updateHeight();
        });
        mHeightWheelView.setCurrentItem(70);
        mHeightWheelView.setLineSpacingMultiplier(4.0F);
        mHeightWheelView.setDividerType(MyWheelView.DividerType.BG);
        mHeightWheelView.setSelectedBgColor(getResources().getColor(R.color.color_F1F3F5, null));

        mHeightWheelView.setTextSize(16);


        mHeightUnitWheelView = view.findViewById(R.id.wheelview_weight_unit);
        mHeightUnitWheelView.setCyclic(false);
        mHeightUnitWheelView.setAdapter(new ArrayWheelAdapter(mHeightUnitList));
        mHeightUnitWheelView.setOnItemSelectedListener(index -> {
            heightUnitIndex = index;
            updateHeightWheel(heightUnitIndex);
        });
        mHeightUnitWheelView.setCurrentItem(0);
        mHeightUnitWheelView.setLineSpacingMultiplier(4.0F);
        mHeightUnitWheelView.setDividerType(MyWheelView.DividerType.RIGHTROUNDBG);
        mHeightUnitWheelView.setSelectedBgColor(getResources().getColor(R.color.color_F1F3F5, null));
        mHeightUnitWheelView.setSelectedBgMarginEnd(50);
        mHeightUnitWheelView.setTextSize(16);

        try {
            // Moves both wheels to the saved profile. Any exception, such as a non-numeric entry,
            // is printed and the wheels keep their defaults.
            UserInfo userInfo = UserManager.getInstance().getUserInfo();
            if (userInfo != null) {
                Log.e("SportManager", "HeightDialog--userInfo:" + new Gson().toJson(userInfo));
                int height = userInfo.getStature();
                // Example: stature 0 and unit 0 become 160 and unit 1. That gives heightUnitIndex
                // 0, and the search below stops at index 93.
                if (height == 0) height = 160;
                int unit = userInfo.getStatureUnit();
                // an unset unit falls back to centimetres
                if (unit == 0) unit = 1;
                heightUnitIndex = unit - 1;
                // The list for the stored unit is built before the search, so the stored number is
                // looked up among that unit's entries. A number outside that range leaves
                // heightIndex unchanged.
                updateHeightWheel(heightUnitIndex);
                for (int i = 0; i < mHeightList.size(); i++) {
                    String itemHeight = mHeightList.get(i);
                    int itemValue = Integer.parseInt(itemHeight);
                    if (itemValue == height) {
                        heightIndex = i;
                        break;
                    }
                }
                mHeightWheelView.setCurrentItem(heightIndex);
                mHeightUnitWheelView.setCurrentItem(heightUnitIndex);
                Log.e("SportManager", "heightIndex:" + heightIndex + "--heightUnitIndex:" + heightUnitIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateHeight();
    }

    /**
     * Replaces the height entries for unit index 0 (cm) or 1 (inch) and binds a fresh adapter. The
     * position index is kept, not converted. Example: index 93 in cm ("160") is beyond the 68 inch
     * entries, so it is clamped to 67 and reads "93". Any other index empties the list, sets
     * heightIndex to -1, and updateHeight then leaves mHeightFinal untouched.
     */
    public void updateHeightWheel(int heightUnitIndex){
        try {
            mHeightList.clear();
            if (heightUnitIndex==0){
                for (int i = 67; i < 240; i++) {
                    mHeightList.add(String.valueOf(i));
                }
            }else if (heightUnitIndex==1){
                for (int i = 26; i < 94; i++) {
                    mHeightList.add(String.valueOf(i));
                }
            }

            mHeightWheelAdapter = new ArrayWheelAdapter(mHeightList);
            mHeightWheelView.setAdapter(mHeightWheelAdapter);

            if (heightIndex >= mHeightList.size()) {
                heightIndex = mHeightList.size() - 1;
            }
            updateHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initListener() {
        mCancelTv.setOnClickListener((view) -> {
            dismiss();
        });

        // The callback gets the zero-based unit index, while UserManager and the server get the
        // one-based code (1 cm, 2 inch). The server reply is only logged. The dialog closes
        // whether or not a listener was set.
        mOkTv.setOnClickListener((view) -> {
            if (mOnHeightListener != null) {
                mOnHeightListener.onCallBack(mHeightFinal, heightUnitIndex);
                //set user height msg
                UserManager.getInstance().setUserHeight(mHeightFinal, heightUnitIndex + 1);
                QCYWatchManager.getInstance().syncSetting2Watch(true);
                //to update the user height
                HTTPApi.updateUserHeight( mHeightFinal, heightUnitIndex + 1, new HTTPApi.JsonCallback() {
                    @Override
                    public void onFailure(Call call, int code, String errorMsg) {
                        Log.e("LocatTrackUtils", "updateUserHeight--onFailure--errorMsg:" + errorMsg);
                    }

                    @Override
                    public void onResponse(Call call, JSONObject jsonObject) throws IOException {
                        Log.e("LocatTrackUtils", "updateUserHeight--onResponse--jsonObject:" + jsonObject);
                    }
                });
            }
            dismiss();
        });
    }

    public double updateHeight() {
        if (mHeightList.size() > heightIndex) {
            mHeightFinal = Integer.parseInt(mHeightList.get(heightIndex));
        }
        return mHeightFinal;
    }

    public void setCallBack(OnHeightListener listener) {
        mOnHeightListener = listener;
    }

    /**
     * Receives the chosen height and the zero-based unit index (0 cm, 1 inch).
     */
    public interface OnHeightListener {

        void onCallBack(int height, int heightUnitIndex);
    }
}
