package com.dorroro.shop

import android.Manifest.permission.*
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.ViewGroup
import android.widget.*
import androidx.appcompat.app.AlertDialog
import com.dorroro.shop.manger.UserManger
import com.dorroro.shop.ui.LoginUI
import com.dorroro.shop.ui.MineFM
import com.dorroro.shop.ui.PersonalSetActivity
import com.dorroro.shop.ui.UpdateActivity
import com.dorroro.shop.ui.UpdatePwdActivity
import com.dorroro.shop.utils.SelectDialog
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URL

/** Mine page, update check, personal settings, avatar, password. */
@RunWith(RobolectricTestRunner::class)
class MineSettingsTest : AppTest() {

    private fun texts(vararg v: TextView) = v.joinToString(" ") { it.text }

    private fun info() = get("api/APP2.0.aspx?method=GetPersonalInfo&key=${UserManger.token()}&userid=1")

    private fun glideModel(v: ImageView) = v.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)?.toString() ?: ""

    private fun picture(w: Int, h: Int) = ByteArrayOutputStream().also {
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    /** The file a FileProvider uri names (file_paths: root or external files). */
    private fun fileOf(uri: Uri): File {
        val (root, rel) = uri.path!!.drop(1).split("/", limit = 2)
        return File(if (root == "root") "/" else app.getExternalFilesDir(null)!!.path, rel)
    }

    private fun mine(): Pair<MainActivity, MineFM> {
        val main = open(MainActivity::class.java)
        main.binding.viewpager.currentItem = 1
        return main to main.fmMap[1] as MineFM
    }

    private fun choose(position: Int) {
        val d = ShadowDialog.getLatestDialog() as SelectDialog
        val list = (d.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ListView
        assertEquals("打开照相机 从手机相册获取", (0..1).joinToString(" ") { list.adapter.getItem(it).toString() })
        list.performItemClick(null, position, 0)
    }

    private fun change(ui: UpdatePwdActivity, fields: String) = with(ui.binding) {
        val (old, new, re) = fields.split(",")
        oldPassword.setText(old)
        password.setText(new)
        confirmPassword.setText(re)
        btnRegister.performClick()
    }

    /** Mine shows the user and avatar, refreshes on resume, opens its rows; exit logs out on the server. */
    @Test
    fun minePageShowsUserOpensRowsAndLogsOut() {
        login()
        val ctl = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = ctl.get()
        main.binding.viewpager.currentItem = 1
        val b = (main.fmMap[1] as MineFM).binding
        assertEquals("张三 综合办公室 主任", texts(b.roleName, b.DeptName, b.Duty))
        waitFor("avatar") { glideModel(b.headIc).contains(baseUrl + "files/avatar/1.png") }
        UserManger.userInfo(UserManger.userInfo().copy(Duty = "副主任"))
        ctl.pause().resume()
        assertEquals("副主任", b.Duty.text.toString())
        val opened = listOf(b.infoLayout, b.pwdLayout, b.regLayout, b.hideUserLayout).joinToString(" ") {
            it.performClick()
            next(main)!!.run { component!!.shortClassName.substringAfterLast('.') + (getStringExtra("title") ?: "") }
        }
        assertEquals("PersonalSetActivity UpdatePwdActivity ContentActivity用户协议 ContentActivity隐私政策声明", opened)
        val key = UserManger.token()
        b.exit.performClick()
        waitFor("login screen") { next(main)?.component?.className == LoginUI::class.java.name }
        assertFalse(UserManger.isLogin())
        assertTrue(get("api/APP2.0.aspx?method=checkLogin&key=$key&userid=1").contains("登录已失效"))
    }

    /** Storage granted: a newer version is offered, downloaded with progress, handed to the installer. */
    @Test
    fun updateDownloadsNewerVersionForInstaller() {
        login()
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
        val (main, fm) = mine()
        fm.binding.updateLayout.performClick()
        waitFor("prompt") { ShadowDialog.getLatestDialog() is AlertDialog }
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("1. 修复若干问题\n2. 优化考勤打卡体验", prompt.findViewById<TextView>(android.R.id.message)!!.text.toString())
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("download") { ShadowDialog.getLatestDialog() !== prompt }
        val progress = ShadowDialog.getLatestDialog().findViewById<ProgressBar>(R.id.progress)!!
        waitFor("installer") { shadowOf(main).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        val install = next(main)!!
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals(100, progress.progress)
        val apk = File(UserManger.setMkdir(app), "app-update.apk")
        assertEquals(apk, fileOf(install.data!!))
        assertArrayEquals(URL(baseUrl + "files/app-update.apk").readBytes(), apk.readBytes())
    }

    /** Update row: storage denied asks for file permission; a version not newer is up to date. */
    @Test
    fun updateRowDeniedOrUpToDate() {
        login()
        val (main, fm) = mine()
        fm.binding.updateLayout.performClick()
        val ask = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE), ask.requestedPermissions.toList())
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, intArrayOf(PERMISSION_DENIED, PERMISSION_DENIED))
        waitForToast("请打开文件权限")

        restartServer("VersionCode=111", "VersionCode=${BuildConfig.VERSION_CODE}")
        login()
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
        fm.binding.updateLayout.performClick()
        waitForToast("当前已是最新版本")
        assertNull(ShadowDialog.getLatestDialog())
    }

    /** Personal settings show the user; a mobile number saved in UpdateActivity reaches the server and shows on return. */
    @Test
    fun personalSettingsSaveMobile() {
        login()
        val ctl = Robolectric.buildActivity(PersonalSetActivity::class.java).setup()
        val set = ctl.get()
        val b = set.binding
        assertEquals("zhangsan 张三 男 1001 综合办公室 主任 13800000001 010-66660001 zhangsan@example.com",
            texts(b.UserName, b.RoleName, b.sex, b.UserNum, b.DeptName, b.Duty, b.Mobile, b.jobTel, b.Email))
        val edits = listOf(b.layout3, b.layout4, b.layout2).map { it.performClick(); next(set)!! }
        assertEquals("2 010-66660001 3 zhangsan@example.com 1 13800000001",
            edits.joinToString(" ") { it.getStringExtra("type") + " " + it.getStringExtra("name") })
        val edit = open(UpdateActivity::class.java, edits[2])
        assertEquals("修改手机", edit.binding.toolbar.toolbarTitle.text.toString())
        edit.binding.editText.setText("13912345678")
        edit.binding.btnRegister.performClick()
        waitForToast("更新成功")
        assertTrue(edit.isFinishing)
        assertTrue(info().contains("\"Mobile\":\"13912345678\""))
        ctl.pause().resume()
        assertEquals("13912345678", b.Mobile.text.toString())
    }

    /** UpdateActivity refuses an empty value and a mobile number not of 11 digits. */
    @Test
    fun updateChecksEmptyAndMobileLength() {
        login()
        val edit = open(UpdateActivity::class.java, Intent().putExtra("type", "1").putExtra("name", "13800000001"))
        for ((text, toast) in listOf("" to "请输入内容", "1380000000" to "请输入正确的手机号码")) with(edit.binding) {
            editText.setText(text)
            btnRegister.performClick()
            waitForToast(toast)
        }
        assertFalse(edit.isFinishing)
        assertTrue(info().contains("\"Mobile\":\"13800000001\""))
    }

    /** Avatar: camera, then crop; the cropped file is uploaded, shown and kept in the user and on the server. */
    @Test
    fun avatarFromCameraIsCroppedAndUploaded() {
        login()
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA)
        val screen = Robolectric.buildActivity(PersonalSetActivity::class.java).setup()
        screen.get().binding.layout1.performClick()
        choose(0)
        val camera = shadowOf(screen.get()).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        val shot = picture(400, 300)
        fileOf(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!).writeBytes(shot)
        // The screen is recreated while the camera app is in front.
        val set = screen.recreate().get()
        shadowOf(set).receiveResult(camera, Activity.RESULT_OK, Intent())
        val crop = shadowOf(set).nextStartedActivityForResult.intent
        assertEquals("com.android.camera.action.CROP", crop.action)
        assertArrayEquals(shot, fileOf(crop.data!!).readBytes())
        // The crop app is granted the content uri it writes to.
        val output = crop.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals(output, crop.clipData!!.getItemAt(0).uri)
        assertTrue(crop.flags and Intent.FLAG_GRANT_WRITE_URI_PERMISSION != 0)
        val cropped = fileOf(output).apply { writeBytes(picture(300, 300)) }
        shadowOf(set).receiveResult(crop, Activity.RESULT_OK, Intent())
        waitForToast("头像上传成功")
        waitFor("user") { UserManger.userInfo().HeatSrc.startsWith("files/upload/head1_") }
        val src = UserManger.userInfo().HeatSrc
        assertTrue(info().contains("\"HeatSrc\":\"$src\""))
        assertArrayEquals(cropped.readBytes(), URL(baseUrl + src).readBytes())
        waitFor("shown") { glideModel(set.binding.HeatSrc).contains(baseUrl + src) }
    }

    /** Avatar: a denied permission toasts; a gallery picture is copied and handed to the crop app. */
    @Test
    fun avatarPermissionsAndGalleryPicture() {
        login()
        val set = open(PersonalSetActivity::class.java)
        set.binding.layout1.performClick()
        val ask = shadowOf(set).lastRequestedPermission
        assertEquals(listOf(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA), ask.requestedPermissions.toList())
        set.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, intArrayOf(PERMISSION_GRANTED, PERMISSION_DENIED, PERMISSION_GRANTED))
        waitForToast("请设置文件读写权限")
        assertNull(ShadowDialog.getLatestDialog())

        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA)
        set.binding.layout1.performClick()
        choose(1)
        val gallery = shadowOf(set).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT + " image/*", gallery.action + " " + gallery.type)
        val picked = Uri.parse("content://media.documents/document/image:7")
        val bytes = picture(200, 200)
        shadowOf(app.contentResolver).registerInputStream(picked, ByteArrayInputStream(bytes))
        shadowOf(set).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(picked))
        val crop = shadowOf(set).nextStartedActivityForResult.intent
        assertEquals("com.android.camera.action.CROP", crop.action)
        assertArrayEquals(bytes, fileOf(crop.data!!).readBytes())
    }

    /** A password change logs out to LoginUI; only the new password logs in then. */
    @Test
    fun passwordChangeLogsOutAndNewOneLogsIn() {
        login()
        val ui = open(UpdatePwdActivity::class.java)
        change(ui, "123456,abc12345,abc12345")
        waitFor("login screen") { next(ui)?.component?.className == LoginUI::class.java.name }
        assertTrue(ui.isFinishing)
        assertFalse(UserManger.isLogin())
        assertTrue(get("api/APP2.0.aspx?method=login&username=zhangsan&pwd=123456").contains("用户名或密码错误"))
        assertEquals("abc12345", open(LoginUI::class.java).binding.password.text.toString())
        login(pwd = "abc12345")
    }

    /** Password rules in order (old 2-20, new 6-20, confirmation equal); a wrong old password shows the server's message. */
    @Test
    fun passwordRulesInOrderAndWrongOldPassword() {
        login()
        val ui = open(UpdatePwdActivity::class.java)
        val a21 = "a".repeat(21)
        for ((fields, toast) in listOf(",," to "原密码不能为空!", "1,abcdef,abcdef" to "原密码6-20位!", "12,," to "密码不能为空!",
            "$a21,abcdef,abcdef" to "原密码6-20位!", "12,abcde,abcde" to "密码6-20位!", "12,abcdef," to "确认密码不能为空!",
            "12,$a21,$a21" to "密码6-20位!", "12,abcdef,abcdeF" to "密码和确认密码必须一致!", "12,abcdef,abcdef" to "原密码错误")) {
            change(ui, fields)
            waitForToast(toast)
        }
        assertFalse(ui.isFinishing)
        assertTrue(UserManger.isLogin())
        assertTrue(get("api/APP2.0.aspx?method=login&username=zhangsan&pwd=123456").contains("登录成功"))
    }
}
