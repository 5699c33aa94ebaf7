/*
 * Sends signed JSON requests with OkHttp and hands the results back on the Android main thread.
 * init must run first: it stores the activity and a loading-dialog flag, and builds the static
 * client with 3000 ms timeouts, which every instance shares, so a later init replaces it for all
 * of them. createRequest serialises the parameters with Gson and adds a random nonce, a
 * millisecond timestamp, the stored user token and an HMAC-SHA256 signature from SHA256Utils over
 * those values. enqueuePost passes the raw response text, or an empty error string, to a
 * PostListener. loadUserInfo stores the user record or clears login data, and announces the
 * outcome over EventBus.
 */
package com.draviren.poetry.net;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.draviren.poetry.Constants;
import com.draviren.poetry.R;
import com.draviren.poetry.beans.BeanServerReturn;
import com.draviren.poetry.eventmsg.EventMsg;
import com.draviren.poetry.utils.SharedPreUtils;
import com.draviren.poetry.widgets.Loading;

import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class OkhttpSignUtils {
    /**
     * Static, so each call to init replaces it for every instance; until the first init it is
     * null, and newCall in enqueuePost or loadUserInfo throws NullPointerException.
     */
    private static OkHttpClient okHttpClient;
    /**
     * One Gson instance shared by all instances; its only use is turning the parameter map into
     * the JSON request body.
     */
    private static Gson gson=new Gson();
    /**
     * Activity used to build the loading dialog and to post callbacks; when it is null,
     * enqueuePost reports even a readable response as an error and loadUserInfo drops the
     * response.
     */
    private Activity mContext;
    /**
     * Stays null when init got no activity or the Loading constructor threw; every show and
     * dismiss call then gets skipped.
     */
    private Loading mLoading;
    /**
     * Set by init; dismissLoading checks this field, not the isLoading argument passed to
     * enqueuePost.
     */
    private boolean isLoading;
    private static final String USER_COOKIE = "Cookie";
    /**
     * Media type given to the JSON body built in createRequest.
     */
    private static final String MEDIA_TYPE="application/json;charset=utf-8";
    /**
     * get请求
     */
    private static final String METHOD_GET = "GET";

    /**
     * post请求
     */
    private static final String METHOD_POST = "POST";

    /**
     * put请求
     */
    private static final String METHOD_PUT = "PUT";


    /**
     * delete请求
     */
    private static final String METHOD_DELETE = "DELETE";
    /**
     * Must run before any request: stores the activity and flag, tries to create the loading
     * dialog, then rebuilds the shared client.
     */
    public void init(Activity ct, boolean isLoading){
        this.mContext=ct;
        this.isLoading=isLoading;
        if(mContext!=null) {
            // Any exception from Loading is swallowed, which leaves mLoading null so requests go
            // ahead without a dialog.
            try {
                mLoading = new Loading(mContext, R.style.dialog);
            }catch (Exception e){

            }
        }
        OkHttpClient.Builder okHttpBuilder=new OkHttpClient.Builder();
        // Connect, read and write each time out after 3000 ms, so a stalled phase ends in
        // onFailure.
        okHttpBuilder.connectTimeout(3000, TimeUnit.MILLISECONDS);
        okHttpBuilder.readTimeout(3000,TimeUnit.MILLISECONDS);
        okHttpBuilder.writeTimeout(3000,TimeUnit.MILLISECONDS);
        okHttpClient=okHttpBuilder.build();
    }

    /**
     * Shows the dialog only when the isLoading argument is true and a dialog exists, then builds a
     * signed POST from params and enqueues it. Once the call is enqueued, the listener gets
     * exactly one of postSuccessful or postError on the main thread, and postError always receives
     * an empty string.
     */
    public void enqueuePost(String url, Map<String, String> params, boolean isLoading, final OkhttpSignUtils.PostListener postRequest) {
        // params must be non-null, because toString is called on it before anything else.
        Log.e("enqueuePost",params.toString());
        if(isLoading&&mLoading!=null) {
            mLoading.show();
        }
        Request okHttpRequest = createRequest(url, METHOD_POST, params);
        // OkHttp runs these callbacks on its own worker thread, which is why every listener and
        // dialog call is routed through runOnUiThread.
        okHttpClient.newCall(okHttpRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mLoading != null) {
                            mLoading.dismiss();
                        }
                        postRequest.postError("");
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response){
                try {
                    // Closes the dialog as soon as any response arrives, before the body is
                    // examined and whatever the isLoading flags say.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mLoading != null) {
                                mLoading.dismiss();
                            }
                        }
                    });

                    if (response == null || response.body() == null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                postRequest.postError("");
                            }
                        });
                        return;
                    }
                    // The body is read here on the worker thread and kept in a final local so the
                    // UI runnable can use it; string() consumes the body, so it can only be read
                    // once.
                    final String finalResult = response.body().string();
                    Log.e("enqueuePost",finalResult);
                    if(TextUtils.isEmpty(finalResult)){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                postRequest.postError("");
                            }
                        });
                        return;
                    }

                    // With no activity, a response that has text is still reported as an error,
                    // and this branch does not call dismissLoading.
                    if (mContext == null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                postRequest.postError("");
                            }
                        });
                        return;
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            // The raw response text is passed on unparsed; interpreting it is left
                            // to the listener.
                            postRequest.postSuccessful(finalResult);
                        }
                    });

                } catch (Exception e) {
                    // Any exception, such as a failed body read, becomes an empty postError on the
                    // main thread.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            postRequest.postError("");
                        }
                    });
                }
            }
        });
    }
    /**
     * Posts an empty parameter map to the user-info endpoint, so the body is the JSON text {} and
     * the parameter part of the signature is empty. Network failures and response codes other than
     * 200 and 401 are ignored.
     */
    public void loadUserInfo(final Context context){
        Map<String, String> params =new HashMap<>();
        Request okHttpRequest = createRequest(Constants.api_user_info, METHOD_POST, params);
        okHttpClient.newCall(okHttpRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, final Response response){
                try {
                    // A missing body throws NullPointerException here, which the catch below only
                    // prints.
                    String finalResult = response.body().string();
                    Log.e("enqueuePost",finalResult);

                    if(TextUtils.isEmpty(finalResult)) {
                        return;
                    }
                    // Needs init to have supplied an activity; otherwise the response is dropped
                    // silently.
                    if(mContext == null) {
                        return;
                    }
                    // fastjson parses the text into BeanServerReturn, and its code picks the
                    // branch; a parse failure lands in the catch.
                    final BeanServerReturn beanServerReturn=JSON.parseObject(finalResult, BeanServerReturn.class);
                    if(beanServerReturn.getCode()==200){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Code 200: the data string is saved as the stored user record,
                                // then RELOAD_USER_INFO is posted so subscribers reload it, all on
                                // the main thread.
                                SharedPreUtils.getInstance().putString("user_infomation",beanServerReturn.getData());
                                EventMsg eventMsg2=new EventMsg();
                                eventMsg2.setType(EventMsg.RELOAD_USER_INFO);
                                EventBus.getDefault().post(eventMsg2);
                            }
                        });

                    }else if(beanServerReturn.getCode()==401){
                        //删除用户信息
                        SharedPreUtils.getInstance().putString("user_infomation", "");
                        //删除用户token
                        SharedPreUtils.getInstance().putString("user_token", "");

                        // Code 401: after both stored values are cleared, LOGIN_OUT is posted and
                        // then LOGIN_OVERDUE, in that order, from the callback thread rather than
                        // through runOnUiThread.
                        EventMsg eventMsg=new EventMsg();
                        eventMsg.setType(EventMsg.LOGIN_OUT);
                        EventBus.getDefault().post(eventMsg);
                        EventMsg eventMsg1=new EventMsg();
                        eventMsg1.setType(EventMsg.LOGIN_OVERDUE);
                        EventBus.getDefault().post(eventMsg1);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }
    /**
     * Base listener with empty methods, so callers override only the callbacks they need.
     */
    public static class PostListener {
        public void postStart() {
        }
        public void postError(String error) {
        }
        public void postNull() {
        }
        public void postSuccessful(String result) {
        }

    }
    public  Request createRequest(String url, String method,Map<String,String> params) {
        // The stored token is both signed and sent as the Authorization header; it defaults to an
        // empty string when nothing is stored.
        String cookie= SharedPreUtils.getInstance().getString("user_token","");
        RequestBody requestBody;
        Request.Builder requestBuilder=null;
        // A null map means no body: GET ignores it, PUT then returns null, and DELETE is built
        // without one.
        if (params != null) {
            String jsonParam = gson.toJson(params);
            requestBody= RequestBody.create(MediaType.parse(MEDIA_TYPE), jsonParam);
        }else {
            requestBody=null;
        }
        requestBuilder= new Request.Builder().url(url);
        // The timestamp is epoch milliseconds as a decimal string and the nonce is 16 random
        // letters and digits; both go into the headers and into the signed text, so the two copies
        // must match exactly.
        String timeStamp = new Date().getTime()+"";
        String nonce = getRandomString(16);
        requestBuilder.addHeader("Content-Type","application/json;charset=utf-8");
        requestBuilder.addHeader("Accept", "application/json");
        requestBuilder.addHeader("X-Ca-Key","");
        requestBuilder.addHeader("X-Ca-Nonce", nonce);
        requestBuilder.addHeader("X-Ca-Timestamp", timeStamp);
        String nonceAndStamp = "X-Ca-Nonce"+"="+nonce+"\n"+"X-Ca-Timestamp"+"="+timeStamp+"\n";
        String signStr = "Content-Type"+"="+"application/json;charset=utf-8"+"\n"+"Accept"+"="+"application/json"+"\n"+"X-Ca-Tag"+"="+"BBZQH"+"\n"+nonceAndStamp;
        // The signed text joins four parts with a pipe: the literal POST whatever the method, the
        // fixed header lines plus nonce and timestamp each ending in a newline, the sorted
        // parameter string, and the token. With params a=1 and b=2 the third part is a=1&b=2.
        String signUrl = "POST"+"|";
        signUrl += signStr + "|";
        signUrl += getParamsSign(params) + "|";
        signUrl+=cookie;
        // SHA256Utils computes HMAC-SHA256 over the text and Base64-encodes it; if that throws
        // inside, the header value is an empty string.
        String sign= SHA256Utils.hmacSha256("",signUrl);
        requestBuilder.addHeader("X-Ca-Signature",sign);
        requestBuilder.addHeader("Authorization",cookie);
        // Only the four method constants are handled; any other string falls through to return
        // null, as does PUT without a body.
        switch (method) {
            case METHOD_GET:
                return requestBuilder.build();
            case METHOD_PUT:
                if (requestBody != null) {
                    return requestBuilder.put(requestBody).build();
                }
                break;
            case METHOD_POST:
                return requestBuilder.post(requestBody).build();

            case METHOD_DELETE:
                if (requestBody != null) {
                    return requestBuilder.delete(requestBody).build();
                } else {
                    return requestBuilder.delete().build();
                }
        }
        return null;
    }
    /**
     * Each character picks one of three kinds with equal chance: uppercase (codes 65 to 90),
     * lowercase (97 to 122) or a digit from 0 to 9. A length of 0 gives an empty string.
     */
    public String getRandomString(int length) { //length表示生成字符串的长度
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int type = random.nextInt(3);  //获取随机整数 0-2
            switch (type) {
                case 0:
                    // Math.random()*25 lies in [0,25), so after adding 65 and rounding the code
                    // falls in 65 to 90; for example 0.5*25+65 = 77.5 rounds to 78, which is N.
                    sb.append(String.valueOf((char) Math.round(Math.random() * 25 + 65)));  //大写字母
                    break;
                case 1:
                    sb.append(String.valueOf((char) Math.round(Math.random() * 25 + 97)));  //小写字母
                    break;
                case 2:
                    sb.append(String.valueOf(new Random().nextInt(10)));
                    break;
            }
        }
        return sb.toString();
    }
    /**
     * Returns key=value pairs joined by ampersands, with keys in ascending String order, values
     * trimmed and the trailing ampersand cut off; for b=" 2" and a="1" that is a=1&b=2. A null or
     * empty map gives an empty string, and a null value throws NullPointerException from trim.
     */
    public String getParamsSign(Map<String, String> params) {
        if (params == null || params.size() == 0) {
            return "";
        }
        Set<String> keySet = params.keySet();
        String[] keyArray = keySet.toArray(new String[keySet.size()]);
        Arrays.sort(keyArray);
        StringBuilder builder = new StringBuilder();
        for (String k : keyArray) {
            builder.append(k).append("=").append(params.get(k).trim()).append("&");
        }
        String paramsData = builder.toString().substring(0, builder.toString().length() - 1);
        return paramsData;
    }

    // Without an activity the callbacks still run on the main thread.
    private void runOnUiThread(Runnable action) {
        // Activity.runOnUiThread runs the action at once when already on the main thread, and
        // otherwise posts it.
        if (mContext != null) {
            mContext.runOnUiThread(action);
        } else {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }

    /**
     * Unlike the direct dismiss calls in enqueuePost, this acts only when init enabled loading and
     * the dialog is currently showing.
     */
    private void dismissLoading() {
        if (isLoading && mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

}
