/*
 * Profile screen that shows the signed-in user's nickname, gender, birth year and month, ID and
 * avatar, and collects edits to them. onCreate builds the layout, binds the views, then hands a
 * reference to this activity to small listener and observer classes in this package; these reach
 * its package-visible view fields and its showDatePicker and showLoadingDialog methods. The user
 * LiveData from UserManager fills the views, and the view model's status LiveData drive the
 * remaining reactions. A new avatar starts after storage request 101 is granted: a sheet offers
 * camera or album. The camera or album result goes through cropImage to a system crop that writes
 * crop.jpg, and onActivityResult decodes that file into the icon.
 */
package com.dorvetra.migu.xbly.module.user.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.arch.lifecycle.MediatorLiveData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dorvetra.migu.R;
import com.dorvetra.migu.profile.ActivityProfileBinding;
import com.dorvetra.migu.xbly.base.AppStorage;
import com.dorvetra.migu.xbly.base.BaseNormalActivity;
import com.dorvetra.migu.xbly.base.dialog.AlertDialogUtils;
import com.dorvetra.migu.xbly.base.ui.ProfileDateDialog;
import com.dorvetra.migu.xbly.config2.AppConfig;
import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.database.table.UserInfo;
import com.dorvetra.migu.xbly.module.skin.SkinManager;
import com.dorvetra.migu.xbly.module.user.UserManager;
import com.dorvetra.migu.xbly.module.user.ViewModelFactory;
import com.dorvetra.migu.xbly.module.user.viewmodle.UserProfileViewModle;
import com.dorvetra.migu.xbly.utils.BitmapUtils;
import com.dorvetra.migu.xbly.utils.LogUtil;
import com.dorvetra.migu.xbly.utils.LottieSkinHelper;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.List;

/**
 * 完成设置类型：
 * 1、年龄选择
 * 2、性别选择
 */

public class ProfileActivity extends BaseNormalActivity {


	/**
	 * Obtained in onCreate through ViewModelFactory and set on the layout binding;
	 * onActivityResult tells it when a cropped avatar has been loaded.
	 */
	UserProfileViewModle viewModel;

