/*
 * Bound service that applies a store-supplied AOD layout in two stages and reports progress
 * through a client callback. applyStyle copies and unzips the layout into the store apply folder,
 * then sets the flag_copy_file_result secure setting to a pending value, watches it with
 * ResultObserver and arms a 60-second timeout before calling applyPersonalFiles. Whichever
 * finishes first, a reported flag or the timeout, sends the final code through the callback,
 * clears isApplying and unregisters the observer. The isApplying flag turns away overlapping
 * requests, and setDefaultStyle acts only when no apply is running and a store style is current.
 */
package com.oplus.aod.store;

import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.os.UserManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.oplus.aod.proxy.AodSettingsValueProxy;
import com.oplus.aod.util.AodFileUtils;
import com.oplus.aod.util.AodProviderClientCallUtils;
import com.oplus.aod.util.AodSettingUtils;
import com.oplus.aod.util.CommonUtils;
import com.oplus.aod.util.LogUtil;
import com.oplus.aod.util.SettingsUtils;

import data.AodData;
import app.evsatix.EvsaTixManager;
import app.settings.SettingsApi;

import java.io.File;

import org.json.JSONObject;

public class AodStoreService extends Service {
  private static final String TAG = "AodStoreService";
  /**
   * Replaced by each accepted applyStyle call and by setDefaultStyle when it proceeds, so results
   * go to the most recent such caller.
   */
  private AodStoreCallback callback;
  /**
   * Shared by both stages: the copy stage fills the folder and paths, and the SystemUI or timeout
   * stage overwrites mErrorCode before the final report.
   */
  private StoreDataManager.StoreCopyItemResult copyResult;
  private String dataUrl;
  /**
   * Set when applyStyle accepts a request and cleared on copy failure, on a SystemUI result or on
   * timeout.
   */
  private boolean isApplying = false;
  private ResultObserver resultObserver;
  private String thumbUrl;
  private ListenTimeoutHandler timeoutHandler;
  private String uuid;

  /**
   * Message 0 is the 60-second timeout armed in copyFileToSandbox and removed in
   * onSystemUiCopyDone.
   */
  private static class ListenTimeoutHandler extends Handler {
    AodStoreService service;

    ListenTimeoutHandler(AodStoreService service2, Looper looper) {
      super(looper);
      this.service = service2;
    }

    @Override
    public void handleMessage(Message message) {
      if (message.what == 0) {
        LogUtil.error("AodApk--", AodStoreService.TAG, "flag set timeout");
        AodStoreService aodStoreService = this.service;
        if (aodStoreService != null) {
          aodStoreService.onApplyTimeout();
        } else {
          LogUtil.error("AodApk--", AodStoreService.TAG, "onListenTimeout, mService is null");
        }
      }
    }
  }

  /**
   * Dispatches through timeoutHandler, so onChange runs on the same looper as the timeout message
   * and the two finishing paths never interleave.
   */
  private static class ResultObserver extends ContentObserver {
    AodStoreService service;

    public ResultObserver(AodStoreService service2, Handler handler) {
      super(handler);
      this.service = service2;
    }

    @Override
    public void onChange(boolean z) {
      super.onChange(z);
      AodStoreService aodStoreService = this.service;
      if (aodStoreService != null) {
        // With 0 as the default, a missing setting counts as a reported non-1 value: 0 is not 999,
        // so onSystemUiCopyDone(0) ends the apply with code 3.
        int i = SettingsApi.accessor.getSecureInt(aodStoreService.getContentResolver(), "flag_copy_file_result", 0);
        LogUtil.error("AodApk--", AodStoreService.TAG, "onResultChanged, flag:".concat(String.valueOf(i)));
        // 999 means SystemUI has not reported a result yet
        if (i != 999) {
          this.service.onSystemUiCopyDone(i);
        }
      } else {
        LogUtil.error("AodApk--", AodStoreService.TAG, "onResultChanged, mService is null");
      }
    }
  }

  private boolean isApplying() {
    return this.isApplying;
  }

  private void setApplying(boolean z) {
    this.isApplying = z;
  }

  /**
   * Example: a nonzero copy code such as 5 with last false is sent through onResult and returns
   * false, which stops copyFileToSandbox; a RemoteException from the callback is only logged and
   * does not change the return value.
   */
  private boolean checkCopyResult(StoreDataManager.StoreCopyItemResult storeCopyItemResult, boolean z) {
    LogUtil.normal("AodApk--", TAG, "check result, code:" + storeCopyItemResult.mErrorCode + ", last:" + z);
    boolean z2 = storeCopyItemResult.mErrorCode == 0;
    // Intermediate successes are not reported; failures and the final result are
    if (z2 && !z) {
      return true;
    }
    try {
      if (this.callback != null) {
        this.callback.onResult(storeCopyItemResult.mErrorCode);
      } else {
        LogUtil.error("AodApk--", TAG, "check result, call is null");
      }
      return z2;
    } catch (RemoteException e) {
      LogUtil.error("AodApk--", TAG, Log.getStackTraceString(e));
      return z2;
    }
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Falls back to the main looper when the current thread has none; both the timeout handler and
    // the observer use this looper.
    Looper myLooper = Looper.myLooper();
    if (myLooper == null) {
      myLooper = Looper.getMainLooper();
    }
    AodData.Companion.getInstance(this).init();
    this.timeoutHandler = new ListenTimeoutHandler(this, myLooper);
    this.resultObserver = new ResultObserver(this, this.timeoutHandler);
    this.copyResult = new StoreDataManager.StoreCopyItemResult();
  }

