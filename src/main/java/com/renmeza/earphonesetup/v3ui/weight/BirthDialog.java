/*
 * Lets the user pick a birth year and month on two wheels and reports them as a yyyyMM integer
 * plus the same digits as a string. initView fills years from 1920 through the current year and
 * months 01 to 12, then preselects the value stored in the user profile. Each wheel selection
 * updates its index and recomputes the result through updateBirth. Confirming with a callback set
 * hands the value to the callback, stores it locally, syncs settings to the watch and sends it to
 * the server. Both buttons then dismiss.
 */
package com.renmeza.earphonesetup.v3ui.weight;

import android.content.Context;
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

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.manager.UserManager;
import com.renmeza.earphonesetup.model.UserInfo;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.renmeza.earphonesetup.v3ui.adapter.ArrayWheelAdapter;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.view.wheel_view.MyWheelView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class BirthDialog extends DialogFragment {
    private MyWheelView mYearWheelView;
    private MyWheelView mMonthWheelView;
    private TextView mCancelTv;
    private TextView mOkTv;
    private ArrayWheelAdapter mWeight1Adapter;
    private List<String> mYearList = new ArrayList<>();
    private List<String> mMonthList = new ArrayList<>();
    /**
     * Default index 30 points at 1950, since the year list starts at 1920.
     */
    private int yearIndex = 30;
    private int monthIndex = 0;
    /**
     * Birth as a yyyyMM integer, for example 199005 for year 1990 and month 05. mBirthString holds
     * the same digits as text.
     */
    private int mBirthServer;
    private String mBirthString;
    public static BirthDialog newInstance() {
        return new BirthDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setStyle(STYLE_NORMAL, R.style.AppTheme);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Context context = new ContextThemeWrapper(getActivity(), R.style.AppTheme);
        LayoutInflater localInflater = inflater.cloneInContext(context);
        // Unlike BaseDialogFragment, both the dialog and the inflater use AppTheme here.
        View view = localInflater.inflate(R.layout.dialog_birth, container, false);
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


        mYearList.clear();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The loop bound year + 1 makes the current year the last entry.
        for (int i = 1920; i < year + 1; i++) {
            mYearList.add(String.valueOf(i));
        }
        mMonthList.clear();
        for (int i = 1; i < 13; i++) {
            String month = "";
            // Months below 10 get a leading zero, so every entry is two characters and appends
            // cleanly to the year.
            if (i > 9) {
                month = i + "";
            } else {
                month = "0" + i;
            }
            mMonthList.add(month);
        }

        mYearWheelView = view.findViewById(R.id.wheelview_year);
        mYearWheelView.setCyclic(false);
        mWeight1Adapter = new ArrayWheelAdapter(mYearList);
        mYearWheelView.setAdapter(mWeight1Adapter);
        mYearWheelView.setOnItemSelectedListener(index -> {
            yearIndex = index;
            updateBirth();
        });
        // Shows the same default as yearIndex, so the wheel and the index agree when no profile
        // exists.
        mYearWheelView.setCurrentItem(30);
        mYearWheelView.setLineSpacingMultiplier(4);
        mYearWheelView.setDividerType(MyWheelView.DividerType.LEFTROUNDBG);
        mYearWheelView.setSelectedBgColor(getResources().getColor(R.color.color_F1F3F5, null));
        mYearWheelView.setSelectedBgMarginStart(30);
        mYearWheelView.setTextSize(16);

        mMonthWheelView = view.findViewById(R.id.wheelview_month);
        mMonthWheelView.setCyclic(false);
        mMonthWheelView.setAdapter(new ArrayWheelAdapter(mMonthList));
        mMonthWheelView.setOnItemSelectedListener(index -> {
            monthIndex = index;
            updateBirth();
        });
        mMonthWheelView.setCurrentItem(0);
        mMonthWheelView.setLineSpacingMultiplier(4);
        mMonthWheelView.setDividerType(MyWheelView.DividerType.BG);
        mMonthWheelView.setSelectedBgColor(getResources().getColor(R.color.color_F1F3F5, null));
        mMonthWheelView.setTextSize(16);

        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // Without a profile, the defaults give 195001.
        if (userInfo == null) {
            updateBirth();
            return;
        }
        // getAge holds the birth as yyyyMM digits here. A null or 0 falls back to 200001, that is
        // year 2000 and month 01.
        Integer age = userInfo.getAge();
        if (age == null || age == 0) {
            age = 200001;
        }
        if (age != null) {
            String strAge = String.valueOf(age);
            // The first four digits give the year, so the value needs at least four digits. A
            // six-digit value takes its last two as the month: 198712 gives 1987 and 12.
            String selectYear = strAge.substring(0, 4);
            String selectMonth = "";
            if (strAge.length() == 6) {
                selectMonth = strAge.substring(4, 6);
            } else if (strAge.length() == 5) {
                selectMonth = strAge.substring(1, 5);
            }
            // A year or month not found in the lists leaves its index at the previous value.
            for (int i = 0; i < mYearList.size(); i++) {
                if (mYearList.get(i).equals(selectYear)) {
                    yearIndex = i;
                    break;
                }
            }
            for (int i = 0; i < mMonthList.size(); i++) {
                if (mMonthList.get(i).equals(selectMonth)) {
                    monthIndex = i;
                    break;
                }
            }
            mYearWheelView.setCurrentItem(yearIndex);
            mMonthWheelView.setCurrentItem(monthIndex);
            // Recomputed directly so mBirthServer matches the wheels even if the user confirms
            // without touching them.
            updateBirth();
        }

    }

    private void initListener() {
        mCancelTv.setOnClickListener(v -> {
            dismiss();
        });
        mOkTv.setOnClickListener(v -> {
            // Nothing is stored, synced or sent unless a callback is set; the dialog closes either
            // way.
            if (mOnBirthListener != null) {
                mOnBirthListener.onCallBack(mBirthServer, mBirthString);
                UserManager.getInstance().setDateOfBirth(mBirthServer);
                QCYWatchManager.getInstance().syncSetting2Watch(true);
                // The server result is only logged; a failure does not undo the local update or
                // the watch sync.
                HTTPApi.updateDateOfBirth(mBirthServer, new HTTPApi.JsonCallback() {
                    @Override
                    public void onFailure(Call call, int errOp, String errorMsg) {
                        Log.e("LocatTrackUtils", "updateDateOfBirth--onFailure--errorMsg:" + errorMsg);
                    }

                    @Override
                    public void onResponse(Call call, JSONObject jsonObject) throws IOException {
                        Log.e("LocatTrackUtils", "updateDateOfBirth--onResponse--jsonObject:" + jsonObject);
                    }
                });

            }
            dismiss();
        });
    }

    /**
     * Joins the selected year and month strings and parses them: 1987 and 12 give 198712. An
     * out-of-range index contributes an empty part. If the joined text cannot be parsed, the
     * exception is caught and the previous mBirthServer is returned, 0 at first.
     */
    public int updateBirth() {
        try {
            String strYear = "";
            if (mYearList.size() > yearIndex) {
                strYear = mYearList.get(yearIndex);
            }
            String strMonth = "";
            if (mMonthList.size() > monthIndex) {
                strMonth = mMonthList.get(monthIndex);
            }
            mBirthString = strYear + strMonth;
            mBirthServer = Integer.parseInt(mBirthString);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return mBirthServer;

    }


    public interface OnBirthListener {
        void onCallBack(int birthServer, String birthString);
    }

    public OnBirthListener mOnBirthListener;

    public void setCallBack(OnBirthListener listener) {
        this.mOnBirthListener = listener;
    }
}
