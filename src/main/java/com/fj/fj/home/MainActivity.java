/*
 * Runs the app's main screen, with a bottom bar of four tabs whose fragments are created up front
 * and then added, hidden and shown in one container. On the first launch it shows a three-image
 * guide banner instead of a tab, and the home tab appears once the last image is clicked. Each
 * creation asks for phone-state permission, which fills the shared IMEI, and sends two server
 * requests: one loads link configuration into App, the other reads version info. The version reply
 * can open a mandatory or optional update dialog, and accepting it asks for storage permission,
 * downloads the package and opens the system installer. A second Back press within two seconds
 * ends the process.
 */
package com.fj.fj.home;

import android.Manifest;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fj.fj.R;
import com.fj.fj.base.App;
import com.fj.fj.bean.UpdateInfo;
import com.fj.fj.bean.UrlBean;
import com.fj.fj.dialog.NormalDialog;
import com.fj.fj.event.EventFragment;
import com.fj.fj.lib.GlideImageLoader;
import com.fj.fj.mine.MineFragment;
import com.fj.fj.regular.RegularFragment;
import com.fj.fj.tools.NetTools;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.socks.library.KLog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.Banner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    private static final String TAG = MainActivity.class.getSimpleName();
    @BindView(R.id.home_icon_iv)
    ImageView homeIconIv;
    @BindView(R.id.tab_home_tv)
    TextView tabHomeTv;
    @BindView(R.id.home_rl)
    RelativeLayout homeRl;
    @BindView(R.id.regular_icon_iv)
    ImageView regularIconIv;
    @BindView(R.id.tab_regular_tv)
    TextView tabRegularTv;
    @BindView(R.id.regular_rl)
    RelativeLayout regularRl;
    @BindView(R.id.mine_icon_iv)
    ImageView mineIconIv;
    @BindView(R.id.tab_mine_tv)
    TextView tabMineTv;
    @BindView(R.id.mine_rl)
    RelativeLayout mineRl;
    @BindView(R.id.event_icon_iv)
    ImageView eventIconIv;
    @BindView(R.id.tab_event_tv)
    TextView tabEventTv;
    @BindView(R.id.event_rl)
    RelativeLayout eventRl;
    @BindView(R.id.yd)
    Banner yd;
    /**
     * The fragment now shown, which changeFragment hides before showing the next one. It stays
     * null until the first switch, so that first transaction only adds and shows.
     */
    private Fragment mBeforeFragment;
    private HomeFragment homeFragment;
    private MineFragment mineFragment;
    private RegularFragment regularFragment;
    private EventFragment eventFragment;
    /**
     * The flag is static, so it is shared by every instance and outlives the activity. The first
     * Back press sets it, and a timer clears it 2000 ms later.
     */
    private static boolean backKeyPressed = false;//记录是否有首次按键

    @Override
    public void onBackPressed() {
        // Presses at 0 ms and 1500 ms exit the app. With presses at 0 ms and 2500 ms, the timer
        // has already cleared the flag, so the second press only shows the toast again and re-arms
        // it.
        if (!backKeyPressed) {
            ToastUtils.showShort("再按一次退出" + getResources().getString(R.string.app_name));
            backKeyPressed = true;
            // The TimerTask runs on the Timer's own background thread, not the UI thread, and it
            // only resets the flag.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    backKeyPressed = false;//取消退出
                }
            }, 2000);//2秒内按下返回键，则退出应用
        } else {
            finish();
            // finish() alone would only close this activity, so System.exit(0) then ends the whole
            // process.
            System.exit(0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws an
        // AndroidRuntimeException.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // On Lollipop and later, the layout extends under a transparent status bar. Older versions
        // keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //这个属性表示会让应用的主体内容占用系统状态栏的空间
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // setStatusBarColor only takes effect while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set,
            // so this flag has to be added first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_main);
        // Binding has to come before init(), because init() and changeFragment use the bound tab
        // layouts and the banner.
        ButterKnife.bind(this);
        init();
        getPermissions();
        getUpdateInfo();
        getUrls();
    }

    private void init() {
        // A missing "FIRST" key reads as true, so a fresh install sees the guide exactly once.
        // commit() writes the false value synchronously before the pager is built.
        SharedPreferences preferences = getSharedPreferences("com.hxh.hxh", MODE_PRIVATE);
        // All four fragments exist before any switch, so changeFragment and processExtraData
        // always get a non-null fragment.
        homeFragment = new HomeFragment();
        regularFragment = new RegularFragment();
        mineFragment = new MineFragment();
        eventFragment = new EventFragment();
        if (preferences.getBoolean("FIRST", true)) {
            yd.setVisibility(View.VISIBLE);
            preferences.edit().putBoolean("FIRST", false).commit();
            // No tab fragment is added on this path. The container stays empty until onGuideClick
            // shows the home tab.
            showPager();
        } else {
            yd.setVisibility(View.GONE);
            changeFragment(homeRl, homeFragment);

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent() would still return the intent that first launched the
        // activity, not this new one.
        setIntent(intent);
        processExtraData();
    }

    private void processExtraData() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra means 1, the home tab. Any value outside 1–4 hits the default case
            // and leaves the current tab as it is.
            int tabIndex = intent.getIntExtra("tabIndex", 1);
            switch (tabIndex) {
                case 1:
                    changeFragment(homeRl, homeFragment);
                    break;
                case 2:
                    changeFragment(regularRl, regularFragment);
                    break;
                case 3:
                    changeFragment(eventRl, eventFragment);
                    break;
                case 4:
                    changeFragment(mineRl, mineFragment);
                    break;
                default:
                    break;
            }

        } else {
            // A null intent falls back to the home tab.
            changeFragment(homeRl, homeFragment);
        }

    }

    /**
     * Selection is cleared on all four tab layouts and then set on rl, so exactly one tab is
     * marked. One transaction hides the previous fragment, adds fm the first time, and shows it.
     * Fragments are only hidden, never removed, so each keeps its views and state between
     * switches. Choosing the current tab again hides and then shows the same fragment, which
     * changes nothing visible.
     */
    private void changeFragment(RelativeLayout rl, Fragment fm) {
        /**
         * 改变fragment的方法，根据传递过来的选项卡，添加或者显示相应的fragment
         */
        homeRl.setSelected(false);
        regularRl.setSelected(false);
        mineRl.setSelected(false);
        eventRl.setSelected(false);
        rl.setSelected(true);
        setTabText(rl);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        if (!fm.isAdded()) {
            // 先判断是否被add过
            if (mBeforeFragment != null) {
                fragmentTransaction.hide(mBeforeFragment);
            }
            // Each fragment goes into content_fl once. After that, later calls only hide or show
            // it.
            fragmentTransaction.add(R.id.content_fl, fm);
        } else {
            if (mBeforeFragment != null) {
                fragmentTransaction.hide(mBeforeFragment);
            }
        }
        fragmentTransaction.show(fm);
        fragmentTransaction.commit();
        // The fragment is recorded after commit, so the next call knows which one to hide.
        mBeforeFragment = fm;
    }

    /**
     * All four labels are reset to the normal color, and then only the label that matches rl's id
     * gets the selected color. An id outside the four cases leaves every label normal.
     */
    private void setTabText(RelativeLayout rl) {
        tabHomeTv.setTextColor(getResources().getColor(R.color.colorTabTextNormal));
        tabRegularTv.setTextColor(getResources().getColor(R.color.colorTabTextNormal));
        tabMineTv.setTextColor(getResources().getColor(R.color.colorTabTextNormal));
        tabEventTv.setTextColor(getResources().getColor(R.color.colorTabTextNormal));
        switch (rl.getId()) {

            case R.id.home_rl:
                tabHomeTv.setTextColor(getResources().getColor(R.color.colorTabTextSelect));
                break;
            case R.id.regular_rl:
                tabRegularTv.setTextColor(getResources().getColor(R.color.colorTabTextSelect));

                break;
            case R.id.event_rl:
                tabEventTv.setTextColor(getResources().getColor(R.color.colorTabTextSelect));

                break;
            case R.id.mine_rl:
                tabMineTv.setTextColor(getResources().getColor(R.color.colorTabTextSelect));

                break;
        }

    }

    public void getPermissions() {
        new RxPermissions(this).request(Manifest.permission.READ_PHONE_STATE).subscribe(new MainActivityPhoneStateConsumer());
    }

    /**
     * This method is static and uses no activity state. Only a true result reads the IMEI into the
     * static NetTools.IMEI, and a denial leaves any earlier value in place.
     */
    static void onPhoneStatePermission(Boolean granted) {
        if (granted) {
            NetTools.IMEI = PhoneUtils.getIMEI();
        }

    }

    /**
     * Each of the four tab layouts reaches this method, and the id of the clicked view picks the
     * layout and fragment pair to show.
     */
    @OnClick({R.id.home_rl, R.id.regular_rl, R.id.mine_rl, R.id.event_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_rl:
                changeFragment(homeRl, homeFragment);
                break;
            case R.id.regular_rl:
                changeFragment(regularRl, regularFragment);
                break;
            case R.id.event_rl:
                changeFragment(eventRl, eventFragment);
                break;
            case R.id.mine_rl:
                changeFragment(mineRl, mineFragment);
                break;
            default:
                break;
        }
    }

    /**
     * The guide holds three local mipmap images. The same list object goes to the click listener,
     * so positions there can be compared with its size.
     */
    private void showPager() {
        yd.setVisibility(View.VISIBLE);
        List<Object> images = new ArrayList<>();
        images.add(R.mipmap.yd1);
        images.add(R.mipmap.yd2);
        images.add(R.mipmap.yd3);
        //设置banner样式
        yd.setBannerStyle(0);
        //设置图片加载器
        yd.setImageLoader(new GlideImageLoader());
        // Auto-play is off, so the user pages through the images by hand.
        yd.isAutoPlay(false);
        yd.setViewPagerIsScroll(true);
        yd.setIndicatorGravity(6);
        yd.setOnBannerListener(new MainActivityOnBannerListener(this, images));
        yd.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position > images.size()) {
                    yd.setVisibility(View.GONE);
                    homeFragment = new HomeFragment();
                    regularFragment = new RegularFragment();
                    mineFragment = new MineFragment();
                    eventFragment = new EventFragment();
                    changeFragment(homeRl, homeFragment);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        //设置图片集合
        yd.setImages(images);
        //banner设置方法全部调用完毕时最后调用
        yd.start();

    }

    /**
     * Only a click on the last image acts: with three images, position 2 equals size minus 1. That
     * click hides the banner, builds fresh tab fragments and shows home. Clicks at positions 0 and
     * 1 do nothing.
     */
    void onGuideClick(List<Object> images, int position) {
        if (position == images.size() - 1) {
            yd.setVisibility(View.GONE);
            homeFragment = new HomeFragment();
            regularFragment = new RegularFragment();
            mineFragment = new MineFragment();
            eventFragment = new EventFragment();
            changeFragment(homeRl, homeFragment);
        }
    }

    /**
     * Empty handler: a click on the banner view itself does nothing here.
     */
    @OnClick(R.id.yd)
    public void onViewClicked() {

    }

    /**
     * Filled by the version callback. onStoragePermission reads the download URL from it, so a
     * download needs a successful version reply first.
     */
    private UpdateInfo updateInfo;
    /**
     * Both dialogs are built on first use and then reused, and their texts and listeners are set
     * again on each show.
     */
    private NormalDialog updateDialog;
    private NormalDialog mustUpdateDialog;

    private void getUpdateInfo() {
        // Posts an empty JSON object to the version endpoint and parses the success string into an
        // UpdateInfo.
        NetTools.connect("feedback/version", this, new JSONObject(), new NetTools.JudgeCode() {
            @Override
            public void succ(String result) {
                Log.i(TAG, "succ: " + result);
                Gson gson = new Gson();
                updateInfo = gson.fromJson(result, UpdateInfo.class);
                KLog.e(updateInfo.getUrl());
                // The mandatory flag wins. The optional dialog shows only when the update is not
                // mandatory and isUpdate is true, and if both flags are false no dialog appears.
                if (updateInfo.isMustUpdate()) {
                    showMustUpdateDialog(updateInfo);
                } else {
                    if (!updateInfo.isMustUpdate() && updateInfo.isUpdate()) {
                        showUpdateDialog(updateInfo);
                    }
                }
            }
        });
    }

    private void getUrls() {
        NetTools.connect("common/appurls", this, new JSONObject(), new MainActivityUrlsJudgeCode());
    }

    /**
     * Null or empty results are ignored. Otherwise the JSON becomes a UrlBean stored in the static
     * App.urlBean, and a null parse leaves the previous value there.
     */
    static void onUrlsResult(String result) {
        if (TextUtils.isEmpty(result)) {
        } else {
            Gson gson = new Gson();
            UrlBean urlBean = gson.fromJson(result, UrlBean.class);
            if (urlBean != null) {
                App.urlBean = urlBean;
            }
        }


    }

    private void showMustUpdateDialog(UpdateInfo updateInfo) {
        if (mustUpdateDialog == null) {
            mustUpdateDialog = new NormalDialog(this, R.style.dialog);
        }
        mustUpdateDialog.show();
        TextView infoTv = mustUpdateDialog.findViewById(R.id.info_tv);
        TextView cancelTv = mustUpdateDialog.findViewById(R.id.cancel_tv);
        TextView sureTv = mustUpdateDialog.findViewById(R.id.sure_tv);
        infoTv.setText("当前版本必须更新,否则您无法正常使用");
        cancelTv.setText("取消");
        cancelTv.setOnClickListener(new MainActivityExitClickListener());
        sureTv.setText("去更新");
        sureTv.setOnClickListener(new MainActivityMustUpdateSureClickListener(this));
    }

    /**
     * Ends the process at once through System.exit(0), without finishing the activity first.
     */
    static void exitApp(View v) {
        System.exit(0);
    }

    /**
     * The dialog closes before the permission request starts, then a toast reports that the
     * download has begun.
     */
    void onMustUpdateSure(View v) {
        mustUpdateDialog.dismiss();
        down();
        ToastUtils.showShort("开始下载");

    }

    private void showUpdateDialog(UpdateInfo updateInfo) {
        if (updateDialog == null) {
            updateDialog = new NormalDialog(this, R.style.dialog);
        }
        updateDialog.show();
        TextView infoTv = updateDialog.findViewById(R.id.info_tv);
        TextView cancelTv = updateDialog.findViewById(R.id.cancel_tv);
        TextView sureTv = updateDialog.findViewById(R.id.sure_tv);
        infoTv.setText("当前有新版本更新,请更新");
        cancelTv.setText("取消");
        cancelTv.setOnClickListener(new MainActivityUpdateCancelClickListener(this));
        sureTv.setText("去更新");
        sureTv.setOnClickListener(new MainActivityUpdateSureClickListener(this));
    }

    void onUpdateCancel(View v) {
        updateDialog.dismiss();

    }

    void onUpdateSure(View v) {
        updateDialog.dismiss();
        down();
    }

    /**
     * Asks for external-storage write permission. The result goes to a MainActivityStorageConsumer
     * that holds this activity.
     */
    private void down() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new MainActivityStorageConsumer(this));

    }

    /**
     * A grant starts a GET of updateInfo's URL, saved as a file. updateInfo must already be set by
     * the version reply, or getUrl() fails.
     */
    void onStoragePermission(Boolean granted) {
                    if (granted) { // Always true pre-M
                        //进行下载
                        GetRequest request = OkGo.get(updateInfo.getUrl());
                        request
                                .tag("dd")
                                .execute(new FileCallback() {

                                    public void onSuccess(Response<File> file) {
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        if (android.os.Build.VERSION.SDK_INT <
                                                Build.VERSION_CODES.N) {
                                            intent.setDataAndType(Uri.fromFile(file.body()),
                                                    "application/vnd.android.package-archive");
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        } else {
                                            // setFlags replaces any flags already set, so on N and
                                            // later the intent carries only the read grant. The
                                            // FileProvider authority must match the provider
                                            // declared in the manifest.
                                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                            Uri contentUri = FileProvider.getUriForFile(
                                                    MainActivity.this,
                                                    "com.fj.fj.fileProvider", file.body());//与Manifest中权限一致
                                            intent.setDataAndType(contentUri,
                                                    "application/vnd.android.package-archive");
                                        }
                                        startActivity(intent);
                                    }

                                    public void onError(Response<File> response) {
                                        super.onError(response);
                                        // Only the HTTP status code is logged, and the user gets
                                        // no message.
                                        KLog.e(response.code());
                                    }

                                    @Override
                                    public void onFinish() {
                                        super.onFinish();

                                    }
                                });// 下载方式为文件下载
                    } else {
                        // When permission is denied, no download happens and a toast explains that
                        // automatic updating is not possible.
                        ToastUtils.showShort("若获取不到权限您将无法自动更新");

                    }
    }
}
