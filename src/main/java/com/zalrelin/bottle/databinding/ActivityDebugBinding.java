/*
 * Holds the debug screen's buttons, text inputs, radio group, spinners and status TextViews. The
 * constructor stores the views under field names that often differ from its parameter names.
 * Callers must therefore follow the parameter list, not the field names, for argument order. Most
 * arguments share the TextView type, so the compiler catches few ordering mistakes.
 */
package com.zalrelin.bottle.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Debug screen views, named as DebugActivity and its listeners read them.
 */
public abstract class ActivityDebugBinding extends ViewDataBinding {

    /**
     * Holds the button passed as btnAddSku. The next five buttons come from btnModifyCampaign,
     * btnOpenSubPage, btnQuerySku, btnSetSku and debugLog, in that order.
     */
    @NonNull
    public final Button btnSkuPurchase;

    @NonNull
    public final Button btnSaveCampaign;

    @NonNull
    public final Button btnOpenSub;

    @NonNull
    public final Button btnSkuQuery;

    @NonNull
    public final Button btnSkuConsume;

    @NonNull
    public final Button btnStat;

    /**
     * The five EditText fields keep the same names as their parameters.
     */
    @NonNull
    public final EditText etAlpha;

    @NonNull
    public final EditText etModifyCampaign;

    @NonNull
    public final EditText etQueryDays;

    @NonNull
    public final EditText etQuerySku;

    @NonNull
    public final EditText etSkuPrice;

    /**
     * Holds the group passed as rgSkuFree.
     */
    @NonNull
    public final RadioGroup rgFree;

    /**
     * The four spinners keep their parameter names unchanged.
     */
    @NonNull
    public final Spinner spSkuPeriod;

    @NonNull
    public final Spinner spSubEntrance;

    @NonNull
    public final Spinner spSubLang;

    @NonNull
    public final Spinner spSubStyle;

    /**
     * tvHasAb comes from tvAbCache. tvAb comes from tvAbSubStyle and tvFirstAb from
     * tvAbRateSwitch, so these fields do not follow the parameter order.
     */
    @NonNull
    public final TextView tvHasAb;

    @NonNull
    public final TextView tvAb;

    @NonNull
    public final TextView tvFirstAb;

    @NonNull
    public final TextView tvAbUrl;

    /**
     * Comes from tvAndroid. The next field, tvVersion, comes from tvAppInfo.
     */
    @NonNull
    public final TextView tvAndroidId;

    @NonNull
    public final TextView tvVersion;

    /**
     * The four tvChannel fields come from tvBuyCampaign, tvBuyCheck, tvBuyType and tvBuyUser, in
     * that order.
     */
    @NonNull
    public final TextView tvChannel;

    @NonNull
    public final TextView tvChannelEnabled;

    @NonNull
    public final TextView tvChannelType;

    @NonNull
    public final TextView tvChannelValid;

    /**
     * Typed Button, because the tvClearPay parameter it comes from is declared as a Button despite
     * its prefix.
     */
    @NonNull
    public final Button btnReset;

    /**
     * tvPayCore, tvCoreSubscribed, tvCoreReady and tvCoreSkuLoaded come from tvGp,
     * tvGpCheckPurchase, tvGpConnect and tvGpSkuQuery.
     */
    @NonNull
    public final TextView tvPayCore;

    @NonNull
    public final TextView tvCoreSubscribed;

    @NonNull
    public final TextView tvCoreReady;

    @NonNull
    public final TextView tvCoreSkuLoaded;

    /**
     * Comes from tvInstall.
     */
    @NonNull
    public final TextView tvInstallTime;

    @NonNull
    public final TextView tvNewUser;

    /**
     * tvRecords is the view passed as tvPayRecord. tvPayStatus is the one passed as tvPremiumUser.
     */
    @NonNull
    public final TextView tvRecords;

    @NonNull
    public final TextView tvPayStatus;

    @NonNull
    public final TextView tvQueryAccount;

    @NonNull
    public final TextView tvQuerySku;

    /**
     * Comes from tvGpSkuCache, not from the tvSku parameter.
     */
    @NonNull
    public final TextView tvSkus;

    @NonNull
    public final TextView tvSkuAdded;

