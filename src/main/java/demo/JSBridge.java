/*
 * Static bridge between the game's JavaScript layer and native Android code. JS calls the public
 * static methods, and most of them post their work to the main-thread Handler and then pass an
 * operation code plus an ad or SDK id to the PlatformBase instance that initPlatform loads through
 * reflection. Results come back through MyJsCall into JsCall, which updates persisted counters,
 * sends conversion reports and forwards a JSON message to the script's NativeCallback.
 * mMainActivity must be set before any call, and mplatformBase stays null until initPlatform
 * succeeds, which most methods assume has already happened. A one-second timer started from
 * initPlatform watches connectivity and foreground play time.
 */
package demo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.hzklt.layagame.modulebase.JsCall;
import com.hzklt.layagame.modulebase.PlatformBase;
import com.hzklt.layagame.modulebase.Utils.BuryingPoint;
import com.hzklt.layagame.modulebase.Utils.MyStringUtils;
import com.hzklt.layagame.modulebase.Utils.SPUtils;
import com.hzklt.layagame.modulebase.Utils.WindowHelper;
import com.hzklt.layagame.modulebase.pojo.AllParams;
import com.hzklt.layagame.modulebase.pojo.BuryPointBody;

import java.util.Timer;
import java.util.TimerTask;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSBridge {
    /**
     * Counts one-second timer ticks spent in the foreground. It is written only from the timer
     * thread in scheduleTimeout and never reset, so tickCount % 60 == 0 marks each full minute.
     */
    static int tickCount;
    /**
     * Bound to the main looper, so posted Runnables touch views and the platform on the UI thread
     * whichever thread the JS call arrives on.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());
    /**
     * Precondition: must be assigned before any bridge method runs, since nearly every method
     * dereferences it.
     */
    public static Activity mMainActivity = null;
    static String TAG = "NATIVE_ALL";
    /**
     * Null until initPlatform loads the platform class. Pause, Resume and finishapp check for
     * null, while initBUAdSDK and getChannelID load it on demand.
     */
    static PlatformBase mplatformBase = null;

    /**
     * Cutoff in epoch milliseconds. Interstitial, native, banner and icon ads are forwarded only
     * once System.currentTimeMillis() reaches it, and initPlatform overwrites it with a value
     * parsed from a fixed string.
     */
    public static long TimeLimit = 1694602800000L;
    /**
     * Single callback object handed to the platform and to WindowHelper, so SDK results funnel
     * into JsCall.
     */
    static MyJsCall myJsCall = new MyJsCall();
    static class MyJsCall implements JsCall {
        @Override
        public void CallBackToJS(int type, int mess, JSONObject data) {
            JsCall(type, mess, data);
        }
    }
    public static void Pause() {
        if (mplatformBase == null) return;
        // Forwards the pause as code -3 and is silently ignored before the platform is loaded.
        mplatformBase.readMethod(-3, null);
    }

    public static void Resume() {
        if (mplatformBase == null) return;
        // Resume is forwarded (code -2) only while the device is online; an offline resume is
        // dropped, not queued.
        if (!WindowHelper.NetOline(mMainActivity.getApplicationContext())) return;
        mplatformBase.readMethod(-2, null);
    }

    public static void OnActResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "主Activity带参返回: " + requestCode + ",resultCode=" + resultCode);
        mplatformBase.OnActResult(requestCode, resultCode, data);
    }

    public static void hideSplash() {
        // Posted to the main thread because the splash dialog is a view;
        // MainActivity.mSplashDialog must exist when the Runnable runs.
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.dismissSplash();
            }
        });
    }

    public static void setFontColor(final String color) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // An unparsable colour string leaves the colour as it was.
                    MainActivity.mSplashDialog.setFontColor(Color.parseColor(color));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void setTips(final JSONArray tips) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Copies the JSON array into a String[]. Any JSONException aborts the whole
                    // update, so the dialog keeps its previous tips rather than a partial list.
                    String[] tipTexts = new String[tips.length()];
                    for (int i = 0; i < tips.length(); i++) {
                        tipTexts[i] = tips.getString(i);
                    }
                    MainActivity.mSplashDialog.setTips(tipTexts);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void bgColor(final String color) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Uses the same parse-or-ignore handling as setFontColor, applied to the
                    // background.
                    MainActivity.mSplashDialog.setBackgroundColor(Color.parseColor(color));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void loading(final double i) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // The cast truncates toward zero, so 99.9 becomes 99 and 100 shows only when JS
                // sends at least 100.
                MainActivity.mSplashDialog.setPercent((int) i);
            }
        });
    }

    public static void showTextInfo(final boolean b) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.showTextInfo(b);
            }
        });
    }

    /**
     * 初始化广告SDK
     * @throws JSONException
     */
    public static void initBUAdSDK(final JSONObject jsobject) throws JSONException {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {

                try {
                    // Loads the platform lazily because ad init may be the first bridge call;
                    // initPlatform checks again under its lock.
                    if (mplatformBase == null) {
                        initPlatform();
                    }

                    String id = jsobject.getString("id");//广告sdk的id
                    String mediaId = jsobject.getString("mediaId");
                    // A non-empty mediaId replaces id, so {id:"a", mediaId:"b"} initialises with
                    // "b". A missing key of either kind throws JSONException and skips readMethod
                    // entirely.
                    if (!mediaId.equals("")) {
                        id = mediaId;
                    }
                    Log.d(TAG, "广告SDK初始化===>" + id);
                    mplatformBase.readMethod(1, id);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 初始化游戏中心
     * @param jsobject
     */
    public static void initSDK(final JSONObject jsobject) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "游戏中心初始化===>");
                // When offline, the platform is not contacted; JS instead receives two callbacks,
                // type 10008 with messages 93010 and 94003.
                if (!WindowHelper.NetOline(mMainActivity.getApplicationContext())) {
                    JsCall(10008, 93010, null);
                    JsCall(10008, 94003, null);
                    return;
                }
                mplatformBase.readMethod(2, null);
            }
        });
    }

    /**
     * 华为登录
     * @param jsobject
     */
    public static void HWlogin(final JSONObject jsobject) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "华为登录");
                // When offline, JS gets callbacks 10007/93009 and 10010/94001 instead of a login.
                // The 10010 one also triggers an extra login conversion report in JsCall.
                if (!WindowHelper.NetOline(mMainActivity.getApplicationContext())) {
                    JsCall(10007, 93009, null);
                    JsCall(10010, 94001, null);
                    return;
                }
                mplatformBase.readMethod(3, null);
            }
        });
    }

    public static void login(final JSONObject jsonObject) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // Takes the same steps and codes as HWlogin, so both entry points end in
                // readMethod(3).
                Log.d(TAG, "登录游戏中心");
                // 判断是否有网络
                if (!WindowHelper.NetOline(mMainActivity.getApplicationContext())) {
                    JsCall(10007, 93009, null);
                    JsCall(10010, 94001, null);
                    return;
                }
                mplatformBase.readMethod(3, null);

            }
        });
    }

    /**
     * 开屏广告加载
     *
     * @param jsobject 广告id
     */
    public static void addSplashAD(final JSONObject jsobject) {

        m_Handler.post(new Runnable() {
            @Override
            public void run() {

                try {
                    // Unlike the interstitial, native, banner and icon methods below, splash ads
                    // are not gated by TimeLimit.
                    String id = jsobject.getString("id");
                    Log.d(TAG, "开屏广告===>" + id);
                    mplatformBase.readMethod(4, id);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 预加载激励视频广告
     *
     * @param jsobject 广告id
     * @throws JSONException
     */
    public static void preLoadRewardVideo(final JSONObject jsobject) throws JSONException {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String id = jsobject.getString("id");//广告id
                    // Stored in WindowHelper so other code can reach the last preloaded reward id
                    // without the JSON.
                    WindowHelper.rewardID = id;
                    Log.d(TAG, "预加载激励视频===>" + id);
                    mplatformBase.readMethod(10, id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Earliest time (epoch ms) at which the next reward video may be requested. It is read and
     * written only inside Runnables on the main thread.
     */
    private static Long lastVideoTime = 0L;

    /**
     * 激励视频广告加载
     *
     * @param jsobject 广告id
     */
    public synchronized static void loadRewardvideoAd(final JSONObject jsobject) {
        // synchronized guards only the post; the throttle check itself is serialised by running on
        // the main looper.
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Two-second throttle: a request at t=10000 sets the gate to 12000, so one at
                    // 11500 only shows a toast, while one at 12000 passes because the test is
                    // strictly greater.
                    if (lastVideoTime > System.currentTimeMillis()) {
                        Toast.makeText(mMainActivity, "操作太快了~", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The gate is advanced before the id is read, so a request whose JSON lacks id
                    // still blocks the next two seconds.
                    lastVideoTime = System.currentTimeMillis() + 2000;

                    String id = jsobject.getString("id");//广告id
                    Log.d(TAG, "激励视频id===>" + id);
                    mplatformBase.readMethod(8, id);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 全屏视频广告加载
     *
     * @param jsobject 广告id
     */
    public static void loadFullScreenVideoAd(final JSONObject jsobject) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    int i = jsobject.getInt("id");
                    Log.d(TAG, "全屏视频===>" + i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 插屏广告加载
     *
     * @param jsobject 广告id
     */
    public static void loadInterstitialAd(final JSONObject jsobject) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String id = jsobject.getString("id");
                    Log.d(TAG, "插屏广告===>" + id);
                    // Before TimeLimit the request returns silently, with no callback to JS.
                    if (!(System.currentTimeMillis() >= TimeLimit)) return;
                    mplatformBase.readMethod(6, id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void showNativeAD(final JSONObject jsobject) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String id = jsobject.getString("id");


                    Log.d(TAG, "原生广告===>:" + id);
                    if (!(System.currentTimeMillis() >= TimeLimit)) return;
                    mplatformBase.readMethod(5, id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void loadBannerAd(final JSONObject jsobject) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String id = jsobject.getString("id");
                    Log.d(TAG, "banner广告===>" + id);
                    if (!(System.currentTimeMillis() >= TimeLimit)) return;
                    mplatformBase.readMethod(7, id);
                } catch (Exception e) {
                    Log.w("Error", e.getMessage());
                }
            }
        });
    }

    /**
     * banner广告关闭
     *
     * @param jsonObject 无
     */
    public static void hideBannerAd(final JSONObject jsonObject) {

        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "banner广告关闭");
                mplatformBase.readMethod(-7, null);
            }
        });
    }

    public static void showIconAD(final JSONObject jsobject) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String id = jsobject.getString("id");

                    // The gate runs before the log line, so icon requests made before TimeLimit
                    // leave no trace in the log.
                    if (!(System.currentTimeMillis() >= TimeLimit)) return;
                    Log.d(TAG, "原生icon广告===" + id);
                    mplatformBase.readMethod(9, id);

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * 跳转到更多游戏
     *
     * @param jsobject
     */
    public static void jumpgamecenter(final JSONObject jsobject) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.d(TAG, "跳转到更多游戏");
                    mplatformBase.readMethod(101, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 退出游戏APP
     *
     * @param jsobject 无
     */
    public static void finishapp(final JSONObject jsobject) {
        Log.d(TAG, "退出游戏");
        // Runs on the caller's thread. Without a platform, the activity finishes and the process
        // exits at once; otherwise the exit is delegated to the platform with code -1.
        if (mplatformBase == null) {
            mMainActivity.finish();
            System.exit(0);
        } else {
            mplatformBase.readMethod(-1, null);
        }
    }

    public static void vibrate(final double i) {
        Vibrator vibrator = (Vibrator) mMainActivity.getSystemService(Context.VIBRATOR_SERVICE);
        // Cancelling first stops any vibration in progress, so repeated calls restart rather than
        // overlap. i == 1 gives a 15 ms tap, and any other value gives 400 ms.
        vibrator.cancel();
        if (i == 1) {
            vibrator.vibrate(15);
        } else {
            vibrator.vibrate(400);
        }
    }

    /**
     * 用途：选择图片
     */
    public static void pickPicture() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");

        // The chosen image comes back through mMainActivity's onActivityResult with request code
        // 101001.
        mMainActivity.startActivityForResult(intent, 101001);
    }

    public static void savePicture() {

    }

    /**
     * @param jsonObject 无
     * 用途：设置等级
     */
    public static void levelUpdate(final JSONObject jsonObject) {
        // Runs on the caller's thread rather than the main handler, and needs the platform to be
        // loaded.
        mplatformBase.readMethod(10001, null);
    }

    public static void YSshow(final JSONObject jsonObject) {
        Log.d(TAG, "再次打开隐私 ");
        // Reopens the privacy screen recorded as firstAct, or PrivacyActivity1 when offline.
        // secoundIn tells PrivacyActivity1 to hide its agree/refuse bar.
        Intent intent = new Intent(mMainActivity, WindowHelper.firstAct);
        if (!WindowHelper.phoneOnLine(mMainActivity)) {
            intent = new Intent(mMainActivity, PrivacyActivity1.class);
        }
        intent.putExtra("secoundIn", true);
        mMainActivity.startActivity(intent);
    }

    /**
     * 用途：SDK回调
     */
    public static void JsCall(int type, int mess, JSONObject data) {
        JSONObject obj = new JSONObject();
        try {
            //数据上报
            BuryingPoint.Request(new BuryPointBody(mMainActivity, BuryPointBody.ConversionType.login, ""), null);

            // Every callback, whatever its type, first sends a login conversion report. The switch
            // then adds per-event counting kept in SharedPreferences through SPUtils, so the
            // counts survive restarts.
            switch (type) {
                case 10021:
                    // Type 10021 with 93005 increments "screen", and actions go out on even counts
                    // up to 10: counts 1 to 11 send screen2, screen4, screen6, screen8 and
                    // screen10.
                    if (mess == 93005) {
                        int screen = (int) SPUtils.get(mMainActivity, "screen", 0);
                        SPUtils.put(mMainActivity, "screen", ++screen);
                        if (screen % 2 == 0 && screen <= 10) {
                            sendAdAction("screen" + screen);
                        }
                    }
                    break;
                case 10020:
                    if (mess == 93000) {
                        // The pre-increment stores and tests the new value, so the first five
                        // matching clicks send click1 to click5 and later ones only raise the
                        // counter.
                        int click = (int) SPUtils.get(mMainActivity, "click", 0);
                        SPUtils.put(mMainActivity, "click", ++click);
                        if (click <= 5) {
                            sendAdAction("click" + click);
                        }
                    }
                    break;
                case 10010:
                    // Type 10010 sends a second login report on top of the one made for every
                    // call.
                    BuryingPoint.Request(new BuryPointBody(mMainActivity, BuryPointBody.ConversionType.login, ""), null);
                    break;
                case 10004:
                    if (mess == 93006) {
                        // Follows the same first-five rule as click, on its own vclick counter.
                        int vclick = (int) SPUtils.get(mMainActivity, "vclick", 0);
                        SPUtils.put(mMainActivity, "vclick", ++vclick);
                        if (vclick <= 5) {
                            sendAdAction("vclick" + vclick);
                        }
                    }
                    break;
            }

            // The message is {type, mess}, plus data only when it is non-null, serialised and
            // delivered to the script's NativeCallback handler.
            obj.put("type", type);
            obj.put("mess", mess);
            if (data != null) {
                obj.put("data", data);
            }
            ExportJavaFunction.CallBackToJS(JSBridge.class, "NativeCallback", obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void getChannelID(final JSONObject jsonObject) {
        System.out.println("调用获取安卓渠道");
        JSONObject obj = new JSONObject();
        try {
            // Channel is 8 by default and -1 when WindowHelper.isWhite returns true.
            int ID = 8;
            if (WindowHelper.isWhite(mMainActivity)) {
                ID = -1;
            }
            // Makes sure the platform exists before replying, so later bridge calls can rely on
            // it.
            if (mplatformBase == null) {
                initPlatform();
            }
            Log.d(TAG, "getChannelID: ===>" + ID);

            obj.put("ChannelID", ID);
            // Routed through myJsCall, so the reply also passes through JsCall's counting and
            // reporting.
            myJsCall.CallBackToJS(102, 0, obj);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void setAllParams(final JSONObject jsonObject) {
        System.out.println("一次性获取所有参数==============");
        Log.d(TAG, "getAllParams: ===>" + jsonObject);
        try {
            // Any exception from parsing or logging is rethrown unchecked to the caller.
            // WindowHelper.allParams keeps its previous value when the constructor throws.
            WindowHelper.allParams = new AllParams(jsonObject);
            Log.d(TAG, "最终解析的参数===>" + WindowHelper.allParams.toString());

        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Being synchronized static, concurrent callers serialise on JSBridge.class.
     */
    public synchronized static void initPlatform() {
        // Checked again under the lock, as the JS thread and the main thread may both have seen null.
        if (mplatformBase != null) return;
        try {
            Log.d(TAG, "initPlatform===> " + "com.hzklt.module.platform.huawei.HWSDK");

            // Loaded by class name through reflection. Each of the three reflection exceptions
            // caught below is printed and leaves mplatformBase null, so a later call tries again.
            PlatformBase platformBase = (PlatformBase) Class.forName("com.hzklt.module.platform.huawei.HWSDK").newInstance();
            WindowHelper.MainAct = mMainActivity;
            WindowHelper.jsCall = myJsCall;
            // Assigned before InitCallBack, so bridge methods and callbacks triggered during
            // initialisation already see a non-null platform.
            mplatformBase = platformBase;
            platformBase.InitCallBack(myJsCall, mMainActivity);
            TimeLimit = MyStringUtils.String2Long("2024-01-12 19:00:00");
            // The null guard at the top means this path starts the timer only once per process.
            scheduleTimeout();

            //必须联网
            Object entry = WindowHelper.getMetaDate(mMainActivity.getApplicationContext(), "must_online");
            if (entry != null) {
                // Manifest meta-data values are cast to Boolean, and only keys that are present
                // override WindowHelper's current values.
                WindowHelper.MustOnline = (Boolean) entry;
            }
            Object purchase = WindowHelper.getMetaDate(mMainActivity.getApplicationContext(), "purchase_package");
            if (purchase != null) {
                WindowHelper.isPurchasePackage = (Boolean) purchase;
            }
            //激活
            int firsttime = (int) SPUtils.get(mMainActivity, "firsttime", 0);
            // firsttime is 0 only while the stored preferences lack the key, so "active" is sent
            // once until app data is cleared.
            if (firsttime == 0) {
                System.out.println("激活");
                SPUtils.put(mMainActivity, "firsttime", ++firsttime);
                sendAdAction("active");
            }

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }

    }

    public static void enterGame(final JSONObject jsonObject) {
        Log.d(TAG, "进入游戏 关卡");
        // The persisted level counter is incremented before the check, so entries 1, 2, 4, 6, 8
        // and 10 send L1, L2, L4 and so on, while entry 3 sends nothing.
        int game = 1 + (int) SPUtils.get(mMainActivity, "gameL", 0);
        SPUtils.put(mMainActivity, "gameL", game);
        if (game == 1 || game == 2 || game == 4 || game == 6 || game == 8 || game == 10) {
            sendAdAction("L" + game);
        }
    }

    public static void scheduleTimeout() {
        // Each call starts a new Timer thread that ticks every 1000 ms, beginning immediately.
        Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Only an offline-to-online change is forwarded (code 1001). Going offline just
                // updates IS_ONLINE, which is compared again on the next tick.
                if (WindowHelper.IS_ONLINE != WindowHelper.phoneOnLine(mMainActivity)) {
                    //  断网到联网事件
                    if (WindowHelper.IS_ONLINE == false) {
                        Log.d(TAG, "断网到联网，事件派发");
                        mplatformBase.readMethod(1001, null);
                    }
                }
                WindowHelper.IS_ONLINE = WindowHelper.phoneOnLine(mMainActivity);

                if (WindowHelper.isPurchasePackage) {

                    if (WindowHelper.isForeground(mMainActivity)) {
                        // Counts seconds only while isPurchasePackage is set and the game is in
                        // the foreground, so background time never adds play minutes.
                        tickCount++;

                        // Every 60 foreground ticks add one persisted minute. Reports go out at
                        // minutes 1, 5, 10, 15, 20, 25 and 30; after 300 foreground seconds
                        // gametimes is 5 and time5 is sent, and past 30 the counter grows
                        // silently.
                        if (tickCount % 60 == 0) {
                            int gametimes = (int) SPUtils.get(mMainActivity, "gametimes", 0) + 1;
                            Log.d(TAG, "进行时间：" + gametimes);
                            SPUtils.put(mMainActivity, "gametimes", gametimes);
                            if (gametimes <= 30) {//30分钟计数回调
                                if (gametimes == 1 || gametimes % 5 == 0) {
                                    sendAdAction("time" + gametimes);
                                }
                            }
                        }
                    }
                }
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    public static void sendAdAction(String actiontype) {
        // The report carries actiontype. The name reaches the log only when isPurchasePackage is set.
        BuryingPoint.Request(new BuryPointBody(mMainActivity, BuryPointBody.ConversionType.keyAction, actiontype), null);
        if (WindowHelper.isPurchasePackage) Log.d(TAG, "sendAdAction: " + actiontype);
    }
}
