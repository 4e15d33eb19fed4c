/*
 * Shows workout records month by month for a chosen date and loads older months one request at a
 * time. getData fetches one calendar month through QCYWatchManager and appends any records to
 * mDataList. The month named in each response's sportsModesDates then decides whether another
 * month is loaded at once or the list is handed to SportAdapter. refresh clears this paging state
 * and starts again from selectCalendar; pull-to-refresh, a sport type returned from
 * AllSportActivity and a month picked in DateDialog all trigger it. A scroll listener keeps the
 * header's year, month and totals matched to the first visible month.
 */
package com.renmeza.earphonesetup.v3ui.activity.sport

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renmeza.base.BaseActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActivitySportBinding
import com.renmeza.earphonesetup.v3ui.adapter.SportAdapter
import com.renmeza.earphonesetup.v3ui.bean.AllSportDataBean
import com.renmeza.earphonesetup.v3ui.bean.SportType
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.earphonesetup.v3ui.mamager.WatchHttpAPI
import com.renmeza.earphonesetup.v3ui.weight.DateDialog
import com.renmeza.manager.ToastManager
import com.renmeza.utils.StringUtils
import com.renmeza.utils.TimeUtils
import okhttp3.Call
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class SportActivity : BaseActivity(), DateDialog.DateListener {

    private lateinit var mBinding: ActivitySportBinding
    private lateinit var sportAdapter: SportAdapter
    private var mSportTypeList: ArrayList<SportType> = ArrayList()
    /**
     * Holds one AllSportDataBean per fetched month that had records, in fetch order; the scroll
     * listener reads it by list position.
     */
    private val mDataList: MutableList<AllSportDataBean> = ArrayList()
    /**
     * Holds the next month to request, read as yyyyMM from each response; null or empty means no
     * older month is left to load.
     */
    private var mLastDate: String? = ""
    private lateinit var mDateDialog: DateDialog
    private lateinit var mResultLauncher: ActivityResultLauncher<Intent>
    private lateinit var monthStringArray: Array<String>
    /**
     * Running sum of the times counts of every bean in mDataList; getData uses it to decide
     * whether to fetch more before showing the list.
     */
    private var listSize = 0
    /**
     * Sport filter passed to getData; it stays -1 until AllSportActivity returns a choice.
     */
    private var sportMode = -1
    private var isFirstOrSelect = true
    private lateinit var linerManager: LinearLayoutManager
    private var mNextDate = ""
    private lateinit var selectCalendar: Calendar
    private lateinit var simpleDateFormat: SimpleDateFormat
    /**
     * Set to true after a DateDialog pick, which stops getData from chaining to older months
     * without a load-more gesture.
     */
    private var isSelectDate = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivitySportBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        initView()
        initData()
    }

    private fun initData() {
        monthStringArray = resources.getStringArray(R.array.month_plan)
        showLoadingProgressView()
        // Passes a clone because getData moves the calendar to the first and last day of the
        // month, and selectCalendar must stay unchanged.
        getData(sportMode, selectCalendar.clone() as Calendar)

        // Without a current device the type list is never requested, so mSportTypeList stays
        // empty.
        val currentDevice = QCYWatchManager.getInstance().currentDevice ?: return
        WatchHttpAPI.watchSportTypeList(
            "" + currentDevice.modelId,
            object : WatchHttpAPI.JsonCallback {
                override fun onFailure(call: Call, error: Int, errorMsg: String) {
                    runOnUiThread {
                        ToastManager.show(
                            this@SportActivity, errorMsg
                        )
                    }
                }

                @Throws(IOException::class)
                override fun onResponse(call: Call, jsonObject: JSONObject) {
                    try {
                        val dataJsonArray = jsonObject.getJSONArray("data")
                        // The TypeToken keeps the generic ArrayList<SportType> type so Gson builds
                        // SportType objects rather than maps.
                        val mSportTypeType = object : TypeToken<ArrayList<SportType>>() {}.type
                        mSportTypeList = Gson().fromJson(
                            dataJsonArray.toString(), mSportTypeType
                        )
                        // Puts an all-activities entry with type "-1" at index 0, matching
                        // sportMode's -1 default; indexes returned by AllSportActivity count this
                        // entry.
                        val sportType = SportType()
                        sportType.type = "-1"
                        sportType.name = getString(R.string.all_activities)
                        mSportTypeList.add(0, sportType)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            },
        )
    }

    private fun getData(mode: Int, calendar: Calendar) {
        // Finds the month's bounds: for 15 March 2024 the start is "20240301"; rolling the day
        // back from 1 wraps to the 31st without changing the month, so the end is "20240331".
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        val startTime = TimeUtils.TimeFormat(calendar, "yyyyMMdd")
        calendar.roll(Calendar.DAY_OF_MONTH, -1)
        val end = TimeUtils.TimeFormat(calendar, "yyyyMMdd")
        QCYWatchManager.getInstance().getWatchSportData(
            mode, startTime, end, 0, 30,
            object : QCYWatchManager.GetSportDataCallback {
                // The captured calendar still holds the requested month, so its MMM label is
                // stored on the bean that this response creates.
                override fun onSportData(dataType: Int, allSportDataBean: AllSportDataBean) {
                    runOnUiThread(Runnable {
                        mBinding.smartLayout.finishLoadMore()
                        mBinding.smartLayout.finishRefresh()
                        hideLoadingProgressView()
                        // Updated on every response, even an empty month, so both load-more and
                        // the automatic chain can move past months with no records.
                        mLastDate = allSportDataBean.sportsModesDates
                        // Months without totals or without entries add nothing to mDataList or
                        // listSize.
                        if (allSportDataBean.totalsports != null && !allSportDataBean.sportsModesInfos.isNullOrEmpty()) {
                            listSize += allSportDataBean.totalsports.times.toInt()
                            allSportDataBean.month = (simpleDateFormat.format(calendar.time))
                            mDataList.add(allSportDataBean)
                        }

                        //如果数据为空则显示无数据界面
                        if (listSize == 0 && (mLastDate == null || mLastDate == "")) {
                            mBinding.smartLayout.setVisibility(View.GONE)
                            mBinding.noDataLayout.setVisibility(View.VISIBLE)
                            return@Runnable
                        } else {
                            mBinding.smartLayout.setVisibility(View.VISIBLE)
                            mBinding.noDataLayout.setVisibility(View.GONE)
                        }
                        // Fills the screen automatically while five or fewer records are collected
                        // and an older month exists. For example, months with 2 and then 3 records
                        // give a listSize of 5, so a third month is requested. The adapter is
                        // updated only when the chain stops, and this step is skipped after a date
                        // pick.
                        if (listSize <= 5 && mLastDate != null && (mLastDate != "") && !isSelectDate) {
                            val lastCalendar = TimeUtils.getCalendarByString(mLastDate, "yyyyMM")
                            getData(mode, lastCalendar)
                            return@Runnable
                        }
                        sportAdapter!!.setList(mDataList)

                    })
                }

                // On failure the adapter still gets the months collected so far, and loading
                // indicators are cleared as on success.
                override fun onError(e: String) {
                    runOnUiThread {
                        hideLoadingProgressView()
                        mBinding.smartLayout.finishLoadMore()
                        mBinding.smartLayout.finishRefresh()
                        sportAdapter.setList(mDataList)
                        ToastManager.show(
                            this@SportActivity, e
                        )
                    }
                }
            },
        )
    }

    private fun initView() {
        selectCalendar = Calendar.getInstance()
        if (intent.hasExtra("selectDate")) {
            // Starts from the Date passed in the selectDate extra; otherwise it uses the current
            // time.
            selectCalendar.time = intent.getSerializableExtra("selectDate") as Date
        }
        mBinding.run {
            simpleDateFormat = SimpleDateFormat("MMM", Locale.getDefault())
            var year = selectCalendar.get(Calendar.YEAR)
            dateText.text = year.toString() + " " + simpleDateFormat.format(selectCalendar.time)
            backImg.setOnClickListener {
                finish()
            }
            // Registered during onCreate via initView, before the activity starts, as the Activity
            // Result API requires.
            mResultLauncher = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                val data = result.data
                if (data != null) {
                    sportMode = data.getIntExtra("sportMode", -1)
                    val sportTypeIndex = data.getIntExtra("sportTypeIndex", 0)
                    // sportTypeIndex indexes mSportTypeList, which includes the all-activities
                    // entry at 0.
                    sportType.text = mSportTypeList[sportTypeIndex].name
                    isSelectDate = false
                    showLoadingProgressView()
                    refresh()
                }
            }

            // Load-more continues from mLastDate; once that is empty, the footer switches to its
            // no-more-data state.
            smartLayout.setOnLoadMoreListener {
                if (mLastDate != null && mLastDate != "") {
                    val mode = sportMode
                    val calendar = TimeUtils.getCalendarByString(mLastDate, "yyyyMM")
                    getData(mode, calendar)
                    return@setOnLoadMoreListener
                }
                smartLayout.finishLoadMoreWithNoMoreData()
            }
            smartLayout.setOnRefreshListener { refreshLayout ->
                isSelectDate = false
                refresh()
            }
            dateLayout.setOnClickListener {
                mDateDialog = DateDialog.newInstance()
                mDateDialog.show(supportFragmentManager, "DateDialog")
            }
            sportTypeLayout.setOnClickListener {
                var intent = Intent(this@SportActivity, AllSportActivity::class.java)
                // The full type list, including the prepended entry, goes to AllSportActivity as a
                // Serializable extra.
                intent.putExtra("sportTypeList", mSportTypeList as Serializable)
                mResultLauncher.launch(intent)
            }

            sportAdapter = SportAdapter()
            sportRecycler.adapter = sportAdapter
            linerManager = LinearLayoutManager(
                this@SportActivity,
                LinearLayoutManager.VERTICAL, false
            )
            sportRecycler.layoutManager = linerManager
            sportRecycler.setHasFixedSize(true)
            sportRecycler.isNestedScrollingEnabled = false
            sportRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Uses the first visible position as an index into mDataList; the range check
                    // ignores positions outside it.
                    val index = linerManager.findFirstVisibleItemPosition()
                    if (index >= 0 && index < mDataList.size) {
                        val totalsports = mDataList[index].totalsports
                        val allSportDataBean = mDataList[index]
                        // The year comes from the first four characters of the first entry's
                        // createTime; only beans with entries are ever added, so index 0 exists.
                        val year =
                            allSportDataBean.sportsModesInfos[0].createTime.substring(0, 4)
                        val dateStr = year + " " + allSportDataBean.month
                        // Views are rewritten only when the month label changes or the totals are
                        // still blank, not on every scroll event.
                        if (dateText.text != dateStr || totalDistance.text == "") {
                            dateText.text = dateStr
                            totalDistance.text = StringUtils.decimalFormatLastTwo(
                                totalsports.totalDistance.toDouble()
                            ) + getString(R.string.distance_unit)
                            // Integer division by 60 drops the remainder, so 3725 shows as 62
                            // before the minutes suffix.
                            val totalMin = (totalsports.runTime.toInt()/60)
                            totalDuration.text =
                                "" + totalMin + getString(R.string.minutes)
                            totalTimes.text = totalsports.times + getString(R.string.times)
                            totalCal.text = totalsports.totalbleSportsCalories + getString(R.string.step_kcal_unit)
                        }
                        // The totals bar is hidden while the list is at its very top and shown
                        // once it has scrolled down.
                        if (!sportRecycler.canScrollVertically(-1)) {
                            if (totalLayout.visibility == View.VISIBLE) {
                                totalLayout.visibility = View.INVISIBLE
                            }
                        } else {
                            if (totalLayout.visibility == View.INVISIBLE) {
                                totalLayout.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            })
        }
    }


    private fun refresh() {
        // Clears all paging state so the next getData starts fresh from selectCalendar's month
        // with an empty list.
        mNextDate = ""
        mLastDate = ""
        listSize = 0
        mDataList.clear()
        mBinding.run {
            totalLayout.visibility = View.INVISIBLE
            getData(sportMode, selectCalendar.clone() as Calendar)
        }
    }

    override fun onCallBack(startSelected: String, endSelected: Int) {
        // The dialog's month is zero-based, so 1 is added before joining it to the year; the
        // result is parsed as yyyyMM, e.g. "2024" with 2 becomes March 2024.
        val selectTime = startSelected + StringUtils.decimalTwoFormat(endSelected + 1)
        val dateFormat = SimpleDateFormat("yyyyMM", Locale.getDefault())
        selectCalendar.time = dateFormat.parse(selectTime)!!
        mBinding.dateText.text =
            selectCalendar[Calendar.YEAR].toString() + " " + SimpleDateFormat(
                "MMM",
                Locale.getDefault()
            ).format(selectCalendar.time)
        // Set before refresh so that the load for the picked month does not chain into older
        // months.
        isSelectDate = true
        showLoadingProgressView()
        refresh()
    }

    /**
     * Delegates to BaseActivity only; pending getData callbacks are not cancelled here.
     */
    override fun onDestroy() {
        super.onDestroy()

    }
}
