/*
 * Lets a logged-in user pick one audio file, one cover image and exactly four more images, then
 * passes their paths, a title, a content text and a chosen category to UploadSoundCodeViewModel
 * for upload. onCreate binds the layout, builds both image grids and wires the file and upload
 * buttons. Each pick is launched through startActivityForResult or PictureSelector under a request
 * code, and onActivityResult stores the results in soundFilePath, coverImagePath and imagePaths.
 * The codes 0 to 4 are shared by the launches, the permission requests and the result callbacks,
 * so a grant in onRequestPermissionsResult resumes the action that asked for it. uploadSoundCode
 * reads the stored fields, shows a blocking spinner and reacts to the view model's result
 * LiveData.
 */
package com.gardanex.codenote.ui.activity;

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

import com.gardanex.codenote.adapter.GridImageAdapter;
import com.gardanex.codenote.base.BaseActivity;
import com.gardanex.codenote.databinding.ActivityUploadSoundCodeBinding;
import com.gardanex.codenote.httpservice.model.MyUser;
import com.gardanex.codenote.viewmodel.UploadSoundCodeViewModel;
import com.gardanex.codenote.widget.FullyGridLayoutManager;
import com.gardanex.codenote.widget.MToast;
import com.gardanex.codenote.widget.dialog.MyDialog;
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

import unnamed.Decryptor;
import unnamed.GlideImageEngine;

/**
 * Screen that collects the audio file, cover, images and text for one upload and hands them to the
 * view model.
 */
public class UploadSoundCodeActivity extends BaseActivity {
    public static final String TAG = UploadSoundCodeActivity.class.getName();
    /**
     * Rebuilt on each request-1 result with one path per chosen image, in picker order;
     * uploadSoundCode reads indices 0 to 3.
     */
    public List<String> imagePaths = new ArrayList<>();
    public ActivityUploadSoundCodeBinding binding;
    public UploadSoundCodeViewModel viewModel;
    /**
     * Set from the request-0 result; stays null when the picked URI cannot be turned into a path,
     * and the upload button checks for that.
     */
    public String soundFilePath;
    /**
     * Created by initCoverGrid and initImageGrid; the add-click listeners and permission results
     * call getData on them, so both inits must run before any click, as onCreate ensures.
     */
    public GridImageAdapter coverAdapter, imageAdapter;
    /**
     * Start as empty lists handed to the adapters; onActivityResult replaces these references with
     * the picker's result lists and passes the new lists to setData.
     */
    public List<LocalMedia> coverMedia = new ArrayList<>(),
            imageMedia = new ArrayList<>();
    /**
     * Path of the chosen cover, taken from the request-2 result; the cover picker runs in single
     * mode, so one item sets it.
     */
    public String coverImagePath;
    /**
     * Kept in a field because, when a permission must be asked first, the upload resumes in
     * onRequestPermissionsResult under code 3, where the dialog's choice is no longer in scope.
     */
    public String selectedCategory;
    /**
     * Built by the grid inits and read by openGallery; pictureStyle is also used by the preview on
     * item click.
     */
    public PictureWindowAnimationStyle animationStyle;
    public PictureParameterStyle pictureStyle;

    /**
     * Both grid inits overwrite this with ALPHA_IN_ANIMATION before any picker can open.
     */
    public int animationMode = AnimationType.DEFAULT_ANIMATION;
    /**
     * With the decoded permission granted, opens the picker in multiple mode with min and max both
     * four, preselecting the grid's current items, under result code 1; otherwise asks under code
     * 1 so the grant reopens the same picker.
     */
    public GridImageAdapter.OnAddPicClickListener onAddImageClick = () -> {
        if (PermissionChecker.checkSelfPermission(this, Decryptor.decode(""))) {
            openGallery(imageAdapter.getData(), 4, 4
                    , PictureConfig.MULTIPLE, 1);
        } else {
            PermissionChecker.requestPermissions(this,
                    new String[]{Decryptor.decode("")},
                    1);
        }
    };
    /**
     * Same flow for the cover: single mode, one image, code 2 for both the picker result and the
     * permission request.
     */
    public GridImageAdapter.OnAddPicClickListener onAddCoverClick = () -> {
        if (PermissionChecker.checkSelfPermission(this, Decryptor.decode(""))) {
            openGallery(coverAdapter.getData(), 1, 1, PictureConfig.SINGLE, 2);
        } else {
            PermissionChecker.requestPermissions(this,
                    new String[]{Decryptor.decode("")},
                    2);
        }
    };

