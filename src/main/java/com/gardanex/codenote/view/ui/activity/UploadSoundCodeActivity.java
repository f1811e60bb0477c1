/*
 * Lets a signed-in user pick one sound file, exactly four images and one cover image, then upload
 * them with a type chosen from a list. onCreate binds the layout and builds both image grids. The
 * chooser button starts a document picker, and the grids' add buttons open PictureSelector once
 * the storage permission is held. onActivityResult stores the results in filePath, uploadPaths and
 * coverPath, and the upload button checks them before showing the type dialog that leads to
 * uploadSound. Request codes 0, 1 and 2 are reused for both activity results and permission
 * requests, meaning sound file or upload, media grid and cover grid.
 */
package com.gardanex.codenote.view.ui.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.bmob.v3.BmobUser;

import com.gardanex.codenote.base.BaseActivity;
import com.gardanex.codenote.databinding.ActivityUploadSoundCodeBinding;
import com.gardanex.codenote.service.model.MyUser;
import com.gardanex.codenote.view.adapter.GridImageAdapter;
import com.gardanex.codenote.viewmodel.UploadSoundCodeViewModel;
import com.gardanex.codenote.widget.FullyGridLayoutManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.R;
import com.luck.picture.lib.animators.AnimationType;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.HintDialog;
import unnamed.MessageUtil;
import unnamed.PictureImageEngine;
import unnamed.StringResolver;

/**
 * Keeps all selection state in public fields that are filled by activity results and read by the
 * upload button and uploadSound.
 */
public class UploadSoundCodeActivity extends BaseActivity {

    public static final String TAG = StringResolver.resolve("");
    /**
     * Assigned in onCreate by setContentView, and every other method reaches the views through it,
     * so the grid setup and listeners must run after that call.
     */
    public ActivityUploadSoundCodeBinding binding;
    /**
     * Backs the four-column grid of up to four images, and its current data is handed back to the
     * picker as the preselection.
     */
    public GridImageAdapter mediaAdapter;
    public GridImageAdapter coverAdapter;
    /**
     * Starts as the empty list given to the adapter and is replaced by the picker's result list in
     * onActivityResult.
     */
    public List<LocalMedia> mediaList;
    public List<LocalMedia>coverMedia;
    public PictureParameterStyle pictureStyle;
    /**
     * Absolute path of the chosen sound file, or null when no path could be derived from the
     * returned uri; the upload button refuses null or empty.
     */
    public String filePath;
    public UploadSoundCodeViewModel viewModel;
    /**
     * One entry per selected media image, in selection order, taken from getAndroidQToPath;
     * uploadSound reads indexes 0 to 3.
     */
    public List<String> uploadPaths = new ArrayList<>();
    /**
     * Stays null until a cover is picked, and the upload button refuses to continue while it is
     * null.
     */
    public String coverPath;
    /**
     * Rebuilt by each grid init and read by openPictureSelector.
     */
    public PictureWindowAnimationStyle windowAnimationStyle;//动画效果
    public int animationMode = AnimationType.DEFAULT_ANIMATION;//滑动动画
    /**
     * Holds the type picked in the dialog so that the permission callback can still upload with it
     * after an asynchronous grant.
     */
    public String pendingItem;
    /**
     * The lists are created here, before onCreate, so the adapters are never given null lists.
     */
    public UploadSoundCodeActivity() {
        coverMedia = new ArrayList<>();
        mediaList = new ArrayList<>();
    }

