/*
 * Receives WeChat's callbacks. Each incoming intent, the first one or one delivered to a reused
 * instance, is handed to the SDK, which calls onReq or onResp. A successful auth response posts a
 * GET_WX_CODE EventMsg carrying the code on the default EventBus. Every response then closes the
 * screen.
 */
package com.draviren.poetry.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.draviren.poetry.Constants;
import com.draviren.poetry.eventmsg.EventMsg;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat calls back here. A successful auth answer posts its code as GET_WX_CODE for
 * LoginActivity, TaskActivity and TixianActivity; the screen then closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID, false);
        // handleIntent reads the callback extras and dispatches to onReq or onResp on this object.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest callback when the activity is
        // reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests started from WeChat are ignored, and the screen stays open in that case.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a successful SendAuth response is forwarded. Cancelled or denied auth and any other
        // response type only close the screen.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventMsg eventMsg = new EventMsg();
            eventMsg.setType(EventMsg.GET_WX_CODE);
            eventMsg.setCode(((SendAuth.Resp) resp).code);
            EventBus.getDefault().post(eventMsg);
        }
        // Runs for every response, so the screen never stays open after an answer.
        finish();
    }
}