  private void onApplyTimeout() {
    // Code 4 is sent as the final result, and removing the observer means later flag changes are
    // ignored.
    this.copyResult.mErrorCode = 4;
    checkCopyResult(this.copyResult, true);
    setApplying(false);
    getContentResolver().unregisterContentObserver(this.resultObserver);
  }

  private void onSystemUiCopyDone(int i) {
    // Cancelling the pending timeout keeps onApplyTimeout from reporting a second result for this
    // apply.
    this.timeoutHandler.removeMessages(0);
    LogUtil.normal("AodApk--", TAG, "end systemui to copy file, flag:" + i);
    // Flag 1 is the only value that goes on: applyStoreItem then sets the final code from the
    // unzipped layout folder, the stored uuid and urls, and the file path; any other value becomes
    // code 3.
    if (i == 1) {
      StoreDataManager.StoreCopyItemResult storeCopyItemResult = this.copyResult;
      storeCopyItemResult.mErrorCode = StoreDataManager.applyStoreItem(this, storeCopyItemResult.mLayoutFolder, this.uuid, this.dataUrl, this.thumbUrl, this.copyResult.mFilePath);
    } else {
      this.copyResult.mErrorCode = 3;
    }
    LogUtil.normal("AodApk--", TAG, "end doAfterSystemUICopiedFiles");
    checkCopyResult(this.copyResult, true);
    // Only a zero final code resets AOD state, and that happens after the callback has been told
    // the result.
    if (this.copyResult.mErrorCode == 0) {
      resetAodState();
    }
    setApplying(false);
    getContentResolver().unregisterContentObserver(this.resultObserver);
  }

  private void resetAodState() {
    CommonUtils.setBroadCastSuccess(this);
    SettingsUtils.setAodStateSettings(this, 0);
    if (!AodSettingUtils.isFromSource()) {
      AodProviderClientCallUtils.setInspirationCurrentData(this, null);
    }
  }

  public void setCallback(AodStoreCallback aodStoreCallback) {
    this.callback = aodStoreCallback;
  }

  @Override
  public IBinder onBind(Intent intent) {
    // Only the system user gets a binder; other users, or a missing UserManager, get null.
    UserManager userManager = (UserManager) getSystemService("user");
    if (userManager == null || !userManager.isSystemUser()) {
      LogUtil.normal("AodApk--", TAG, "onBind return null");
      return null;
    }
    return new AodStoreBinder(this);
  }

  /**
   * Called from applyStyle on the thread that delivered the transaction, and the first log records
   * whether that is the main thread; uuid, dataUrl and thumbUrl are kept for onSystemUiCopyDone,
   * which runs later on the handler looper.
   */
  public void copyFileToSandbox(Uri uri, String str, String str2, String str3) {
    LogUtil.normal("AodApk--", TAG, "start copy file to aod sandbox, main:" + (Looper.myLooper() == Looper.getMainLooper()));
    String storeApplyFolder = AodFileUtils.getStoreApplyFolder(this);
    // Deletes what a previous apply left behind before the new layout is unzipped into the same
    // folder.
    if (storeApplyFolder != null) {
      AodFileUtils.deleteFolder(new File(storeApplyFolder));
    }
    this.uuid = str;
    this.dataUrl = str2;
    this.thumbUrl = str3;
    this.copyResult = StoreDataManager.copyAndUnzipLayout(this, uri, AodFileUtils.getStoreApplyFolder(this));
    LogUtil.normal("AodApk--", TAG, "end copy file to aod sandbox");
    // A failed copy has already been reported by checkCopyResult, and no observer or timeout
    // exists yet, so only the applying flag needs clearing.
    if (!checkCopyResult(this.copyResult, false)) {
      LogUtil.normal("AodApk--", TAG, "copyAndUnzipFile, error return");
      setApplying(false);
      return;
    }
    ContentResolver contentResolver = getContentResolver();
    // Reset the flag to the pending value before SystemUI is asked to copy
    SettingsApi.accessor.setSecureInt(contentResolver, "flag_copy_file_result", 999);
    LogUtil.normal("AodApk--", TAG, "start apply settings, reset flag and listener");
    // The observer is registered and the timeout armed before applyPersonalFiles runs, so a flag
    // written in response to it is seen.
    contentResolver.registerContentObserver(Settings.Secure.getUriFor("flag_copy_file_result"), true, this.resultObserver);
    this.timeoutHandler.sendEmptyMessageDelayed(0, 60000);
    LogUtil.normal("AodApk--", TAG, "start notify systemui to copy file");
    StoreDataManager.StoreCopyItemResult storeCopyItemResult = this.copyResult;
    // This overwrites mErrorCode, but onSystemUiCopyDone or onApplyTimeout sets it again before
    // the final report.
    storeCopyItemResult.mErrorCode = StoreDataManager.applyPersonalFiles(this, str, storeCopyItemResult.mZipFilePath);
    LogUtil.normal("AodApk--", TAG, "end notify systemui to copy file");
  }

