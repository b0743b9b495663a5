/*
 * Defines fixed puzzle levels and a few device helpers. Each createLevelNConfig factory fills raw
 * ArrayMaps of per-view events, builds GameView records whose positions and sizes are mostly
 * values from 0 to 1, and returns a new GameConfigBean. That bean holds the level id string,
 * subject and tip string resources, the ordered view list and a level event map. getLocaleOffset
 * and the locale block in createLevel16Config read the current UI locale through AppUtils.getApp,
 * so levels 16 and 23 lay out differently per language. The static helpers share no state, and
 * getAdvertisingIdInfo must run on a worker thread.
 */
package app.config.domain;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.StrictMode;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.collection.ArrayMap;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

import app.device.adid.AdIdInfo;
import app.device.adid.AdIdServiceConnection;
import sdk.commerce.core.buychannel.internal.util.AdvertisingInterface;
import app.util.ToastHelper;

import app.analysis.util.AppUtils;
import com.zalrelin.bottle.mvvm.bean.DeviceBean;
import com.zalrelin.bottle.mvvm.bean.GameConfigBean;
import com.zalrelin.bottle.mvvm.bean.GameEvent;
import com.zalrelin.bottle.mvvm.bean.GameView;
import com.zalrelin.bottle.mvvm.bean.GameViewTarget;
import com.test.seekme.R;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * A holder of static methods only; it has no fields, so factories and helpers can be called in any
 * order and each config call builds fresh objects.
 */
public class GameLevelConfigs {

    /**
     * Level 10 places six identical apple views in a 3×2 grid, with x at 0.15, 0.4 and 0.65 and y
     * at 0.1 and 0.4, each 0.2 wide and tall. A fragment view sits inside the last cell. The
     * single level event is keyed 6, matching the fragment's first constructor argument.
     */
    public static final GameConfigBean createLevel10Config() {
        // Every view in this level gets its own map with keys 1 and 5 mapped to null; the maps are
        // not shared, so changing one view's events leaves the others untouched.
        ArrayMap bgEvents = new ArrayMap<>();
        bgEvents.put(1, null);
        bgEvents.put(5, null);
        // Argument layout as used throughout this file: the first value is the number that level
        // event keys refer to, followed by four floats for x, y, width and height. Views with 1 in
        // the tenth slot carry a drawable in the eleventh, and views with 2 carry a string
        // resource in the twelfth.
        GameView bg = new GameView(0, 0.15F, 0.1F, 0.2F, 0.2F, 0, 0, 0, 0, 1, R.drawable.q10_apple, 0, 0, 0, false, bgEvents, 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42528, null);

        ArrayMap bg1Events = new ArrayMap<>();
        bg1Events.put(1, null);
        bg1Events.put(5, null);
        GameView bg1 = new GameView(1, 0.4F, 0.1F, 0.2F, 0.2F, 0, 0, 0, 0, 1, R.drawable.q10_apple, 0, 0, 1, false, bg1Events, 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42528, null);

        ArrayMap bg2Events = new ArrayMap<>();
        bg2Events.put(1, null);
        bg2Events.put(5, null);
        GameView bg2 = new GameView(2, 0.65F, 0.1F, 0.2F, 0.2F, 0, 0, 0, 0, 1, R.drawable.q10_apple, 0, 0, 2, false, bg2Events, 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42528, null);

        ArrayMap bg3Events = new ArrayMap<>();
        bg3Events.put(1, null);
        bg3Events.put(5, null);
        GameView bg3 = new GameView(3, 0.15F, 0.4F, 0.2F, 0.2F, 0, 0, 0, 0, 1, R.drawable.q10_apple, 0, 0, 3, false, bg3Events, 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42528, null);

        ArrayMap bg4Events = new ArrayMap<>();
        bg4Events.put(1, null);
        bg4Events.put(5, null);
        GameView bg4 = new GameView(4, 0.4F, 0.4F, 0.2F, 0.2F, 0, 0, 0, 0, 1, R.drawable.q10_apple, 0, 0, 4, false, bg4Events, 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42528, null);

        ArrayMap bg5Events = new ArrayMap<>();
        bg5Events.put(1, null);
        bg5Events.put(5, null);
        GameView bg5 = new GameView(5, 0.65F, 0.4F, 0.2F, 0.2F, 0, 0, 0, 0, 1, R.drawable.q10_apple, 0, 0, 5, false, bg5Events, 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42528, null);

        ArrayMap fragmentEvents = new ArrayMap<>();
        fragmentEvents.put(1, null);
        fragmentEvents.put(5, null);
        // The fragment box spans x 0.66–0.84 and y 0.41–0.59 (0.66+0.18, 0.41+0.18), so it lies
        // entirely inside bg5's cell at 0.65–0.85 and 0.4–0.6.
        GameView fragment = new GameView(6, 0.66F, 0.41F, 0.18F, 0.18F, 0, 0, 0, 0, 1, R.drawable.q10_fragment, 0, 0, 0, false, fragmentEvents, 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42528, null);

        ArrayMap<Integer, GameViewTarget> events = new ArrayMap<>();
        // Keyed 6 to point at the fragment view; a target built with kind 1 and otherwise empty
        // arguments is the pattern most levels here use for their plain target.
        events.put(6, new GameViewTarget(1, 0.0F, 0.0F, null, null, null, 0L, 0, false, null, 0, false, null, 8190, null));
        // The view list order is the order the bean receives; it does not have to follow the first
        // constructor arguments.
        return new GameConfigBean("10", R.string.subject_10, R.string.tip_10, CollectionsKt.arrayListOf(new GameView[]{bg, bg1, bg2, bg3, bg4, bg5, fragment}), events);
    }

    /**
     * Level 11 shows three pictures and one drawable-less view, bg3, placed over the second
     * picture. It defines two level events keyed 3 and 4. Only key 3 matches a view in this level,
     * bg3.
     */
    public static final GameConfigBean createLevel11Config() {
        ArrayMap bgEvents = new ArrayMap<>();
        bgEvents.put(1, null);
        GameView bg = new GameView(0, 0.0F, 0.15F, 0.4F, 0.25F, 0, 0, 0, 0, 1, R.drawable.q11_trumpet, 0, 0, 0, false, bgEvents, 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42528, null);

        ArrayMap bg1Events = new ArrayMap<>();
        bg1Events.put(1, null);
        GameView bg1 = new GameView(1, 0.23F, 0.38F, 0.5F, 0.32F, 0, 0, 0, 0, 1, R.drawable.q11_sleep, 0, 0, 1, false, bg1Events, 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42528, null);

        ArrayMap bg2Events = new ArrayMap<>();
        bg2Events.put(1, null);
        GameView bg2 = new GameView(2, 0.65F, 0.7F, 0.28F, 0.17F, 0, 0, 0, 0, 1, R.drawable.q11_fly, 0, 0, 1, false, bg2Events, 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42528, null);

        ArrayMap bg3Events = new ArrayMap<>();
        // bg3's own key 8 entry wraps a kind-8 target with an empty GameEvent list into a
        // single-element list via toSingleList, unlike the other views, which map their keys to
        // null.
        bg3Events.put(8, new GameViewTarget(8, 0.0F, 0.0F, null, null, null, 0L, 0, false, CollectionsKt.arrayListOf(new GameEvent[]{}), 0, false, null, 7678, null).toSingleList());
        // The eleventh argument is 0, so this view has no drawable. Its box, x 0.23–0.38 and y
        // 0.52–0.62, falls inside bg1's box at x 0.23–0.73 and y 0.38–0.70.
        GameView bg3 = new GameView(3, 0.23F, 0.52F, 0.15F, 0.1F, 0, 0, 0, 0, 1, 0, 0, 0, 3, false, bg3Events, 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -41504, null);

        ArrayMap<Integer, GameViewTarget> events = new ArrayMap<>();
        // Kind-8 level target for bg3; kind 8 here lines up with the key 8 entry in bg3's own
        // event map.
        events.put(3, new GameViewTarget(8, 0.0F, 0.0F, null, null, null, 0L, 0, false, null, 0, false, null, 8190, null));
        events.put(4, new GameViewTarget(1, 0.0F, 0.0F, null, null, null, 0L, 0, false, null, 0, false, null, 8190, null));
        return new GameConfigBean("11", R.string.subject_11, R.string.tip_11, CollectionsKt.arrayListOf(new GameView[]{bg, bg1, bg2, bg3}), events);
    }


