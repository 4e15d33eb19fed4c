/*
 * Offers a two-entry wheel of male and female labels, preselects the signed-in user's stored
 * gender, and on confirm reports and persists the choice. genderIndex tracks the wheel position.
 * updateGender turns it into the displayed label and the isManGender flag. The confirm handler
 * passes that flag and label to the registered OnGenderListener, stores the flag in UserManager,
 * pushes settings to the watch through QCYWatchManager and sends the gender to the server with
 * HTTPApi. Cancel only dismisses.
 */
package com.renmeza.earphonesetup.v3ui.weight;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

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

public class GenderDialog extends DialogFragment {

    private MyWheelView mGenderWheelView;

    private TextView mCancelTv;
    private TextView mOkTv;

    private List<String> mGenderList = new ArrayList<String>();
    private ArrayWheelAdapter mWeight1Adapter ;
    /**
     * 30 lies outside the two entries; initView takes the index the wheel shows instead.
     */
    private int genderIndex = 30;
    private String mGenderUI = "";
    /**
     * True only when the chosen label equals the male string. It is set in updateGender.
     */
    private boolean isManGender;


    public static GenderDialog newInstance() {
        return new GenderDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme);
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.cloneInContext(new ContextThemeWrapper(requireContext(), R.style.AppTheme)).inflate(R.layout.dialog_gender, container, false);
        initView(view);
        initListener();
        initData();
        return view;
    }

    public void initView(View rootView) {
        mCancelTv = rootView.findViewById(R.id.tv_cancel);
        mOkTv = rootView.findViewById(R.id.tv_ok);

        // Cleared first so that a rebuilt view does not append the two labels a second time.
        mGenderList.clear();
        mGenderList.add(getString(R.string.male));
        mGenderList.add(getString(R.string.female));

        mGenderWheelView = rootView.findViewById(R.id.wheelview_gender);
        mGenderWheelView.setCyclic(false);
        mWeight1Adapter = new ArrayWheelAdapter(mGenderList);
        mGenderWheelView.setAdapter(mWeight1Adapter);
        mGenderWheelView.setOnItemSelectedListener(index -> {
            genderIndex = index;
            updateGender();
        });
        mGenderWheelView.setCurrentItem(genderIndex);
        // The wheel keeps the index within the list, so confirm delivers the entry it shows.
        genderIndex = mGenderWheelView.getCurrentItem();
        updateGender();
        mGenderWheelView.setLineSpacingMultiplier(4);
        mGenderWheelView.setDividerType(MyWheelView.DividerType.LEFTROUNDBG);
        mGenderWheelView.setSelectedBgColor(getResources ().getColor (R.color.color_F1F3F5,null));
        mGenderWheelView.setSelectedBgMarginStart(30);
        mGenderWheelView.setTextSize(16);

        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // A stored gender of "1" maps to the male entry, and any other non-empty value maps to the
        // female one. With no user, or an empty gender, the clamped wheel position from above
        // stays.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getGender())){
            if (userInfo.getGender().equals("1")){
                genderIndex = 0;
            }else {
                genderIndex = 1;
            }
            mGenderWheelView.setCurrentItem(genderIndex);
            updateGender();
        }

    }

    private void initListener() {
        mCancelTv.setOnClickListener(v -> dismiss());
        // The callback, local store, watch sync and server update all happen only when a listener
        // has been set. Without one, the tap just dismisses.
        mOkTv.setOnClickListener(v -> {
            if (mOnGenderListener != null) {
                mOnGenderListener.onCallBack(isManGender,mGenderUI);
                UserManager.getInstance().setGender(isManGender);
                QCYWatchManager.getInstance().syncSetting2Watch(true);
                // The server result is only logged, so a failed update leaves the local setting
                // and the watch already changed.
                HTTPApi.updateUserGender(isManGender, new HTTPApi.JsonCallback() {
                    @Override
                    public void onFailure(Call call, int errorType, String errorMsg) {
                        Log.e("BindWatchManager", "updateDateOfBirth--onFailure--errorMsg:" + errorMsg);
                    }

                    @Override
                    public void onResponse(Call call,JSONObject jsonObject) throws IOException {
                        Log.i("BindWatchManager","updateDateOfBirth--onResponse--jsonObject:"+jsonObject);
                    }
                });
            }
            dismiss();
        });
    }

    public void updateGender(){
        // Guards against an index beyond the list, such as the initial 30; in that case mGenderUI
        // keeps its earlier text.
        if (mGenderList.size() > genderIndex){
            mGenderUI = mGenderList.get(genderIndex);
        }
        // The flag comes from comparing the label text, not from the index, so it follows whatever
        // label mGenderUI last held.
        isManGender = requireContext().getString(R.string.male).equals(mGenderUI);
    }

    public interface OnGenderListener{
        void onCallBack(boolean isManGender,String desc);
    }

    public OnGenderListener mOnGenderListener;

    public void setCallBack(OnGenderListener mOnGenderListener){
            this.mOnGenderListener = mOnGenderListener;
    }


    private void initData() {

    }
}