    /**
     * Arguments are positional and most share the TextView type. A caller that shifts one TextView
     * still compiles but binds each later TextView field to the wrong view. Check every call
     * against this parameter order whenever the layout changes.
     */
    public ActivityDebugBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnAddSku
        , Button btnModifyCampaign
        , Button btnOpenSubPage
        , Button btnQuerySku
        , Button btnSetSku
        , Button debugLog
        , EditText etAlpha
        , EditText etModifyCampaign
        , EditText etQueryDays
        , EditText etQuerySku
        , EditText etSkuPrice
        , RadioButton freeSelect
        , RadioButton freeUnselect
        , RadioGroup rgSkuFree
        , Spinner spSkuPeriod
        , Spinner spSubEntrance
        , Spinner spSubLang
        , Spinner spSubStyle
        , TextView tvAbCache
        , TextView tvAbRateSwitch
        , TextView tvAbSubStyle
        , TextView tvAbTitle
        , TextView tvAbUrl
        , TextView tvAndroid
        , TextView tvAppInfo
        , TextView tvBuyCampaign
        , TextView tvBuyCheck
        , TextView tvBuyType
        , TextView tvBuyUser
        , TextView tvTeldevex
        , Button tvClearPay
        , TextView tvGp
        , TextView tvGpCheckPurchase
        , TextView tvGpConnect
        , TextView tvGpSkuCache
        , TextView tvGpSkuQuery
        , TextView tvInstall
        , TextView tvModifyCampaign
        , TextView tvNewUser
        , TextView tvOther
        , TextView tvPageAlpha
        , TextView tvPageHint
        , TextView tvPageT1
        , TextView tvPageT2
        , TextView tvPageT3
        , TextView tvPayRecord
        , TextView tvPremiumUser
        , TextView tvQueryAccount
        , TextView tvQuerySku
        , TextView tvSku
        , TextView tvSkuAdded
        , TextView tvSkuFree
        , TextView tvSkuHint
        , TextView tvSkuPeriod
        , TextView tvSkuPrice
        , TextView tvSub
        , TextView tvSubPage
        , TextView tvTitleId
    ) {
        // The three leading arguments go to ViewDataBinding. The view parameters are then copied
        // into the final fields below.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSkuPurchase = btnAddSku;
        this.btnSaveCampaign = btnModifyCampaign;
        this.btnOpenSub = btnOpenSubPage;
        this.btnSkuQuery = btnQuerySku;
        this.btnSkuConsume = btnSetSku;
        this.btnStat = debugLog;
        this.etAlpha = etAlpha;
        this.etModifyCampaign = etModifyCampaign;
        this.etQueryDays = etQueryDays;
        this.etQuerySku = etQuerySku;
        this.etSkuPrice = etSkuPrice;
        this.rgFree = rgSkuFree;
        this.spSkuPeriod = spSkuPeriod;
        this.spSubEntrance = spSubEntrance;
        this.spSubLang = spSubLang;
        this.spSubStyle = spSubStyle;
        this.tvHasAb = tvAbCache;
        this.tvAb = tvAbSubStyle;
        this.tvFirstAb = tvAbRateSwitch;
        this.tvAbUrl = tvAbUrl;
        this.tvAndroidId = tvAndroid;
        this.tvVersion = tvAppInfo;
        this.tvChannel = tvBuyCampaign;
        this.tvChannelEnabled = tvBuyCheck;
        this.tvChannelType = tvBuyType;
        this.tvChannelValid = tvBuyUser;
        this.btnReset = tvClearPay;
        this.tvPayCore = tvGp;
        this.tvCoreSubscribed = tvGpCheckPurchase;
        this.tvCoreReady = tvGpConnect;
        this.tvCoreSkuLoaded = tvGpSkuQuery;
        this.tvInstallTime = tvInstall;
        this.tvNewUser = tvNewUser;
        this.tvRecords = tvPayRecord;
        this.tvPayStatus = tvPremiumUser;
        this.tvQueryAccount = tvQueryAccount;
        this.tvQuerySku = tvQuerySku;
        this.tvSkus = tvGpSkuCache;
        this.tvSkuAdded = tvSkuAdded;
    }
}