    /**
     * Level 12 has a large river picture and a car picture laid over it. Its level events are
     * keyed 0, which matches carBg, and 2, which matches no view in this level.
     */
    public static final GameConfigBean createLevel12Config() {
        ArrayMap carBgEvents = new ArrayMap<>();
        carBgEvents.put(1, null);
        carBgEvents.put(5, null);
        GameView carBg = new GameView(0, 0.42F, 0.1F, 0.57F, 0.7F, 0, 0, 0, 0, 1, R.drawable.q12_river, 0, 0, 0, false, carBgEvents, 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42528, null);


        ArrayMap carEvents = new ArrayMap<>();
        carEvents.put(1, null);
        GameView car = new GameView(1, 0.43F, 0.48F, 0.3F, 0.2F, 0, 0, 0, 0, 1, R.drawable.q12_car, 0, 0, 1, false, carEvents, 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42528, null);

        ArrayMap<Integer, GameViewTarget> events = new ArrayMap<>();
        // A kind-5 target with two Kotlin closed float ranges, [0.0, 0.05] and [0.0, 1.0], built
        // with RangesKt.rangeTo; the other arguments are left empty.
        events.put(0, new GameViewTarget(5, 0.0F, 0.0F, RangesKt.rangeTo(0.0F, 0.05F), RangesKt.rangeTo(0.0F, 1.0F), null, 0L, 0, false, null, 0, false, null, 8166, null));
        events.put(2, new GameViewTarget(1, 0.0F, 0.0F, null, null, null, 0L, 0, false, null, 0, false, null, 8190, null));
        return new GameConfigBean("12", R.string.subject_12, R.string.tip_12, CollectionsKt.arrayListOf(new GameView[]{carBg, car}), events);
    }

    /**
     * Level 13 shows two q13_ch and two q13_fox images in a 2×2 layout, four text labels and a
     * wide bottom panel. Only the fox view and the panel have non-empty event maps. The single
     * level event, keyed 4, points at the panel and carries the string "13".
     */
    public static final GameConfigBean createLevel13Config() {
        ArrayMap foxEvents = new ArrayMap<>();
        foxEvents.put(1, null);
        GameView fox = new GameView(0, 0.1F, 0.1F, 0.3F, 0.2F, 0, 0, 0, 0, 1, R.drawable.q13_ch, 0, 0, 0, false, foxEvents, 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42560, null);

        // f2 and the views after it pass a fresh empty ArrayMap, which gives them no entries,
        // unlike fox's map with key 1.
        GameView f2 = new GameView(1, 0.1F, 0.38F, 0.3F, 0.2F, 0, 0, 0, 0, 1, R.drawable.q13_ch, 0, 0, 0, false, new ArrayMap<>(), 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42560, null);

        GameView f3 = new GameView(2, 0.46F, 0.1F, 0.3F, 0.2F, 0, 0, 0, 0, 1, R.drawable.q13_fox, 0, 0, 0, false, new ArrayMap<>(), 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42560, null);

        // f4 reuses f3's drawable and size but sits lower at y 0.38, passes 180 where the other
        // views pass 0, and ends with a different final flag value.
        GameView f4 = new GameView(3, 0.46F, 0.38F, 0.3F, 0.2F, 0, 0, 0, 0, 1, R.drawable.q13_fox, 0, 0, 0, false, new ArrayMap<>(), 180, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -108096, null);


        // Text labels use 2 in the tenth slot and a string resource in the twelfth; a and b sit in
        // the left column (x 0.38), c and d in the right (x 0.73), at y 0.15 and 0.44.
        GameView a = new GameView(5, 0.38F, 0.15F, 0.1F, 0.1F, 0, 0, 0, 0, 2, 0, R.string.q13_1, 0, 1, false, new ArrayMap<>(), 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -43584, null);

        GameView b = new GameView(6, 0.38F, 0.44F, 0.1F, 0.1F, 0, 0, 0, 0, 2, 0, R.string.q13_3, 0, 1, false, new ArrayMap<>(), 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -43584, null);


        GameView c = new GameView(7, 0.73F, 0.15F, 0.1F, 0.1F, 0, 0, 0, 0, 2, 0, R.string.q13_2, 0, 1, false, new ArrayMap<>(), 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -43584, null);

        GameView d = new GameView(8, 0.73F, 0.44F, 0.1F, 0.1F, 0, 0, 0, 0, 2, 0, R.string.q13_4, 0, 1, false, new ArrayMap<>(), 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -43584, null);


        ArrayMap textBgEvents = new ArrayMap<>();
        textBgEvents.put(6, null);
        // The panel starts at y 0.58 with full width 1.0, carries only event key 6 in its own map,
        // and passes 6 where most views pass 0 after the 0.0F text-size-like slot.
        GameView textBg = new GameView(4, 0.0F, 0.58F, 1.0F, 0.5F, 0, 0, 0, 0, 0, 0, 0, 0, 1, false, textBgEvents, 0, 0.0F, 6, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -303680, null);

        ArrayMap<Integer, GameViewTarget> events = new ArrayMap<>();
        // Kind-6 target keyed to the panel (first argument 4) holding the string "13"; the same
        // kind-6-with-string shape appears in levels 9, 15, 19 and 22 with other strings.
        events.put(4, new GameViewTarget(6, 0.0F, 0.0F, null, null, "13", 0L, 0, false, null, 0, false, null, 8158, null));
        return new GameConfigBean("13", R.string.subject_13, R.string.tip_13, CollectionsKt.arrayListOf(new GameView[]{fox, f2, f3, f4, a, b, c, d, textBg}), events);

    }