	@BindView(R.id.topbar)
	QMUITopBarLayout topbar;
	@BindView(R.id.user_icon)
	QMUIRadiusImageView usericon;
	@BindView(R.id.username)
	EditText username;
	@BindView(R.id.age_title)
	TextView ageTitle;
	@BindView(R.id.year)
	QMUIRoundButton year;
	@BindView(R.id.month)
	QMUIRoundButton month;
	@BindView(R.id.ll_age)
	LinearLayout llAge;
	@BindView(R.id.sex_title)
	TextView sexTitle;
	@BindView(R.id.tb_sex)
	Switch tbSex;
	@BindView(R.id.ll_sex)
	LinearLayout llSex;
	@BindView(R.id.submit_profile)
	TextView submitProfile;
	@BindView(R.id.rl_anim)
	RelativeLayout rlAnim;
	@BindView(com.dorvetra.huiben.huawei.R.id.main_layout)
	FrameLayout mainLayout;
	@BindView(R.id.animation_view)
	LottieAnimationView animationView;
	@BindView(R.id.sex_title_icon)
	TextView sexTitleIcon;
	@BindView(R.id.tv_boy)
	TextView tvBoy;
	@BindView(R.id.tv_girl)
	TextView tvGirl;
	@BindView(R.id.user_id)
	TextView userId;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		ActivityProfileBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_profile);
		// ButterKnife.bind must follow setContentView because it looks the views up in the
		// window's content; every @BindView field below stays null until it runs.
		ButterKnife.bind(this);
		topbar.a("让我们更懂你");
		initQMUITopBarLayout(topbar);

		MediatorLiveData<UserInfo> userData = UserManager.getInstance().getUserData();
		// ViewModelProviders keeps one UserProfileViewModle per activity across configuration
		// changes; the factory is built from the application.
		viewModel = ViewModelProviders.of(this, ViewModelFactory.getInstance(getApplication())).get(UserProfileViewModle.class);
		binding.setViewModel(viewModel);

		// Observing with the activity as lifecycle owner delivers user data to
		// ProfileUserInfoObserver only while the screen is active and removes the observer when
		// the activity is destroyed.
		userData.observe(this, new ProfileUserInfoObserver(this));

		userId.setOnLongClickListener(new UserIdCopyListener(this));

		//设置选择
		viewModel.gender.addOnPropertyChangedCallback(new SexThemeBinder(this));


		//年龄选择
		llAge.setOnClickListener(new CameraClickListener(this));


		// With the default skin, fixed resources are used. Otherwise the drawable and colour are
		// looked up through LottieSkinHelper's skin resource ids.
		if (LottieSkinHelper.isDefaultSkin()) {
			tbSex.setTrackResource(R.drawable.shape_bg);
			SkinManager.applyEditTextColor(username, getResources().getColor(R.color.page_title));
		}else {
			Drawable drawable = skin.support.b.a.a_2.a().c().getDrawable(LottieSkinHelper.getSkinResourceId(R.drawable.shape_bg));
			tbSex.setTrackDrawable(drawable);
			SkinManager.applyEditTextColor(username, skin.support.b.a.a_2.a().c().getColor(LottieSkinHelper.getSkinResourceId(R.color.edit_text_color)));
		}

		//完成设置
		submitProfile.setOnClickListener(new QueryClickListener(this));

		usericon.setOnClickListener(new StoragePermissionClickListener(this));

		viewModel.getLoginStatus().observe(this, new LoginStatusObserver(this));
		viewModel.getSuccessStatus().observe(this, new SuccessStatusObserver(this));

		tbSex.setOnCheckedChangeListener(new CheckChangeListener(this));

		// The nickname field's Next key leads straight into the birthday picker through
		// EditorDoneListener.
		username.setOnEditorActionListener(new EditorDoneListener(this));

		Animation animation = AnimationUtils.loadAnimation(this, R.anim.scale_mine_icon);

		// setAnimation only attaches the scale animation; start() runs it, and onDestroy clears it
		// again.
		rlAnim.setAnimation(animation);
		animation.start();
	}

	/**
	 * Opens the birthday dialog with the date preset three years before today. Choices are limited
	 * to the span from eighteen years ago up to now. If today is day D of year Y, the preset is
	 * day D of Y-3 and the earliest selectable day is day D of Y-18.
	 */
	final void showDatePicker() {
		// This calendar is handed to BirthdaySetListener, which overwrites its fields with the
		// chosen date.
		final Calendar calendar = Calendar.getInstance();

		ProfileDateDialog birthdayDialog = new ProfileDateDialog(this, R.style.DateDialog, new BirthdaySetListener(this, calendar),
				calendar.get(Calendar.YEAR) - 3, calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));

		// A second Calendar is used because it is moved back in time for the minimum date after
		// serving as the maximum.
		Calendar nowTime = Calendar.getInstance();
		birthdayDialog.getDatePicker().setMaxDate(nowTime.getTimeInMillis());
		// The order matters: setMaxDate has already read nowTime's millis, so moving the year back
		// only affects the minimum bound.
		nowTime.set(Calendar.YEAR, nowTime.get(Calendar.YEAR) - 18);
		birthdayDialog.getDatePicker().setMinDate(nowTime.getTimeInMillis());
		birthdayDialog.show();

	}


	//====================相册头像选择
	public static final int REQUEST_PICK_IMAGE = 1;
	/**
	 * A single fixed file in AppConfig.ICON_DIR. Every crop writes its output there, and the
	 * REQUEST_CROP branch of onActivityResult reads it back.
	 */
	public static final String CROP_FILE_NAME = "crop.jpg";
	//自带灵活的裁剪
	public static final int REQUEST_CROP = 3;
	/**
	 * The camera always writes to this one file, and the REQUEST_CAMERA branch of onActivityResult
	 * picks it up from the same path.
	 */
	public static final String CAMERA_FILE_NAME = "m.jpg";
	/**
	 * The three request codes (1 album, 2 camera, 3 crop) are how onActivityResult tells the
	 * results apart.
	 */
	public static final int REQUEST_CAMERA = 2;
	private final static String IMAGE_MIME_TYPE = "image/*";


	/**
	 * Starts the system crop action on the source image and asks for a 1:1, 480 by 480 JPEG
	 * written to crop.jpg; the result returns under REQUEST_CROP. callFromCamera is true only for
	 * the file-based camera shot, which needs content URIs on API 24 and above.
	 */
	private void cropImage(Uri soruceUrl, boolean callFromCamera) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && callFromCamera) {
			File imgFile = new File(AppConfig.ICON_DIR + CROP_FILE_NAME);
			if (!imgFile.getParentFile().exists()) {
				imgFile.getParentFile().mkdirs();
			}

			// The authority must equal the package name plus ".fileprovider". getUriForFile throws
			// IllegalArgumentException when the file lies outside the provider's configured paths.
			Uri imageUri = FileProvider.getUriForFile(
					XbApplication.getInstance(),
					getPackageName() + ".fileprovider",
					imgFile);
			String sourcePath = soruceUrl.toString().replace("file://", "");
			Uri sourceUrl = FileProvider.getUriForFile(XbApplication.getInstance(),
					getPackageName() + ".fileprovider",
					new File(sourcePath));
			LogUtil.infoWithTag("cjp", "imageUri = " + imageUri.toString() +
					"\n sourceUrl = " + sourceUrl.toString());


			Intent intent = new Intent("com.android.camera.action.CROP");
			// These flags cover the intent's data URI, which is the source image.
			intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.setDataAndType(sourceUrl, IMAGE_MIME_TYPE);

			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1); // 裁剪框比例
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", 480); // 输出图片大小
			intent.putExtra("outputY", 480);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			intent.putExtra("scale", true);
			intent.putExtra("outputFormat",
					Bitmap.CompressFormat.JPEG.toString());
			intent.putExtra("noFaceDetection", true);
			// With return-data false, the cropped image is not carried in the result intent;
			// onActivityResult reads it from crop.jpg instead.
			intent.putExtra("return-data", false);

			// The output URI travels as an extra, which the intent flags do not cover. So every
			// activity that can handle the crop intent is granted read and write access to it
			// explicitly.
			List<ResolveInfo> resInfoList = getPackageManager()
					.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
			for (ResolveInfo resolveInfo : resInfoList) {
				String packageName = resolveInfo.activityInfo.packageName;
				grantUriPermission(packageName, imageUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
			}
			startActivityForResult(intent, REQUEST_CROP);
		} else {
			// Album picks on any API level, and camera shots before API 24, keep the source URI as
			// given and use a plain file URI for the output.
			Uri imageUri = Uri.fromFile(new File(AppConfig.ICON_DIR + CROP_FILE_NAME));

			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(soruceUrl, IMAGE_MIME_TYPE);

			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1); // 裁剪框比例
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", 480); // 输出图片大小
			intent.putExtra("outputY", 480);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			intent.putExtra("scale", true);
			intent.putExtra("outputFormat",
					Bitmap.CompressFormat.JPEG.toString());
			intent.putExtra("noFaceDetection", true);
			intent.putExtra("return-data", false);
			startActivityForResult(intent, REQUEST_CROP);
		}
	}


	@Override
	protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		Uri croppedUri;
		File imgFile;
		if (requestCode == REQUEST_CAMERA) {
			//图片存放位置
			imgFile = new File(AppConfig.ICON_DIR + CAMERA_FILE_NAME);
			// If the camera left no file behind, an empty one is created so that cropping has a
			// source. If creation fails, the toast shows and the exists check below skips
			// cropping.
			if (!imgFile.exists()) {
				try {
					imgFile.createNewFile();
				} catch (IOException e) {
					Toast.makeText(getApplication(), "图片保存失败!", Toast.LENGTH_LONG).show();
				}
			}
			if (imgFile.exists()) {
				croppedUri = Uri.fromFile(imgFile);
				cropImage(croppedUri, true);
			}
		} else if (requestCode == REQUEST_PICK_IMAGE) {
			if (data == null) {
				return;
			}
			Uri soruceUri = data.getData();
			cropImage(soruceUri, false);
		} else if (requestCode == REQUEST_CROP) {
			// The crop is read from crop.jpg and not from the intent, but a null result intent
			// still ends the step here.
			if (data == null) {
				return;
			}
			imgFile = new File(AppConfig.ICON_DIR + CROP_FILE_NAME);
			Uri uri = Uri.fromFile(imgFile);
			Bitmap bit = null;
			// A missing file or an I/O error leaves bit null. BitmapFactory also returns null for
			// data it cannot decode. In every such case the icon and the view model flag stay as
			// they were.
			try {
				InputStream inputStream = getContentResolver().openInputStream(uri);
				try {
					bit = BitmapFactory.decodeStream(inputStream);
				} finally {
					// The stream is closed in finally, so it is released even when decoding
					// throws.
					inputStream.close();
				}
			} catch (FileNotFoundException e) {

			} catch (IOException e) {

			}
			if (bit != null) {
				// The changed-icon flag is set only after a crop that actually decoded.
				viewModel.setIconChanged(true);
				//压缩

				bit = BitmapUtils.createRoundBitmap(bit, 82, 164, true);

				usericon.setImageBitmap(bit);
			}
		}
	}

	/**
	 * Called by PermissionGen when camera request 103 is granted. It launches the camera to write
	 * into m.jpg, and the result comes back as REQUEST_CAMERA.
	 */
	@PermissionSuccess(requestCode = 103)
	public void takePhoto() {
		Intent intent;
		//判断是否是7.0以上的系统
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			// On API 24 and above the output must be a FileProvider content URI with a write
			// grant. The parent directory is created first so the camera has somewhere to write.
			File imgFile = new File(AppConfig.ICON_DIR + CAMERA_FILE_NAME);
			//判断文件是否存在，不存在的话创建
			if (!imgFile.getParentFile().exists()) {
				imgFile.getParentFile().mkdirs();
			}
			Uri imageUri = FileProvider.getUriForFile(
					XbApplication.getInstance(),
					getPackageName() + ".fileprovider",
					imgFile);
			intent = new Intent();
			intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
			intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);

			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			startActivityForResult(intent, REQUEST_CAMERA);
		} else {
			// Before API 24 a plain file URI is accepted. Deleting the old file means only a new
			// shot can exist at this path after capture.
			File imgFile = new File(AppConfig.ICON_DIR + CAMERA_FILE_NAME);
			if (imgFile.exists()) {
				//拍照前删除旧文件
				imgFile.delete();
			}
			intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imgFile));
			startActivityForResult(intent, REQUEST_CAMERA);
		}
	}

	/**
	 * Called by PermissionGen when camera request 103 is refused; it only explains why no photo
	 * can be taken.
	 */
	@PermissionFail(requestCode = 103)
	public void onCameraPermissionDenied() {
		AlertDialogUtils.show(this, getString(R.string.permission_get), "未获得相机权限，无法拍照、上传头像。");
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// PermissionGen invokes the @PermissionSuccess and @PermissionFail methods for requests
		// 101 and 103 only when the result is forwarded here. Without this forwarding none of them
		// would run.
		PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}

	@PermissionFail(requestCode = 101)
	public void onStoragePermissionDenied() {
		AlertDialogUtils.show(this, getString(R.string.permission_get), getString(R.string.permisson_storage_info_get1));
	}

	/**
	 * Called when storage request 101 is granted. It refreshes the AppConfig paths and AppStorage
	 * before offering the avatar source sheet.
	 */
	@PermissionSuccess(requestCode = 101)
	public void onStoragePermissionGranted() {
		AppConfig.refreshPaths();
		AppStorage.getInstance().init();
		showAvatarSourceSheet();
	}

	/**
	 * Null until the first showLoadingDialog call, which builds it; later calls reuse the same
	 * dialog.
	 */
	QMUITipDialog loadingDialog;

	private void showAvatarSourceSheet() {
		// The camera item is listed first and the album item second. AvatarSourceListener, holding
		// this activity, handles the tapped item.
		QMUIBottomSheet gridSheet = new QMUIBottomSheet.BottomGridSheetBuilder(this)
				.addItem(R.drawable.icon_carmer, "拍照", 0, 0)
				.addItem(R.drawable.icon_pic, "从相册中选择", 1, 0)
				.setOnSheetItemClickListener(new AvatarSourceListener(this))
				.build();
		gridSheet.show();
	}

	final void showLoadingDialog() {
		if (loadingDialog == null) {
			loadingDialog = new QMUITipDialog.Builder(this)
					.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
					.setTipWord("个人资料更新中...")
					.create();
		}
		loadingDialog.show();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the scale animation started in onCreate.
		rlAnim.clearAnimation();
	}
}
