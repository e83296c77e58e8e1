/*
 * Hosts a two-page tab screen for building a custom watch face: one page of gallery photos and one
 * of style photos, with the starting page picked from which stored photo lists are non-empty.
 * onCreate asks WatchFaceManager to query watch face info, then configures the PhotoCropper from
 * the watch's screen size and free space before building the pager. The preview URL from the
 * launching intent is passed to the gallery page as a fragment argument, and images returned
 * through onActivityResult are handed to the style page.
 */
package com.caltenex.band.my.device.watchfacenew.photo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.caltenex.band.dafit.R;
import com.caltenex.band.my.databinding.ActivityWatchFaceCustomBinding;
import com.caltenex.band.my.device.watchfacenew.photo.utils.CropPhotoLoader;
import com.caltenex.band.my.device.watchfacenew.photo.view.CropImageView;
import com.caltenex.ble.conn.bean.CRPWatchFaceScreenInfo;
import com.google.android.material.tabs.TabLayout;
import com.dravelio.dafit.module.common.baseui.BaseVBActivity;
import com.dravelio.dafit.module.common.widgets.ContentPagerAdapter;

import cache.CacheFiles;

import manager.WatchFaceManager;

import watchface.WatchFaceConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import utils.CollectionUtils;
import utils.TabHelper;

import store.PhotoPathStore;

import picker.PhotoCropper;

public class WatchFaceCustomActivity extends BaseVBActivity<ActivityWatchFaceCustomBinding> {
    private PhotoCropper cropper;
    private ArrayList<Fragment> fragments;

    /**
     * Builds the launch intent; the URL goes under the same extra key that setupViewPager reads
     * back and forwards to the gallery page.
     */
    public static Intent createIntent(Context context, String url) {
        Intent intent = new Intent();
        intent.setClass(context, WatchFaceCustomActivity.class);
        intent.putExtra("watchfacepreviewurl", url);
        return intent;
    }

    /**
     * Crop settings are camera off, crop on, rectangle output and up to 10 selections. The focus
     * box matches the watch screen when WatchFaceConfig has screen info, and otherwise falls back
     * to 466 by 466.
     */
    private void initCropper() {
        cropper = PhotoCropper.getInstance();
        cropper.setCropCacheFolder(new File(CacheFiles.getCropCachePath()));
        cropper.setImageLoader(new CropPhotoLoader());
        cropper.setShowCamera(false);
        cropper.setCrop(true);
        cropper.setSaveRectangle(true);
        cropper.setSelectLimit(10);
        cropper.setStyle(CropImageView.Style.RECTANGLE);

        CRPWatchFaceScreenInfo watchFaceScreenInfo = WatchFaceConfig.getScreenInfo();
        if (watchFaceScreenInfo != null) {
            cropper.setFocusWidth(watchFaceScreenInfo.getWidth());
            cropper.setFocusHeight(watchFaceScreenInfo.getHeight());
        } else {
            cropper.setFocusWidth(466);
            cropper.setFocusHeight(466);
        }

        cropper.setFreeSpace(WatchFaceConfig.getFreeSpace());
    }

    private void setupViewPager() {
        ContentPagerAdapter adapter = new ContentPagerAdapter(getSupportFragmentManager());

        // The order here fixes the page indices: 0 is the gallery page and 1 the style page, which
        // labelRes, selectCurrentPage and onActivityResult all rely on.
        fragments = new ArrayList<>();
        Fragment picturesWatchFaceFragment = new GalleryWatchFaceFragment();
        DressStyleWatchFaceFragment dressStyleWatchFaceFragment = new DressStyleWatchFaceFragment();

        // getStringExtra gives null when the activity was started without createIntent, as
        // WatchFacePhotoCropActivity does, so the gallery page then receives a null URL.
        String urlPath = getIntent().getStringExtra("watchfacepreviewurl");
        Bundle bundle = new Bundle();
        bundle.putString("watchfacepreviewurl", urlPath);
        picturesWatchFaceFragment.setArguments(bundle);

        fragments.add(picturesWatchFaceFragment);
        fragments.add(dressStyleWatchFaceFragment);

        adapter.setFragments(fragments);
        binding.vpClass.setAdapter(adapter);
        // Runs after the adapter is attached, so setCurrentItem has pages to move to.
        selectCurrentPage();

        binding.tab.setTabMode(TabLayout.MODE_FIXED);
        binding.tab.setupWithViewPager(binding.vpClass);

        // Labels are indexed in step with fragments, so adding a page needs a label here too.
        int[] labelRes = new int[]{
                R.string.device_photo_watch_face_title,
                R.string.device_style_watch_face_title,
        };

        int count = fragments.size();
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tab = binding.tab.getTabAt(i);
            if (tab != null) {
                tab.setText(labelRes[i]);
            }
            TabHelper.applyTabStyle(Objects.requireNonNull(tab));
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * The checks run in order, so when both stored lists have paths the second call wins and the
     * style page (1) is shown; with both empty the pager stays on its default page.
     */
    private void selectCurrentPage() {
        List<String> photos = PhotoPathStore.getGalleryPhotoPaths();
        List<String> mosaics = PhotoPathStore.getStylePhotoPaths();
        if (CollectionUtils.isNotEmpty(photos)) {
            binding.vpClass.setCurrentItem(0);
        }
        if (CollectionUtils.isNotEmpty(mosaics)) {
            binding.vpClass.setCurrentItem(1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with a non-null URI is used; its path is appended to the style
        // page, taken from index 1 of fragments.
        if (resultCode == RESULT_OK) {
            Uri imagePath = data.getData();
            if (imagePath != null && fragments != null && !fragments.isEmpty()) {
                DressStyleWatchFaceFragment dressStyleWatchFaceFragment = (DressStyleWatchFaceFragment) fragments.get(1);
                dressStyleWatchFaceFragment.addPhoto(imagePath.getPath());
                Log.e("\u7a7f\u642d\u8868\u76d8", "Path: " + imagePath.getPath());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.ivTitleBack.setOnClickListener(this::onBackClick);

        WatchFaceManager.getInstance().queryWatchFaceInfo();
        initCropper();
        setupViewPager();
    }
}