    /**
     * Level 14 stacks four plank images in a column at x 0.43, each with a text view on the same
     * spot, plus a hand image. The only level event is keyed 7, which matches cText, the third
     * plank's label.
     */
    public static final GameConfigBean createLevel14Config() {
        ArrayMap handEvents = new ArrayMap<>();
        handEvents.put(1, null);
        // The hand passes -36 in the slot after its event map, where f4 in level 13 passes 180 and
        // most views pass 0.
        GameView hand = new GameView(0, 0.15F, 0.47F, 0.3F, 0.3F, 0, 0, 0, 0, 1, R.drawable.q14_hand, 0, 0, 0, false, handEvents, -36, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -108064, null);


        ArrayMap aEvents = new ArrayMap<>();
        aEvents.put(1, null);
        GameView a = new GameView(1, 0.43F, 0.22F, 0.4F, 0.15F, 0, 0, 0, 0, 1, R.drawable.q14_plank, 0, 0, 0, false, aEvents, 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42528, null);

        ArrayMap aTextEvents = new ArrayMap<>();
        aTextEvents.put(1, null);
        // Each label shares its plank's x and y but is 0.14 tall instead of 0.15, and passes 7.0F
        // in the float slot where picture views pass 0.0F.
        GameView aText = new GameView(5, 0.43F, 0.22F, 0.4F, 0.14F, 0, 0, 0, 0, 2, 0, R.string.q14_1, 0, 1, false, aTextEvents, 0, 7.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -174624, null);


        ArrayMap bEvents = new ArrayMap<>();
        bEvents.put(1, null);
        // Planks step down by 0.15 in y (0.22, 0.37, 0.52, 0.67), equal to their height, so
        // consecutive planks touch without overlapping.
        GameView b = new GameView(2, 0.43F, 0.37F, 0.4F, 0.15F, 0, 0, 0, 0, 1, R.drawable.q14_plank, 0, 0, 0, false, bEvents, 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42528, null);

        ArrayMap bTextEvents = new ArrayMap<>();
        bTextEvents.put(1, null);
        GameView bText = new GameView(6, 0.43F, 0.37F, 0.4F, 0.14F, 0, 0, 0, 0, 2, 0, R.string.q14_2, 0, 1, false, bTextEvents, 0, 7.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -174624, null);

        ArrayMap cEvents = new ArrayMap<>();
        cEvents.put(1, null);
        GameView c = new GameView(3, 0.43F, 0.52F, 0.4F, 0.15F, 0, 0, 0, 0, 1, R.drawable.q14_plank, 0, 0, 0, false, cEvents, 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42528, null);

        ArrayMap cTextEvents = new ArrayMap<>();
        cTextEvents.put(1, null);
        GameView cText = new GameView(7, 0.43F, 0.52F, 0.4F, 0.14F, 0, 0, 0, 0, 2, 0, R.string.q14_3, 0, 1, false, cTextEvents, 0, 7.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -174624, null);

        ArrayMap dEvents = new ArrayMap<>();
        dEvents.put(1, null);
        GameView d = new GameView(4, 0.43F, 0.67F, 0.4F, 0.15F, 0, 0, 0, 0, 1, R.drawable.q14_plank, 0, 0, 0, false, dEvents, 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42528, null);

        ArrayMap dTextEvents = new ArrayMap<>();
        dTextEvents.put(1, null);
        GameView dText = new GameView(8, 0.43F, 0.67F, 0.4F, 0.14F, 0, 0, 0, 0, 2, 0, R.string.q14_4, 0, 1, false, dTextEvents, 0, 7.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -174624, null);

        ArrayMap<Integer, GameViewTarget> events = new ArrayMap<>();
        // Key 7 selects cText; moving the target to another label means changing only this key, as
        // long as it matches that label's first argument.
        events.put(7, new GameViewTarget(1, 0.0F, 0.0F, null, null, null, 0L, 0, false, null, 0, false, null, 8190, null));
        return new GameConfigBean("14", R.string.subject_14, R.string.tip_14, CollectionsKt.arrayListOf(new GameView[]{hand, a, aText, b, bText, c, cText, d, dText}), events);

    }

    /**
     * Level 15 has one picture and a bottom panel; the level event keyed 1 points at the panel and
     * holds the string "0".
     */
    public static final GameConfigBean createLevel15Config() {
        ArrayMap phoneEvents = new ArrayMap<>();
        phoneEvents.put(1, null);
        GameView phone = new GameView(0, 0.2F, 0.12F, 0.6F, 0.4F, 0, 0, 0, 0, 1, R.drawable.q15, 0, 0, 0, false, phoneEvents, 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42528, null);

        ArrayMap btnCodeEvents = new ArrayMap<>();
        btnCodeEvents.put(6, null);
        // Same panel layout as in level 13, but passing 2 instead of 6 in the slot after the 0.0F
        // float, and ending with a different final flag value.
        GameView btnCode = new GameView(1, 0.0F, 0.58F, 1.0F, 0.5F, 0, 0, 0, 0, 0, 0, 0, 0, 1, false, btnCodeEvents, 0, 0.0F, 2, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -303648, null);

        ArrayMap<Integer, GameViewTarget> events = new ArrayMap<>();
        events.put(1, new GameViewTarget(6, 0.0F, 0.0F, null, null, "0", 0L, 0, false, null, 0, false, null, 8158, null));
        return new GameConfigBean("15", R.string.subject_15, R.string.tip_15, CollectionsKt.arrayListOf(new GameView[]{phone, btnCode}), events);
    }

    /**
     * Level 16 places a title text, a small answer text and a central picture. The title's y and
     * the answer's x and y depend on the UI language. Its subject resource is q16_none, and the
     * visible title string subject_16 is carried by the bg view instead.
     */
    public static final GameConfigBean createLevel16Config() {
        // getLocaleOffset is evaluated here for the title's y and again a few lines below for the
        // answer's y; both calls read the same locale, so they return the same value.
        GameView bg = new GameView(0, 0.07F, getLocaleOffset(), 1.0F, 0.07F, 0, 0, 0, 0, 2, 0, R.string.subject_16, 16, 0, false, new ArrayMap<>(), 0, 5.5F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -178720, null);

        // horizontal position of the answer text depends on the UI language
        Context context = AppUtils.getApp(null);
        // Android 24 and later expose a locale list, and index 0 is the primary locale; older
        // releases only have the single Configuration.locale field.
        Locale locale;
        if (Build.VERSION.SDK_INT >= 24) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        // Builds a "language-country" string such as "en-US" and passes it through
        // DeviceBean.Companion.formatLang before matching.
        String language = DeviceBean.Companion.formatLang(locale.getLanguage() + "-" + locale.getCountry());
        // The hash code selects one of three branches, and the equality test inside each branch
        // then decides between that branch's offset and 0.0F. Any hash outside the listed values
        // yields 0.0F.
        int hashCode = language.hashCode();
        float answerX;
        if (hashCode == 3241) {
            answerX = language.equals("") ? 0.6F : 0.0F;
        } else if (hashCode == 3383 || hashCode == 3428) {
            answerX = language.equals("") ? 0.06F : 0.0F;
        } else if (hashCode == 3886 || hashCode == 115813762) {
            answerX = language.equals("") ? 0.095F : 0.0F;
        } else {
            answerX = 0.0F;
        }

        float answerY = getLocaleOffset();
        ArrayMap answerEvents = new ArrayMap<>();
        answerEvents.put(1, null);
        answerEvents.put(5, null);
        // The answer text is 0.1 wide and 0.07 tall, with keys 1 and 5 in its own map; the level's
        // key 1 event below aims at this view.
        GameView answer = new GameView(1, answerX, answerY, 0.1F, 0.07F, 0, 0, 0, 0, 2, 0, R.string.q16_1, 0, 1, false, answerEvents, 0, 5.5F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -174624, null);

        ArrayMap pictureEvents = new ArrayMap<>();
        pictureEvents.put(1, null);
        GameView picture = new GameView(2, 0.15F, 0.15F, 0.7F, 0.7F, 0, 0, 0, 0, 1, R.drawable.q16, 0, 0, 0, false, pictureEvents, 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42528, null);

        ArrayMap<Integer, GameViewTarget> events = new ArrayMap<>();
        // Key 0 attaches the plain kind-1 target to the title text view.
        events.put(0, new GameViewTarget(1, 0.0F, 0.0F, null, null, null, 0L, 0, false, null, 0, false, null, 8190, null));
        // Key 1 attaches a kind-5 target to the answer with x and y ranges both [0.5, 0.7]; the
        // picture spans 0.15–0.85 on each axis, so both ranges lie inside it.
        events.put(1, new GameViewTarget(5, 0.0F, 0.0F, RangesKt.rangeTo(0.5F, 0.7F), RangesKt.rangeTo(0.5F, 0.7F), null, 0L, 0, false, null, 0, false, null, 8166, null));
        return new GameConfigBean("16", R.string.q16_none, R.string.tip_16, CollectionsKt.arrayListOf(new GameView[]{bg, answer, picture}), events);
    }

