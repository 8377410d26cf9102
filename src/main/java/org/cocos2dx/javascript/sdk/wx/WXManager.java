/*
 * Registers the app with the WeChat SDK under an app id chosen by AppActivity.CHANNEL_ID, and
 * shares a fixed webpage link to a chat session. Calls must go init, then regToWx, then share:
 * regToWx needs the activity from init, and share sends through the api object that regToWx
 * creates.
 */
package org.cocos2dx.javascript.sdk.wx;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.cocos2dx.javascript.AppActivity;

public class WXManager {
    private static WXManager _instance = null;
    public Activity _activity = null;
    private IWXAPI api;

    public static WXManager getInstance() {
        if (_instance == null) {
            _instance = new WXManager();
        }
        return _instance;
    }

    public void init(Activity activity) {
        this._activity = activity;
    }

    public void regToWx() {
        String APP_ID = "";
        // Channels 1 to 7 and 10 to 12 each map to their own id. The same id is used both to
        // create the api object and to register it.
        if (AppActivity.CHANNEL_ID == 1) {
            APP_ID = "WX_APP_ID_CHANNEL_1";
        } else if (AppActivity.CHANNEL_ID == 2) {
            APP_ID = "WX_APP_ID_CHANNEL_2";
        } else if (AppActivity.CHANNEL_ID == 3) {
            APP_ID = "WX_APP_ID_CHANNEL_3";
        } else if (AppActivity.CHANNEL_ID == 4) {
            APP_ID = "WX_APP_ID_CHANNEL_4";
        } else if (AppActivity.CHANNEL_ID == 5) {
            APP_ID = "WX_APP_ID_CHANNEL_5";
        } else if (AppActivity.CHANNEL_ID == 6) {
            APP_ID = "WX_APP_ID_CHANNEL_6";
        } else if (AppActivity.CHANNEL_ID == 7) {
            APP_ID = "WX_APP_ID_CHANNEL_7";
        } else if (AppActivity.CHANNEL_ID == 10) {
            APP_ID = "WX_APP_ID_CHANNEL_10";
        } else if (AppActivity.CHANNEL_ID == 11) {
            APP_ID = "WX_APP_ID_CHANNEL_11";
        } else if (AppActivity.CHANNEL_ID == 12) {
            APP_ID = "WX_APP_ID_CHANNEL_12";
        }

        api = WXAPIFactory.createWXAPI(_activity, APP_ID, true);
        api.registerApp(APP_ID);
    }

    public void share() {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://share.example/channel/page.html";
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "兄弟，来吧，干个伟大工程！";
        msg.description = "伟大工程？战斗机倒挡安装！二手航母回收！核潜艇喷漆！快来，能赚大钱！";
        msg.setThumbImage(null);

        // The thumbnail is fetched synchronously on the calling thread. Any failure, including
        // data that does not decode to an image, lands in the catch, and the message is then sent
        // without thumbData.
        try{
            URL thumurl = new URL("https://img.example/wx/thumb.png");
            InputStream thumbStream = thumurl.openStream();
            Bitmap bmp = BitmapFactory.decodeStream(thumbStream);
            thumbStream.close();
            // decodeStream returns null for data it cannot decode. Throwing here reuses the
            // IOException path instead of scaling a null bitmap.
            if (bmp == null) throw new IOException("thumbnail is no image");
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 120, 150, true);
            // Only the 120 by 150 scaled copy is needed, so the full-size original is freed right
            // away.
            bmp.recycle();
            msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
        }catch (IOException e){
            e.printStackTrace();
        }
        
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = msg;
        // WXSceneSession sends the message to a chat conversation rather than to the timeline or
        // favourites.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
