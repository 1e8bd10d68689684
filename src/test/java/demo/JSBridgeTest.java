/*
 * Drives JSBridge's static entry points as the game's script does, once the game activity is open.
 * It checks the results through the log lines that the platform and the bridge write under their
 * tags, through toasts, and through stored preferences. Several tests edit the manifest meta-data
 * or the static flags in the middle of a test, to switch the bridge's behaviour between two calls.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import com.hzklt.layagame.modulebase.Utils.SPUtils;
import com.hzklt.layagame.modulebase.Utils.WindowHelper;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class JSBridgeTest extends AppTest {
    static JSONObject json(String text) throws Exception {
        return new JSONObject(text);
    }

    /**
     * Keeps only the messages under tag that start with prefix, with the prefix cut off;
     * "readMethod code=1 id=m" with prefix "readMethod " becomes "code=1 id=m".
     */
    static List<String> prefixed(String tag, String prefix) {
        return logs(tag).stream().filter(m -> m.startsWith(prefix)).map(m -> m.substring(prefix.length()))
                .collect(Collectors.toList());
    }

    /**
     * Drops code 1001, which the timer sends on its own as
     * timerDispatchesReconnectAndCountsMinutes shows, so the expected lists hold only the calls a
     * test makes.
     */
    static List<String> platformCalls() {
        return prefixed("HWSDK", "readMethod ").stream().filter(m -> !m.startsWith("code=1001"))
                .collect(Collectors.toList());
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 40 times, 100 ms apart, for about 4 seconds, for work done off the test
        // thread, then asserts once more so a timeout fails.
        for (int i = 0; i < 40 && !condition.getAsBoolean(); i++) Thread.sleep(100);
        assertTrue(condition.getAsBoolean());
    }

    /**
     * The live meta-data bundle of the installed package, so a test can add a key after launch and
     * getMetaDate sees it on its next call.
     */
    Bundle metaData() {
        return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData;
    }

    @Test
    public void channelIdCreatesPlatformAndAnswers() throws Exception {
        game();
        JSBridge.getChannelID(json("{}"));
        assertEquals(Arrays.asList("InitCallBack MainActivity"), logs("HWSDK"));
        assertEquals(Arrays.asList("JSBridge.NativeCallback({\"type\":102,\"mess\":0,\"data\":{\"ChannelID\":8}})"),
                logs("ExportJavaFunction"));
        metaData().putBoolean("is_white", true);
        JSBridge.getChannelID(json("{}"));
        assertTrue(logs("ExportJavaFunction").get(1).contains("{\"ChannelID\":-1}"));
    }

    @Test
    public void initPlatformReadsSettingsAndActivatesOnce() throws Exception {
        game();
        metaData().putBoolean("must_online", true);
        JSBridge.initPlatform();
        Calendar limit = Calendar.getInstance();
        limit.clear();
        limit.set(2024, Calendar.JANUARY, 12, 19, 0, 0);
        assertEquals(limit.getTimeInMillis(), JSBridge.TimeLimit);
        assertTrue(WindowHelper.MustOnline && WindowHelper.isPurchasePackage);
        JSBridge.mplatformBase = null;
        JSBridge.initPlatform();
        assertEquals(Arrays.asList("active"), prefixed("NATIVE_ALL", "sendAdAction: "));
        assertEquals(Arrays.asList("keyAction"), prefixed("BuryingPoint", "report type=").stream()
                .map(m -> m.split(" ")[0]).collect(Collectors.toList()));
    }

    @Test
    public void setAllParamsKeepsThem() throws Exception {
        JSBridge.setAllParams(json("{\"level\":3}"));
        assertEquals(3, WindowHelper.allParams.params.getInt("level"));
    }

    @Test
    public void callsReachPlatformWithCodeAndId() throws Exception {
        game();
        JSBridge.getChannelID(json("{}"));
        JSBridge.initBUAdSDK(json("{\"id\":\"a\",\"mediaId\":\"m\"}"));
        JSBridge.initBUAdSDK(json("{\"id\":\"a\",\"mediaId\":\"\"}"));
        JSBridge.initSDK(json("{}"));
        JSBridge.login(json("{}"));
        JSBridge.HWlogin(json("{}"));
        JSBridge.addSplashAD(json("{\"id\":\"s\"}"));
        JSBridge.showNativeAD(json("{\"id\":\"n\"}"));
        JSBridge.loadInterstitialAd(json("{\"id\":\"i\"}"));
        JSBridge.loadBannerAd(json("{\"id\":\"b\"}"));
        JSBridge.loadRewardvideoAd(json("{\"id\":\"r\"}"));
        JSBridge.loadRewardvideoAd(json("{\"id\":\"r\"}"));
        JSBridge.showIconAD(json("{\"id\":\"c\"}"));
        JSBridge.preLoadRewardVideo(json("{\"id\":\"p\"}"));
        JSBridge.hideBannerAd(json("{}"));
        JSBridge.jumpgamecenter(json("{}"));
        JSBridge.loadFullScreenVideoAd(json("{\"id\":\"7\"}"));
        // Runs the posted platform calls before levelUpdate and the checks that follow.
        idle();
        JSBridge.levelUpdate(json("{}"));
        assertEquals("操作太快了~", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("p", WindowHelper.rewardID);
        assertEquals(Arrays.asList("code=1 id=m", "code=1 id=a", "code=2 id=null", "code=3 id=null",
                "code=3 id=null", "code=4 id=s", "code=5 id=n", "code=6 id=i", "code=7 id=b", "code=8 id=r",
                "code=9 id=c", "code=10 id=p", "code=-7 id=null", "code=101 id=null", "code=10001 id=null"),
                platformCalls());
        assertTrue(logs("NATIVE_ALL").contains("全屏视频===>7"));
    }

    @Test
    public void callsHeldBackOfflineEarlyOrWithoutId() throws Exception {
        game();
        JSBridge.getChannelID(json("{}"));
        JSBridge.TimeLimit = Long.MAX_VALUE;
        JSBridge.showNativeAD(json("{\"id\":\"n\"}"));
        JSBridge.loadInterstitialAd(json("{\"id\":\"i\"}"));
        JSBridge.loadBannerAd(json("{\"id\":\"b\"}"));
        JSBridge.showIconAD(json("{\"id\":\"c\"}"));
        JSBridge.addSplashAD(json("{}"));
        offline();
        JSBridge.initSDK(json("{}"));
        JSBridge.login(json("{}"));
        idle();
        assertEquals(Arrays.asList(), platformCalls());
        assertTrue(logs("NATIVE_ALL").contains("原生广告===>:n"));
        assertEquals(Arrays.asList("10008,\"mess\":93010})", "10008,\"mess\":94003})",
                "10007,\"mess\":93009})", "10010,\"mess\":94001})"),
                prefixed("ExportJavaFunction", "JSBridge.NativeCallback({\"type\":").subList(1, 5));
    }

    @Test
    public void callbacksCountAndReport() {
        game();
        WindowHelper.isPurchasePackage = true;
        JSBridge.JsCall(1, 2, null);
        assertEquals(Arrays.asList("JSBridge.NativeCallback({\"type\":1,\"mess\":2})"), logs("ExportJavaFunction"));
        JSBridge.JsCall(10010, 0, null);
        assertEquals(3, prefixed("BuryingPoint", "report type=login").size());
        for (int i = 0; i < 12; i++) {
            JSBridge.JsCall(10021, 93005, null);
            JSBridge.JsCall(10020, 93000, null);
            JSBridge.JsCall(10004, 93006, null);
            JSBridge.JsCall(10004, 1, null);
        }
        assertEquals(12, SPUtils.get(app, "vclick", 0));
        assertEquals(Arrays.asList("2", "4", "6", "8", "10"),
                prefixed("NATIVE_ALL", "sendAdAction: screen"));
        assertEquals(Arrays.asList("1", "2", "3", "4", "5"),
                prefixed("NATIVE_ALL", "sendAdAction: click"));
        assertEquals(Arrays.asList("1", "2", "3", "4", "5"),
                prefixed("NATIVE_ALL", "sendAdAction: vclick"));
        assertEquals(15, prefixed("BuryingPoint", "report type=keyAction").size());
    }

    @Test
    public void enterGameReportsChosenLevels() throws Exception {
        game();
        WindowHelper.isPurchasePackage = true;
        for (int i = 0; i < 11; i++) JSBridge.enterGame(json("{}"));
        assertEquals(Arrays.asList("1", "2", "4", "6", "8", "10"), prefixed("NATIVE_ALL", "sendAdAction: L"));
    }

    @Test
    public void timerDispatchesReconnectAndCountsMinutes() throws Exception {
        game();
        foreground(app);
        WindowHelper.IS_ONLINE = false;
        JSBridge.tickCount = 59;
        JSBridge.getChannelID(json("{}"));
        await(() -> logs("HWSDK").contains("readMethod code=1001 id=null"));
        await(() -> prefixed("NATIVE_ALL", "sendAdAction: time").equals(Arrays.asList("1")));
        for (int minutes : new int[] {5, 30, 35}) {
            SPUtils.put(app, "gametimes", minutes - 1);
            JSBridge.tickCount = 59;
            await(() -> SPUtils.get(app, "gametimes", 0).equals(minutes));
        }
        assertEquals(Arrays.asList("1", "5", "30"), prefixed("NATIVE_ALL", "sendAdAction: time"));
    }

    @Test
    public void sendAdActionReportsAndLogsNameOnPurchasePackage() {
        game();
        JSBridge.sendAdAction("hidden");
        WindowHelper.isPurchasePackage = true;
        JSBridge.sendAdAction("shown");
        assertEquals(2, prefixed("BuryingPoint", "report type=keyAction").size());
        assertEquals(Arrays.asList("shown"), prefixed("NATIVE_ALL", "sendAdAction: "));
    }
}