    // vertical offset of the title text for the current UI language
    public static final float getLocaleOffset() {
        Context context = AppUtils.getApp(null);
        Locale locale;
        if (Build.VERSION.SDK_INT >= 24) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        String language = DeviceBean.Companion.formatLang(locale.getLanguage() + "-" + locale.getCountry());
        int hashCode = language.hashCode();
        if (hashCode == 3241) {
            return language.equals("") ? -0.007F : 0.0F;
        } else if (hashCode == 3383 || hashCode == 3428) {
            return language.equals("") ? -0.005F : 0.0F;
        } else if (hashCode == 3886 || hashCode == 115813762) {
            return language.equals("") ? -0.007F : 0.0F;
        }
        return 0.0F;
    }

    /**
     * Level 17 shows an elephant picture, four 0.23-square item pictures in a row at y 0.6, a
     * drawable-less hole view and a small key prop. Each item carries a kind-5 event with an empty
     * GameEvent list, and the prop carries ranged kind-5 and kind-7 events. The level event keyed
     * 4 targets the prop.
     */
    public static final GameConfigBean createLevel17Config() {
        ArrayMap bgEvents = new ArrayMap<>();
        bgEvents.put(1, null);
        GameView bg = new GameView(0, 0.25F, 0.1F, 0.5F, 0.4F, 0, 0, 0, 0, 1, R.drawable.q17_ele, 0, 0, 0, false, bgEvents, 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42528, null);

        ArrayMap p1Events = new ArrayMap<>();
        p1Events.put(1, null);
        // Each item gets its own freshly built target wrapped by toSingleList, so the lists are
        // not shared between p1, p2, p3 and chooseTip.
        p1Events.put(5, new GameViewTarget(5, 0.0F, 0.0F, null, null, null, 0L, 0, false, CollectionsKt.arrayListOf(new GameEvent[]{}), 0, false, null, 7678, null).toSingleList());
        GameView p1 = new GameView(1, 0.1F, 0.6F, 0.23F, 0.23F, 0, 0, 0, 0, 1, R.drawable.q17_hammer, 0, 0, 0, false, p1Events, 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -34336, null);

        ArrayMap p2Events = new ArrayMap<>();
        p2Events.put(1, null);
        p2Events.put(5, new GameViewTarget(5, 0.0F, 0.0F, null, null, null, 0L, 0, false, CollectionsKt.arrayListOf(new GameEvent[]{}), 0, false, null, 7678, null).toSingleList());
        GameView p2 = new GameView(2, 0.32F, 0.6F, 0.23F, 0.23F, 0, 0, 0, 0, 1, R.drawable.q17_glove, 0, 0, 0, false, p2Events, 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -34336, null);

        ArrayMap p3Events = new ArrayMap<>();
        p3Events.put(1, null);
        p3Events.put(5, new GameViewTarget(5, 0.0F, 0.0F, null, null, null, 0L, 0, false, CollectionsKt.arrayListOf(new GameEvent[]{}), 0, false, null, 7678, null).toSingleList());
        GameView p3 = new GameView(3, 0.54F, 0.6F, 0.23F, 0.23F, 0, 0, 0, 0, 1, R.drawable.q17_scissor, 0, 0, 0, false, p3Events, 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -34336, null);


        // The hole has no drawable and no events. It spans x 0.4–0.6 and y 0.3–0.43, close to the
        // ranges the prop's events use.
        GameView hole = new GameView(6, 0.4F, 0.3F, 0.2F, 0.13F, 0, 0, 0, 0, 1, 0, 0, 0, 0, false, new ArrayMap<>(), 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -33312, null);

        ArrayMap propEvents = new ArrayMap<>();
        // The prop's kind-5 entry uses x range [0.4, 0.6] and y range [0.3, 0.45], the same ranges
        // as the level event on key 4, so both must change together.
        propEvents.put(5, new GameViewTarget(5, 0.0F, 0.0F, RangesKt.rangeTo(0.4F, 0.6F), RangesKt.rangeTo(0.3F, 0.45F), null, 0L, 0, false, CollectionsKt.arrayListOf(new GameEvent[]{}), 0, false, null, 7654, null).toSingleList());
        propEvents.put(7, new GameViewTarget(7, 0.0F, 0.0F, null, null, null, 0L, 0, false, CollectionsKt.arrayListOf(new GameEvent[]{}), 0, false, null, 7678, null).toSingleList());
        GameView prop = new GameView(4, 0.81F, 0.68F, 0.1F, 0.1F, 0, 0, 0, 0, 1, R.drawable.q17_key, 0, 0, 0, false, propEvents, 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -50720, null);


        ArrayMap chooseTipEvents = new ArrayMap<>();
        chooseTipEvents.put(1, null);
        chooseTipEvents.put(5, new GameViewTarget(5, 0.0F, 0.0F, null, null, null, 0L, 0, false, CollectionsKt.arrayListOf(new GameEvent[]{}), 0, false, null, 7678, null).toSingleList());
        GameView chooseTip = new GameView(5, 0.76F, 0.6F, 0.23F, 0.23F, 0, 0, 0, 0, 1, R.drawable.q17_buk, 0, 0, 0, false, chooseTipEvents, 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -34336, null);

        ArrayMap<Integer, GameViewTarget> events = new ArrayMap<>();
        // Besides the ranges, this target passes the point (0.45, 0.35), which lies inside both
        // ranges: 0.4 ≤ 0.45 ≤ 0.6 and 0.3 ≤ 0.35 ≤ 0.45.
        events.put(4, new GameViewTarget(5, 0.45F, 0.35F, RangesKt.rangeTo(0.4F, 0.6F), RangesKt.rangeTo(0.3F, 0.45F), null, 0L, 0, false, null, 0, false, null, 8160, null));
        return new GameConfigBean("17", R.string.subject_17, R.string.tip_17, CollectionsKt.arrayListOf(new GameView[]{bg, p1, p2, p3, hole, prop, chooseTip}), events);
    }