  /**
   * Creates the personal item, then sends notify code 7 if a callback is set; a RemoteException is
   * only logged.
   */
  public void notifyApplied() {
    EvsaTixManager.INSTANCE.createPersonalItem(this);
    try {
      if (this.callback != null) {
        this.callback.onNotify(7);
      }
    } catch (RemoteException e) {
      LogUtil.error("AodApk--", TAG, Log.getStackTraceString(e));
    }
  }

  private static class AodStoreBinder extends AodStore.AodStoreStub {
    AodStoreService service;

    public AodStoreBinder(AodStoreService aodStoreService) {
      this.service = aodStoreService;
    }

    @Override
    public void applyStyle(Uri uri, Bundle bundle, AodStoreCallback aodStoreCallback) throws RemoteException {
      if (this.service == null) {
        LogUtil.error("AodApk--", AodStoreService.TAG, "receive apply, mService is null");
      } else if (bundle == null) {
        LogUtil.error("AodApk--", AodStoreService.TAG, "receive apply, mService is null");
      } else if (this.service.isApplying()) {
        if (aodStoreCallback != null) {
          LogUtil.normal("AodApk--", AodStoreService.TAG, "receive apply but is still applying,return");
          aodStoreCallback.onResult(6);
        }
      } else {
        // The busy flag is set before copying so a later request sees it, and the stored callback
        // receives every later report for this apply.
        this.service.setApplying(true);
        this.service.setCallback(aodStoreCallback);
        String string = bundle.getString("KEY_UUID");
        // Keys that are absent give null strings, which are stored as they are and later passed to
        // applyStoreItem.
        String string2 = bundle.getString("KEY_DADA_URL");
        String string3 = bundle.getString("KEY_THUMBURL");
        LogUtil.normal("AodApk--", AodStoreService.TAG, "receive apply, uri:" + uri + ", uuid:" + string + ", dataUri:" + string2 + ", thumbUrl:" + string3);
        this.service.copyFileToSandbox(uri, string, string2, string3);
      }
    }

    /**
     * True only when Setting_AodStyleInfo holds JSON whose type field is 1; an empty setting,
     * another type, a missing type (optInt gives 0) or unparsable JSON all give false.
     */
    public boolean isStoreStyleApplying(Context context) {
      try {
        String string = Settings.Secure.getString(context.getContentResolver(), "Setting_AodStyleInfo");
        if (TextUtils.isEmpty(string)) {
          return false;
        }
        int optInt = new JSONObject(string).optInt("type");
        LogUtil.error("AodApk--", AodStoreService.TAG, "isStoreStyleApplying type = " + optInt);
        if (optInt == 1) {
          return true;
        }
        return false;
      } catch (Exception e) {
        LogUtil.error("AodApk--", AodStoreService.TAG, "isStoreStyleApplying error: " + e.getMessage());
        return false;
      }
    }

    @Override
    public void setDefaultStyle(AodStoreCallback aodStoreCallback) throws RemoteException {
      LogUtil.normal("AodApk--", AodStoreService.TAG, "setDefaultAodStyle");
      if (this.service == null) {
        LogUtil.error("AodApk--", AodStoreService.TAG, "receive apply, mService is null");
      } else if (this.service.isApplying()) {
        LogUtil.normal("AodApk--", AodStoreService.TAG, "receive apply but is still applying,return");
        if (aodStoreCallback != null) {
          aodStoreCallback.onNotify(8);
        }
      } else {
        LogUtil.normal("AodApk--", AodStoreService.TAG, "setDefaultAodStyle go");
        // Only when a store style is current and the global theme clock is off is the callback
        // stored and notifyApplied called; otherwise the call returns without using the callback.
        if (isStoreStyleApplying(this.service) && !AodSettingsValueProxy.getIsGlobalThemeClock(this.service)) {
          this.service.setCallback(aodStoreCallback);
          this.service.notifyApplied();
        }
      }
    }
  }
}
