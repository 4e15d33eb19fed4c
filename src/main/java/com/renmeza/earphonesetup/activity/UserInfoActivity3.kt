/*
 * Shows the signed-in user's profile and lets the user edit it: each time the screen resumes,
 * labels are refilled from UserManager's user info, and tapping a row opens a nickname screen or a
 * weight, height, gender or birthday dialog. An avatar change moves through several steps: photo
 * picker, then a square UCrop crop into a cache file, then an upload through HTTPApi, then a
 * profile update that sends the returned URL and stores it in UserManager. Network callbacks post
 * to the UI thread before touching views or toasts. Gender and birthday choices only change the
 * shown text.
 */
package com.renmeza.earphonesetup.activity

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.bumptech.glide.Glide
import com.evterio.mvvmlibs.BaseViewModel
import com.evterio.mvvmlibs.tools.Logs
import com.renmeza.base.CYDataBindingBaseActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActivityUserInfoBinding
import com.renmeza.earphonesetup.manager.UserManager
import com.renmeza.earphonesetup.utils.HTTPApi
import com.renmeza.earphonesetup.v3ui.weight.BirthDialog
import com.renmeza.earphonesetup.v3ui.weight.GenderDialog
import com.renmeza.earphonesetup.v3ui.weight.HeightDialog
import com.renmeza.earphonesetup.v3ui.weight.WeightDialog
import com.renmeza.manager.ToastManager
import com.renmeza.utils.TimeUtils
import com.yalantis.ucrop.UCrop
import java.io.File
import okhttp3.Call
import org.json.JSONObject

class UserInfoActivity3 : CYDataBindingBaseActivity<ActivityUserInfoBinding, BaseViewModel>(R.layout.activity_user_info) {