    /**
     * Level 18 lays out four 0.35-square shape pictures in a 2×2 grid at x and y 0.1 and 0.55. The
     * third, bg3, differs from the rest, and the level event keyed 2 points at it.
     */
    public static final GameConfigBean createLevel18Config() {

        ArrayMap bg1Events = new ArrayMap<>();
        bg1Events.put(1, null);
        bg1Events.put(5, null);
        GameView bg1 = new GameView(0, 0.1F, 0.1F, 0.35F, 0.35F, 0, 0, 0, 0, 1, R.drawable.q18_trapezoid, 0, 0, 0, false, bg1Events, 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42528, null);

        ArrayMap bg2Events = new ArrayMap<>();
        bg2Events.put(1, null);
        bg2Events.put(5, null);
        GameView bg2 = new GameView(1, 0.55F, 0.1F, 0.35F, 0.35F, 0, 0, 0, 0, 1, R.drawable.q18_triangle, 0, 0, 0, false, bg2Events, 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42528, null);

        ArrayMap bg3Events = new ArrayMap<>();
        bg3Events.put(1, null);
        bg3Events.put(4, null);
        bg3Events.put(5, null);
        // bg3 alone adds key 4 to its map and passes true, 1.4F and 1 in the slots that the other
        // shapes leave as false, 0.0F and 0, with its own final flag value.
        GameView bg3 = new GameView(2, 0.1F, 0.55F, 0.35F, 0.35F, 0, 0, 0, 0, 1, R.drawable.q18_square, 0, 0, 0, false, bg3Events, 0, 0.0F, 0, false, true, 1.4F, 1, 0, 0, 0, 0, 0, 0, 0, false, false, -7382560, null);

        ArrayMap bg4Events = new ArrayMap<>();
        bg4Events.put(1, null);
        bg4Events.put(5, null);
        GameView bg4 = new GameView(3, 0.55F, 0.55F, 0.35F, 0.35F, 0, 0, 0, 0, 1, R.drawable.q18_quadrangle, 0, 0, 0, false, bg4Events, 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42528, null);


        ArrayMap<Integer, GameViewTarget> events = new ArrayMap<>();
        events.put(2, new GameViewTarget(1, 0.0F, 0.0F, null, null, null, 0L, 0, false, null, 0, false, null, 8190, null));
        return new GameConfigBean("18", R.string.subject_18, R.string.tip_18, CollectionsKt.arrayListOf(new GameView[]{bg1, bg2, bg3, bg4}), events);

    }

    /**
     * Level 19 has an ant picture, a second picture with a kind-4 self event and a bottom panel.
     * The level event keyed 2 targets the panel with the string "17".
     */
    public static final GameConfigBean createLevel19Config() {
        ArrayMap bg1Events = new ArrayMap<>();
        bg1Events.put(1, null);
        GameView bg1 = new GameView(0, 0.1F, 0.1F, 0.3F, 0.3F, 0, 0, 0, 0, 1, R.drawable.q19_ant, 0, 0, 0, false, bg1Events, 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42528, null);


        ArrayMap bg2Events = new ArrayMap<>();
        bg2Events.put(1, null);
        bg2Events.put(4, new GameViewTarget(4, 0.0F, 0.0F, null, null, null, 0L, 0, false, CollectionsKt.arrayListOf(new GameEvent[]{}), 0, false, null, 7678, null).toSingleList());
        // bg2 passes true and 2.6F in the same slots bg3 of level 18 uses for true and 1.4F, and
        // it wraps a kind-4 target with an empty event list under key 4.
        GameView bg2 = new GameView(1, 0.55F, 0.2F, 0.18F, 0.18F, 0, 0, 0, 0, 1, R.drawable.q19_without_ant, 0, 0, 1, false, bg2Events, 0, 0.0F, 0, false, true, 2.6F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -3188256, null);

        ArrayMap textBgEvents = new ArrayMap<>();
        textBgEvents.put(6, null);
        // Unlike the panels in levels 13, 15 and 22, this one has 3 in the tenth slot and 0 in the
        // fourteenth.
        GameView textBg = new GameView(2, 0.0F, 0.58F, 1.0F, 0.5F, 0, 0, 0, 0, 3, 0, 0, 0, 0, false, textBgEvents, 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -303648, null);

        ArrayMap<Integer, GameViewTarget> events = new ArrayMap<>();
        events.put(2, new GameViewTarget(6, 0.0F, 0.0F, null, null, "17", 0L, 0, false, null, 0, false, null, 8158, null));
        return new GameConfigBean("19", R.string.subject_19, R.string.tip_19, CollectionsKt.arrayListOf(new GameView[]{bg1, bg2, textBg}), events);
    }

    /**
     * Level 20 draws a framed scene of three birds, a cloud, a sun and three leaves over a
     * background covering 0.05–0.95 on both axes. The level events are a ranged kind-5 target
     * keyed 5, which matches the sun, and a kind-1 target keyed 9, which matches no view here.
     */
    public static final GameConfigBean createLevel20Config() {
        GameView frameBg = new GameView(0, 0.05F, 0.05F, 0.9F, 0.9F, 0, 0, 0, 0, 1, R.drawable.q20_bg, 0, 0, 0, false, new ArrayMap<>(), 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42528, null);

        ArrayMap bird1Events = new ArrayMap<>();
        bird1Events.put(1, null);
        GameView bird1 = new GameView(1, 0.45F, 0.15F, 0.05F, 0.05F, 0, 0, 0, 0, 1, R.drawable.q20_bird, 0, 0, 1, false, bird1Events, 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42528, null);

        ArrayMap bird2Events = new ArrayMap<>();
        bird2Events.put(1, null);
        GameView bird2 = new GameView(2, 0.22F, 0.25F, 0.05F, 0.05F, 0, 0, 0, 0, 1, R.drawable.q20_bird, 0, 0, 1, false, bird2Events, 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42528, null);

        ArrayMap cloudEvents = new ArrayMap<>();
        cloudEvents.put(1, null);
        // The cloud is numbered 4 but is listed before bird3, numbered 3, so list position and
        // first argument differ in this level.
        GameView cloud = new GameView(4, 0.5F, 0.12F, 0.2F, 0.2F, 0, 0, 0, 0, 1, R.drawable.q20_cloud, 0, 0, 1, false, cloudEvents, 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42528, null);

        ArrayMap bird3Events = new ArrayMap<>();
        bird3Events.put(1, null);
        GameView bird3 = new GameView(3, 0.6F, 0.32F, 0.05F, 0.05F, 0, 0, 0, 0, 1, R.drawable.q20_bird, 0, 0, 2, false, bird3Events, 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42528, null);


        ArrayMap sunEvents = new ArrayMap<>();
        // sunEvents inserts key 5 before key 1; ArrayMap orders entries by key hash, not by
        // insertion.
        sunEvents.put(5, null);
        sunEvents.put(1, null);
        GameView sun = new GameView(5, 0.8F, 0.15F, 0.1F, 0.1F, 0, 0, 0, 0, 1, R.drawable.q20_sun, 0, 0, 2, false, sunEvents, 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42528, null);

        ArrayMap leaf1Events = new ArrayMap<>();
        leaf1Events.put(1, null);
        GameView leaf1 = new GameView(6, 0.28F, 0.67F, 0.1F, 0.1F, 0, 0, 0, 0, 1, R.drawable.q20_leaf1, 0, 0, 2, false, leaf1Events, 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42528, null);

        ArrayMap leaf2Events = new ArrayMap<>();
        leaf2Events.put(1, null);
        GameView leaf2 = new GameView(7, 0.42F, 0.71F, 0.05F, 0.05F, 0, 0, 0, 0, 1, R.drawable.q20_leaf2, 0, 0, 2, false, leaf2Events, 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42528, null);

        ArrayMap leaf3Events = new ArrayMap<>();
        leaf3Events.put(1, null);
        GameView leaf3 = new GameView(8, 0.45F, 0.76F, 0.1F, 0.1F, 0, 0, 0, 0, 1, R.drawable.q20_leaf3, 0, 0, 2, false, leaf3Events, 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42528, null);

        ArrayMap<Integer, GameViewTarget> events = new ArrayMap<>();
        // The sun's target ranges, x [0.52, 0.65] and y [0.12, 0.25], fall inside the cloud's box
        // at x 0.5–0.7 and y 0.12–0.32.
        events.put(5, new GameViewTarget(5, 0.0F, 0.0F, RangesKt.rangeTo(0.52F, 0.65F), RangesKt.rangeTo(0.12F, 0.25F), null, 0L, 0, false, null, 0, false, null, 8166, null));
        events.put(9, new GameViewTarget(1, 0.0F, 0.0F, null, null, null, 0L, 0, false, null, 0, false, null, 8190, null));
        return new GameConfigBean("20", R.string.subject_20, R.string.tip_20, CollectionsKt.arrayListOf(new GameView[]{frameBg, bird1, bird2, cloud, bird3, sun, leaf1, leaf2, leaf3}), events);
    }

