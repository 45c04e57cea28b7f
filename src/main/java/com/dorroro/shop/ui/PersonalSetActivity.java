/*
 * Lets the user view their profile fields and replace their avatar through a camera or gallery,
 * crop, then upload flow. Tapping layout1 requests permissions and opens a two-item chooser. Each
 * choice starts an external activity whose result comes back to onActivityResult, which chains
 * into cropPhoto and, after the crop, into upload. The static path and URI fields carry the files
 * between these separate activity results. The view model reports a finished upload through
 * getHeadUpdateSuccess, which reloads the profile and redraws the avatar.
 */
package com.dorroro.shop.ui;

import android.Manifest;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.content.FileProvider;

import com.evronia.kit.KitIntent;
import com.evronia.kit.KitLog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.common.base.EaBaseUI;
import com.common.permissions.RxPermissions;
import com.common.utils.ToastUtils;
import com.dorroro.shop.R;
import com.dorroro.shop.bean.UserBean;
import com.dorroro.shop.databinding.PersonalSetBinding;
import com.dorroro.shop.manger.UserManger;
import com.dorroro.shop.utils.CircleGlideTransform;
import com.dorroro.shop.utils.ImageUtil;
import com.dorroro.shop.utils.SelectDialog;
import com.dorroro.shop.viewmodel.MainViewModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PersonalSetActivity extends EaBaseUI<PersonalSetBinding, MainViewModel> implements View.OnClickListener {

    public static final int REQUEST_CODE_SELECT = 0x64;
    /**
     * These three request codes are the only values onActivityResult routes on, so each must stay
     * distinct from the others.
     */
    private static final int REQUEST_CROP_PHOTO = 0x33;
    private static final int REQUEST_OPEN_CAMERA = 0x11;
    private static final int REQUEST_OPEN_GALLERY = 0x22;
    // Static like imgPathOri, so a result still finds them when this screen was recreated meanwhile.
    private static String imgPathOri;
    /**
     * imgUriCrop is set by cropPhoto and revoked after the crop result; imgUriOri is set by
     * openCamera and handed to cropPhoto once the camera returns.
     */
    private static Uri imgUriCrop;
    private static Uri imgUriOri;
    /**
     * All three permissions are requested together, and the chooser opens only when the subscriber
     * receives true.
     */
    protected String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    private int REQUEST_CODE = 0x63;
    private final String avatorpath = Environment.getExternalStorageDirectory() + "/DCIM/camera/";
    /**
     * createCropImageFile overwrites this before every crop, and upload sends whatever path it
     * holds at that moment.
     */
    private static String imgPathCrop = "";
    private String photographpath = "";

    @Override
    public int getLayoutId() {
        return R.layout.personal_set;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        binding.toolbar.toolbarTitle.setText("个人设置");
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        binding.layout1.setOnClickListener(this);
        binding.layout2.setOnClickListener(this);
        binding.layout3.setOnClickListener(this);
        binding.layout4.setOnClickListener(this);
        // After a successful upload the view model posts the new url; the profile is reloaded with
        // true and the avatar is drawn at once rather than on the next onResume.
        viewModel.getHeadUpdateSuccess().observe(this, url -> {
            viewModel.getPersonalInfo(true);
            setHeadIcon(url);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fields are filled in onResume rather than initView, so a value changed on
        // UpdateActivity shows when the user returns here.
        UserBean userBean = UserManger.INSTANCE.userInfo();
        binding.Mobile.setText(userBean.getMobile());
        binding.jobTel.setText(userBean.getJobTel());
        binding.Email.setText(userBean.getEmail());
        binding.UserName.setText(userBean.getUserName());
        binding.RoleName.setText(userBean.getRealName());
        binding.sex.setText(userBean.getSex());
        binding.UserNum.setText(userBean.getUserNum());
        binding.DeptName.setText(userBean.getDeptName());
        binding.Duty.setText(userBean.getDuty());
        setHeadIcon(userBean.getHeatSrc());
    }

    private void setHeadIcon(String url) {
        // An empty url skips loading, so the view keeps whatever image it already has. Otherwise
        // iconUrl turns the stored value into the address Glide loads, and a failed load shows
        // my_small_head.
        if (!url.isEmpty()) {
            String icon = UserManger.INSTANCE.iconUrl(url);
            Glide.with(this).load(icon)
                    .transform(new CircleGlideTransform())//圆形
                    .apply(new RequestOptions()
                            .error(R.mipmap.my_small_head))
                    .into(binding.HeatSrc);
        }
    }

    @Override
    public void initData() {

    }


    public void upload() {
        viewModel.uploadHeadIcon(imgPathCrop);
    }


    /**
     * 添加图片到系统相册
     */
    private void addPicToGallery(String filePath) {
        // The media scanner broadcast makes the gallery index the file; it is given a file: URI
        // built from the absolute path.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(filePath));
        intent.setData(uri);
        this.sendBroadcast(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        KitLog.e("requestCode=" + requestCode + "=resultCode=" + resultCode);
        // A cancelled or failed result falls through every case, so nothing is cropped or uploaded
        // and the static paths keep their last values.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_OPEN_GALLERY://打开手机相册响应
                    if (data != null) {

                        Uri imgUriSel = null;//用于保存当前选中图片的Uri
                        imgUriSel = data.getData();//手机系统版本号大于24(7.0),启动裁剪时需要特殊处理
                        // From 7.0 on, the picked URI is resolved to a file path by
                        // ImageUtil.formatUri and wrapped again as this app's FileProvider URI,
                        // which the crop app then reads under the grant flags cropPhoto sets.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            String selPath = ImageUtil.formatUri(this, imgUriSel);
                            Uri uriForFile = FileProvider.getUriForFile(this, getPackageName() + ".FileProvider", new File(selPath));
                            cropPhoto(uriForFile);
                            KitLog.e("Kit_sel_path:" + selPath);
                            KitLog.e("Kit_sel_uri:" + Uri.fromFile(new File(selPath)));
                        } else {
                            cropPhoto(imgUriSel);
                        }
                        KitLog.e("openGalleryResult_imgUriSel:" + imgUriSel);
                    }
                    break;
                case REQUEST_OPEN_CAMERA://打开相机响应
                    // The returned data is not read here, because EXTRA_OUTPUT made the camera
                    // write straight into the file at imgPathOri; that file is scanned and then
                    // cropped through imgUriOri.
                    addPicToGallery(imgPathOri);
                    cropPhoto(imgUriOri);//相机原图剪裁
                    KitLog.e("openCameraResult_imgPathOri:" + imgPathOri);
                    KitLog.e("openCameraResult_imgUriOri:" + imgUriOri.toString());
                    break;
                case REQUEST_CROP_PHOTO://剪裁照片响应
                    // The crop app has written to imgUriCrop, which points at the file at
                    // imgPathCrop, so the local path can be shown without waiting for the server.
                    addPicToGallery(imgPathCrop);//添加剪裁图片到相册
                    ImageUtil.imageViewSetPic(binding.HeatSrc, imgPathCrop);
                    // Removes the read and write grants given out with imgUriCrop now that the
                    // cropped file exists.
                    revokeUriPermission(imgUriCrop, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    KitLog.e("cropPhotoResult_imgPathCrop:" + imgPathCrop);
                    KitLog.e("cropPhotoResult_imgUriCrop:" + imgUriCrop.toString());
                    // The upload runs last, after the cropped file is shown, and sends the file at
                    // imgPathCrop.
                    upload();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // layout1 starts the avatar flow. layout2 to layout4 open UpdateActivity with type "1",
        // "2" or "3" and the current mobile, job phone or email text as name.
        switch (v.getId()) {
            case R.id.layout1:
                new RxPermissions(this)
                        .request(permissions)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable disposable) {

                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (aBoolean) {
                                    showDialog();
                                } else {
                                    // A denied request only shows a toast; the chooser stays
                                    // closed until the user taps again.
                                    ToastUtils.INSTANCE.showLong("请设置文件读写权限");
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                break;
            case R.id.layout2:
                KitIntent.get(this).put("type", "1").put("name", binding.Mobile.getText().toString()).activity(UpdateActivity.class);
                break;
            case R.id.layout3:
                KitIntent.get(this).put("type", "2").put("name", binding.jobTel.getText().toString()).activity(UpdateActivity.class);

                break;
            case R.id.layout4:
                KitIntent.get(this).put("type", "3").put("name", binding.Email.getText().toString()).activity(UpdateActivity.class);

                break;
        }
    }

    /**
     * The dialog is built every time but shown only while the activity is not finishing. It is
     * returned, but the caller below ignores it.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    private void showDialog() {
        // The list order sets the positions in onItemClick: index 0 is the camera and index 1 is
        // the gallery, so reordering the names means reordering the cases.
        List<String> name = new ArrayList<>();
        name.add("打开照相机");
        name.add("从手机相册获取");
        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        openCamera();
                        break;
                    case 1:
                        openGallery();
                        break;
                    default:
                        break;
                }
            }
        }, name);
    }

    /**
     * createOriImageFile also sets imgPathOri. If it throws, file stays null and no camera starts.
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = null;
        try {
            file = createOriImageFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (file != null) {
            // Below 7.0 a plain file URI is passed. From 7.0 on the URI comes from FileProvider
            // under the authority package name plus ".FileProvider", which must match the provider
            // the app declares.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)//判断版本是否在7.0以上
            {
                imgUriOri = Uri.fromFile(file);
            } else {
                imgUriOri = FileProvider.getUriForFile(this, getPackageName() + ".FileProvider", file);
            }
            // These flags let the camera app write into the file behind imgUriOri.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUriOri);
            startActivityForResult(intent, REQUEST_OPEN_CAMERA);
            KitLog.e("openCamera_imgPathOri:" + imgPathOri);
            KitLog.e("openCamera_imgUriOri:" + imgUriOri.toString());
        }
    }

    private void openGallery() {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        } else {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        }
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_OPEN_GALLERY);
    }

    /**
     * Starts the system crop screen on imgUriSrc and asks for a 1:1, 300x300 result written to a
     * new file under CropPicture; the REQUEST_CROP_PHOTO result later reads that file through
     * imgPathCrop.
     */
    public void cropPhoto(Uri imgUriSrc) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        File file = null;
        try {
            // createCropImageFile sets imgPathCrop as a side effect, so this call must come
            // before the intent is started; if it throws, no crop starts and the earlier path is
            // kept.
            file = createCropImageFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (file != null) {
            // From 7.0 on the crop output is a FileProvider URI too, granted to the crop app
            // through the clip data, since it can't write to this app's folder by a file URI.
            imgUriCrop = Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? Uri.fromFile(file)
                    : FileProvider.getUriForFile(this, getPackageName() + ".FileProvider", file);
            intent.setDataAndType(imgUriSrc, "image/*");//setDataAndType()方法功能：1、设置Uri        2、定义裁剪图片类型
            // Asks the crop app for a square 1:1 selection scaled to 300x300. return-data false
            // keeps the bitmap out of the result Intent, so onActivityResult reads the file
            // instead.
            intent.putExtra("crop", true);//可裁剪
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 300);
            intent.putExtra("outputY", 300);
            intent.putExtra("return-data", false);//不在data中返回图片，结果写入MediaStore.EXTRA_OUTPUT指定的地址
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUriCrop);
            intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, imgUriCrop));
            // The flags cover both the source URI in the data and the output URI in the clip data.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);//URI读写权限
            startActivityForResult(intent, REQUEST_CROP_PHOTO);
            KitLog.e("cropPhoto_imgPathCrop:" + imgPathCrop.toString());
            KitLog.e("cropPhoto_imgUriCrop:" + imgUriCrop.toString());
        }
    }

    /**
     * 在手机上创建存放原图的文件
     */
    private File createOriImageFile() throws IOException {
        // The prefix has second resolution, and createTempFile adds a random part before ".jpg",
        // so two files created in the same second still get different names.
        String timeStamp = "HomePic_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // The OriPicture folder sits under this app's own external pictures directory, and mkdirs
        // creates it along with any missing parents.
        File oriImageDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/OriPicture");
        if (!oriImageDir.exists()) {
            oriImageDir.mkdirs();
        }
        File oriImageFile = File.createTempFile(timeStamp, ".jpg", oriImageDir);
        // This path is kept statically because the camera result reads it later to scan the photo.
        imgPathOri = oriImageFile.getAbsolutePath();//创建Ori图片的绝对路径
        return oriImageFile;
    }

    /**
     * 在手机上创建存放剪裁图片的文件
     */
    private File createCropImageFile() throws IOException {
        String timeStamp = "HomePic_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // Cropped images go to CropPicture, kept apart from the camera originals in OriPicture.
        File cropImageDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/CropPicture");
        if (!cropImageDir.exists()) {
            cropImageDir.mkdirs();
        }
        File cropImageFile = File.createTempFile(timeStamp, ".jpg", cropImageDir);
        // Setting imgPathCrop here is what links the crop result and upload to this exact file.
        imgPathCrop = cropImageFile.getAbsolutePath();//创建Crop图片的绝对路径
        return cropImageFile;
    }


}