    /**
     * Deletes the picker's cache directory after a successful upload; without the permission it
     * asks under code 4, and the deletion then happens only if the first grant result is positive.
     */
    public final void clearCacheFiles() {
        if (PermissionChecker.checkSelfPermission(this, Decryptor.decode(""))) {
            PictureFileUtils.deleteAllCacheDirFile(this);
        } else {
            PermissionChecker.requestPermissions(this,
                    new String[]{Decryptor.decode("")},
                    4);
        }
    }

    /**
     * Queries the content resolver for the single decoded column and returns its string from the
     * first row, or null when the cursor is null or has no rows; the finally block closes the
     * cursor on return and on exception alike.
     */
    public String getDataColumn(Context context, Uri uri, String selection,
                                String[] selectionArgs) {
        Cursor cursor = null;
        final String column = Decryptor.decode("");
        final String[] projection = {
                column
        };
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the provider does not
                // return the requested column.
                final int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * 初始化预览图片样式
     */
    public final void initPictureStyle() {
        // Builds the picker theme shared by the gallery and the preview; the flags turn off
        // numbered-check styles and status-bar font recolouring.
        pictureStyle = new PictureParameterStyle();
        pictureStyle.isChangeStatusBarFontColor = false;
        pictureStyle.isOpenCompletedNumStyle = false;
        pictureStyle.isOpenCheckNumStyle = false;
        try {
            pictureStyle.pictureStatusBarColor = Color.parseColor(Decryptor.decode(""));
            pictureStyle.pictureTitleBarBackgroundColor = Color.parseColor(Decryptor.decode(""));
        } catch (IndexOutOfBoundsException | IllegalArgumentException e) {
            // no colour parses from a hidden colour string (""): the picker keeps its own
        }
        // Plain R here is the picker library's resource class from the imports, so these drawables
        // and colours come from the library, while app resources elsewhere use the full
        // com.gardanex.codenote.R.
        pictureStyle.pictureContainerBackgroundColor = ContextCompat.getColor(this,
                android.R.color.black);
        pictureStyle.pictureTitleUpResId = R.drawable.picture_icon_arrow_up;
        pictureStyle.pictureTitleDownResId = R.drawable.picture_icon_arrow_down;
        pictureStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        pictureStyle.pictureLeftBackIcon = R.drawable.picture_icon_back;


        pictureStyle.pictureTitleTextColor = ContextCompat.getColor(this,
                R.color.picture_color_white);

        pictureStyle.pictureRightDefaultTextColor = ContextCompat.getColor(this,
                R.color.picture_color_white);


        pictureStyle.pictureAlbumStyle = R.drawable.picture_new_item_select_bg;
        pictureStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;

        pictureStyle.pictureBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_grey);

        pictureStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;

        pictureStyle.picturePreviewTextColor = ContextCompat.getColor(this,
                R.color.picture_color_blue);

        pictureStyle.pictureUnPreviewTextColor = ContextCompat.getColor(this,
                R.color.picture_color_white);

        pictureStyle.pictureCompleteTextColor = ContextCompat.getColor(this,
                R.color.picture_color_blue);

        pictureStyle.pictureUnCompleteTextColor = ContextCompat.getColor(this,
                R.color.picture_color_white);

        pictureStyle.picturePreviewBottomBgColor = ContextCompat.getColor(this,
                R.color.picture_color_grey);

        pictureStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;

        pictureStyle.pictureOriginalControlStyle = R.drawable.picture_original_blue_checkbox;

        pictureStyle.pictureOriginalFontColor = ContextCompat.getColor(this, android.R.color.white);

        pictureStyle.pictureExternalPreviewGonePreviewDelete = false;

        try {
            // Parsed in its own try so a bad navigation-bar colour leaves every field set above
            // intact.
            pictureStyle.pictureNavBarColor = Color.parseColor(Decryptor.decode(""));
        } catch (IndexOutOfBoundsException | IllegalArgumentException e) {
            // as above
        }
    }