    /**
     * Level 21 layers a sun, a cloud, a tree and a small q21_ra picture with growing sizes. The
     * single kind-1 level event is keyed 0, matching the sun view bg1.
     */
    public static final GameConfigBean createLevel21Config() {

        ArrayMap bg1Events = new ArrayMap<>();
        bg1Events.put(1, null);
        GameView bg1 = new GameView(0, 0.15F, 0.12F, 0.15F, 0.15F, 0, 0, 0, 0, 1, R.drawable.q21_sun, 0, 0, 0, false, bg1Events, 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42560, null);

        ArrayMap bg2Events = new ArrayMap<>();
        bg2Events.put(1, null);
        GameView bg2 = new GameView(1, 0.2F, 0.18F, 0.25F, 0.25F, 0, 0, 0, 0, 1, R.drawable.q21_cloud, 0, 0, 0, false, bg2Events, 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42560, null);

        ArrayMap bg3Events = new ArrayMap<>();
        bg3Events.put(1, null);
        GameView bg3 = new GameView(2, 0.3F, 0.35F, 0.5F, 0.5F, 0, 0, 0, 0, 1, R.drawable.q21_tree, 0, 0, 0, false, bg3Events, 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42560, null);

        ArrayMap bg4Events = new ArrayMap<>();
        bg4Events.put(1, null);
        GameView bg4 = new GameView(3, 0.6F, 0.67F, 0.15F, 0.15F, 0, 0, 0, 0, 1, R.drawable.q21_ra, 0, 0, 1, false, bg4Events, 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42560, null);

        ArrayMap<Integer, GameViewTarget> events = new ArrayMap<>();
        events.put(0, new GameViewTarget(1, 0.0F, 0.0F, null, null, null, 0L, 0, false, null, 0, false, null, 8190, null));
        return new GameConfigBean("21", R.string.subject_21, R.string.tip_21, CollectionsKt.arrayListOf(new GameView[]{bg1, bg2, bg3, bg4}), events);
    }

    /**
     * Level 22 lays out egg, plus and equals pictures as two rows, adds a number picture, a quiz
     * picture and a bottom panel, and gives views no events except the panel. The level event
     * keyed 8 targets the panel with the string "4".
     */
    public static final GameConfigBean createLevel22Config() {

        GameView egg1 = new GameView(0, 0.3F, 0.2F, 0.15F, 0.15F, 0, 0, 0, 0, 1, R.drawable.q22_egg, 0, 0, 0, false, new ArrayMap<>(), 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42528, null);

        GameView equals1 = new GameView(1, 0.5F, 0.22F, 0.1F, 0.1F, 0, 0, 0, 0, 1, R.drawable.q22_eq, 0, 0, 1, false, new ArrayMap<>(), 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42528, null);

        // The number view is numbered 10, the highest in this level, while sitting third in the
        // list; event keys must use the first argument, not the list index.
        GameView number = new GameView(10, 0.65F, 0.22F, 0.1F, 0.1F, 0, 0, 0, 0, 1, R.drawable.q22_num, 0, 0, 1, false, new ArrayMap<>(), 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42528, null);


        GameView egg2 = new GameView(2, 0.05F, 0.4F, 0.15F, 0.15F, 0, 0, 0, 0, 1, R.drawable.q22_egg, 0, 0, 0, false, new ArrayMap<>(), 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42528, null);

        GameView plus1 = new GameView(3, 0.21F, 0.42F, 0.1F, 0.1F, 0, 0, 0, 0, 1, R.drawable.q22_add, 0, 0, 1, false, new ArrayMap<>(), 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42528, null);


        GameView egg3 = new GameView(4, 0.31F, 0.4F, 0.15F, 0.15F, 0, 0, 0, 0, 1, R.drawable.q22_egg, 0, 0, 0, false, new ArrayMap<>(), 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42528, null);

        GameView plus2 = new GameView(5, 0.46F, 0.42F, 0.1F, 0.1F, 0, 0, 0, 0, 1, R.drawable.q22_add, 0, 0, 1, false, new ArrayMap<>(), 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42528, null);


        GameView egg4 = new GameView(6, 0.57F, 0.4F, 0.15F, 0.15F, 0, 0, 0, 0, 1, R.drawable.q22_egg, 0, 0, 0, false, new ArrayMap<>(), 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42528, null);

        GameView equals2 = new GameView(7, 0.74F, 0.42F, 0.1F, 0.1F, 0, 0, 0, 0, 1, R.drawable.q22_eq, 0, 0, 1, false, new ArrayMap<>(), 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42528, null);

        ArrayMap textBgEvents = new ArrayMap<>();
        textBgEvents.put(6, null);
        GameView textBg = new GameView(8, 0.0F, 0.58F, 1.0F, 0.5F, 0, 0, 0, 0, 0, 0, 0, 0, 1, false, textBgEvents, 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -303648, null);

        GameView quiz = new GameView(9, 0.86F, 0.42F, 0.1F, 0.1F, 0, 0, 0, 0, 1, R.drawable.q22_quiz, 0, 0, 1, false, new ArrayMap<>(), 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42528, null);

        ArrayMap<Integer, GameViewTarget> events = new ArrayMap<>();
        events.put(8, new GameViewTarget(6, 0.0F, 0.0F, null, null, "4", 0L, 0, false, null, 0, false, null, 8158, null));
        // The list places quiz (9) before textBg (8), so the panel is the last entry.
        return new GameConfigBean("22", R.string.subject_22, R.string.tip_22, CollectionsKt.arrayListOf(new GameView[]{egg1, equals1, number, egg2, plus1, egg3, plus2, egg4, equals2, quiz, textBg}), events);
    }

    /**
     * Level 23 pairs a locale-shifted title text with a central picture. The kind-1 level event
     * keyed 0 targets the title, and, as in level 16, the subject resource is q16_none.
     */
    public static final GameConfigBean createLevel23Config() {
        ArrayMap textBgEvents = new ArrayMap<>();
        textBgEvents.put(1, null);
        // The width slot holds -2.0F here, whereas level 16's title uses 1.0F; the y comes from
        // getLocaleOffset, so the title moves with the UI language.
        GameView textBg = new GameView(0, 0.07F, getLocaleOffset(), -2.0F, 0.07F, 0, 0, 0, 0, 2, 0, R.string.subject_23, 16, 0, false, textBgEvents, 0, 5.5F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -178720, null);

        ArrayMap bgEvents = new ArrayMap<>();
        bgEvents.put(1, null);
        GameView bg = new GameView(1, 0.15F, 0.15F, 0.7F, 0.7F, 0, 0, 0, 0, 1, R.drawable.q23, 0, 0, 0, false, bgEvents, 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42528, null);

        ArrayMap<Integer, GameViewTarget> events = new ArrayMap<>();
        events.put(0, new GameViewTarget(1, 0.0F, 0.0F, null, null, null, 0L, 0, false, null, 0, false, null, 8190, null));
        return new GameConfigBean("23", R.string.q16_none, R.string.tip_23, CollectionsKt.arrayListOf(new GameView[]{textBg, bg}), events);
    }