    /**
     * Runs after a successful upload and deletes the picker library's cache folders only when the
     * permission is already held; otherwise it only requests that permission with code 1.
     */
    public final void clearCache() {
        /*
         * 清除缓存
         * 注意:需自己处理6.0动态权限申请
         * */
        if (PermissionChecker.checkSelfPermission(this, StringResolver.resolve(""))) {
            PictureFileUtils.deleteAllCacheDirFile(this);
        } else {
            PermissionChecker.requestPermissions(this, new String[]{StringResolver.resolve("")}, 1);
        }
    }
    /**
     * Queries the content resolver for a single column, with an optional selection and arguments,
     * and returns that column's string from the first row. It returns null when the query yields
     * no cursor or no rows.
     */
    public String getDataColumn(Context context, Uri uri, String selection, String[] args) {
        //cursor对象是内容提供者查询数据返回的结果集。实际上它是一个指针。
        Cursor cursor = null;
        StringResolver.resolve("");
        String column = StringResolver.resolve("");
        // The projection limits the query to the one column that is read back below.
        String[] projection = {column};
        try {
            //用内容解析者的query方法通过uri查询数据。返回参数是一个Cursor对象。
            cursor = context.getContentResolver().query(uri, projection, selection, args, null);
            // moveToFirst is false for an empty result, which falls through to the null return.
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the column is absent,
                // and the finally block still closes the cursor.
                int column_index = cursor.getColumnIndexOrThrow(StringResolver.resolve(""));
                //返回查询到的列值
                return cursor.getString(column_index);
            }
        } finally {
            // Runs on both the value return and the null return, so the cursor is released on
            // every path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
    /**
     * Fills the PictureParameterStyle shared by the gallery and the preview screens. Both grid
     * inits call it, so the second call replaces the object made by the first.
     */
    public final void initPictureStyle() {
        pictureStyle = new PictureParameterStyle();
        pictureStyle.isChangeStatusBarFontColor = false;//是否开启白色状态栏字体颜色
        pictureStyle.isOpenCompletedNumStyle = false;//是否开启右下角完成按钮已完成选择的数字提示
        pictureStyle.isOpenCheckNumStyle = false;//是否开启数字式选择效果

        pictureStyle.pictureStatusBarColor = Color.parseColor(StringResolver.resolve(""));//标题(状态)栏背景色
        pictureStyle.pictureTitleBarBackgroundColor = Color.parseColor(StringResolver.resolve(""));//标题栏背景色
        pictureStyle.pictureContainerBackgroundColor = ContextCompat.getColor(this, android.R.color.black);//相册父容器背景色
        pictureStyle.pictureTitleUpResId = R.drawable.picture_icon_arrow_up;//标题向上箭头
        pictureStyle.pictureTitleDownResId = R.drawable.picture_icon_arrow_down;//标题向下箭头
        pictureStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;//相册文件夹列表选中圆点样式
        pictureStyle.pictureLeftBackIcon = com.gardanex.codenote.R.drawable.picture_icon_back;//相册左侧返回按钮样式

        pictureStyle.pictureTitleTextColor = ContextCompat.getColor(this, com.gardanex.codenote.R.color.picture_color_4d4d4d);//相册标题文字颜色
        pictureStyle.pictureRightDefaultTextColor = ContextCompat.getColor(this, com.gardanex.codenote.R.color.picture_color_4d4d4d);//相册右侧文字颜色
        pictureStyle.pictureAlbumStyle = com.gardanex.codenote.R.drawable.picture_new_item_select_bg;//相册父容器item选中效果
        pictureStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;//相册列表勾选图标样式
        pictureStyle.pictureBottomBgColor = ContextCompat.getColor(this, com.gardanex.codenote.R.color.dark);//相册列表底部背景色

        pictureStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval; //相册列表勾选数字选中样式
        pictureStyle.picturePreviewTextColor = ContextCompat.getColor(this, com.gardanex.codenote.R.color.colorAccent);//图片预览文字颜色
        pictureStyle.pictureUnPreviewTextColor = ContextCompat.getColor(this, com.gardanex.codenote.R.color.picture_color_4d4d4d);//图片预览下未选中时文字颜色
        pictureStyle.pictureCompleteTextColor = ContextCompat.getColor(this, com.gardanex.codenote.R.color.colorAccent);//图片已完成文字颜色
        pictureStyle.pictureUnCompleteTextColor = ContextCompat.getColor(this, com.gardanex.codenote.R.color.picture_color_4d4d4d);//图片未完成文字颜色

        pictureStyle.picturePreviewBottomBgColor = ContextCompat.getColor(this, com.gardanex.codenote.R.color.dark);//图片预览底部背景色
        pictureStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;//外部预览界面删除按钮样式
        pictureStyle.pictureOriginalControlStyle = com.gardanex.codenote.R.drawable.picture_original_wechat_checkbox;//原图按钮勾选样式
        pictureStyle.pictureOriginalFontColor = ContextCompat.getColor(this, android.R.color.white);//原图文字颜色

        pictureStyle.pictureExternalPreviewGonePreviewDelete = false;//外部预览界面是否显示删除按钮
        pictureStyle.pictureNavBarColor = Color.parseColor(StringResolver.resolve(""));//虚拟底部(导航)栏背景色
    }
    /**
     * Turns a picker uri into a file path: document uris from three provider kinds first, then two
     * plain schemes. It returns null when no branch applies.
     */
    @SuppressLint("NewApi")
    public String getPathFromUri(final Context context, final Uri uri) {

        // DocumentsContract needs API 19, and the SDK check is held in this boolean, which is why
        // the lint warning is suppressed.
        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        // DocumentProvider

        if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
            // ExternalStorageProvider
            if (isExternalStorageDocument(uri)) {
                // The external storage document id is split into a volume type and a relative
                // path, and only one type, compared case-insensitively, is mapped onto the
                // external storage directory. Any other volume falls through to the final null.
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringResolver.resolve(""));
                final String type = split[0];

                if (StringResolver.resolve("").equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory() + StringResolver.resolve("") + split[1];
                }
            }
            // DownloadsProvider
            else if (isDownloadsDocument(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                try {
                    // The download id is parsed as a long and appended to a base content uri,
                    // whose data column is then looked up.
                    final Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse(StringResolver.resolve("")), Long.valueOf(id));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    // 新系统上下载文档的 id 可能不是数字（如 raw:、msf:），拼不出路径
                    return null;
                }
            }
            // MediaProvider
            else if (isMediaDocument(uri)) {
                // For media documents the type part of the id picks the images, video or audio
                // table, and the second part is bound as the selection argument to find the row.
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringResolver.resolve(""));
                final String type = split[0];

                Uri contentUri = null;
                if (StringResolver.resolve("").equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringResolver.resolve("").equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringResolver.resolve("").equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                final String selection = StringResolver.resolve("");
                final String[] selectionArgs = new String[]{
                        split[1]
                };

                return getDataColumn(context, contentUri, selection, selectionArgs);
            }
        }
        else if (StringResolver.resolve("").equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        else if (StringResolver.resolve("").equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }

        return null;
    }
    /**
     * Sets up a one-column grid that holds at most one image. Adding goes through onCoverAddClick,
     * and tapping an image opens the external preview. It also rebuilds the shared window
     * animation and switches the recycler animation to alpha.
     */
    public final void initCoverGrid ()
    {
        initPictureStyle();
        // 动画
        windowAnimationStyle = new PictureWindowAnimationStyle();
        windowAnimationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);
        animationMode = AnimationType.ALPHA_IN_ANIMATION;