    /**
     * Maps a picked URI to a filesystem path, or null when no branch resolves it; the callers
     * treat null as an unresolvable file.
     */
    @SuppressLint("NewApi")
    public String getFilePath(Context context, Uri uri) {
        String selection = null;
        String[] selectionArgs = null;
        // Document URIs exist from KITKAT (Android 4.4) on and are resolved by their provider
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(Decryptor.decode(""));
                final String type = split[0];
                // Only one decoded type is resolved here, as external storage root, separator and
                // rest; other types fall through to the final null.
                if (Decryptor.decode("").equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory() + Decryptor.decode("") + split[1];
                }
            } else if (isDownloadsDocument(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                final Uri contentUri;
                try {
                    // The downloads id must parse as a long row number to be appended to the
                    // decoded base URI, whose row is then read by getDataColumn.
                    contentUri = ContentUris.withAppendedId(
                            Uri.parse(Decryptor.decode("")), Long.valueOf(id));
                } catch (NumberFormatException e) {
                    // newer providers give ids that are no row number: no path from here
                    return null;
                }

                return getDataColumn(context, contentUri, null, null);
            } else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(Decryptor.decode(""));
                final String type = split[0];
                Uri contentUri = null;
                // The type picks the image, video or audio collection; a type matching none leaves
                // contentUri null.
                if (Decryptor.decode("").equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (Decryptor.decode("").equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (Decryptor.decode("").equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                // The decoded selection takes split[1] as its single argument to narrow the query
                // to one row.
                selection = Decryptor.decode("");
                selectionArgs = new String[]{split[1]};
                return getDataColumn(context, contentUri, selection, selectionArgs);
            }
        }
        else if (Decryptor.decode("").equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        else if (Decryptor.decode("").equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }


    /**
     * Builds the one-column cover grid with a limit of one; it also reruns initPictureStyle and
     * the animation setup, which initImageGrid does too, so both leave the shared fields with the
     * same values.
     */
    public final void initCoverGrid() {
        initPictureStyle();
        animationStyle = new PictureWindowAnimationStyle();
        animationStyle.ofAllAnimation(R.anim.picture_anim_up_in,
                R.anim.picture_anim_down_out);
        animationMode = AnimationType.ALPHA_IN_ANIMATION;
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(manager);
        coverAdapter = new GridImageAdapter(this, onAddCoverClick);
        coverAdapter.setData(coverMedia);
        coverAdapter.setMaxSelectNum(1);
        binding.recyclerView.setAdapter(coverAdapter);
        // A click previews only items whose MIME type maps to TYPE_IMAGE; other types match no
        // case and do nothing, and the size check skips an empty list.
        coverAdapter.setOnItemClickListener((v, position) -> {
            List<LocalMedia> list = coverAdapter.getData();
            if (list.size() > 0) {
                LocalMedia media = list.get(position);
                int mediaType = PictureMimeType.getMimeType(media.getMimeType());
                switch (mediaType) {
                    case PictureConfig.TYPE_IMAGE:
                        // 预览图片
                        PictureWindowAnimationStyle previewAnimationStyle = new PictureWindowAnimationStyle();
                        previewAnimationStyle.activityPreviewEnterAnimation = R.anim.picture_anim_up_in;
                        previewAnimationStyle.activityPreviewExitAnimation = R.anim.picture_anim_down_out;
                        PictureSelector.create(this)
                                .setPictureStyle(pictureStyle)
                                .setPictureWindowAnimationStyle(previewAnimationStyle)
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .isNotPreviewDownload(true)
                                .imageEngine(GlideImageEngine.getInstance())
                                .openExternalPreview(position, list);
                        break;
                }
            }
        });
    }

    /**
     * Builds the four-column grid for the four images, with a select limit of four matching the
     * picker's count.
     */
    public final void initImageGrid() {
        initPictureStyle();
        animationStyle = new PictureWindowAnimationStyle();
        animationStyle.ofAllAnimation(R.anim.picture_anim_up_in,
                R.anim.picture_anim_down_out);
        animationMode = AnimationType.ALPHA_IN_ANIMATION;
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        binding.gridRecyclerView.setLayoutManager(manager);
        imageAdapter = new GridImageAdapter(this, onAddImageClick);
        imageAdapter.setData(imageMedia);
        imageAdapter.setMaxSelectNum(4);
        binding.gridRecyclerView.setAdapter(imageAdapter);
        // Same preview behaviour as the cover grid, over the image adapter's data and the clicked
        // position.
        imageAdapter.setOnItemClickListener((v, position) -> {
            List<LocalMedia> list = imageAdapter.getData();
            if (list.size() > 0) {
                LocalMedia media = list.get(position);
                int mediaType = PictureMimeType.getMimeType(media.getMimeType());
                switch (mediaType) {
                    case PictureConfig.TYPE_IMAGE:
                        // 预览图片
                        PictureWindowAnimationStyle previewAnimationStyle = new PictureWindowAnimationStyle();
                        previewAnimationStyle.activityPreviewEnterAnimation = R.anim.picture_anim_up_in;
                        previewAnimationStyle.activityPreviewExitAnimation = R.anim.picture_anim_down_out;
                        PictureSelector.create(this)
                                .setPictureStyle(pictureStyle)
                                .setPictureWindowAnimationStyle(previewAnimationStyle)
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .isNotPreviewDownload(true)
                                .imageEngine(GlideImageEngine.getInstance())
                                .openExternalPreview(position, list);
                        break;
                }
            }
        });
    }

    /**
     * Each helper compares the URI's authority with a decoded provider name; a null authority
     * simply gives false.
     */
    public boolean isDownloadsDocument(Uri uri) {
        return Decryptor.decode("").equals(uri.getAuthority());
    }

    public boolean isExternalStorageDocument(Uri uri) {
        return Decryptor.decode("").equals(uri.getAuthority());
    }

    public boolean isMediaDocument(Uri uri) {
        return Decryptor.decode("").equals(uri.getAuthority());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled pick keeps the previous path and media state.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                // requireNonNull throws NullPointerException if the result intent or its data URI
                // is missing.
                Uri uri = Objects.requireNonNull(data).getData();
                // For one decoded scheme the raw path is used as is; any other URI goes through
                // getFilePath, which may return null.
                if (Decryptor.decode("").equalsIgnoreCase(Objects.requireNonNull(uri).getScheme())) {
                    this.soundFilePath = uri.getPath();
                } else {
                    this.soundFilePath = getFilePath(this, uri);
                }
                try {
                    // new File(null) throws NullPointerException, caught here to show a toast;
                    // soundFilePath then stays null and the upload button rejects it.
                    binding.fileNameText.setText(Decryptor.decode("") + new File(this.soundFilePath).getName());
                    binding.inputTitle.setText(new File(this.soundFilePath).getName());
                    String temp = new File(this.soundFilePath).getName();
                    // The content field gets the file name cut before the last decoded separator:
                    // with the separator at index 5, characters 0 to 4 remain, and an end of -1
                    // keeps the whole name.
                    int end = temp.lastIndexOf(Decryptor.decode(""));
                    binding.inputContent.setText(end < 0 ? temp : temp.substring(0, end));
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    MToast.show(this, Decryptor.decode(""));
                }
            } else if (requestCode == 1) {
                // 图片选择结果回调
                imageMedia = PictureSelector.obtainMultipleResult(data);
                // Cleared first so a new pick replaces the old paths rather than appending,
                // keeping the list the same size as the current selection.
                imagePaths.clear();
                for (LocalMedia media : imageMedia) {
                    // 是否原图
                    String logContent = Decryptor.decode("") + media.isOriginal();
                    // 原图路径
                    logContent += Decryptor.decode("") + media.getOriginalPath();
                    // Android Q 路径
                    logContent += Decryptor.decode("") + media.getAndroidQToPath();
                    // From Android Q on, the sandbox copy path is used, which exists because
                    // openGallery sets isAndroidQTransform(true); older versions use getPath.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        imagePaths.add(media.getAndroidQToPath());
                    } else {
                        imagePaths.add(media.getPath());
                    }
                }
                // The adapter receives the new list reference, since imageMedia was just replaced.
                imageAdapter.setData(imageMedia);
                imageAdapter.notifyDataSetChanged();
            } else if (requestCode == 2) {
                // 图片选择结果回调
                coverMedia = PictureSelector.obtainMultipleResult(data);
                // The last item wins; in single mode the list holds one item, and an empty result
                // leaves coverImagePath at its earlier value.
                for (LocalMedia media : coverMedia) {
                    // 是否原图
                    String logContent = Decryptor.decode("") + media.isOriginal();
                    // 原图路径
                    logContent += Decryptor.decode("") + media.getOriginalPath();
                    // Android Q 路径
                    logContent += Decryptor.decode("") + media.getAndroidQToPath();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        coverImagePath = media.getAndroidQToPath();
                    } else {
                        coverImagePath = media.getPath();
                    }
                }
                MToast.show(this, coverImagePath);
                coverAdapter.setData(coverMedia);
                coverAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fully qualified because plain R in this class is the picker library's.
        binding = DataBindingUtil.setContentView(this, com.gardanex.codenote.R.layout.activity_upload_sound_code);
        viewModel = new ViewModelProvider(UploadSoundCodeActivity.this).get(UploadSoundCodeViewModel.class);
        binding.contentLayout.setBackgroundColor(theme.getColor());

        //toolbar
        binding.toolbar.setTitle(Decryptor.decode(""));
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);

        //picture
        initImageGrid();
        // Both grids are built before any listener can fire, since their adapters are used by the
        // add-click and permission callbacks.
        initCoverGrid();

        //选择音频文件
        binding.selectFileButton.setOnClickListener(v -> {
            // Without the decoded permission, asks under code 0; with it, launches the decoded
            // action, type and category for an audio pick whose result arrives under code 0.
            if (ContextCompat.checkSelfPermission(this, Decryptor.decode("")) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Decryptor.decode("")}, 0);
            } else {
                Intent intent = new Intent(Decryptor.decode(""));
                intent.setType(Decryptor.decode(""));
                intent.addCategory(Decryptor.decode(""));
                startActivityForResult(intent, 0);
            }
        });

        //上传音频文件
        binding.uploadButton.setOnClickListener(v -> {
            // Checks run in order: login, non-empty title and content, audio path, cover path,
            // image paths; the first failing check shows a toast and stops the upload.
            if (BmobUser.isLogin()) {
                MyUser myUser = BmobUser.getCurrentUser(MyUser.class);
                if (binding.inputTitle.getText().toString().isEmpty() || binding.inputContent.getText().toString().isEmpty()) {
                    MToast.show(this, Decryptor.decode(""));
                } else if (this.soundFilePath == null || this.soundFilePath.isEmpty()) {
                    MToast.show(this, Decryptor.decode(""));
                } else if (this.coverImagePath == null || this.coverImagePath.isEmpty()) {
                    MToast.show(this, Decryptor.decode(""));
                } else if (imagePaths == null || imagePaths.size() == 0) {
                    MToast.show(this, Decryptor.decode(""));
                } else {
                    // When getFengHao is true the upload is refused with a toast and no category
                    // dialog appears.
                    if (myUser.getFengHao()) {
                        MToast.show(this, Decryptor.decode(""));
                    } else {
                        String[] categorys = {Decryptor.decode(""), Decryptor.decode(""), Decryptor.decode(""), Decryptor.decode(""), Decryptor.decode(""), Decryptor.decode(""), Decryptor.decode(""), Decryptor.decode(""), Decryptor.decode("")};
                        AlertDialog.Builder categorySelect = new AlertDialog.Builder(this);
                        categorySelect.setTitle(Decryptor.decode(""));
                        // which indexes the nine decoded categories, 0 to 8; the choice is stored
                        // before the permission check so code 3 can upload it after a grant.
                        categorySelect.setItems(categorys, (dialog, which) -> {
                            selectedCategory = categorys[which];
                            if (ContextCompat.checkSelfPermission(this, Decryptor.decode("")) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(this, new String[]{Decryptor.decode("")}, 3);
                            } else {
                                uploadSoundCode(selectedCategory);
                            }
                        });
                        categorySelect.show();
                    }
                }
            } else {
                // Without a login the user is told so and sent to LoginActivity.
                MToast.show(this, Decryptor.decode(""));
                Intent toLogin = new Intent(UploadSoundCodeActivity.this, LoginActivity.class);
                startActivity(toLogin);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the screen; true is returned for every item, consumed or not.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each code resumes the action of the same code: 0 the audio pick, 1 the image picker, 2
        // the cover picker, 3 the upload with the stored category, 4 the cache deletion. For codes
        // 0 to 3 the loop acts once per grant result, and an empty result array does nothing.
        if (requestCode == 0) {
            //返回权限申请的状态
            for (int r : grantResults) {
                if (r == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Decryptor.decode(""));
                    intent.setType(Decryptor.decode(""));
                    intent.addCategory(Decryptor.decode(""));
                    startActivityForResult(intent, 0);
                } else {
                    // A denial shows an app dialog styled WhiteDialog whose positive button only
                    // dismisses it.
                    MyDialog dialog = new MyDialog(this, com.gardanex.codenote.R.style.WhiteDialog, com.gardanex.codenote.R.layout.dialog_content);
                    dialog.setTitle(Decryptor.decode(""));
                    dialog.setMessage(Decryptor.decode(""));
                    dialog.setPositiveButton(Decryptor.decode(""), dialog::dismiss);
                    dialog.show();
                }
            }
        } else if (requestCode == 1) {
            for (int r : grantResults) {
                if (r == PackageManager.PERMISSION_GRANTED) {
                    openGallery(imageAdapter.getData(), 4, 4, PictureConfig.MULTIPLE, 1);
                } else {
                    MyDialog dialog = new MyDialog(this, com.gardanex.codenote.R.style.WhiteDialog, com.gardanex.codenote.R.layout.dialog_content);
                    dialog.setTitle(Decryptor.decode(""));
                    dialog.setMessage(Decryptor.decode(""));
                    dialog.setPositiveButton(Decryptor.decode(""), dialog::dismiss);
                    dialog.show();
                }
            }
        } else if (requestCode == 2) {
            for (int r : grantResults) {
                if (r == PackageManager.PERMISSION_GRANTED) {
                    openGallery(coverAdapter.getData(), 1, 1, PictureConfig.SINGLE, 2);
                } else {
                    MyDialog dialog = new MyDialog(this, com.gardanex.codenote.R.style.WhiteDialog, com.gardanex.codenote.R.layout.dialog_content);
                    dialog.setTitle(Decryptor.decode(""));
                    dialog.setMessage(Decryptor.decode(""));
                    dialog.setPositiveButton(Decryptor.decode(""), dialog::dismiss);
                    dialog.show();
                }
            }
        } else if (requestCode == 3) {
            for (int r : grantResults) {
                if (r == PackageManager.PERMISSION_GRANTED) {
                    uploadSoundCode(selectedCategory);
                } else {
                    MyDialog dialog = new MyDialog(this, com.gardanex.codenote.R.style.WhiteDialog, com.gardanex.codenote.R.layout.dialog_content);
                    dialog.setTitle(Decryptor.decode(""));
                    dialog.setMessage(Decryptor.decode(""));
                    dialog.setPositiveButton(Decryptor.decode(""), dialog::dismiss);
                    dialog.show();
                }
            }
        } else if (requestCode == 4 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            PictureFileUtils.deleteAllCacheDirFile(this);
        }
    }

    /**
     * Opens the image-only picker with the Glide engine and the shared style; min, max, mode and
     * request come from the caller, selectionData preselects the current items, the camera is off,
     * and the result reaches onActivityResult under request.
     */
    public final void openGallery(List<LocalMedia> media, int minSelectNum, int maxSelectNum, int mode, int request) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 构建选择模式，这里只选图片
                .imageEngine(GlideImageEngine.getInstance())// 外部传入图片加载引擎
                .setPictureStyle(pictureStyle)// 动态自定义相册主题
                .setPictureWindowAnimationStyle(animationStyle)// 自定义页面启动动画
                .setRecyclerAnimationMode(animationMode)// 列表动画效果
                .isMaxSelectEnabledMask(true)// 选择数到了最大阀值列表是否启用蒙层效果

                .isAndroidQTransform(true)// 是否需要处理Android Q拷贝至应用沙盒的操作
                .maxSelectNum(maxSelectNum)// 最大图片选择数量 int
                .minSelectNum(minSelectNum)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .isReturnEmpty(true)// 未选择数据时点击按钮是否可以返回
                .closeAndroidQChangeWH(true)//如果图片有旋转角度则对换宽高
                .isOriginalImageControl(true)// 是否显示原图控制按钮
                .selectionMode(mode)// 多选 or 单选
                .isSingleDirectReturn(true)// 单选模式下是否直接返回
                .isPreviewImage(true)// 是否可预览图片 true or false
                .isCamera(false)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .synOrAsy(true)//同步true或异步false 压缩
                .hideBottomControls(true)// 是否隐藏uCrop工具栏
                .isGif(true)// 是否显示gif图片 true or false
                .selectionData(media)// 传入已选图片 List<LocalMedia> list
                .forResult(request);//结果回调onActivityResult code
    }

    /**
     * 上传音频代码片段
     *
     * @param category 所选分类
     */
    public void uploadSoundCode(String category) {
        // The spinner cannot be cancelled, so the screen stays blocked until the observer below
        // receives a result.
        ProgressDialog progressDialog = new ProgressDialog(UploadSoundCodeActivity.this);
        progressDialog.setTitle(Decryptor.decode(""));
        progressDialog.setMessage(Decryptor.decode(""));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();
        String name = binding.inputTitle.getText().toString();
        String content = binding.inputContent.getText().toString();
        // Passes exactly the first four image paths, which needs imagePaths to hold at least four
        // entries, the minimum the image picker is launched with.
        viewModel.uploadSoundCode(coverImagePath, imagePaths.get(0), imagePaths.get(1),
                imagePaths.get(2), imagePaths.get(3), name, content, soundFilePath, category);
        // The observer is bound to this activity's lifecycle; the dialog is dismissed before
        // branching, so it closes for any result state.
        viewModel.getUploadSoundCodeResult().observe(UploadSoundCodeActivity.this,
                result -> {
                    progressDialog.dismiss();
                    // Success shows data[0] and clears the picker cache; an error shows message
                    // plus data[0]; a failure shows data[0] and opens LoginActivity.
                    if (result.isSuccess()) {
                        MToast.show(UploadSoundCodeActivity.this, result.data[0]);
                        clearCacheFiles();
                    } else if (result.isError())
                        MToast.show(UploadSoundCodeActivity.this,
                                result.message + result.data[0]);
                    else if (result.isFailed()) {
                        MToast.show(UploadSoundCodeActivity.this, result.data[0]);
                        Intent toLogin = new Intent(UploadSoundCodeActivity.this, LoginActivity.class);
                        startActivity(toLogin);
                    }
                });
    }
}