    /**
     * Level 24 has two overlapping 0.3-square pictures. Both carry keys 5 and 1 mapped to null and
     * key 9 mapped to an empty GameViewTarget list. The two level events, keyed 0 and 1, each use
     * kind 14 with the drawable q24_6 in the eighth argument.
     */
    public static final GameConfigBean createLevel24Config() {

        ArrayMap bg2Events = new ArrayMap<>();
        bg2Events.put(5, null);
        bg2Events.put(1, null);
        // Key 9 holds an empty list rather than null, the only place in this file where a view's
        // event value is an empty target list.
        bg2Events.put(9, CollectionsKt.arrayListOf(new GameViewTarget[]{}));
        GameView bg2 = new GameView(1, 0.4F, 0.1F, 0.3F, 0.3F, 0, 0, 0, 0, 1, R.drawable.q24_2, 0, 0, 0, false, bg2Events, 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42528, null);

        ArrayMap bgEvents = new ArrayMap<>();
        bgEvents.put(5, null);
        bgEvents.put(1, null);
        bgEvents.put(9, CollectionsKt.arrayListOf(new GameViewTarget[]{}));
        GameView bg = new GameView(0, 0.2F, 0.4F, 0.3F, 0.3F, 0, 0, 0, 0, 1, R.drawable.q24_1, 0, 0, 1, false, bgEvents, 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42528, null);


        ArrayMap<Integer, GameViewTarget> events = new ArrayMap<>();
        // Both level events are identical except for their key, so each of the two pictures maps
        // to its own kind-14 target object.
        events.put(0, new GameViewTarget(14, 0.0F, 0.0F, null, null, null, 0L, R.drawable.q24_6, false, null, 0, false, null, 8062, null));
        events.put(1, new GameViewTarget(14, 0.0F, 0.0F, null, null, null, 0L, R.drawable.q24_6, false, null, 0, false, null, 8062, null));
        return new GameConfigBean("24", R.string.subject_24, R.string.tip_24, CollectionsKt.arrayListOf(new GameView[]{bg2, bg}), events);
    }


    /**
     * Level 25 has a tree with a kind-4 self event, a water picture and a sun. The kind-1 level
     * event is keyed 0, matching the tree.
     */
    public static final GameConfigBean createLevel25Config() {

        ArrayMap treeEvents = new ArrayMap<>();
        treeEvents.put(1, null);
        treeEvents.put(5, null);
        treeEvents.put(4, new GameViewTarget(4, 0.0F, 0.0F, null, null, null, 0L, 0, false, null, 0, false, null, 8190, null).toSingleList());
        // The tree passes true and 1.5F in the slots where levels 18 and 19 use true with 1.4F and
        // 2.6F.
        GameView tree = new GameView(0, 0.26F, 0.4F, 0.4F, 0.4F, 0, 0, 0, 0, 1, R.drawable.q25_tree, 0, 0, 0, false, treeEvents, 0, 0.0F, 0, false, true, 1.5F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -3188288, null);

        ArrayMap waterEvents = new ArrayMap<>();
        waterEvents.put(1, null);
        waterEvents.put(5, null);
        GameView water = new GameView(1, 0.59F, 0.6F, 0.15F, 0.15F, 0, 0, 0, 0, 1, R.drawable.q25_water, 0, 0, 1, false, waterEvents, 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42560, null);

        ArrayMap sunEvents = new ArrayMap<>();
        sunEvents.put(1, null);
        sunEvents.put(5, null);
        GameView sun = new GameView(2, 0.7F, 0.2F, 0.2F, 0.15F, 0, 0, 0, 0, 1, R.drawable.q25_sun, 0, 0, 0, false, sunEvents, 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42560, null);

        ArrayMap<Integer, GameViewTarget> events = new ArrayMap<>();
        events.put(0, new GameViewTarget(1, 0.0F, 0.0F, null, null, null, 0L, 0, false, null, 0, false, null, 8190, null));
        return new GameConfigBean("25", R.string.subject_25, R.string.tip_25, CollectionsKt.arrayListOf(new GameView[]{tree, water, sun}), events);
    }

    /**
     * Level 6 pairs a wide body image with a small line image that carries a ranged kind-5 event.
     * The level event keyed 1 targets the line image with the same ranges and a point inside them.
     */
    public static final GameConfigBean createLevel6Config() {
        // handClock is the only view in this file with 1 in the slot after the 0.0F float and the
        // following 0.
        GameView handClock = new GameView(0, 0.15F, 0.2F, 0.7F, 0.15F, 0, 0, 0, 0, 1, R.drawable.q6_body, 0, 0, 0, false, new ArrayMap<>(), 0, 0.0F, 0, false, false, 0.0F, 0, 1, 0, 0, 0, 0, 0, 0, false, false, -8431136, null);

        ArrayMap numBtnEvents = new ArrayMap<>();
        numBtnEvents.put(5, new GameViewTarget(5, 0.0F, 0.0F, RangesKt.rangeTo(0.7F, 0.85F), RangesKt.rangeTo(0.2F, 0.35F), null, 0L, 0, false, CollectionsKt.arrayListOf(new GameEvent[]{}), 0, false, null, 7654, null).toSingleList());
        GameView numBtn = new GameView(1, 0.1F, 0.3F, 0.1F, 0.1F, 0, 0, 0, 0, 1, R.drawable.q6_line, 0, 0, 1, false, numBtnEvents, 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42528, null);

        ArrayMap<Integer, GameViewTarget> events = new ArrayMap<>();
        // The point (0.775, 0.263) lies within x [0.7, 0.85] and y [0.2, 0.35]; 0.775 is the
        // midpoint of the x range, (0.7 + 0.85) / 2.
        events.put(1, new GameViewTarget(5, 0.775F, 0.263F, RangesKt.rangeTo(0.7F, 0.85F), RangesKt.rangeTo(0.2F, 0.35F), null, 0L, 0, false, null, 0, false, null, 8160, null));
        return new GameConfigBean("6", R.string.subject_6, R.string.tip_6, CollectionsKt.arrayListOf(new GameView[]{handClock, numBtn}), events);
    }

    /**
     * Level 7 shows a dog picture above four claw pictures spaced 0.2 apart in x at y 0.55, plus a
     * drawable-less view at (0.6, 0.4). The kind-1 level event keyed 5 targets that view.
     */
    public static final GameConfigBean createLevel7Config() {

        GameView dog = new GameView(0, 0.3F, 0.1F, 0.4F, 0.4F, 0, 0, 0, 0, 1, R.drawable.q7_dog, 0, 0, 0, false, new ArrayMap<>(), 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42528, null);


        ArrayMap p1Events = new ArrayMap<>();
        p1Events.put(1, null);
        GameView p1 = new GameView(1, 0.15F, 0.55F, 0.1F, 0.1F, 0, 0, 0, 0, 1, R.drawable.q7_claw1, 0, 0, 1, false, p1Events,
                0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42528, null);

        ArrayMap p2Events = new ArrayMap<>();
        p2Events.put(1, null);
        GameView p2 = new GameView(2, 0.35F, 0.55F, 0.1F, 0.1F, 0, 0, 0, 0, 1, R.drawable.q7_claw2, 0, 0, 1, false, p2Events,
                0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42528, null);

        ArrayMap p3Events = new ArrayMap<>();
        p3Events.put(1, null);
        GameView p3 = new GameView(3, 0.55F, 0.55F, 0.1F, 0.1F, 0, 0, 0, 0, 1, R.drawable.q7_claw3, 0, 0, 1, false, p3Events,
                0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42528, null);

        ArrayMap p4Events = new ArrayMap<>();
        p4Events.put(1, null);
        GameView p4 = new GameView(4, 0.75F, 0.55F, 0.1F, 0.1F, 0, 0, 0, 0, 1, R.drawable.q7_claw4, 0, 0, 1, false, p4Events,
                0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42528, null);

        ArrayMap dropEvents = new ArrayMap<>();
        dropEvents.put(1, null);
        // The drop view passes 0 for its drawable, so it has no picture of its own; it uses the
        // same final flag value as level 11's bg3, which has no drawable either.
        GameView drop = new GameView(5, 0.6F, 0.4F, 0.1F, 0.1F, 0, 0, 0, 0, 1, 0, 0, 0, 1, false, dropEvents,
                0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -41504, null);


        ArrayMap<Integer, GameViewTarget> events = new ArrayMap<>();
        events.put(5, new GameViewTarget(1, 0.0F, 0.0F, null, null, null, 0L, 0, false, null, 0, false, null, 8190, null));
        return new GameConfigBean("7", R.string.subject_7, R.string.tip_7, CollectionsKt.arrayListOf(new GameView[]{dog, p1, p2, p3, p4, drop}), events);
    }