	/**
	 * 图片选择器
	 */
	val pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
		if (uri != null) {
			Logs.d("PhotoPicker", "Selected URI: $uri")
			// Nothing is uploaded yet; the upload starts only when the crop returns RESULT_OK.
			startCrop(uri)
		} else {
			Logs.d("PhotoPicker", "No media selected")
		}
	}

	/**
	 * 剪切图片
	 */
	private val cropImage = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
		if (result.resultCode == RESULT_OK) {
			val data = result.data
			data?.let {
				// The output is the destination URI passed to UCrop in startCrop. Because that URI
				// is built with Uri.fromFile, its path is a real file path that the upload can
				// read.
				val resultUri = UCrop.getOutput(it)
				resultUri?.let { uri ->
					Logs.i("裁剪后的图片uri：$uri")
					uri.path?.let { path ->
						onUploadImage(path)
					}
				}
			}
		} else if (result.resultCode == UCrop.RESULT_ERROR) {
			val data = result.data
			data?.let {
				UCrop.getError(it)
			}
		}
	}

	override fun initData() {
		mBinding.layoutTitle.titleTv.text = resources.getString(R.string.personal_center)
	}

	override fun onResume() {
		super.onResume()
		// Reloading here rather than in initData means every return to the foreground shows the
		// current UserManager values.
		initUserData()
	}

	override fun initListener() {
		mBinding.layoutTitle.backImg.setOnClickListener {
			onBackPressedDispatcher.onBackPressed()
		}
		// 设置头像
		mBinding.avatarLayout.setOnClickListener {
			// Launch the photo picker and let the user choose an image.
			pickMedia.launch(
				PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
			)
		}
		// 设置昵称
		mBinding.nicknameLayout.setOnClickListener {
			val userInfo = UserManager.getInstance().userInfo
			// The nickname screen opens only when user info exists, and it receives realName under
			// the "nickname" key.
			userInfo?.let {
				val intent =
					Intent(this, EditNicknameActivity::class.java)
				intent.putExtra("nickname", it.realName)
				startActivity(intent)
			}
		}

		// 设置体重
		mBinding.weightLayout.setOnClickListener {
			val weightDialog = WeightDialog.newInstance()
			// The dialog's unit value goes straight to updateWeight, which treats it as a
			// zero-based index and adds 1.
			weightDialog.setCallBack { weight, weightUnit ->
				updateWeight(weight, weightUnit)
			}
			weightDialog.show(supportFragmentManager, "WeightDialog")
		}
		// 设置身高
		mBinding.heightLayout.setOnClickListener {
			val heightDialog = HeightDialog.newInstance()
			heightDialog.setCallBack { height, heightUnit ->
				updateHeight(height, heightUnit)
			}
			heightDialog.show(supportFragmentManager, "HeightDialog")
		}

		// 设置性别
		mBinding.genderLayout.setOnClickListener {
			val genderDialog = GenderDialog.newInstance()
			genderDialog.setCallBack { index, content ->
				mBinding.genderTv.text = content
			}
			genderDialog.show(supportFragmentManager, "GenderDialog")
		}

		// 设置出生年月日
		mBinding.birthdayLayout.setOnClickListener {
			val birthDialog = BirthDialog.newInstance()
			// Only the label changes; the chosen birthday is not saved anywhere here.
			birthDialog.setCallBack { index, content ->
				val birthday = TimeUtils.formatBirthday(content)
				mBinding.birthdayTv.text = birthday
			}
			birthDialog.show(supportFragmentManager, "HeightDialog")
		}
	}

	fun initUserData() {
		// 个人信息
		val userManager = UserManager.getInstance()
		val userInfo = userManager.userInfo
		mBinding.nickname.text = userInfo.realName
		// A phone value that contains the text "null" counts as missing, so the email and its
		// title are shown instead.
		if (!TextUtils.isEmpty(userInfo.phone) && !userInfo.phone.contains("null")) {
			mBinding.phone.text = userInfo.phone
			mBinding.phoneTitle.text = resources.getString(R.string.phonename)
		} else {
			mBinding.phone.text = userInfo.email
			mBinding.phoneTitle.text = resources.getString(R.string.email_name)
		}
		// update Avatar
		updateAvatarUI(userInfo.avatar)
		// 体重
		updateWeight(userInfo.weight, userInfo.weightUnit - 1)
		// 身高
		updateHeight(userInfo.stature, userInfo.statureUnit - 1)
		// 年龄
		var age = userInfo.age
		// A null age or one outside 192001..19200101 is replaced by 200001 before formatting, so
		// the birthday label always receives a value.
		if (age == null || age !in 192001..19200101) {
			age = 200001
		}
		val birthday = TimeUtils.formatBirthday(age.toString())
		mBinding.birthdayTv.text = birthday
		// 性别
		val gender = userInfo.gender
		if (!TextUtils.isEmpty(gender)) {
			// "1" shows male and any other non-empty value shows female; an empty gender leaves
			// the label as it was.
			if (gender == "1") {
				mBinding.genderTv.setText(R.string.male)
			} else {
				mBinding.genderTv.setText(R.string.female)
			}
		}
	}

	//************* update UI **************

	private fun updateWeight(weight: Double?, weightUnit: Int) {
		var string = resources.getString(R.string.kilogram)
		// 单位 2 为磅
		if (weightUnit + 1 == 2) {
			string = resources.getString(R.string.pound)
		}
		var showText = "${weight}${string}"
		// A null weight or one below 10 clears the label. For example, 65.0 with index 0 shows
		// "65.0" followed by the kilogram text.
		if (weight == null || weight < 10) {
			showText = ""
		}
		mBinding.weightTv.text = showText
	}

	private fun updateHeight(height: Int, heightUnit: Int) {
		var string = resources.getString(R.string.cm)
		// 单位 2 为英寸
		if (heightUnit + 1 == 2) {
			string = resources.getString(R.string.inch)
		}
		var showText = "${height}${string}"
		// A height of 0 is shown as an empty label rather than "0".
		if (height == 0) {
			showText = ""
		}
		mBinding.heightTv.text = showText
	}
	//************* update UI END **************

	//************* Ucrop **************
	private fun startCrop(sourceUri: Uri) {
		// 定义裁剪后的Uri
		val destinationUri = createDestinationUri(sourceUri)

		// 配置UCrop选项
		val options = UCrop.Options()
		options.setCircleDimmedLayer(true)
		options.setShowCropFrame(true)
		options.setHideBottomControls(true) // 隐藏缩放条
		options.setToolbarTitle("")
		// The crop is forced to a 1:1 ratio and at most 800x800, then saved at quality 50 to keep
		// the upload small.
		options.setCompressionQuality(50)



		// 创建UCrop意图
		val uCropIntent = UCrop.of(sourceUri, destinationUri)
			.withAspectRatio(1f, 1f) // 设置裁剪框的宽高比
			.withMaxResultSize(800, 800) // 设置裁剪后的最大尺寸
			.withOptions(options)
			.getIntent(this)

		// 启动UCrop
		cropImage.launch(uCropIntent)
	}

	private fun createDestinationUri(sourceUri: Uri): Uri {
		// 使用时间戳或原文件名生成唯一文件名
		val fileName = sourceUri.lastPathSegment ?: System.currentTimeMillis().toString()
		// The name comes from the source's last path segment, or from a timestamp if there is
		// none. Picking the same source again gives the same name, so the earlier crop file is
		// overwritten.
		val destinationFileName = "avatar_crop_" + fileName.substringAfterLast("/") + ".jpg"
		// 裁剪后的图片存放在缓存目录下的 images 子目录
		val dir = File(cacheDir, "images")
		if (!dir.exists()) {
			// The directory must exist before UCrop writes the cropped image into it.
			dir.mkdirs()
		}
		val file = File(dir, destinationFileName)
		Logs.i("图片文件路径：createDestinationUri: ${file.absolutePath}")
		return Uri.fromFile(file)
	}

	//************* Ucrop END **************

	/**
	 * 上传头像图片接口
	 * filePath 头像图片文件路径
	 */
	private fun onUploadImage(filePath: String) {
		HTTPApi.uploadImage(arrayListOf(filePath), object : HTTPApi.JsonCallback {
			override fun onFailure(call: Call, error: Int, errorMsg: String) {
				runOnUiThread {
					ToastManager.show(this@UserInfoActivity3, errorMsg)
				}
			}

			override fun onResponse(call: Call, jsonObject: JSONObject) {
				runOnUiThread {
					try {
						// The response must hold data.url. If either key is missing, the call
						// throws, the catch below handles it, and the avatar, profile update and
						// file deletion are all skipped.
						val data = jsonObject.getJSONObject("data")
						val url = data.getString("url")
						updateAvatarUI(url)
						// The view is updated first; the profile update that saves the URL is sent
						// afterwards.
						onUpdateUserInfo(url)
						// 删除源文件
						val file = File(filePath)
						if (file.exists()) {
							// The cropped cache file is deleted only after the response has been
							// parsed.
							file.delete()
						}
					} catch (e: Exception) {
						Logs.e("上传图片异常: ${e.message}")
						e.printStackTrace()
					}
				}
			}

		})
	}

	/**
	 * 更新用户信息
	 */
	private fun onUpdateUserInfo(images: String) {
		HTTPApi.updateUserInfo(images, "", object : HTTPApi.JsonCallback {
			override fun onFailure(call: Call, error: Int, errorMsg: String) {
				runOnUiThread {
					ToastManager.show(this@UserInfoActivity3, errorMsg)
				}
			}

			override fun onResponse(call: Call, jsonObject: JSONObject) {
				// This runs on the callback's thread without runOnUiThread, which is fine because
				// it touches no views. The cached avatar changes only after the server accepts the
				// update.
				UserManager.getInstance().setAvatar(images)
			}

		})
	}

	fun updateAvatarUI(url: String?) {
		// A null URL leaves the current image in place; otherwise Glide loads it into the view
		// with a circular crop.
		url?.let {
			Glide.with(this)
				.load(url)
				.circleCrop() // 应用圆形裁剪转换
				.into(mBinding.usericonImg)
		}
	}
}