        FullyGridLayoutManager gm = new FullyGridLayoutManager(this,1,GridLayoutManager.VERTICAL,false);
        binding.coverRecyclerView.setLayoutManager(gm);
        coverAdapter = new GridImageAdapter(this,onCoverAddClick);
        coverAdapter.setList(coverMedia);
        coverAdapter.setSelectMax(1);
        binding.coverRecyclerView.setAdapter(coverAdapter);
        // Only image mime types open a preview, because the switch has one case; tapping any other
        // type does nothing.
        coverAdapter.setOnItemClickListener((v,pos) -> {
            List<LocalMedia> data = coverAdapter.getData();
            // The size check keeps get(pos) from running on an empty list.
            if (data.size() > 0) {
                LocalMedia media = data.get(pos);
                String pictureType = media.getMimeType();
                int mediaType = PictureMimeType.getMimeType(pictureType);
                switch (mediaType) {
                    case PictureConfig.TYPE_IMAGE:
                        // 预览图片
                        PictureWindowAnimationStyle animationStyle = new PictureWindowAnimationStyle();
                        animationStyle.activityPreviewEnterAnimation = R.anim.picture_anim_up_in;
                        animationStyle.activityPreviewExitAnimation = R.anim.picture_anim_down_out;
                        PictureSelector.create(this).setPictureStyle(pictureStyle).setPictureWindowAnimationStyle(animationStyle).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED).isNotPreviewDownload(true)
                                .imageEngine(PictureImageEngine.getInstance()).openExternalPreview(pos, data);
                        break;
                }
            }

        });
    }
    /**
     * Same setup as the cover grid, but with four columns and at most four items, and adds go
     * through onMediaAddClick. onCreate calls it before initCoverGrid.
     */
    public final void initMediaGrid ()
    {
        initPictureStyle();
        // 动画
        windowAnimationStyle = new PictureWindowAnimationStyle();
        windowAnimationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);
        animationMode = AnimationType.ALPHA_IN_ANIMATION;

        FullyGridLayoutManager gm = new FullyGridLayoutManager(this,4,GridLayoutManager.VERTICAL,false);
        binding.imageRecyclerView.setLayoutManager(gm);
        mediaAdapter = new GridImageAdapter(this,onMediaAddClick);
        mediaAdapter.setList(mediaList);
        mediaAdapter.setSelectMax(4);
        binding.imageRecyclerView.setAdapter(mediaAdapter);
        mediaAdapter.setOnItemClickListener((v,pos) -> {
            List<LocalMedia> data = mediaAdapter.getData();
            if (data.size() > 0) {
                LocalMedia media = data.get(pos);
                String pictureType = media.getMimeType();
                int mediaType = PictureMimeType.getMimeType(pictureType);
                switch (mediaType) {
                    case PictureConfig.TYPE_IMAGE:
                        // 预览图片
                        PictureWindowAnimationStyle animationStyle = new PictureWindowAnimationStyle();
                        animationStyle.activityPreviewEnterAnimation = R.anim.picture_anim_up_in;
                        animationStyle.activityPreviewExitAnimation = R.anim.picture_anim_down_out;
                        PictureSelector.create(this).setPictureStyle(pictureStyle).setPictureWindowAnimationStyle(animationStyle).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED).isNotPreviewDownload(true)
                                .imageEngine(PictureImageEngine.getInstance()).openExternalPreview(pos, data);
                        break;
                }
            }

        });
    }
    /**
     * Check if the given Uri is a Downloads Document.
     *
     * @param uri - The Uri to check.
     * @return - return true if the given Uri is a Downloads Document, otherwise false.
     */
    public boolean isDownloadsDocument(Uri uri) {
        // Compares the exact authority, so a uri with a null authority gives false.
        return StringResolver.resolve("").equals(uri.getAuthority());
    }
    /**
     * Check if the given Uri is an External Storage Document.
     *
     * @param uri - The Uri to check.
     * @return - return true if the given Uri is an External Storage Document, otherwise false.
     */
    public boolean isExternalStorageDocument(Uri uri) {
        // Exact authority comparison; a null authority gives false.
        return StringResolver.resolve("").equals(uri.getAuthority());
    }

    /**
     * Check if the given Uri is a Media Document.
     *
     * @param uri - The Uri to check.
     * @return - return true if the given Uri is a Media Document, otherwise false.
     */
    public boolean isMediaDocument(Uri uri) {
        // Exact authority comparison; a null authority gives false.
        return StringResolver.resolve("").equals(uri.getAuthority());
    }
    /**
     * Only RESULT_OK is handled, so a cancelled picker leaves filePath, uploadPaths and coverPath
     * as they were.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            if (requestCode == 0) {
                // 获取返回的 Uri 对象。
                Uri fileUri = Objects.requireNonNull(data).getData();
                String filePath;
                // Uris with one scheme give their path directly; all others go through
                // getPathFromUri, which may return null.
                if (StringResolver.resolve("").equalsIgnoreCase(Objects.requireNonNull(fileUri).getScheme())) {
                    filePath = fileUri.getPath();
                }
                else  {
                    /*从 Uri 中获取文件绝对路径。*/
                    filePath = getPathFromUri(this, fileUri);
                }
                // Stored even when null, so a failed lookup later makes the upload button report
                // that no file was chosen.
                this.filePath = filePath;
                // new File(null) throws NullPointerException, which lands in the catch and shows a
                // message, leaving the text fields as they were.
                try {
                    this.binding.filePathText.setText(StringResolver.resolve("")+new File(filePath).getName());
                    this.binding.nameEdit.setText(new File(filePath).getName());
                    String fileName = new File(filePath).getName();
                    // The name up to the last separator fills the intro field. For example, a
                    // separator at index 4 of an eight-character name keeps the first four
                    // characters; when there is no separator, lastIndexOf gives -1 and the whole
                    // name is used.
                    int extensionIndex = fileName.lastIndexOf(StringResolver.resolve(""));
                    this.binding.introEdit.setText(extensionIndex >= 0 ? fileName.substring(0,extensionIndex) : fileName);
                }catch (NullPointerException e)
                {
                    e.printStackTrace();
                    MessageUtil.show(this,StringResolver.resolve(""));
                }

            } else if (requestCode == 1) {
                // The media picker result replaces the list, and uploadPaths is rebuilt from it so
                // both stay the same length and order.
                mediaList = PictureSelector.obtainMultipleResult(data);
                // 重新选择后只保留本次结果的路径
                uploadPaths.clear();
                for (LocalMedia localMedia : mediaList)
                {

                    String photoPath = StringResolver.resolve("")+localMedia.isOriginal();
                    String photoPath1 = StringResolver.resolve("")+localMedia.getOriginalPath();
                    String photoPath2 = StringResolver.resolve("")+localMedia.getAndroidQToPath();
                    // getAndroidQToPath holds the path produced because openPictureSelector
                    // enables isAndroidQTransform.
                    uploadPaths.add(localMedia.getAndroidQToPath());
                }
                // The adapter needs the new list because mediaList now refers to a different
                // object than the one handed over in initMediaGrid.
                mediaAdapter.setList(mediaList);
                mediaAdapter.notifyDataSetChanged();


            }else if(requestCode == 2)
            {
                // Cover result; the loop leaves coverPath set to the last item, which is the only
                // one in single selection mode.
                coverMedia = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia localMedia : coverMedia)
                {

                    String photoPath = StringResolver.resolve("")+localMedia.isOriginal();
                    String photoPath1 = StringResolver.resolve("")+localMedia.getOriginalPath();
                    String photoPath2 = StringResolver.resolve("")+localMedia.getAndroidQToPath();

                    coverPath = localMedia.getAndroidQToPath();
                }
                coverAdapter.setList(coverMedia);
                coverAdapter.notifyDataSetChanged();


            }
        }
    }

    /**
     * Order matters: the binding must exist before the toolbar and grids are set up, and the
     * listeners read state that the results fill in later.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil
                .setContentView(UploadSoundCodeActivity.this,com.gardanex.codenote.R.layout.activity_upload_sound_code);
        // The view model comes from ViewModelProvider, so it belongs to this activity and lasts
        // across configuration changes.
        viewModel = new ViewModelProvider(this).get(UploadSoundCodeViewModel.class);
        binding.headerLayout.setBackgroundColor(themeHelper.getThemeColor());
        binding.toolbar.setTitle(StringResolver.resolve(""));
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);
        initMediaGrid();
        initCoverGrid();
       // Launches a document picker whose result comes back to onActivityResult with code 0.
       binding.chooseFileButton.setOnClickListener((v) -> {
                    Intent intent = new Intent(StringResolver.resolve(""));
                    intent.setType(StringResolver.resolve(""));
                    intent.addCategory(StringResolver.resolve(""));
                    startActivityForResult(intent,0);

                }
        );
        // The checks run in order and the first failure only shows a message. For example, with
        // three images picked the click stops at the uploadPaths check, even for a signed-in user.
        // The type dialog opens only when every check passes.
        binding.uploadButton.setOnClickListener((v) -> {
            // The current user is read on each click, so signing in from LoginActivity counts on
            // the next press.
            MyUser user = BmobUser.getCurrentUser(MyUser.class);
            if (binding.nameEdit.getText().toString().isEmpty()||binding.introEdit.getText().toString().isEmpty())
            {
                MessageUtil.show(UploadSoundCodeActivity.this,StringResolver.resolve(""));
            }else if(filePath == null || filePath.isEmpty())
            {
                MessageUtil.show(UploadSoundCodeActivity.this,StringResolver.resolve(""));
            }else if (coverPath == null)
            {
                MessageUtil.show(UploadSoundCodeActivity.this,StringResolver.resolve(""));
            }else if (uploadPaths.size() < 4)
            {
                MessageUtil.show(UploadSoundCodeActivity.this,StringResolver.resolve(""));
            }else if (user == null)
            {
                MessageUtil.show(UploadSoundCodeActivity.this,StringResolver.resolve(""));
                Intent intent = new Intent(UploadSoundCodeActivity.this, LoginActivity.class);
                startActivity(intent);
            }
            else if(user.getFengHao())
            {
                MessageUtil.show(UploadSoundCodeActivity.this,StringResolver.resolve(""));
            }
            else {
                // The nine labels are the type choices, and the chosen label is passed on
                // unchanged as soundType.
                String[] items = {StringResolver.resolve(""), StringResolver.resolve(""),
                        StringResolver.resolve(""),StringResolver.resolve(""),
                        StringResolver.resolve(""),StringResolver.resolve(""),
                        StringResolver.resolve(""), StringResolver.resolve(""), StringResolver.resolve("")};
                AlertDialog.Builder builder= new AlertDialog.Builder(UploadSoundCodeActivity.this);
                builder.setTitle(StringResolver.resolve(""));

                // which is the tapped row's index into items.
                builder. setItems(items, (dialog, which) -> {
                           pendingItem = items[which]   ;
                    // The permission is checked when a type is picked. If it is missing, the
                    // request uses code 0 and the upload resumes in onRequestPermissionsResult
                    // with pendingItem.
                    if (ContextCompat.checkSelfPermission
                            (UploadSoundCodeActivity.this, StringResolver.resolve("")) != PackageManager.PERMISSION_GRANTED)
                    {
                        //没有获得授权
                        ActivityCompat.requestPermissions
                                (UploadSoundCodeActivity.this, new String[]{StringResolver.resolve("")},0);
                    }else {
                        //有这个权限
                        uploadSound(items[which]);
                    }

                });
                builder.show();


            }
        });
    }
    /**
     * The home arrow closes the activity, and every item is reported as handled because true is
     * returned in all cases.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return true;
    }

    /**
     * Each code resumes the action that asked for the permission: 0 is the upload, 1 the media
     * picker and 2 the cover picker. A denial shows a HintDialog instead. The loop acts once per
     * grant result, so an empty results array, as when the request is interrupted, does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0) {
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) {

                    uploadSound(pendingItem);


                }else {
                    HintDialog dialog = new HintDialog(UploadSoundCodeActivity.this, com.gardanex.codenote.R.style.PermissionDialog, com.gardanex.codenote.R.layout.permission_warn);
                    dialog.setTitleText(StringResolver.resolve(""));
                    dialog.setMessageText(StringResolver.resolve(""));
                    dialog.setConfirmButton(StringResolver.resolve(""),dialog::dismiss);
                    dialog.show();
                }
            }
        }
        else if (requestCode == 1) {
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    openPictureSelector(mediaAdapter.getData(),4,4,PictureConfig.MULTIPLE,1);
                }else {
                    HintDialog dialog = new HintDialog(UploadSoundCodeActivity.this, com.gardanex.codenote.R.style.PermissionDialog, com.gardanex.codenote.R.layout.permission_warn);
                    dialog.setTitleText(StringResolver.resolve(""));
                    dialog.setMessageText(StringResolver.resolve(""));
                    dialog.setConfirmButton(StringResolver.resolve(""),dialog::dismiss);
                    dialog.show();
                }
            }
        } else if(requestCode == 2) {
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    openPictureSelector(coverAdapter.getData(),1,1,PictureConfig.SINGLE,2);
                }else {
                    HintDialog dialog = new HintDialog(UploadSoundCodeActivity.this, com.gardanex.codenote.R.style.PermissionDialog, com.gardanex.codenote.R.layout.permission_warn);
                    dialog.setTitleText(StringResolver.resolve(""));
                    dialog.setMessageText(StringResolver.resolve(""));
                    dialog.setConfirmButton(StringResolver.resolve(""),dialog::dismiss);
                    dialog.show();
                }
            }
        }
    }
    /**
     * The lambda reads mediaAdapter only when clicked, which is why it works even though
     * mediaAdapter is still null when this field is initialized. It opens the picker for exactly
     * four images, or requests the permission with code 1.
     */
    public GridImageAdapter.OnAddClickListener onMediaAddClick = () -> {
        if (PermissionChecker.checkSelfPermission(this, StringResolver.resolve(""))) {
            openPictureSelector(mediaAdapter.getData(),4,4,PictureConfig.MULTIPLE,1);

        } else {
            PermissionChecker.requestPermissions(this, new String[]{StringResolver.resolve("")}, 1);
        }
    };
    /**
     * Opens the image-only gallery with min and max as the selection bounds, so media picking asks
     * for four and cover picking asks for one. The list passed to selectionData preselects the
     * grid's current items, and requestCode routes the result back to onActivityResult.
     */
    public final void openPictureSelector(List<LocalMedia> list,int min,int max, int selectionMode,int requestCode)
    {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(PictureImageEngine.getInstance())
                .setPictureStyle(pictureStyle)
                .setPictureWindowAnimationStyle(windowAnimationStyle)
                .setRecyclerAnimationMode(animationMode)
                .isMaxSelectEnabledMask(true)
                .maxSelectNum(max)
                .minSelectNum(min)
                .imageSpanCount(4)// 显示多少列
                .isReturnEmpty(true)
                .closeAndroidQChangeWH(true)
                .isAndroidQTransform(true)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .isOriginalImageControl(true)
                .selectionMode(selectionMode)
                .isSingleDirectReturn(true)
                .isPreviewImage(true)
                .isCamera(false)
                .isZoomAnim(true)
                .synOrAsy(true)
                .hideBottomControls(true)
                .isGif(true)
                .selectionData(list)
                .forResult(requestCode);
    }
    /**
     * Like onMediaAddClick, but for one image in single mode, with result and permission code 2.
     */
    public GridImageAdapter.OnAddClickListener onCoverAddClick = () -> {
        if (PermissionChecker.checkSelfPermission(this, StringResolver.resolve(""))) {

            openPictureSelector(coverAdapter.getData(),1,1,PictureConfig.SINGLE,2);
        } else {
            PermissionChecker.requestPermissions(this, new String[]{StringResolver.resolve("")}, 2);
        }
    };

    /**
     * Requires at least four entries in uploadPaths, which the upload button checks; get(0) to
     * get(3) would otherwise throw. The spinner cannot be cancelled and is dismissed only by the
     * observer below.
     */
    public void uploadSound(String soundType)
    {
        ProgressDialog dialog = new ProgressDialog(UploadSoundCodeActivity.this);
        dialog.setTitle(StringResolver.resolve(""));
        dialog.setMessage(StringResolver.resolve(""));
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCancelable(false);
        dialog.show();
        String name = binding.nameEdit.getText().toString();
        String intro = binding.introEdit.getText().toString();
        // Sends the cover, the four image paths, the two text fields, the sound file path and the
        // chosen type to the view model in one call.
        viewModel.upload(coverPath,uploadPaths.get(0),uploadPaths.get(1),uploadPaths.get(2),uploadPaths.get(3)
                ,name,intro,filePath,soundType);
        // The observer is tied to this activity's lifecycle, and it dismisses the spinner on
        // whatever result arrives. Each branch expects result.data to be a String array with at
        // least one element and shows the first one.
        viewModel.getUploadResult().observe(UploadSoundCodeActivity.this,(result)->{
            dialog.dismiss();
            if (result.isSuccess()) {
                MessageUtil.show(UploadSoundCodeActivity.this, ((String[]) result.data)[0]);
                // The picker's cache is cleared only after a successful upload.
                clearCache();
            } else if (result.isError())
            {
                MessageUtil.show(UploadSoundCodeActivity.this, result.message+((String[]) result.data)[0]);
            }else if (result.needLogin())
            {
                MessageUtil.show(UploadSoundCodeActivity.this, ((String[]) result.data)[0]);
                // When the result asks for login, the message is shown and LoginActivity is
                // opened.
                startActivity(new Intent(UploadSoundCodeActivity.this, LoginActivity.class));
            }
        });
    }
}