    /**
     * Level 9 has a glove picture and a bottom text view with event key 6. The level event keyed 1
     * targets the text view with the string "8".
     */
    public static final GameConfigBean createLevel9Config() {
        GameView glove = new GameView(0, 0.2F, 0.05F, 0.6F, 0.6F, 0, 0, 0, 0, 1, R.drawable.q9_glove, 0, 0, 0, false, new ArrayMap<>(), 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -42528, null);

        ArrayMap textEvents = new ArrayMap<>();
        textEvents.put(6, null);
        // The width slot holds -1.0F here rather than a fraction.
        GameView text = new GameView(1, 0.0F, 0.65F, -1.0F, 0.4F, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, textEvents, 0, 0.0F, 0, false, false, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, -41504, null);


        ArrayMap<Integer, GameViewTarget> events = new ArrayMap<>();
        events.put(1, new GameViewTarget(6, 0.0F, 0.0F, null, null, "8", 0L, 0, false, null, 0, false, null, 8158, null));
        return new GameConfigBean("9", R.string.subject_9, R.string.tip_9, CollectionsKt.arrayListOf(new GameView[]{glove, text}), events);
    }

    public static void shareImage(Context context, String filePath) {

        if (filePath == null) {
            ToastHelper.INSTANCE.show("\u627e\u4e0d\u5230\u60a8\u8981\u5206\u4eab\u7684\u56fe\u7247\u6587\u4ef6");
            return;
        }

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        try {
            File file = new File(filePath);
            if (!file.exists()) {
                ToastHelper.INSTANCE.show("\u56fe\u7247\u4e0d\u5b58\u5728\uff0c\u8bf7\u68c0\u67e5\u540e\u91cd\u8bd5");
            } else {
                // FLAG_ACTIVITY_NEW_TASK lets the chooser start when context is not an Activity,
                // such as the application context.
                Intent intent = new Intent()
                        .setAction(Intent.ACTION_SEND)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
                        .setType("image/*");
                context.startActivity(Intent.createChooser(intent, ""));
            }
        } catch (Exception e) {
            ToastHelper.INSTANCE.show("");
        }
    }

    /**
     * Reads Settings.Secure.ANDROID_ID through the context's content resolver. TextUtils.isEmpty
     * treats both null and "" as empty, so callers always get a non-empty string, with
     * "UNABLE-TO-RETRIEVE" as the fallback.
     */
    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(androidId)) {
            androidId = "UNABLE-TO-RETRIEVE";
        }
        return androidId;
    }

    /**
     * Returns the default locale's language code, trimmed and lower-cased, for example "en". If
     * the lookup throws or gives an empty result it returns an empty string, so the result is
     * never null.
     */
    public static String getLanguageCode() {
        String result = null;
        try {
            result = Locale.getDefault().getLanguage();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(result)) {
            result = "";
        }

        return result.toString().trim().toLowerCase();
    }

    /**
     * Reports the default display's metrics as "width*height" in pixels, for example "1080*2340",
     * measured from the WindowManager obtained from the given context.
     */
    public static String getScreenSize(Context context) {
        android.util.DisplayMetrics dm = new android.util.DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        return screenWidth + "*" + screenHeight;
    }

    /**
     * Maps the active network to a code: -1 when there is none, when it is neither connecting nor
     * connected, or when it is neither Wi-Fi nor mobile; 1 for Wi-Fi; 3 for mobile with no default
     * or per-context proxy host; and 2 for mobile when either proxy host is set.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return -1;
        } else if (!networkInfo.getState().equals(NetworkInfo.State.CONNECTING) && !networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
            return -1;
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            // The result is 3 only when both proxy lookups return null; a host from either one
            // yields 2.
            return android.net.Proxy.getDefaultHost() == null && android.net.Proxy.getHost(context) == null ? 3 : 2;
        } else {
            return -1;
        }
    }

    /**
     * Prefers the SIM's ISO country, upper-cased, and falls back to the default locale's country,
     * then to "ZZ". Any Throwable from the telephony lookup is printed and treated like an empty
     * result.
     */
    public static String getCountryCode(Context context) {
        String countryCode = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getSimCountryIso is upper-cased right away, so "us" becomes "US"; a null telephony
            // manager skips to the locale fallback.
            if (telephonyManager != null) countryCode = telephonyManager.getSimCountryIso().toUpperCase();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(countryCode))
            countryCode = Locale.getDefault().getCountry().toUpperCase();
        if (TextUtils.isEmpty(countryCode)) countryCode = "ZZ";
        if (countryCode == null) countryCode = "error";
        return countryCode;
    }

    /**
     * Fetches the advertising ID and its limit-tracking flag by binding to the Google Play
     * services identifier service. It refuses the main thread, and it requires the Play Store
     * package to be installed. It throws instead of returning null whenever binding or the query
     * fails.
     */
    public static AdIdInfo getAdvertisingIdInfo(Context context) throws Exception {
        // Comparing the current Looper with the main Looper detects the UI thread; calling from
        // there fails at once with IllegalStateException.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot be called from the main thread");
        } else {
            try {
                PackageManager pm = context.getPackageManager();
                // getPackageInfo throws PackageManager.NameNotFoundException when the package is
                // absent; the catch rethrows it, so no bind is tried without it.
                pm.getPackageInfo("com.android.vending", 0);
            } catch (Exception e) {
                throw e;
            }
            // A new connection is created per call; takeBinder below gets the service binder from
            // it once bindService has succeeded.
            AdIdServiceConnection connection = new AdIdServiceConnection(null);
            Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
            intent.setPackage("com.google.android.gms");
            try {
                // BIND_AUTO_CREATE starts the service if needed; a false return means no binding
                // took place, so the method throws IOException and does not unbind.
                if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                    try {
                        AdvertisingInterface adInterface = new AdvertisingInterface(connection.takeBinder());
                        return new AdIdInfo(adInterface.getId(), adInterface.isLimitAdTrackingEnabled(true));
                    } catch (Exception exception) {
                        throw exception;
                    } finally {
                        // Runs after a successful bind whether the query returned or threw, so the
                        // service connection is released on both paths.
                        context.unbindService(connection);
                    }
                } else {
                    throw new IOException("Google Play connection failed");
                }
            } catch (Exception exception) {
                throw exception;
            }

        }
    }
}
